// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer). The renderer is a stand-in, so
// parsing reads nothing: parse hands the completion, on the main thread, a new SVGAVideoEntity for
// any asset name or URL, and calls onError for a missing (null or empty) one.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    /** Frames and frame rate of the stand-in's animations: one play lasts one second. */
    private static final int FRAMES = 20;
    private static final int FPS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** The answer to a parse. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The name under which part of the tree writes ParseCompletion. */
    public interface ParseCallback extends ParseCompletion {
    }

    public void parse(String assetName, ParseCompletion callback) {
        deliver(assetName != null && !assetName.isEmpty(), callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        deliver(url != null, callback);
    }

    private void deliver(final boolean found, final ParseCompletion callback) {
        handler.post(() -> {
            if (found) {
                callback.onComplete(new SVGAVideoEntity(FRAMES, FPS));
            } else {
                callback.onError();
            }
        });
    }
}
