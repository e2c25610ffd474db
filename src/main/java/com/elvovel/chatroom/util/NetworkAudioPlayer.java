/*
 * Plays one network audio clip at a time, through a process-wide shared instance. play tears down
 * any current MediaPlayer, builds a new one for the url last given to setUrl and prepares it
 * asynchronously. The prepared callback then starts playback, and the completion and error
 * callbacks release the player. The static isPlaying flag is set only once playback starts and is
 * cleared by every release.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays a voice clip from a url (the float window's list). {@link #isPlaying} is true from the
 * start of playback until it completes, fails or another clip starts.
 */
public class NetworkAudioPlayer {
    private static NetworkAudioPlayer instance;
    public static boolean isPlaying;
    private MediaPlayer player;
    private String url;
    private int position = -1;

    /**
     * The first instance made, whether by new or by getInstance, becomes the shared one; later
     * ones are not stored.
     */
    public NetworkAudioPlayer() {
        if (instance == null) {
            instance = this;
        }
    }

    public static synchronized NetworkAudioPlayer getInstance() {
        if (instance == null) {
            instance = new NetworkAudioPlayer();
        }
        return instance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Plays the url set last; position is the list row it came from.
     */
    public void play(int position, Context context) {
        this.position = position;
        // Releasing first stops a clip still playing, so two clips never overlap, and clears
        // isPlaying even when the url turns out to be empty.
        release();
        if (url == null || url.length() == 0) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    isPlaying = true;
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    release();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void release() {
        isPlaying = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }
}
