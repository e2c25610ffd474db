/*
 * Shows a bottom-anchored dialog that lists saved songs and drives the app-wide ZegoMediaPlayer
 * from MyApplication, with play/pause, a volume bar, a play-mode menu and an edit mode for
 * removing rows. The current song is shared across the app through its id in
 * MyApplication.lastRoomTime and the musicPlaying flag, while the adapter's playingPosition marks
 * the highlighted row. initData builds the adapter, player callback, listeners and volume bar,
 * then loads songs asynchronously through FavoriteManager. When a track ends, the player callback
 * posts to handler, which picks the next song from playMode, and a repeating Runnable on the same
 * handler fills the playing row's progress bar.
 */
package com.elvovel.chatroom.chatroom.music.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MusicPlayAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.manger.helper.DialogManager;
import com.elvovel.chatroom.entity.Song;
import com.elvovel.chatroom.util.FavoriteManager;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The dialog is passed to MusicPlayAdapter as its PlaylistDialog, and removeSong is the interface
 * method it implements.
 */
public class MusicPlayDialog extends BaseDialogFragment implements PlaylistDialog {
    @BindView(R.id.my_recycle)
    RecyclerView recycle;

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_music_control)
    ImageView ivControl;
    @BindView(R.id.sound_seek)
    SeekBar soundBar;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_eidt)
    TextView tvEditOk;

    private MusicPlayAdapter musicAdapter;
    private ZegoMediaPlayer mediaPlayer;

    /**
     * After loading, this is the same list given to musicAdapter.setNewData, so an index here is
     * also an adapter row position.
     */
    private List<Song> songs;

    // 1 = play once, 2 = repeat one, 3 = repeat list, 4 = shuffle
    private int playMode = 1;
    private Context context;
    public AudioManager audioManager;
    /**
     * Holds the single pending progress poller, so it can be removed before a new one is posted,
     * when playback ends, or when the dialog is destroyed.
     */
    private Runnable progressRunnable;
    /**
     * Turned on by menu index 4 and off by tvEditOk; it is always copied into
     * musicAdapter.deleteMode before the rows are redrawn.
     */
    private boolean editMode;

    /**
     * Receives the message posted from onPlayEnd, whatever its what value, and decides what plays
     * next on the looper of the thread that built the dialog.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Play-once mode clears the current song and stops the progress poller instead of
            // starting another track.
            if (playMode == 1) {
                MyApplication.getInstance().lastRoomTime = 0;
                MyApplication.getInstance().musicPlaying = false;
                musicAdapter.playingPosition = -1;
                musicAdapter.notifyDataSetChanged();
                ivControl.setImageResource(R.drawable.music_play);

                if (progressRunnable != null) {
                    handler.removeCallbacks(progressRunnable);
                }

            } else {
                // Repeat-one restarts the row whose id equals lastRoomTime; if no row matches, for
                // example after that song was removed, nothing plays and the method returns before
                // the list is redrawn.
                if (playMode == 2) {
                    if (songs != null && songs.size() > 0) {
                        int currentIndex = -1;
                        for (int j = 0; j < songs.size(); j++) {
                            if (songs.get(j).getId() == MyApplication.getInstance().lastRoomTime) {
                                currentIndex = j;
                                MyApplication.getInstance().lastRoomTime = songs.get(j).getId();
                                mediaPlayer.start(songs.get(j).realmGet$path(), false);
                                ivControl.setImageResource(R.drawable.music_pause);
                                MyApplication.getInstance().musicPlaying = true;
                                musicAdapter.playingPosition = j;
                                break;
                            }
                        }
                        if (currentIndex == -1) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (playMode == 3) {
                    if (songs != null && songs.size() > 0) {
                        int currentIndex = -1;
                        for (int j = 0; j < songs.size(); j++) {
                            if (songs.get(j).getId() == MyApplication.getInstance().lastRoomTime) {
                                // Moves to the next row and wraps at the end: with 3 songs, an
                                // ending song at index 2 gives 0, and one at index 0 gives 1.
                                currentIndex = j >= (songs.size() - 1) ? 0 : j + 1;
                                MyApplication.getInstance().lastRoomTime = songs.get(currentIndex).getId();
                                mediaPlayer.start(songs.get(currentIndex).realmGet$path(), false);
                                ivControl.setImageResource(R.drawable.music_pause);
                                MyApplication.getInstance().musicPlaying = true;
                                musicAdapter.playingPosition = currentIndex;
                                break;
                            }
                        }
                        // If the finished song's id is no longer in the list, list mode falls back
                        // to the first song.
                        if (currentIndex == -1) {
                            MyApplication.getInstance().lastRoomTime = songs.get(0).getId();
                            mediaPlayer.start(songs.get(0).realmGet$path(), false);
                            ivControl.setImageResource(R.drawable.music_pause);
                            MyApplication.getInstance().musicPlaying = true;
                            musicAdapter.playingPosition = 0;
                        }
                    } else {
                        return;
                    }
                } else if (playMode == 4) {
                    if (songs == null || songs.size() == 0) {
                        return;
                    }
                    // Shuffle can pick the song that just ended again; with a single song it is
                    // always index 0.
                    Random random = new Random();
                    int position = random.nextInt(songs.size());
                    MyApplication.getInstance().lastRoomTime = songs.get(position).getId();
                    mediaPlayer.start(songs.get(position).realmGet$path(), false);
                    ivControl.setImageResource(R.drawable.music_pause);
                    MyApplication.getInstance().musicPlaying = true;
                    musicAdapter.playingPosition = position;
                } else {
                    // A playMode outside 1 to 4 only clears the shared state and skips the redraw
                    // below.
                    MyApplication.getInstance().lastRoomTime = 0;
                    MyApplication.getInstance().musicPlaying = false;
                    return;
                }
                // Shared tail for modes 2 to 4 once a track has started: redraw the rows and
                // restart the poller for the new playingPosition.
                musicAdapter.notifyDataSetChanged();
                startProgressUpdate();
            }
        }
    };

    private void onAddClick(View view) {
        // Opens the add-music dialog through DialogManager, then closes this one.
        new DialogManager(getFragmentManager()).showAddMusic();
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void showModeMenu() {
        // The selected index from RoomCommonDialog goes straight to setPlayMode, so the order of
        // these five labels must match the case order there.
        List<String> list = Arrays.asList(new String[]{"\u5355\u66f2\u64ad\u653e", "\u5355\u66f2\u5faa\u73af",
                "\u5217\u8868\u5faa\u73af", "\u968f\u673a\u64ad\u653e", "\u7f16\u8f91\u5217\u8868"});
        RoomCommonDialog dialogCommon = new RoomCommonDialog();
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        Bundle bundle = new Bundle();
        // RoomCommonDialog receives its entries under the "ROOM_COMMENT_LIST" key.
        bundle.putStringArrayList("ROOM_COMMENT_LIST", arrayList);
        dialogCommon.setArguments(bundle);
        dialogCommon.show(getFragmentManager(), null);
        dialogCommon.setListener(mode -> setPlayMode(mode));
    }

    /**
     * Maps menu index 0 to 3 onto playMode 1 to 4 and swaps the mode icon; index 4 keeps playMode
     * and switches the rows into delete mode, and any other index is ignored.
     */
    private void setPlayMode(int position) {
        switch (position) {
            case 0:
                playMode = 1;
                ivSet.setImageResource(R.drawable.iv_one_set);
                break;
            case 1:
                playMode = 2;
                ivSet.setImageResource(R.drawable.iv_set);
                break;
            case 2:
                playMode = 3;
                ivSet.setImageResource(R.drawable.iv_list_set);
                break;
            case 3:
                playMode = 4;
                ivSet.setImageResource(R.drawable.iv_random);
                break;
            case 4:
                editMode = true;
                musicAdapter.deleteMode = editMode;
                musicAdapter.notifyDataSetChanged();
                tvEditOk.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * musicAdapter must already exist, because its item click listener is set here; the control
     * icon is set from the shared musicPlaying flag so it matches the player's state when the
     * dialog opens.
     */
    private void bindListeners() {
        ivAdd.setOnClickListener(view -> onAddClick(view));
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showModeMenu();
            }
        });
        ivCancle.setOnClickListener(view -> onCloseClick(view));
        if (MyApplication.getInstance().musicPlaying) {
            ivControl.setImageResource(R.drawable.music_pause);
        } else {
            ivControl.setImageResource(R.drawable.music_play);
        }
        ivControl.setOnClickListener(view -> togglePlay(view));
        musicAdapter.setOnItemClickListener((adapter, view, position) -> playSongAt(adapter, view, position));
        tvEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = false;
                musicAdapter.deleteMode = editMode;
                musicAdapter.notifyDataSetChanged();
                tvEditOk.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tapping the row of the song that is already current, matched by id, does nothing: it neither
     * restarts nor pauses. Any other row stops the player and starts the tapped song.
     */
    private void playSongAt(BaseQuickAdapter adapter, View view, int position) {
        if (MyApplication.getInstance().lastRoomTime != songs.get(position).getId()) {
            MyApplication.getInstance().lastRoomTime = songs.get(position).getId();
            mediaPlayer.stop();
            mediaPlayer.start(songs.get(position).realmGet$path(), false);
            ivControl.setImageResource(R.drawable.music_pause);
            MyApplication.getInstance().musicPlaying = true;
            musicAdapter.playingPosition = position;
            musicAdapter.notifyDataSetChanged();

            startProgressUpdate();
        }
    }

    private void initPlayer() {
        // The player instance is app-wide, so init(1) and the callback below are applied again
        // each time a dialog runs initData.
        mediaPlayer = MyApplication.getInstance().getMediaPlayer();
        mediaPlayer.init(1);
        // Only onPlayEnd is handled; it forwards to handler so the next-song logic runs on the
        // handler's looper.
        mediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlayEnd() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onPlayResume() {

            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlayStop() {

            }

            @Override
            public void onPlayError(int i) {

            }

            @Override
            public void onVideoBegin() {

            }

            @Override
            public void onAudioBegin() {

            }

            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onSeekComplete(int i, long l) {

            }
        });
    }

    private void initVolumeBar() {
        // Sets volume 40 at start without moving soundBar; after that, every progress change, from
        // the user or not, is passed straight to setVolume.
        mediaPlayer.setVolume(40);
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progress1 = seekBar.getProgress();
                mediaPlayer.setVolume(progress1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // Calls getDialog().getWindow(), so it only works once the dialog object exists.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_music_play;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();
        this.editMode = false;
        this.musicAdapter = new MusicPlayAdapter(null, this);
        this.audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        this.recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recycle.setAdapter(musicAdapter);
        this.songs = new ArrayList<>();
        initPlayer();
        bindListeners();
        initVolumeBar();
        // If the query returns null or an empty list, songs stays the empty list created above.
        FavoriteManager.getInstance().queryAll(getContext(), Song.class, list -> onSongsLoaded(list));
    }

    /**
     * Restores the highlight by matching each song's realmGet$id to lastRoomTime, where 0 means no
     * current song; the poller then starts only if a row is marked.
     */
    private void onSongsLoaded(List<Song> list) {
        if (list != null && list.size() > 0) {
            this.songs = list;
            if (MyApplication.getInstance().lastRoomTime != 0) {
                for (int i = 0; i < this.songs.size(); i++) {
                    if (this.songs.get(i).realmGet$id() == MyApplication.getInstance().lastRoomTime) {
                        musicAdapter.playingPosition = i;
                        break;
                    }
                }
            }
            musicAdapter.setNewData(songs);
            musicAdapter.notifyDataSetChanged();

            startProgressUpdate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Only the progress poller is cancelled here; the shared player keeps its current state.
        super.onDestroy();
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Cached progress view of the playing row. removeSong clears it when rows shift, so the poller
     * fetches it again.
     */
    ProgressBar progressBar;

    /**
     * Does nothing unless a row is marked. It replaces any earlier poller and posts the new one
     * after 1000 ms; it then reposts itself every 500 ms until the position reaches the duration.
     */
    private void startProgressUpdate() {
        if (musicAdapter != null && musicAdapter.playingPosition != -1) {
            if (progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
            progressBar = (ProgressBar) musicAdapter.getViewByPosition(recycle, musicAdapter.playingPosition, R.id.progress_bar);
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // getViewByPosition can return null when the row view is not available, so the
                    // lookup is retried on every tick.
                    if (progressBar == null) {
                        progressBar = (ProgressBar) musicAdapter.getViewByPosition(recycle, musicAdapter.playingPosition, R.id.progress_bar);
                    }
                    if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().mediaPlayer.getCurrentDuration() < MyApplication.getInstance().mediaPlayer.getDuration()) {
                        // Scales to the bar's 0 to 1000 range: a position of 45000 in a duration
                        // of 180000 gives 0.25, so progress 250.
                        float percent = (float) MyApplication.getInstance().mediaPlayer.getCurrentDuration() / (float) MyApplication.getInstance().mediaPlayer.getDuration();
                        int progress = (int) (percent * 1000);
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                        handler.postDelayed(this, 500);
                    } else {
                        // Once the position reaches the duration, the bar is filled to 1000 and
                        // the poller stops reposting.
                        if (progressBar != null) {
                            progressBar.setProgress(1000);
                        }
                        handler.removeCallbacks(this);
                    }
                }
            };
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog full width at the bottom of the screen, with no dimming behind it and a
        // transparent window background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
    }

    @Override
    public void removeSong(int position) {
        if (position == musicAdapter.playingPosition) {
            mediaPlayer.stop();
            MyApplication.getInstance().lastRoomTime = 0;
            MyApplication.getInstance().musicPlaying = false;
            musicAdapter.playingPosition = -1;
            if (progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
        } else if (position < musicAdapter.playingPosition) {
            musicAdapter.playingPosition--;
            progressBar = null;
        }
        // songs and FavoriteManager are both trimmed by the same index, so the two lists must stay
        // in the same order.
        songs.remove(position);
        musicAdapter.notifyDataSetChanged();
        FavoriteManager.getInstance().removeAt(position);
    }

    /**
     * With no current song (lastRoomTime 0), starts the first song if the list has any. Otherwise
     * it only pauses or resumes, following the musicPlaying flag.
     */
    private void togglePlay(View view) {
        if (MyApplication.getInstance().lastRoomTime == 0) {
            if (songs != null && songs.size() > 0) {
                MyApplication.getInstance().lastRoomTime = songs.get(0).getId();
                mediaPlayer.start(songs.get(0).realmGet$path(), false);
                ivControl.setImageResource(R.drawable.music_pause);
                MyApplication.getInstance().musicPlaying = true;
                musicAdapter.playingPosition = 0;
                musicAdapter.notifyDataSetChanged();

                startProgressUpdate();
            }
        } else {
            if (MyApplication.getInstance().musicPlaying) {
                MyApplication.getInstance().musicPlaying = false;
                ivControl.setImageResource(R.drawable.music_play);
                mediaPlayer.pause();
            } else {
                MyApplication.getInstance().musicPlaying = true;
                ivControl.setImageResource(R.drawable.music_pause);
                mediaPlayer.resume();
            }
        }
    }
}
