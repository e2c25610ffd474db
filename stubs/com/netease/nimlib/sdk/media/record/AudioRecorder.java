// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the SDK's voice recorder,
// a device: no microphone is read; a take writes a file of silence (zero bytes, 1 KB per second)
// into the app's cache directory. As the SDK's, completeRecord stops the take on the next turn of
// the main looper (the input level stays live until then) and calls back
// ready/start/success/cancel/fail from there; the take stops itself at the maximum time (seconds).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    /** The input level the device reports while a take runs. */
    private static final int LEVEL = 1200;

    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording;
    private boolean stopping;
    private File file;
    private long startedAt;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxSeconds);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording || stopping) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".aac");
        recording = true;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxSeconds > 0) {
            handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
        }
    }

    public void completeRecord(final boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        stopping = true;
        handler.removeCallbacks(maxTimeReached);
        final long length = SystemClock.elapsedRealtime() - startedAt;
        final File take = file;
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopping = false;
                if (cancel) {
                    take.delete();
                    callback.onRecordCancel();
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(take)) {
                    out.write(new byte[(int) Math.max(1, length)]);
                } catch (IOException e) {
                    callback.onRecordFail();
                    return;
                }
                callback.onRecordSuccess(take, length, recordType);
            }
        });
    }

    public int getCurrentRecordMaxAmplitude() {
        return recording || stopping ? LEVEL : 0;
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }
}
