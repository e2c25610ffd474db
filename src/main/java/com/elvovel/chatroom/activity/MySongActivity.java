/*
 * Shows the user's song list by merging entries fetched from the server with audio files stored
 * under AppConfig.musicPath, and drives playback through MySongAdapter, which gets a
 * ZegoMediaPlayer created here. Each load goes loadSongList, then its success or failure callback,
 * then loadLocalSongs, which merges the local files, fixes panel visibility and refreshes the
 * adapter. mSongList is the one list shared with the adapter, and the static MySongAdapter.playing
 * flag together with the saved song title decides which row is marked as playing. The volume is
 * kept under "key_sound" in SharedPrefsManager, and EventBus events trigger a reload, stop
 * playback or close the screen.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MySongAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.SongListDetailBean;
import com.elvovel.chatroom.entity.event.AddSongEvent;
import com.elvovel.chatroom.entity.event.ExitRoomEvent;
import com.elvovel.chatroom.entity.event.LeaveMicEvent;
import com.elvovel.chatroom.entity.event.SongListTryListenEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.FileSizeFormatter2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.VoicePlayer2;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Song list screen that loads data on refresh and on EventBus events, and plays songs through a
 * ZegoMediaPlayer owned here and lent to the adapter.
 */
public class MySongActivity extends BaseGiftActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.my_song_title_add_img)
    ImageView mTitleAddImg;

    @BindView(R.id.my_song_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.my_song_nodata_rl)
    RelativeLayout mNoDataParentRl;
    @BindView(R.id.my_song_content_rl)
    RelativeLayout mContentParentRl;

    @BindView(R.id.my_song_music_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.my_song_music_name_tv)
    TextView mNameTv;
    @BindView(R.id.my_song_music_author_tv)
    TextView mAuthorTv;
    @BindView(R.id.my_song_total_num_tv)
    TextView mSongTotalTv;


    @BindView(R.id.my_song_music_play_img)
    ImageView mPlayImg;
    @BindView(R.id.my_song_music_sound_img)
    ImageView mSoundImg;
    @BindView(R.id.my_song_music_pattern_img)
    ImageView mPatternImg;

    @BindView(R.id.my_song_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_song_music_seekbar)
    SeekBar mSeekBar;
    /**
     * Request code for the system file picker started from the popup; onActivityResult acts only
     * on results that carry this code.
     */
    final int mRequestCode = 1001;


    private MySongAdapter mAdapter;

    /**
     * Play mode values passed to MySongAdapter.setPlayMode; switchPlayMode cycles through them in
     * the order 1, 2, 3, then back to 1.
     */
    public static final int MODE_ORDER = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_SINGLE = 3;

    private ZegoMediaPlayer mMediaPlayer;
    /**
     * The screen starts in order mode, and the pattern icon and the adapter are changed only in
     * switchPlayMode, which keeps them in step.
     */
    int mPatternMode = MODE_ORDER;

    /**
     * Changed in place and never reassigned, so the instance passed to the adapter in init stays
     * the one that is updated.
     */
    private List<SongListDetailBean.ListBean> mSongList = new ArrayList<>();
    /**
     * Every assignment here sets it to 1, so each request replaces the server part of the list
     * rather than appending a page.
     */
    int mPage = 1;
    boolean mLoadingMore = false;
    String mCurrentSongName = "";
    /**
     * Title saved under "key_song_name"; loadLocalSongs compares each entry's title with it to
     * find the row to show as current.
     */
    private String getPlayingSongName() {
        return SharedPrefsManager.getInstance().getString("key_song_name");
    }

    /**
     * The page is put into the map before signing, because buildSignedParams signs only what the
     * map holds at that moment; signstr is added afterwards and so is not part of the signed data.
     */
    private void loadSongList(int page) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("page", page + "");

        String str = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        map.put("signstr", str);
        BaseTask<SongListDetailBean> task = new BaseTask<>(mContext, RServices.get(mContext).getMySongList(map));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<SongListDetailBean>() {
            @Override
            public void onSuccess(SongListDetailBean songListDetailBean) {
                // Both the refresh and load-more indicators are closed, whichever gesture started
                // the request.
                dismissLoading();
                LogUtil2.log("wangyiyunxin_my_song", "loadMySong success ");
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // For a null or empty response the list is left as it was, not cleared, and
                // visibility is settled later by loadLocalSongs.
                if (songListDetailBean != null
                        && songListDetailBean.getList() != null &&
                        songListDetailBean.getList().size() > 0){
                    mContentParentRl.setVisibility(View.VISIBLE);
                    mNoDataParentRl.setVisibility(View.GONE);

                    // On page 1 the old entries, including local ones merged before, are dropped
                    // so the new response replaces them.
                    if (mPage == 1){
                        mSongList.clear();
                    }
                    mSongList.addAll(songListDetailBean.getList());
                    mAdapter.notifyDataSetChanged();


                }

                // Runs whether or not the server returned anything, so local files are merged
                // after every successful load.
                loadLocalSongs();
            }

            @Override
            public void onFail(String error) {
                // Only the refresh indicator is closed here; the local merge still runs so
                // downloaded files stay visible offline.
                dismissLoading();
                showErrorToast(error);
                mSmartRefreshLayout.finishRefresh();
                loadLocalSongs();
            }
        });
    }

    /**
     * The adapter reports the selected row; -1 and indexes past the end of mSongList are ignored,
     * and any other index fills the player header with that song.
     */
    private MySongAdapter.OnPositionChangedListener mItemClickListener = new MySongAdapter.OnPositionChangedListener() {
        @Override
        public void onPositionChanged(int position) {

            if (position == -1) {
                return;
            }

            if (position < mSongList.size()) {
                SongListDetailBean.ListBean song = mSongList.get(position);

                showSongInfo(song);
            }

        }
    };

    /**
     * Refreshes the count label after the adapter changes the list. It only switches to the
     * no-data panel when the count reaches 0 and never back, because loadSongList and
     * loadLocalSongs restore the content panel.
     */
    private MySongAdapter.OnSongListChangedListener mDataChangeListener = new MySongAdapter.OnSongListChangedListener() {
        @Override
        public void onSongListChanged() {
            if (mSongList != null) {
                mSongTotalTv.setText(mSongList.size() + "首");

                if (mSongList.size() == 0) {
                    mContentParentRl.setVisibility(View.GONE);
                    mNoDataParentRl.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Fills the player header. The cover falls back to the default avatar when it fails to load,
     * and the play button icon follows the static MySongAdapter.playing flag rather than this
     * song's own flag.
     */
    private void showSongInfo(SongListDetailBean.ListBean song) {
        // 显示歌曲信息


        GlideApp.with(mContext).load(song.getImgphoto())
                .error(R.drawable.icon_avatar_default)
                .dontAnimate()
                .into(mHeadImg);

        mNameTv.setText(song.getTitle());
        mAuthorTv.setText("歌曲分享者：" + song.getNickname());

        if (MySongAdapter.playing) {
            mPlayImg.setImageResource(R.mipmap.music_play_pause);
        } else {
            mPlayImg.setImageResource(R.mipmap.music_play_big);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_song;
    }

    /**
     * The adapter is built before loadSongList is called, because both request callbacks call
     * notifyDataSetChanged on it. The media player is created and handed to the adapter before any
     * playback can start.
     */
    @Override
    protected void init() {
        // Saved volume, 50 when nothing has been stored yet; it sets both the seek bar and the
        // player volume below.
        int volume = SharedPrefsManager.getInstance().getIntWithDefault("key_sound", 50);

        // BaseGiftActivity.onCreate has registered this activity already; the guarded register
        // keeps a second one from throwing.
        registerEventBus(this);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Load-more is switched off; onLoadMore would only reload page 1 anyway.
        mSmartRefreshLayout.setEnableLoadMore(false);

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper
                .VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new MySongAdapter(this, mSongList);
        mAdapter.setPositionListener(mItemClickListener);
        mAdapter.setSongListListener(mDataChangeListener);
        mAdapter.setTitleAndArtistViews(mNameTv, mAuthorTv);
        mRecycler.setAdapter(mAdapter);

        try {
            initMediaPlayer();
            mAdapter.setMediaPlayer(mMediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closed by dismissLoading in both the success and failure callbacks of loadSongList.
        showLoading();

        loadSongList(mPage);


        // 设置音量
        mSeekBar.setProgress(volume);
        mMediaPlayer.setVolume(volume);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSeekBar.setProgress(progress);

                // Each change is saved right away, so the next time the screen opens, init
                // restores the same volume.
                SharedPrefsManager.getInstance().putInt("key_sound", progress);

                mMediaPlayer.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveMic(LeaveMicEvent event) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        MySongAdapter.playing = false;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == mRequestCode) {
            Uri uri = data.getData();

            String filePath = "";
            try {

                // Resolves the picked content Uri to a file path; any exception here or in the
                // copy falls through to the unsupported-file notice below.
                filePath = FileSizeFormatter2.getPathFromUri(this, uri);
                File file = new File(filePath);
                if (file.exists()) {
                    LogUtil2.log("mySongActivity_tag", "文件在呢！fileName = " + file.getName());
                    // The extension check is case-insensitive, so "Song.MP3" is accepted while
                    // "song.wav" is rejected before anything is copied.
                    if (!filePath.toLowerCase().endsWith(".mp3") && !filePath.toLowerCase().endsWith(".m4a")) {
                        ToastUtil.showSuccessNotice(mContext, "不支持该文件，请选择音乐文件夹下的音乐文件，支持mp3，m4a格式");
                        return;
                    }

                    // The chosen file is copied into musicPath under its own name. The list is then
                    // reloaded from page 1 so loadLocalSongs picks it up.
                    FileSizeFormatter2.copyFile(filePath, AppConfig.musicPath + file.getName());
                    // Reloads from page 1 because the copied file only enters the list through
                    // loadLocalSongs, which runs after the request.
                    mPage = 1;
                    loadSongList(mPage);
                    ToastUtil.showSuccessNotice(mContext, "上传成功");

                } else {
                    LogUtil2.log("mySongActivity_tag", "文件都去哪了？！");
                }

            } catch (Exception e) {
                ToastUtil.showSuccessNotice(mContext, "不支持该文件，请选择音乐文件夹下的音乐文件， 支持mp3，m4a格式");
                e.printStackTrace();
            }
        }
    }

    /**
     * The back key and the title's back icon close the screen (it also closes through finish() in
     * leaveMic and exitRoomEvent).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.my_song_title_back_img, R.id.my_song_title_add_img, R.id.my_song_clear_tv, R.id.my_song_add_tv, R.id.my_song_music_back_img, R.id.my_song_music_front_img, R.id.my_song_music_play_img, R.id.my_song_music_pattern_img, R.id.my_song_music_sound_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_song_title_back_img:
                onBackPressed();
                break;
            case R.id.my_song_title_add_img:
                showAddPopup();
                break;
            case R.id.my_song_clear_tv:
                //删除本地音乐文件夹
                //清除列表数据
                VoicePlayer2.getInstance().stop();
                mAdapter.stopPlayback();
                clearSongList();
                deleteSongDir();
                mContentParentRl.setVisibility(View.GONE);
                mNoDataParentRl.setVisibility(View.VISIBLE);
                break;
            case R.id.my_song_add_tv:
                startActivity(new Intent(this, AddSongActivity.class));
                break;
            case R.id.my_song_music_back_img: // 上一曲
                // Previous and next only work while the adapter is playing; when it is paused or
                // stopped a notice asks the user to pick a song first.
                if (mAdapter.isPlaying()) {
                    mAdapter.playPrevious();
                } else {
                    ToastUtil.showSuccessNotice(mContext, "请先选择一首歌曲播放");
                }
                break;
            case R.id.my_song_music_play_img: // 播放/暂停
                // Three states: playing goes to pause, paused goes to resume, and neither one goes
                // to restorePlayback. The icon is set here to match the new state.
                VoicePlayer2.getInstance().stop();
                if (mAdapter.isPlaying()) {
                    mAdapter.pausePlayback();
                    mPlayImg.setImageResource(R.mipmap.music_play_big);
                } else {
                    if (mAdapter.isPaused()) { // 继续播放
                        mAdapter.resumePlayback();
                    } else {
                        mAdapter.restorePlayback();
                    }

                    mPlayImg.setImageResource(R.mipmap.music_play_pause);
                }
                break;
            case R.id.my_song_music_front_img: // 下一曲
                if (mAdapter.isPlaying()) {
                    mAdapter.playNext();
                } else {
                    ToastUtil.showSuccessNotice(mContext, "请先选择一首歌曲播放");
                }
                break;
            case R.id.my_song_music_pattern_img: // 播放模式
                switchPlayMode();
                break;
            case R.id.my_song_music_sound_img: // 声音
                // The sound icon shows or hides the volume bar, and its image follows the bar's
                // visibility.
                if (mSeekBar.getVisibility() == View.VISIBLE){
                    mSeekBar.setVisibility(View.GONE);
                    mSoundImg.setImageResource(R.mipmap.music_play_sound_normal);
                }else {
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSoundImg.setImageResource(R.mipmap.music_play_sound_select);
                }
                break;
        }
    }

    /**
     * Deletes the whole local music folder, so every downloaded or uploaded file is gone, not only
     * the ones in the current list.
     */
    private void deleteSongDir() {
        File file = new File(AppConfig.musicPath);
        if (file.exists()) {
            FileSizeFormatter2.deleteFile(file);
        }
    }
    /**
     * 切换播放模式
     */
    private void switchPlayMode() {
        // Cycles order, random, single, then order again. For example, two taps from order leave
        // single mode, with the single icon shown and MODE_SINGLE sent to the adapter.
        switch (mPatternMode) {
            case MODE_ORDER:
                mPatternMode = MODE_RANDOM;
                mPatternImg.setImageResource(R.mipmap.music_play_random);
                mAdapter.setPlayMode(MODE_RANDOM);
                break;
            case MODE_RANDOM:
                mPatternMode = MODE_SINGLE;
                mPatternImg.setImageResource(R.mipmap.music_play_single);
                mAdapter.setPlayMode(MODE_SINGLE);
                break;
            case MODE_SINGLE:
                mPatternMode = MODE_ORDER;
                mPatternImg.setImageResource(R.mipmap.music_play_order);
                mAdapter.setPlayMode(MODE_ORDER);
                break;
        }
    }

    /**
     * Popup anchored under the title bar's add icon, with two actions: open AddSongActivity, or
     * pick a local audio file to import.
     */
    private void showAddPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_my_song_add, null);
        final PopupWindow popup = new PopupWindow(this);
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // 显示位置
        popup.showAsDropDown(mTitleAddImg);
        view.findViewById(R.id.pop_song_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Intent intent = new Intent(MySongActivity.this, AddSongActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.pop_song_upload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any MIME type is offered, so the mp3/m4a check happens only in onActivityResult
                // once a file has been picked.
                Intent intent_test = new Intent(Intent.ACTION_GET_CONTENT);
                intent_test.setType("*/*");
                intent_test.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent_test, mRequestCode);

                popup.dismiss();
            }
        });
    }

    private void clearSongList() {
        // Shows the loading dialog, which both callbacks close.
        showLoading();

        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);


        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).clearMySongList(map));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                dismissLoading();
                LogUtil2.log("wangyiyunxin_my_song_clear", "loadClearMySongList success ");
                // The local list is emptied only after the server confirms; on failure the rows
                // stay even though the files may already be deleted.
                mSongList.clear();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                dismissLoading();
                showErrorToast(error);
            }
        });
    }

    /**
     * Merges the audio files in musicPath into mSongList, matching them by title. Server entries
     * keep their place. A local file with a title already in the list only copies its size onto
     * that entry, and any other file is appended. It runs after every request, whether it succeeds
     * or fails, so local files still show when the request fails.
     */
    private void loadLocalSongs() {
        List<String> list = FileSizeFormatter2.getFilePaths(AppConfig.musicPath);

        // Title-to-index map built before any local file is appended, so local files are matched
        // only against entries already present. With duplicate titles the last index wins, for
        // example "A" at 0 and 2 maps to 2.
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < mSongList.size(); i++) {
            SongListDetailBean.ListBean bean = mSongList.get(i);
            map.put(bean.getTitle(), i);
        }

        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            SongListDetailBean.ListBean bean = FileSizeFormatter2.toSongBean(str);
            // A new title is appended but not added to the map, so two local files with the same
            // title both end up in the list.
            if (!map.containsKey(bean.getTitle())) {
                mSongList.add(bean);


            } else {
                // A match keeps the entry's place and copies only the file size; for example, a
                // server entry "A" at index 3 with a local "A" file gets that file's size at index
                // 3.
                int index = map.get(bean.getTitle());

                mSongList.get(index).setSize(bean.getSize());
            }

        }

        // Checked after merging, so a failed request with local files still shows the content
        // panel.
        if (mSongList == null || mSongList.size() == 0) {
            mContentParentRl.setVisibility(View.GONE);
            mNoDataParentRl.setVisibility(View.VISIBLE);
            return;
        }

        mContentParentRl.setVisibility(View.VISIBLE);
        mNoDataParentRl.setVisibility(View.GONE);


        mSongTotalTv.setText(mSongList.size() + "首");

        // Every row's playing flag is cleared first. Any row whose title equals the saved song
        // name fills the header, so with duplicates the last one wins, and it is marked playing
        // only while the static flag is set.
        for (int i = 0; i < mSongList.size(); i++) {
            mSongList.get(i).isPlaying = false;
            if (getPlayingSongName().equals(mSongList.get(i).getTitle())) {
                showSongInfo(mSongList.get(i));
                if (MySongAdapter.playing){
                    mSongList.get(i).isPlaying = true;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the player lent to the adapter. Of all the callbacks, only the end of playback is
     * acted on, passed to the adapter so it can decide what plays next under the current mode.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new ZegoMediaPlayer();
        mMediaPlayer.init(1);
        mMediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onPlayStart() {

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
            public void onPlayEnd() {
                // Guarded because the callback only reaches the adapter when mAdapter is not null.
                if (mAdapter != null) {
                    mAdapter.onPlayCompleted();
                }

            }

            @Override
            public void onPlayResume() {

            }

            @Override
            public void onSeekComplete(int i, long l) {

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleFresh(AddSongEvent event){
        mPage = 1;
        loadSongList(mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent event){
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tryListenEvent(SongListTryListenEvent event){
        mAdapter.stopPlayback();
        mPlayImg.setImageResource(R.mipmap.music_play_big);
    }
    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no event is delivered to the destroyed screen, and releases
        // the player that leaveMic only stopped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null){
            mMediaPlayer.uninit();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mLoadingMore = false;
        mPage = 1;
        loadSongList(mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        loadSongList(mPage);
    }


}
