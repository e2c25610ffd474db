/*
 * Shows the songs of one music package, whose id and title come from the launching intent, and
 * lets the user tick songs one at a time or all at once before sending the ticked ids to the
 * server to add them to the user's own list. The song data lives in the `songs` list. The adapter
 * displays it, and the selection code reads and changes each bean's check flag, so every change
 * ends with notifyDataSetChanged. A successful upload posts an AddSongEvent and closes the screen,
 * and an ExitRoomEvent closes it as well. Leaving through the back key or the back image stops
 * VoicePlayer2 playback first.
 */
package com.elvovel.chatroom.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SongListAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.SongListDetailBean;
import com.elvovel.chatroom.entity.event.AddSongEvent;
import com.elvovel.chatroom.entity.event.ExitRoomEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.VoicePlayer2;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongListActivity extends BaseGiftActivity {

    @BindView(R.id.song_list_smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.song_list_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.song_list_title_tv)
    TextView mTitleTv;
    @BindView(R.id.song_list_all_check_img)
    ImageView mAllCheckImg;

    private SongListAdapter adapter;
    /**
     * Passed to SongListAdapter at construction and only changed in place here (clear, addAll,
     * setCheck), each time followed by notifyDataSetChanged.
     */
    private List<SongListDetailBean.ListBean> songs = new ArrayList<>();
    /**
     * Mirrors the select-all icon state. The adapter's onDeselected callback resets it to false.
     */
    private boolean allChecked = false;
    private String pkgId = "";
    private String pkgTitle = "";
    /**
     * When page is 1, the loaded songs replace the list. Any other page would be appended to it.
     */
    private int page=1;

    /**
     * Intent extra keys read in init. pkgId goes straight into the request as typeId, so callers
     * must put it.
     */
    public static final String EXTRA_MUSIC_PKG_ID="key_music_pkg_id";
    public static final String EXTRA_MUSIC_PKG_TITLE="key_music_pkg_title";

    /**
     * Delivered on the main thread, so finish() is called from the UI thread when the room is
     * left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent event){
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void init() {
        // BaseGiftActivity.onCreate has registered this activity already; the guarded register
        // keeps a second one from throwing (EventBus throws on a second register).
        registerEventBus(SongListActivity.this);
        pkgId = getIntent().getStringExtra(EXTRA_MUSIC_PKG_ID);
        pkgTitle=getIntent().getStringExtra(EXTRA_MUSIC_PKG_TITLE);
        mTitleTv.setText(pkgTitle);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        adapter = new SongListAdapter(this, songs);
        mRecycler.setAdapter(adapter);
        // Keeps the select-all state honest: if everything was selected and one song is unticked,
        // allChecked becomes false, so the next tap on the select-all row flips it to true and
        // checks all songs again instead of clearing them.
        adapter.setListener(new SongListAdapter.SongActionListener() {
            @Override
            public void onDeselected() {
                allChecked = false;
                mAllCheckImg.setImageResource(R.mipmap.music_play_add_normal);
            }
        });
        mRecycler.setAdapter(adapter);
        loadSongList();
    }


    /**
     * Builds the common request params, then adds typeId and page. On success, a null body or null
     * list leaves the display unchanged. Otherwise page 1 clears the old songs before the new ones
     * are added and the adapter is refreshed. On failure the server message is shown as a toast.
     */
    private void loadSongList() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("typeId", pkgId);
        map.put("page", page+"");
        new BaseTask<SongListDetailBean>(mContext, RServices.get(mContext).getSongListDetail(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<SongListDetailBean>() {
            public void handleSongList(SongListDetailBean songList) {
                LogUtil2.log("wangyiyunxin_song_pkg_list", "loadSongPkgList success ");
                if (songList != null && songList.getList() != null) {
                    if(page==1)
                        songs.clear();
                    songs.addAll(songList.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }

            @Override
            public void onSuccess(SongListDetailBean songListDetailBean) {
                handleSongList(songListDetailBean);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops the VoicePlayer2 singleton so a song previewed here does not keep playing after
        // the screen closes.
        super.onBackPressed();
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.song_list_title_back_img, R.id.song_list_check_parent_ll, R.id.song_list_add_my_song_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.song_list_title_back_img:
                releasePlayer();
                finish();
                break;
            case R.id.song_list_check_parent_ll:
                // Toggles and applies to every loaded song. With three unchecked songs, the first
                // tap checks all three and the second unchecks them.
                allChecked = !allChecked;
                setAllChecked(allChecked);
                break;
            case R.id.song_list_add_my_song_tv:
                // Collects the ids of ticked songs in list order. isSelected ends true when at
                // least one was found.
                List<String> mmy=new ArrayList<>();
                boolean isSelected=false;
                for(int i=0;i<songs.size();i++){
                    if(songs.get(i).isCheck()){
                        mmy.add(songs.get(i).getId()+"");
                        isSelected=true;
                    }
                }
                // With nothing ticked, only a toast is shown and no request is sent.
                if(!isSelected){
                    ToastUtil.showContextToast(mContext,"请至少选择一首歌曲！");
                }else{
                    // Joins with commas and no trailing separator. For ids 12, 7 and 30, i=0 gives
                    // "12", i=1 gives "12,7" and i=2 gives "12,7,30".
                    String ids="";
                    for(int i=0;i<mmy.size();i++){
                        ids=i==0?ids:ids+",";
                        ids=ids+mmy.get(i);
                    }
                    uploadSongsToMyList(ids);
                    // Playback stops as soon as the request is started, not when it completes.
                    releasePlayer();
                }
                break;
        }
    }

    /**
     * Sends the comma-separated ids as musicIds. On success it shows a confirmation toast, posts
     * AddSongEvent so subscribers can react, and finishes. On failure the screen stays open with
     * the selection kept, so the user can try again.
     */
    private void uploadSongsToMyList(String ids) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("musicIds", ids);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).uploadSongToMyList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<BaseEntity>() {
            public void handleUploadResult(BaseEntity baseEntity) {
                LogUtil2.log("wangyiyunxin_upload_to_my_song_list", "loadUploadSongToMyList success ");
                showErrorToast("操作成功");
                EventBus.getDefault().post(new AddSongEvent());
                finish();
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleUploadResult(baseEntity);
            }
        });
    }

    /**
     * Affects only songs currently in the list. Songs loaded later keep whatever check flag they
     * arrive with.
     */
    private void setAllChecked(boolean checked) {
        if (checked) {
            mAllCheckImg.setImageResource(R.mipmap.music_play_add_select);
            for (int i = 0; i < songs.size(); i++) {
                songs.get(i).setCheck(true);
            }
        } else {
            mAllCheckImg.setImageResource(R.mipmap.music_play_add_normal);
            for (int i = 0; i < songs.size(); i++) {
                songs.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Shared by every exit path so playback stops before the screen goes away.
     */
    private void releasePlayer() {
        VoicePlayer2.getInstance().stop();
    }
}
