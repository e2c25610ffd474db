/*
 * Shows a paged list of rooms for one column id, joins a tapped room (asking for a password when
 * it is locked), and plays a room's voice clip when a child view of its row is tapped. initData
 * reads the column id, builds the adapter, loads page one and wires the listeners, so nothing may
 * use adapter before it runs. pageNum, totalPages and loadingMore are shared by the load-more
 * listener, the network callback and the refresh event. Playback state sits in the AudioPlayer2
 * singleton, in isPlaying and playingPosition, and in each row's player status flag.
 */
package com.elvovel.chatroom.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.HomeAttentionAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.entity.event.DanmuSHowEvent;
import com.elvovel.chatroom.entity.event.HomeChannelEvent;
import com.elvovel.chatroom.entity.event.PlayerEvent;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.AudioPlayer2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttentionFragment extends BaseLoadingFragment implements BaseQuickAdapter.OnItemClickListener, PasswordDialog.PasswordDialogListener {
    /**
     * Created in initRecycler. Every callback below reads rows from it, so it is null until
     * initData runs.
     */
    private HomeAttentionAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Index of the last tapped row. onPasswordConfirm and showPassword use it to find the room
     * after the dialog or event arrives.
     */
    private int clickedPosition;
    PasswordDialog passwordDialog;
    /**
     * Column id read from the "type" argument and sent as columnid on every page request.
     */
    private String channelType;
    /**
     * Page count from the last successful response. Load-more only sends a request while pageNum
     * does not exceed it.
     */
    private int totalPages;
    private int pageSize = 10;
    /**
     * One-based page to request next. Load-more raises it, a failed load-more lowers it again, and
     * HomeChannelEvent resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Set true by the first load-more and set false again only by HomeChannelEvent. While true,
     * handleResult appends rows instead of replacing them.
     */
    private boolean loadingMore = false;

    /**
     * Static, so its value is shared by every instance of this fragment, not just this list.
     */
    public static boolean isPlaying = false;
    /**
     * Row whose clip was last started. It starts at 0, so row 0 counts as the playing row before
     * any clip has played.
     */
    int playingPosition;
    /**
     * Both hold the last values from DanmuSHowEvent. currentFragment stays -1 until the first such
     * event arrives.
     */
    private boolean danmuShowing = false;
    private int currentFragment = -1;

    /**
     * Attaches prepare, error and completion listeners to the singleton's current player for the
     * clip at position. An empty url only stops the player. The listeners capture position, so
     * they always update that index.
     */
    private void startPlayer(String url, int position) {
        AudioPlayer2.getInstance().stop();
        if (!"".equals(url)) {
            playingPosition = position;
            try {
                // Set before the clip is prepared, so a second tap on the same row while it is
                // still preparing counts as a stop in the click handler.
                isPlaying = true;
                AudioPlayer2.getInstance().player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The completion handler may already have released the player and set the
                        // field to null.
                        if (AudioPlayer2.getInstance().player == null)
                            return;
                        try {
                            AudioPlayer2.getInstance().player.start();
                            // The row is marked as playing only once start has been called on the
                            // prepared clip.
                            adapter.getData().get(position).setPlayerStatus(true);
                            adapter.notifyDataSetChanged();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
                AudioPlayer2.getInstance().player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        isPlaying = false;
                        adapter.getData().get(position).setPlayerStatus(false);
                        adapter.notifyDataSetChanged();
                        // Returning false tells MediaPlayer the error was not handled, so it also
                        // calls the completion listener, which releases the player and clears the
                        // same flags.
                        return false;
                    }
                });

                AudioPlayer2.getInstance().player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Releases the player and sets the shared field to null, which is why the
                        // prepare handler and the click handler check it for null.
                        if (AudioPlayer2.getInstance().player != null) {
                            try {
                                AudioPlayer2.getInstance().player.release();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            AudioPlayer2.getInstance().player = null;
                            isPlaying = false;
                            adapter.getData().get(position).setPlayerStatus(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Load-more raises pageNum first, then compares it with totalPages. With totalPages 3 and
     * pageNum 3, pageNum becomes 4, no request is sent and loading finishes at once. pageNum is
     * not lowered on that branch, so only a HomeChannelEvent brings it back to 1.
     */
    private void initRefresh() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                loadingMore = true;
                refreshlayout.u(false);
                if (totalPages >= pageNum)
                    loadChannelList(channelType);
                else {
                    refreshlayout.u(true);
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The type string is stored under the key "type", which initData reads back into channelType.
     */
    public static HomeAttentionFragment newInstance(String type) {
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests page pageNum of size pageSize for columnId. The reply arrives through BaseTask and
     * handleResult applies it to the adapter.
     */
    private void loadChannelList(String columnId) {

        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("columnid", columnId);
        map.put("pagenum", pageNum + "");
        map.put("pagesize", pageSize + "");

        // The signature is computed over the map before signstr itself is added, so signstr is not
        // part of what is signed.
        String signstr = RequestParamBuilder.getInstance().
                buildSignedParams(activity, map);

        map.put("signstr", signstr);
        new BaseTask<>(activity, RServices.get(activity).getHomeChannelList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onSuccess(Object o) {
                handleResult((HomeChannelListBean) o);
            }

            @Override
            public void onFail(String msg) {
                // Undoes the increment made by load-more so the same page is requested next time.
                // A failed first-page load leaves pageNum unchanged.
                if (loadingMore && pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
            }

            public void handleResult(HomeChannelListBean m) {
                // A null or empty page counts as the end of the data: no-more-data is set and the
                // existing rows are kept.
                if (m != null && m.getResult() != null && m.getResult().size() > 0) {
                    totalPages = m.getTotalPages();
                    // A first-page load replaces all rows and returns before finishLoadMore is
                    // reached.
                    if (!loadingMore) {
                        adapter.replaceData(m.getResult());
                        return;
                    } else {
                        // Collects the ids of rows already shown, so items of the next page that
                        // overlap them are not added twice.
                        List<Long> list = new ArrayList<>();
                        adapter.getData();
                        if (adapter.getData().size() > 0) {
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                list.add(adapter.getData().get(j).getId());
                            }
                        }
                        // drop entries that are already shown
                        if (m.getResult() != null && m.getResult().size() > 0) {
                            // Walks from the end so that a removal never shifts an index not yet
                            // checked. For example, with ids [5, 8, 9] and 8 already shown, index
                            // 2 is kept, index 1 is removed and index 0 is kept.
                            for (int k = m.getResult().size() - 1; k >= 0; k--) {
                                if (list.contains(m.getResult().get(k).getId())) {
                                    m.getResult().remove(k);
                                }
                            }
                        }
                        list.clear();
                        // Compares the row count before this page is appended. With 7 rows shown
                        // and pageSize 10, no-more-data is set even though rows are still added
                        // below.
                        if (adapter.getData().size() < pageSize) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setNoMoreData(false);
                        }
                        if (m.getResult() != null && m.getResult().size() > 0) {
                            adapter.addData(m.getResult());
                        }
                    }
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onPasswordConfirm(String password) {
        // An empty entry is ignored and nothing is joined. clickedPosition must still point at the
        // row tapped in onItemClick.
        if (!password.equals("")) { //确认密码进入房间
            joinRoom(adapter.getData().get(clickedPosition).getId() + "", password);         }
    }

    /**
     * Nothing is done when the dialog is cancelled.
     */
    @Override
    public void onPasswordCancel(String password) {

    }

    /**
     * Joins roomId at once unless a lucky draw round is running and roomId differs from the
     * current room mode. In that case a two-button dialog asks first, and only its left button
     * joins. Both paths pass "HomeShowFragment" to RoomApi as the source tag.
     */
    public void joinRoom(final String roomId, final String password) {
        if (MyApplication.inLuckyDrawRound && !roomId.equals(MyApplication.getInstance().getRoomMode())) { //点击的房间与进入的房间不是同一个房间
            final TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getChildFragmentManager(), null);

            dialog.setLeftListener(new View.OnClickListener() {   //继续
                @Override
                public void onClick(View v) {
                    RoomApi.getInstance().joinRoomAsNew(activity, roomId, password,"HomeShowFragment");
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {   //取消
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            RoomApi.getInstance().joinRoomAsNew(activity, roomId, password,"HomeShowFragment");
        }
    }

    @Override
    protected void initData() {
        // Order matters: initRecycler creates adapter, which the loadChannelList callback and the
        // listeners below use. A missing "type" argument leaves channelType null for every
        // request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                channelType = arguments.getString("type");
            }catch (Exception e){}
        }
        initRecycler(recyclerview);
        loadChannelList(channelType);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Ignores positions past the end of the data list.
                if (position >= HomeAttentionFragment.this.adapter.getData().size()) {
                    return;
                }
                if (HomeAttentionFragment.this.adapter.getData().get(position).getVoiceUrl() != null && !"".equals(HomeAttentionFragment.this.adapter.getData().get(position).getVoiceUrl())) {
                    // Tapping a different row first stops any clip that is playing and clears the
                    // old row's flag. The size check covers a list that has shrunk since that clip
                    // started.
                    if (playingPosition != position) {
                        if (isPlaying) {
                            AudioPlayer2.getInstance().stop();
                        }
                        if (playingPosition < HomeAttentionFragment.this.adapter.getData().size()) {
                            HomeAttentionFragment.this.adapter.getData().get(playingPosition).setPlayerStatus(false);
                        }
                    }
                    // A tap on the item whose clip is playing flips the flag and stops. Any other
                    // tap starts a new clip.
                    if (AudioPlayer2.getInstance().player != null && playingPosition == position && isPlaying) {
                        // isPlaying is true on this branch, so this sets it to false and the row's
                        // flag with it.
                        isPlaying = !isPlaying;
                        AudioPlayer2.getInstance().stop();
                        HomeAttentionFragment.this.adapter.getData().get(position).setPlayerStatus(isPlaying);
                    } else {
                        // The url is passed to play, then startPlayer records position and
                        // attaches the listeners that update this row.
                        AudioPlayer2.getInstance().play(HomeAttentionFragment.this.adapter.getData().get(position).getVoiceUrl());
                        startPlayer(HomeAttentionFragment.this.adapter.getData().get(position).getVoiceUrl(), position);
                    }
                    // Redraws every row, so both the old row's flag and the new row's flag are
                    // shown.
                    HomeAttentionFragment.this.adapter.notifyDataSetChanged();
                    LogUtil2.d("item_voice_rl "+HomeAttentionFragment.this.adapter.getData().get(position).getVoiceUrl());
                }
            }
        });
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_attention;
    }

    /**
     * Builds the adapter with an empty view shown when there are no rows, attaches it with a
     * vertical layout manager, and registers this fragment for EventBus events. Because
     * registration happens here, events reach this fragment only after initData has run.
     */
    protected void initRecycler(final RecyclerView view) {
        View emptyView = View.inflate(activity, R.layout.activity_no_data_empty, null);
        adapter = new HomeAttentionAdapter(activity);
        recyclerview.setNestedScrollingEnabled(true);
        adapter.setEmptyView(emptyView);
        view.setBackgroundColor(getResources().getColor(R.color.trans));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(Dialog v, int which) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initRecycler.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Records the tapped row, then joins the room. Unlocked rooms are joined with an empty
     * password.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String roomId = "";
        String password = "";

        clickedPosition = position;
        int isLock = this.adapter.getData().get(position).getIsLock();
        if (isLock ==1) { // 1-有密码 0-没密码
            // A locked room that is the current room mode reuses the stored room type as its
            // password without asking; any other locked room asks, and joining goes on in
            // onPasswordConfirm.
            if (!MyApplication.getInstance().getRoomMode().equals(this.adapter.getData().get(position).getId() + "")) {//是否同一个房间
                passwordDialog = new PasswordDialog(activity, R.style.BottomCenterDialogStyle, HomeAttentionFragment.this);
                passwordDialog.show();
                return;
            } else {
                roomId = "" + this.adapter.getData().get(position).getId();
                password = MyApplication.getInstance().getRoomType();
            }
        } else {
            roomId = "" + this.adapter.getData().get(position).getId();
            password = "";
        }
        joinRoom(roomId, password);
    }



    /**
     * Reloads page one and stops playback. The paging flags are reset before the load, so
     * handleResult replaces the rows instead of appending. refreshLayout is checked for null
     * before it is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeChannelEvent(HomeChannelEvent event) {
        loadingMore = false;
        pageNum = 1;
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.t(false);
        }
        AudioPlayer2.getInstance().stop();
        loadChannelList(channelType);
    }

    /**
     * Stops audio whenever the event names any fragment other than 0. The stored danmuShowing
     * value gates showPassword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDanmuFragment(DanmuSHowEvent event) {
        if (event != null) {
            danmuShowing = event.isShow;
            currentFragment = event.currentFragment;
            if (currentFragment != 0) {
                AudioPlayer2.getInstance().stop();
            }
        }
    }

    /**
     * When danmuShowing is set and the last tapped row is the current room mode, joins that room
     * with the stored room type as password, as onItemClick does for the same room. Otherwise
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {
        LogUtil2.d("ShowPasswrodDialogEvent=============" + danmuShowing);
        if (danmuShowing) {
            if (adapter != null && clickedPosition < adapter.getData().size() &&
                    MyApplication.getInstance().getRoomMode().equals(adapter.getData().get(clickedPosition).getId() + "")) {//是否同一个房间
                joinRoom(adapter.getData().get(clickedPosition).getId() + "", MyApplication.getInstance().getRoomType());
            }
        }
    }

    /**
     * A "stop" status clears every row's playing flag. Other status values and an empty list are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlayer(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null && adapter.getData().size() > 0) {
            if (event.player_status.equals("stop")) {
                for (int j = 0; j < adapter.getData().size(); j++) {
                    adapter.getData().get(j).setPlayerStatus(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
