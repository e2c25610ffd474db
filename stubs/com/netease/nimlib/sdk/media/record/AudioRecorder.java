// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the SDK's voice recorder,
// here a plain android.media.MediaRecorder writing an AAC file into the app's cache directory; it
// calls back ready/start/success/cancel/fail and stops itself at the maximum time (seconds).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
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
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".aac");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            try {
                r.release();
            } catch (Exception ignored) {
            }
            callback.onRecordFail();
            return;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxSeconds > 0) {
            handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
        }
    }

    public void completeRecord(boolean cancel) {
        MediaRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        handler.removeCallbacks(maxTimeReached);
        boolean stopped = true;
        try {
            r.stop();
        } catch (Exception e) {
            stopped = false;
        }
        try {
            r.release();
        } catch (Exception ignored) {
        }
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (!stopped) {
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, SystemClock.elapsedRealtime() - startedAt, recordType);
        }
    }

    public int getCurrentRecordMaxAmplitude() {
        MediaRecorder r = recorder;
        if (r == null) {
            return 0;
        }
        try {
            return r.getMaxAmplitude();
        } catch (Exception e) {
            return 0;
        }
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }
}
