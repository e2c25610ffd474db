// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoMediaPlayer: the player of a music file. A file that exists "plays" silently: start, pause,
// resume and stop report to the callback on the main looper as a player would; a missing file
// reports an error. Nothing is decoded, so the length and position are unknown (0) and no track
// ever reaches its end.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class ZegoMediaPlayer {

    /** Reported by onPlayError when the path names no readable file. */
    public static final int PLAY_ERROR_NO_FILE = -1;

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private int state = IDLE;
    private int volume = 100;

    public void init(int playerType) {
    }

    public void uninit() {
        stop();
        callback = null;
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        if (state != IDLE) {
            stop();
        }
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            report(CallbackKind.ERROR);
            return;
        }
        state = PLAYING;
        report(CallbackKind.START);
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
            report(CallbackKind.PAUSE);
        }
    }

    public void resume() {
        if (state == PAUSED) {
            state = PLAYING;
            report(CallbackKind.RESUME);
        }
    }

    public void stop() {
        if (state != IDLE) {
            state = IDLE;
            report(CallbackKind.STOP);
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** Position in ms; unknown without decoding. */
    public long getCurrentDuration() {
        return 0;
    }

    /** Length in ms; unknown without decoding. */
    public long getDuration() {
        return 0;
    }

    private enum CallbackKind { START, PAUSE, RESUME, STOP, ERROR }

    private void report(final CallbackKind kind) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerCallback cb = callback;
                if (cb == null) {
                    return;
                }
                switch (kind) {
                    case START:
                        cb.onPlayStart();
                        break;
                    case PAUSE:
                        cb.onPlayPause();
                        break;
                    case RESUME:
                        cb.onPlayResume();
                        break;
                    case STOP:
                        cb.onPlayStop();
                        break;
                    case ERROR:
                        cb.onPlayError(PLAY_ERROR_NO_FILE);
                        break;
                }
            }
        });
    }
}
