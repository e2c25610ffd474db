/*
 * Shows the song packages returned by the server in a vertical list and opens SongListActivity for
 * the package the user taps. init wires the list to the adapter, and then loadSongPkgList sends
 * one signed request. Its success callback passes the result to handleSongPkgList. That method
 * appends into mPkgList, the same list object the adapter renders, and then tells the adapter to
 * refresh. The screen closes on a back tap or on an ExitRoomEvent, and the EventBus registration
 * made in init is undone in onDestroy.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.AddSongPkgListAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.AddSongPkgListBean;
import com.elvovel.chatroom.entity.event.ExitRoomEvent;
import com.elvovel.chatroom.music.SongItem;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSongActivity extends BaseGiftActivity {


    public static final String KEY_PASS_DATA = "key_pass_data";


    /**
     * Backing list shared by reference with mAdapter. Change it only through the adapter's list
     * and follow each change with a notify call.
     */
    private List<AddSongPkgListBean.ListBean> mPkgList = new ArrayList<>();


    private List<String> mPkgTitles = new ArrayList<>();


    @BindView(R.id.add_song_recycler)
    RecyclerView mRecycler;


    @BindView(R.id.add_song_smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;


    private AddSongPkgListAdapter mAdapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_song;
    }


    /**
     * Intended to map a folder name, as produced by getDirName, to the songs in that folder.
     */
    Map<String, List<SongItem>> mSongsByFolder = new HashMap<>();

    // Name of the folder that directly contains the song's file
    private String getDirName(SongItem song) {
        // Example: "/sdcard/Music/Pop/a.mp3" has its file name cut off to give
        // "/sdcard/Music/Pop". The second lastIndexOf then finds the slash before "Pop", so the
        // method returns "Pop". A path with no "/" makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        String path = song.path;
        int last = path.lastIndexOf("/");
        String lastSection = path.substring(0, last);
        last = lastSection.lastIndexOf("/");

        return path.substring(last + 1, path.lastIndexOf("/"));
    }

    @Override
    protected void init() {
        registerEventBus(this);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        // The adapter gets mPkgList itself, not a copy, which is why handleSongPkgList can fill
        // that list and only needs to call notify.
        mAdapter = new AddSongPkgListAdapter(R.layout.item_add_song, mPkgList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(AddSongActivity.this, SongListActivity.class);
                // Concatenating with "" stores the numeric id as a String extra, so the receiving
                // screen must read it with getStringExtra.
                intent.putExtra("key_music_pkg_id", "" + ((AddSongPkgListBean.ListBean) adapter.getItem(position)).getId());
                intent.putExtra("key_music_pkg_title", ((AddSongPkgListBean.ListBean) adapter.getItem(position)).getTitle());
                startActivity(intent);
            }
        });
        loadSongPkgList();
    }


    private void loadSongPkgList() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // The signature is computed before signstr is put into the map, so it covers every other
        // parameter but not itself; reversing these two lines would change what is signed.
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        new BaseTask<>(mContext, RServices.get(mContext).getAddSongPkgList(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onSuccess(Object response) {

                handleSongPkgList((AddSongPkgListBean) response);
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });

    }


    @OnClick(R.id.add_song_title_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_song_title_back_img:
                finish();
                break;
        }
    }


    private void handleSongPkgList(AddSongPkgListBean songPkgListBeans) {
        LogUtil2.log("wangyiyunxin_song_pkg_list", "loadSongPkgList success ");
        if (songPkgListBeans != null) {
            if (songPkgListBeans.getList() != null) {
                // Results are appended, not substituted, so loading a second time would list the
                // same packages twice.
                mPkgList.addAll(songPkgListBeans.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerEventBus in init, so a finished activity no longer receives
        // ExitRoomEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery makes finish run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent event) {
        finish();
    }
}
