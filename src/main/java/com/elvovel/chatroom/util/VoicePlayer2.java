/*
 * Plays one voice clip at a time through a lazily created singleton that owns one MediaPlayer and
 * the views showing its state. A caller sets the source with setSource, then calls play,
 * playWithAnimation or playLottie; each stops the current clip if one is playing, resolves the
 * source to a downloaded copy, a remote URL or a local file, and hands it to prepareAndPlay,
 * passing files through AesUtils.decryptFile first. Playback starts in the prepared callback, and
 * completion or stopPlayback restores the views. The playing flag and current reference are public
 * static, and audio focus is requested and abandoned by separate calls.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.event.IntelligentEvent;
import com.elvovel.chatroom.http.HttpDownloader;

import org.greenrobot.eventbus.EventBus;

public class VoicePlayer2 {

    /**
     * Path last resolved for playback; stopPlayback hands it to AesUtils.encryptFile each time a
     * clip stops.
     */
    private String localPath;

    private MediaPlayer player = null;

    /**
     * True from the prepared callback until stopPlayback or stop; a clip that is still preparing
     * does not count, so the play methods do not stop it first.
     */
    public static boolean playing = false;

    public static boolean enabled;

    private String source;

    private TextView label;

    private ImageView playIcon, progressIcon, stateIcon, idleView;

    private LottieAnimationView lottieView;


    /**
     * Set by prepareAndPlay once a source is handed to the player and cleared by release; the play
     * methods stop it before starting another clip.
     */
    public static VoicePlayer2 current;

    private static volatile VoicePlayer2 instance;
    /**
     * Source and label text of the clip last started; play compares them with the new ones so that
     * a second tap on a playing clip only stops it.
     */
    private String lastSource, lastLabel;

    private final int focusLostCode = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;//-2焦点临时失焦
    private AudioManager audioManager;
    private AudioFocusListener focusListener;

    private static boolean musicWasActive;
    private AnimationDrawable animation;

    private VoicePlayer2() {
    }

    /**
     * Double-checked locking: the volatile field makes the object built inside the lock visible to
     * threads that skip the lock.
     */
    public static VoicePlayer2 getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer2.class) {
                if (instance == null) {
                    instance = new VoicePlayer2();
                }
            }
        }
        return instance;
    }

    /**
     * The AudioManager is taken from the application context, and it and the listener are created
     * once and reused, so abandonAudioFocus removes the same listener that was registered. Focus
     * is requested as a transient gain on the music stream.
     */
    public void requestAudioFocus(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        musicWasActive = audioManager.isMusicActive();
        if (focusListener == null) {
            focusListener = new AudioFocusListener();
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }


    public void setIdleView(ImageView idleView) {
        this.idleView = idleView;
    }

    /**
     * Only a transient loss posts an IntelligentEvent on the default EventBus; every other focus
     * change is only logged.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {

            Log.e("tttttttttttttttt", "状态 = " + focusChange + "\n检查是否打开或关闭扬声器" + audioManager.isSpeakerphoneOn() + "\n麦克风" + audioManager.isMicrophoneMute());
            if (focusLostCode == focusChange) {
                //处理失去焦点时的逻辑
                EventBus.getDefault().post(new IntelligentEvent());
            }
        }
    }

    /**
     * The file at path goes through AesUtils.decryptFile, and playback from that same path starts
     * only when its completion callback fires.
     */
    private void downloadAndPlay(final String path) {
        AesUtils.decryptFile(path, new AesUtils.OnCompleteListener() {
            @Override
            public void onComplete() {
                prepareAndPlay(path);
            }
        });
    }

    /**
     * Unlike play, this always restarts, even for the clip already playing, and it fills stateIcon
     * instead of playIcon; the label field keeps whatever an earlier play set.
     */
    public void playWithAnimation(ImageView state, ImageView progress, AnimationDrawable ad) {
        if (playing && current != null) {
            current.stopPlayback();
        }
        stateIcon = state;
        progressIcon = progress;
        animation = ad;
        lastSource = source;
        if (label != null) {
            lastLabel = label.getText().toString();
        }

        String fileName = null;
        // localPath first takes the result of HttpDownloader.downloadFile; only the branch for an
        // already downloaded remote file replaces it.
        localPath = HttpDownloader.downloadFile(source, true);
        // A remote file that is already downloaded is played from AppConfig.downloadPath under its
        // last path segment. For example, "x/y/b.aac" gives "/b.aac", so the path becomes
        // downloadPath + "/b.aac".
        if (HttpDownloader.isFileExists(source) && source.contains("http")) {
            fileName = source.substring(source.lastIndexOf("/"));
            localPath = AppConfig.downloadPath + fileName;
            downloadAndPlay(localPath);
            return;
        } else {
            // A remote source not yet on disk is streamed from its URL without decryption; a
            // source without http is treated as a local file and goes through downloadAndPlay.
            if (source.contains("http")) {
                prepareAndPlay(source);
                LogUtils.d("url", source);
                return;
            }
            downloadAndPlay(source);
        }
    }

    /**
     * Acts as a toggle: if a clip is playing and both the source and the label text match the last
     * ones, the clip is stopped and nothing new starts, as when the same row is tapped twice.
     * setSource must be called first, because source is compared and resolved here.
     */
    public void play(ImageView state, ImageView progress, TextView label, AnimationDrawable ad) {
        String newLabel = "";
        if (label != null) {
            newLabel = label.getText().toString();
        }
        if (playing && current != null) {
            current.stopPlayback();
            if (source.equals(lastSource) && newLabel.equals(lastLabel)) {
                return;
            }
        }

        playIcon = state;
        progressIcon = progress;
        this.label = label;
        animation = ad;
        lastSource = source;
        if (label != null) {
            lastLabel = label.getText().toString();
        }

        String fileName = null;
        localPath = HttpDownloader.downloadFile(source, true);
        if (HttpDownloader.isFileExists(source) && source.contains("http")) {

            fileName = source.substring(source.lastIndexOf("/"));
            localPath = AppConfig.downloadPath + fileName;
            downloadAndPlay(localPath);
            return;
        } else {
            if (source.contains("http")) {
                prepareAndPlay(source);
                LogUtils.d("url", source);
                return;
            }
            downloadAndPlay(source);
        }
    }

    /**
     * Toggles like play but compares only the source; on stop, the Lottie view is cancelled and
     * rewound to progress 0.
     */
    public void playLottie(LottieAnimationView lottieAnimationView) {
        if (playing && current != null) {
            current.stopPlayback();
            if (source.equals(lastSource)) {
                return;
            }
        }
        lottieView = lottieAnimationView;
        lastSource = source;

        String fileName = null;
        localPath = HttpDownloader.downloadFile(source, true);
        if (HttpDownloader.isFileExists(source) && source.contains("http")) {
            fileName = source.substring(source.lastIndexOf("/"));
            localPath = AppConfig.downloadPath + fileName;
            downloadAndPlay(localPath);
            return;
        } else {
            if (source.contains("http")) {
                prepareAndPlay(source);
                LogUtils.d("url", source);
                return;
            }
            downloadAndPlay(source);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Does nothing unless playing is true, so a clip that is still preparing is not stopped here.
     * After release, the player field still refers to the released object; only the completion
     * callback and stop set it to null.
     */
    private void stopPlayback() {
        if (playing == false) {
            return;
        }
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }


        // All play variants share this reset: playIcon and stateIcon get their idle images, the
        // label and idle view reappear, the progress view hides and the frame animation stops.
        playing = false;
        if (playIcon != null) {
            playIcon.setImageResource(R.mipmap.item_more_white);
        }

        if (stateIcon != null) {
            stateIcon.setImageResource(R.mipmap.music_play_small);
            stateIcon.setVisibility(View.VISIBLE);
        }

        if (progressIcon != null) {
            progressIcon.setVisibility(View.GONE);
        }

        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        if (animation != null) {
            animation.stop();
        }

        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.setProgress(0f);
        }

        if (idleView != null) {
            idleView.setVisibility(View.VISIBLE);
        }
        Log.e("voice", "Stop");
        // This also runs after natural completion, through the completion callback.
        AesUtils.encryptFile(localPath);
    }

    /**
     * A lighter reset than stopPlayback: playIcon, stateIcon and the Lottie view keep their
     * current state.
     */
    private void resetViews() {
        if (progressIcon != null) {
            progressIcon.setVisibility(View.GONE);
        }

        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        if (animation != null) {
            animation.stop();
        }

        if (idleView != null) {
            idleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player whether it is playing or still preparing. The flag and the views are
     * reset either way.
     */
    public void stop() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        playing = false;
        resetViews();
    }

    /**
     * One player instance is reused across clips; reset returns it to the idle state so that
     * setDataSource is accepted after an earlier clip. The listeners are attached right after
     * prepareAsync. Any exception during setup is only printed and leaves current unchanged.
     */
    public void prepareAndPlay(final String path) {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {

            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // stop may have released and cleared player while preparation was running; in
                    // that case the clip is not started.
                    if (player == null) {
                        return;
                    }

                    if (playIcon != null) {
                        playIcon.setImageResource(R.mipmap.item_more_white);
                        Log.e("voice", "Set");
                    }

                    playing = true;

                    try {
                        player.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // player is cleared before stopPlayback runs, so stopPlayback skips stop and
                    // release on the instance already released and only resets the views and
                    // passes localPath on.
                    if (player != null) {
                        try {
                            player.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        player = null;
                        stopPlayback();
                    }
                }
            });

            current = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops current and the view references held for play; the MediaPlayer, stateIcon, the Lottie
     * view and the idle view are left as they are.
     */
    public void release() {
        if (current != null) {
            current = null;
        }

        if (playIcon != null) {
            playIcon = null;
        }

        if (progressIcon != null) {
            progressIcon = null;
        }

        if (label != null) {
            label = null;
        }

        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    public void abandonAudioFocus() {
        // Focus is abandoned on every API level.
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
