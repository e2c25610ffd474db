/*
 * Shows the chat rooms of one column on a home screen, putting the first three items of a response
 * in a horizontal top row and the rest in a vertical bottom list. initData reads the column id,
 * builds both adapters, registers with EventBus and requests page 1. Pulling up calls
 * loadNextPage, which fetches later pages and appends them to the bottom list after dropping rooms
 * already shown. A room tap runs through onItemClick, the password dialog and enterRoom, and a top
 * item's child view toggles its voice clip. EventBus events reset paging, stop audio or re-enter
 * the last clicked room.
 */
package com.elvovel.chatroom.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.HomeBaseBottomAdapter;
import com.elvovel.chatroom.adapter.HomeBaseTopAdapter;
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

/**
 * 首页-推荐频道列表
 */
public class HomeRecommendChannelFragment extends BaseLoadingFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, PasswordDialog.PasswordDialogListener{
    @BindView(R.id.rv_top_view)
    RecyclerView rvTop;
    @BindView(R.id.rv_bottom_view)
    RecyclerView rvBottom;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both lists are reused: every non-empty response clears them and refills them from the new
     * page, so they only ever hold that page's items.
     */
    private List<HomeChannelListBean.ResultBean> topList;
    private List<HomeChannelListBean.ResultBean> bottomList;
    private HomeBaseTopAdapter topAdapter;
    private HomeBaseBottomAdapter bottomAdapter;
    /**
     * Sent as "pagesize" and "pagenum". pageNum starts at 1, goes up in loadNextPage, goes back
     * down after a failed load-more, and returns to 1 on a HomeChannelEvent.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Set from each non-empty response. It stays 0 until then, so a load-more before the first
     * response sends no request.
     */
    private int totalPages;
    /**
     * When false, a response replaces both adapters. When true, it is appended to the bottom list.
     * The first loadNextPage sets it, and only refreshHomeChannelEvent clears it.
     */
    private boolean isLoadingMore = false;
    private String columnId;
    /**
     * Both fields come from DanmuSHowEvent. showPassword acts only while danmuShown is true.
     */
    private boolean danmuShown = false;
    private int currentFragment = - 1;
    /**
     * Static, so every instance of the fragment shares it. playVoice sets it, and the error and
     * completion callbacks or a second tap on the playing item clear it.
     */
    public static boolean isPlaying = false;
    /**
     * Index in topAdapter of the item last given to playVoice. It starts at 0.
     */
    int playingPosition;
    /**
     * Remembered by onItemClick so that onPasswordConfirm and showPassword can find the room again
     * after the dialog or event arrives.
     */
    private int clickedPosition;
    private BaseQuickAdapter clickedAdapter;
    PasswordDialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_base_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * pageNum goes up before the comparison. With totalPages 3 and pageNum 3, pageNum becomes 4
     * and 3 >= 4 fails, so no request is sent and the load-more spinner is finished at once.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageNum ++;
        isLoadingMore = true;
        refreshLayout.u(false);
        if(totalPages >= pageNum) {
            loadChannelList(columnId);
        }else {
            refreshLayout.u(true);
            refreshLayout.finishLoadMore();
        }
    }

    private void playVoice(String voiceurl, final int position){
        // Any current clip is stopped first. An empty URL ends the call there, leaving the player
        // stopped and its listeners unchanged.
        AudioPlayer2.getInstance().stop();
        if(! "".equals(voiceurl)) {
            playingPosition = position;
            try {
                isPlaying = true;
                // The listeners go on the player object AudioPlayer2 holds right now. They capture
                // position, so they update the status of the topAdapter item at that index.
                AudioPlayer2.getInstance().player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The completion callback sets the shared player field to null, so the
                        // later callbacks check for null before using it.
                        if(AudioPlayer2.getInstance().player == null) return;
                        try {
                            AudioPlayer2.getInstance().player.start();
                            topAdapter.getData().get(position).setPlayerStatus(true);
                            topAdapter.notifyDataSetChanged();
                        }catch (IllegalStateException e){
                            e.printStackTrace();
                        }
                    }
                });
                AudioPlayer2.getInstance().player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        isPlaying = false;
                        topAdapter.getData().get(position).setPlayerStatus(false);
                        topAdapter.notifyDataSetChanged();
                        // Returning false tells MediaPlayer the error was not handled, so it goes
                        // on to call the completion listener.
                        return false;
                    }
                });
                AudioPlayer2.getInstance().player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(AudioPlayer2.getInstance().player != null){
                            try {
                                AudioPlayer2.getInstance().player.release();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            // Releasing the player and setting it to null makes the next
                            // onItemChildClick see no player and start playback, instead of
                            // treating the tap as a stop.
                            AudioPlayer2.getInstance().player = null;
                            isPlaying = false;
                            topAdapter.getData().get(position).setPlayerStatus(false);
                            topAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupRefreshListener() {
        // The cast chooses the OnLoadMoreListener type for the method reference, so each pull-up
        // calls loadNextPage with the layout.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::loadNextPage);
    }

    public static HomeRecommendChannelFragment newInstance(String columnId) {
        HomeRecommendChannelFragment fragment = new HomeRecommendChannelFragment();
        Bundle args = new Bundle();
        // The column id is stored under the key "type", which initData reads back.
        args.putString("type", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadChannelList(String position) {
        // signstr is computed from the map as it stands after columnid, pagenum and pagesize are
        // added, so it has to be put in last.
        Map paramArrayMap = HttpParams.getRequestNetArrayMap(activity);
        paramArrayMap.put("columnid", position);
        paramArrayMap.put("pagenum", pageNum + "");
        paramArrayMap.put("pagesize", pageSize + "");
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(activity, paramArrayMap);
        paramArrayMap.put("signstr", signstr);
        new BaseTask<HomeChannelListBean>(activity, RServices.get(activity).getHomeChannelList(paramArrayMap)).handleErrorResponse(new BaseTask.ResponseErrorListener<HomeChannelListBean>() {
            @Override
            public void onSuccess(HomeChannelListBean bean) {
                handleResponse(bean);
            }

            public void handleResponse(HomeChannelListBean object) {
                // A null or empty result only sets no-more-data and finishes loading. totalPages
                // and both adapters stay as they were.
                if(object != null && object.getResult() != null && object.getResult().size() > 0){
                    totalPages = object.getTotalPages();
                    final List<HomeChannelListBean.ResultBean> result = object.getResult();
                    if(result != null){
                        topList.clear();
                        bottomList.clear();
                        // Example: 10 results give top items 0–2 and bottom items 3–9. Three or
                        // fewer results all go to the top, leaving the bottom empty.
                        if(result.size() > 3){
                            topList.addAll(result.subList(0, 3));// 数量小于3，返回所有
                            bottomList.addAll(result.subList(3, result.size()));
                        }else{
                            topList.addAll(result);
                        }
                    }

                    // On a first-page load or refresh, both adapters take the split lists and the
                    // method returns without calling finishLoadMore.
                    if(! isLoadingMore){
                        topAdapter.replaceData(topList);
                        bottomAdapter.replaceData(bottomList);
                        return;
                    }else {
                        // The loop goes backwards over the ids already in the bottom adapter so
                        // that removing a duplicate doesn't shift the elements still to be
                        // checked.
                        List<Long> roomIdList = new ArrayList<>();
                        if(bottomAdapter.getData().size() > 0) {
                            for (HomeChannelListBean.ResultBean bean:bottomAdapter.getData()) {
                                roomIdList.add(bean.getId());
                            }
                        }
                        assert result != null;
                        for (int i = result.size() - 1;i >= 0 ; i --){
                            if(roomIdList.contains(result.get(i).getId())){object.getResult().remove(i);}
                        }
                        roomIdList.clear();
                        // This compares the page just loaded with the total page count.
                        if(pageNum >= totalPages){
                            refreshLayout.setNoMoreData(true);
                        }else{
                            refreshLayout.setNoMoreData(false);
                        }
                        // Everything left on the page, including its first three items, is
                        // appended to the bottom list. The top row is not touched while loading
                        // more.
                        bottomAdapter.addData(object.getResult());
                    }
                }else{
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFail(String errorMsg) {
                // Undoes the increment from loadNextPage. pageNum goes 1 → 2 on the pull, back to
                // 1 on failure, and the next pull asks for page 2 again.
                if (isLoadingMore && pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    protected void initViews(RecyclerView rvTop, RecyclerView rvBottom) {
        // Only the top adapter gets an empty view. The bottom list shows nothing when it has no
        // data.
        View emptyView = View.inflate(activity, R.layout.activity_no_data_empty, null);
        topAdapter = new HomeBaseTopAdapter(activity);
        rvTop.setNestedScrollingEnabled(true);
        topAdapter.setEmptyView(emptyView);
        rvTop.setBackgroundColor(getResources().getColor(R.color.trans));
        LinearLayoutManager Toplayoutmanager = new LinearLayoutManager(activity);
        Toplayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(Toplayoutmanager);
        rvTop.setAdapter(topAdapter);

        bottomAdapter = new HomeBaseBottomAdapter(activity);
        rvBottom.setNestedScrollingEnabled(true);
        rvBottom.setBackgroundColor(getResources().getColor(R.color.trans));
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBottom.setLayoutManager(layoutmanager);
        rvBottom.setAdapter(bottomAdapter);

        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // events only between those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password does nothing, and the dialog is left as it is.
        if(!TextUtils.isEmpty(password)){
            // The room is read back through the adapter and position saved by onItemClick, because
            // the dialog callback carries only the password.
            String roomID = ((HomeChannelListBean.ResultBean) clickedAdapter.getData().get(clickedPosition)).getId()+"";
            enterRoom(roomID, password);
        }
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    public void enterRoom(String roomID, String password){
        // The confirm dialog appears only when the user is in an activity round and the target
        // room differs from getRoomMode(). It warns that leaving may still send a gift
        // automatically. "继续" joins the room and "取消" just closes the dialog.
        if(MyApplication.inActivityRound && ! roomID.equals(MyApplication.getInstance().getRoomMode())){
            TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getChildFragmentManager(), null);
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomApi.getInstance().joinRoomAsNew(activity, roomID, password, "HomeShowFragment");
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else{
            RoomApi.getInstance().joinRoomAsNew(activity, roomID, password, "HomeShowFragment");
        }
    }

    @Override
    protected void initData() {
        topList = new ArrayList<>();
        bottomList = new ArrayList<>();
        assert getArguments() != null;
        columnId = getArguments().getString("type");
        // initViews creates the adapters, so it has to run before the listeners below are set on
        // them.
        initViews(rvTop, rvBottom);
        // Defaults to the top adapter so that showPassword has an adapter to read before any room
        // has been tapped. clickedPosition is 0 at that point.
        clickedAdapter = topAdapter;
        loadChannelList(columnId);
        topAdapter.setOnItemClickListener(this);
        topAdapter.setOnItemChildClickListener(this);
        bottomAdapter.setOnItemClickListener(this);
        bottomAdapter.setOnItemChildClickListener(this);
        setupRefreshListener();
    }

    @Override
    public void onClick(Dialog dialog, int which) {
    }

    /**
     * The position is checked against topAdapter whichever adapter fired, and voice handling
     * always uses topAdapter items. Switching to another item first clears the previous item's
     * status. A tap on the playing item stops it; otherwise playback starts.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(position >= topAdapter.getData().size()) return;
        if(!TextUtils.isEmpty(topAdapter.getData().get(position).getVoiceUrl())) {
            if (playingPosition != position) {
                if (isPlaying) {
                    AudioPlayer2.getInstance().stop();
                }
                // The bounds check skips the reset when the list has shrunk below the old index
                // since that clip started.
                if (playingPosition < topAdapter.getData().size()) {
                    topAdapter.getData().get(playingPosition).setPlayerStatus(false);
                }
            }
            if (AudioPlayer2.getInstance().player != null && playingPosition == position && isPlaying) {
                // Flips isPlaying to false, and that value becomes the item's status.
                isPlaying = !isPlaying;
                AudioPlayer2.getInstance().stop();
                topAdapter.getData().get(position).setPlayerStatus(isPlaying);
            } else {
                // playVoice then sets listeners that mark the item as playing once the clip is
                // prepared and clear the mark on error or completion.
                AudioPlayer2.getInstance().play(topAdapter.getData().get(position).getVoiceUrl());
                playVoice(topAdapter.getData().get(position).getVoiceUrl(), position);
            }
            topAdapter.notifyDataSetChanged();
            LogUtil2.d("item_voice_rl " +topAdapter.getData().get(position).getVoiceUrl());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        clickedAdapter = adapter;
        // The cast reads the item from whichever adapter fired, top or bottom.
        HomeChannelListBean.ResultBean room = (HomeChannelListBean.ResultBean) adapter.getData().get(position);
        String roomID = room.getId() + "";
        String password = "";
        // For a locked room (isLock 1) that is the current getRoomMode() room, the stored
        // getRoomType() value is sent as the password. Any other locked room opens the password
        // dialog and continues in onPasswordConfirm.
        if(room.getIsLock() == 1){
            if(MyApplication.getInstance().getRoomMode().equals(roomID)){
                password = MyApplication.getInstance().getRoomType();
            }else{
                passwordDialog = new PasswordDialog(activity, R.style.BottomCenterDialogStyle, this);
                passwordDialog.show();
                return;
            }
        }
        enterRoom(roomID, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeChannelEvent(HomeChannelEvent event){
        // Returns to first-page mode, so the next response replaces both lists instead of
        // appending.
        isLoadingMore = false;
        pageNum = 1;
        if(refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.t(false);
        }
        AudioPlayer2.getInstance().stop();
        loadChannelList(columnId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void showDanmuFragment(DanmuSHowEvent event){
        if(event != null){
            danmuShown = event.isShow;
            currentFragment = event.currentFragment;
            // Audio is stopped whenever the event names any current fragment other than 0.
            if(currentFragment != 0){
                AudioPlayer2.getInstance().stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void showPassword(ShowPasswrodDialogEvent event){
        if(danmuShown){
            // The remembered room is re-entered only while danmu is shown and only if it is the
            // current getRoomMode() room, with getRoomType() as the password.
            if(topAdapter != null && MyApplication.getInstance().getRoomMode().equals(""+((HomeChannelListBean.ResultBean) clickedAdapter.getData().get(clickedPosition)).getId())){
                enterRoom(""+((HomeChannelListBean.ResultBean) clickedAdapter.getData().get(clickedPosition)).getId(), MyApplication.getInstance().getRoomType());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void stopPlayer(PlayerEvent event){
        if(event == null) return;
        // The "stop" status clears the playing mark on every top item and redraws the list.
        if(topAdapter != null && topAdapter.getData().size() > 0
                && event.player_status.equals("stop")){
            for (int i = 0; i < topAdapter.getData().size(); i ++){
                topAdapter.getData().get(i).setPlayerStatus(false);
                topAdapter.notifyDataSetChanged();
            }
        }
    }
}
