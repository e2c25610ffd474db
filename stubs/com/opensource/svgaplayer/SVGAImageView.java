// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that "plays"
// the SVGADrawable it holds. The renderer is a stand-in and draws nothing, but a play runs on the
// main looper for the animation's length and reports to the SVGACallback: onStep per frame,
// onRepeat between loops and onFinished after the last loop (loops <= 0: until stopped).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private Runnable pending;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        stopAnimation();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        SVGAVideoEntity video = ((SVGADrawable) drawable).videoItem;
        if (video == null || video.frames <= 0) {
            return;
        }
        animating = true;
        long frameMillis = 1000L / Math.max(1, video.fps);
        schedule(video.frames, frameMillis, 0, 0);
    }

    /** Posts frame `frame` of loop `loop`; the step after the last frame ends the loop. */
    private void schedule(final int frames, final long frameMillis, final int loop, final int frame) {
        pending = () -> {
            if (!animating) {
                return;
            }
            if (frame < frames) {
                if (callback != null) {
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
                schedule(frames, frameMillis, loop, frame + 1);
            } else if (loops <= 0 || loop + 1 < loops) {
                if (callback != null) {
                    callback.onRepeat();
                }
                schedule(frames, frameMillis, loop + 1, 0);
            } else {
                animating = false;
                pending = null;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        };
        handler.postDelayed(pending, frame < frames && frame == 0 && loop == 0 ? 0 : frameMillis);
    }

    public void stopAnimation() {
        animating = false;
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
