package com.elvovel.chatroom.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared player for voice previews in lists. Callers may set their own listeners on
 * {@link #player} right after play(); a completion listener may release the player and set it to
 * null.
 */
public class AudioPlayer2 {
    private static AudioPlayer2 instance;
    public MediaPlayer player;

    public static synchronized AudioPlayer2 getInstance() {
        if (instance == null) {
            instance = new AudioPlayer2();
        }
        return instance;
    }

    /**
     * Starts preparing the url; playback starts once it is prepared, unless the caller replaced
     * the prepared listener with its own.
     */
    public void play(String url) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops what is playing; the player object is kept for the next play().
     */
    public void stop() {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
