/*
 * Plays video through a MediaPlayer drawn on a SurfaceView, with an overlay of buttons. While the
 * video plays only the close button shows; on completion the next, start and replay controls
 * appear. initPlayer creates the player and hooks the surface, surfaceCreated attaches the
 * display, onResume and the replay button start playback, and onStop pauses it. Every exit goes to
 * MainActivity. Close and next release the player first, while start relies on onDestroy to
 * release it.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.event.AttenEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PalyVideoAct extends BaseGiftActivity implements SurfaceHolder.Callback {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_start)
    TextView ivStart;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sv_start)
    SurfaceView svStart;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Set in onResume when playback starts. The close handler subtracts it from the current time
     * to get the seconds watched.
     */
    private long playStartMillis = 0;
    private long playEndMillis = 0;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    Uri videoUri;
    /**
     * Set once onStop runs and never reset here; read by the close handler.
     */
    private boolean wasStopped=false;

    private void initPlayer() {
        surfaceHolder = svStart.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // Reuses an existing player, so the activity keeps a single one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // On completion the overlay switches to its finished state: next, start and replay become
        // visible and close is hidden.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                tvNext.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts playback as soon as preparation ends, unless something has already
                // started it.
                if (!PalyVideoAct.this.mediaPlayer.isPlaying()) {
                    PalyVideoAct.this.mediaPlayer.start();
                }
            }
        });
    }

    private void releasePlayer() {
        // Any exception, such as from a later call after the player has been nulled, is swallowed.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Removing the callback stops surfaceCreated from calling setDisplay on a released
            // player.
            surfaceHolder.removeCallback(this);
            surfaceHolder=null;
        } catch (Exception e) {
        }
    }

    private void exitToMain() {
        releasePlayer();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_paly_video;
    }

    @Override
    protected void init() {
        initPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Starts or resumes playback each time the activity returns to the foreground, and
            // stamps the start time used by the close handler.
            if (mediaPlayer != null) {
                    mediaPlayer.start();
                    playStartMillis = System.currentTimeMillis();
            }
            tvNext.setVisibility(View.GONE);
            ivStart.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Pauses rather than releases, so onResume can continue from the same position.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            wasStopped =true;
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_next, R.id.iv_close, R.id.iv_start, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                playEndMillis = ConvertUtils.millis2TimeSpan(System.currentTimeMillis(), 1000);
                exitToMain();
                break;
            case R.id.iv_close:
                playEndMillis = System.currentTimeMillis();
                // Whole seconds since the last start stamp. For example, starting at 10 000 ms and
                // closing at 25 500 ms gives 15 500 / 1000 = 15.
                long total = (playEndMillis - playStartMillis) / 1000;
                exitToMain();
                if (wasStopped){
                }
                break;
            case R.id.iv_start:
                // Skips releasePlayer here; finish leads to onDestroy, which releases the player.
                startActivity(new Intent(this, MainActivity.class).putExtra("start_time",true));
                finish();
                break;
            case R.id.iv_play:
                playStartMillis = 0;
                try {
                    if (mediaPlayer != null) {
                            // After completion, start plays the video again from the beginning,
                            // and the overlay returns to its playing state.
                            mediaPlayer.start();
                        tvNext.setVisibility(View.GONE);
                        ivStart.setVisibility(View.GONE);
                        ivClose.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

                break;
        }
    }



    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Runs once the surface exists; the player cannot draw before this.
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    private boolean intelligentPlay =false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIntelligentPlay(AttenEvent attenEvent) {

        intelligentPlay = true;
    }
}
