// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the SDK's audio file
// player, here a plain android.media.MediaPlayer over the data source.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * start() first stops any live player (reporting onInterrupt), then prepares the path
 * synchronously, reports onPrepared and plays; completion, errors and exceptions release it. This
 * stub never calls onPlaying, which the SDK uses for progress.
 */
public class AudioPlayer {
    private final Context context;
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void start(int audioStreamType) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setAudioStreamType(audioStreamType);
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    release(mp);
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    release(mp);
                    if (listener != null) {
                        listener.onError("media player error " + what);
                    }
                    return true;
                }
            });
            mp.prepare();
            if (listener != null) {
                listener.onPrepared();
            }
            mp.start();
        } catch (Exception e) {
            release(mp);
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public void stop() {
        MediaPlayer mp = player;
        if (mp != null) {
            release(mp);
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    private void release(MediaPlayer mp) {
        if (player == mp) {
            player = null;
        }
        try {
            mp.release();
        } catch (Exception ignored) {
        }
    }
}
