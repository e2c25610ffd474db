/*
 * Shows a two-column grid of home channel rooms for the column id passed in the fragment
 * arguments, fetched page by page, and lets the user enter a room or play a room's voice clip.
 * initData reads the type, builds the adapter, registers with EventBus and requests page 1. The
 * load-more listener advances pageNum and calls loadData, whose success goes to handleChannelList:
 * it replaces the list on a fresh load, or appends only unseen ids once loadingMore is set. Row
 * taps go through onItemClick to enterChannel, and voice taps share the AudioPlayer2 singleton,
 * the static isPlaying flag and playingIndex. EventBus events reset paging, stop playback or
 * re-enter a room.
 */
package com.elvovel.chatroom.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.HomeHotAdapter;
import com.elvovel.chatroom.base.BaseFragment;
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

public class HomeHotFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, PasswordDialog.PasswordDialogListener {
    /**
     * Created in onItemClick for locked rooms, with this fragment as listener, so the typed
     * password arrives in onPasswordConfirm.
     */
    PasswordDialog passwordDialog;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private HomeHotAdapter homeAdapter;
    private String channelType;
    /**
     * Sent as pagesize, and also used in handleChannelList as the row count below which no more
     * data is signalled.
     */
    private int pageSize = 10;
    /**
     * Starts at 1. onLoadMore increments it, a failed load-more decrements it, and
     * refreshHomeChannelEvent resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Taken from the last non-empty response. It stays 0 before that, so an early load-more moves
     * pageNum to 2, finds 0 >= 2 false and sends no request.
     */
    private int totalPages;
    /**
     * Set on the first load-more and cleared only by refreshHomeChannelEvent. It decides whether a
     * response replaces or appends.
     */
    private boolean loadingMore = false;
    /**
     * Index of the last tapped row, reused later by onPasswordConfirm and showPassword.
     */
    private int clickedPosition;
    /**
     * Both values come from DanmuSHowEvent. danmuFragment stays -1 until the first event arrives.
     */
    private boolean danmuShowing = false;
    private int danmuFragment = -1;

    /**
     * Static, so every instance of this fragment shares one playing flag.
     */
    public static boolean isPlaying = false;
    /**
     * Defaults to 0 until a clip is started, so the first tap on row 0 skips the row-switch branch
     * in onItemChildClick.
     */
    int playingIndex;

    /**
     * 播放音频
     */
    private void playVoice(final String url, final int index) {
        // Stops whatever is playing, then only attaches callbacks. Playback itself is requested by
        // AudioPlayer2.play in onItemChildClick, and these callbacks start the prepared player and
        // keep the row's player status in step.
        AudioPlayer2.getInstance().stop();
        // An empty url leaves only the stop. Null and empty urls are already filtered out by
        // onItemChildClick.
        if (!"".equals(url)) {
            playingIndex = index;
            try {
                // Set before preparation finishes, so a second tap on the same row while the clip
                // is preparing takes the stop branch in onItemChildClick.
                isPlaying = true;
                AudioPlayer2.getInstance().player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The completion handler nulls the player. A prepare callback arriving
                        // after that returns here instead of dereferencing null.
                        if (AudioPlayer2.getInstance().player == null) {
                            return;
                        }
                        try {
                            AudioPlayer2.getInstance().player.start();
                            // The index is captured when the clip is started, so it marks the row
                            // that was tapped at that moment.
                            homeAdapter.getData().get(index).setPlayerStatus(true);
                            homeAdapter.notifyDataSetChanged();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
                AudioPlayer2.getInstance().player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        isPlaying = false;
                        homeAdapter.getData().get(index).setPlayerStatus(false);
                        homeAdapter.notifyDataSetChanged();
                        // Returning false makes MediaPlayer also call the completion listener,
                        // which then releases the player and nulls it.
                        return false;
                    }
                });
                AudioPlayer2.getInstance().player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (AudioPlayer2.getInstance().player != null) {
                            try {
                                // This handler is the only place in this class that releases the
                                // player and sets it to null.
                                AudioPlayer2.getInstance().player.release();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            AudioPlayer2.getInstance().player = null;
                            isPlaying = false;
                            homeAdapter.getData().get(index).setPlayerStatus(false);
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the check. With totalPages 3 and pageNum 3, it
                // becomes 4, 3 >= 4 fails, and loading finishes without a request while pageNum
                // stays 4.
                pageNum++;
                loadingMore = true;
                refreshLayout.u(false);
                if (totalPages >= pageNum) {
                    loadData(channelType);
                } else {
                    refreshLayout.u(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 初始化
     */
    public static HomeHotFragment newInstance(String type) {
        // The "type" argument is read back in initData as channelType and sent as columnid.
        HomeHotFragment tab1Fragment = new HomeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        tab1Fragment.setArguments(bundle);
        return tab1Fragment;
    }


    private void loadData(String currentId) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("columnid", currentId);
        map.put("pagenum", "" + pageNum);
        map.put("pagesize", "" + pageSize);
        // The signature is built from the map before signstr itself is added, so it covers the
        // base params and the three keys above.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, map));
        new BaseTask<HomeChannelListBean>(activity, RServices.get(activity).getHomeChannelList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<HomeChannelListBean>() {
            @Override
            public void onSuccess(HomeChannelListBean data) {
                handleChannelList(data);
            }

            @Override
            public void onFail(String error) {
                // Only a failed load-more rolls back. If page 3 fails, pageNum returns to 2, and
                // the next load-more asks for page 3 again.
                if (loadingMore && pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void handleChannelList(HomeChannelListBean data) {
        // A null or empty result marks no more data without touching the list, so an empty refresh
        // keeps the old rows.
        if (data != null && data.getResult() != null && data.getResult().size() > 0) {
            totalPages = data.getTotalPages();
            // A fresh load replaces all rows and returns early, skipping setNoMoreData and
            // finishLoadMore below.
            if (!loadingMore) {
                homeAdapter.replaceData(data.getResult());
                return;
            } else {
                // 去除与已有条目重复的数据
                List<Long> temp = new ArrayList<>();
                if (homeAdapter.getData().size() > 0) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        temp.add(homeAdapter.getData().get(i).getId());
                    }
                }
                if (data.getResult() != null && data.getResult().size() > 0) {
                    // The loop walks backwards so that a removal does not shift entries that have
                    // not been checked yet.
                    for (int i = data.getResult().size() - 1; i >= 0; i--) {
                        if (temp.contains(data.getResult().get(i).getId())) {
                            data.getResult().remove(i);
                        }
                    }
                }
                temp.clear();
                // This counts the rows already in the adapter before the new page is added. With
                // 20 shown, loading stays open; with 8 shown, it is closed.
                if (homeAdapter.getData().size() < pageSize) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
                // A page made up only of duplicates adds nothing.
                if (data.getResult() != null && data.getResult().size() > 0) {
                    homeAdapter.addData(data.getResult());
                }

            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishLoadMore();
    }


    /**
     * The nested-scrolling call uses the field while the rest uses the parameter; initData passes
     * the field, so both are the same view.
     */
    protected void initRecyclerView(RecyclerView recyclerView) {
        View view = View.inflate(activity, R.layout.activity_no_data_empty, null);
        homeAdapter = new HomeHotAdapter(activity);
        recyclerview.setNestedScrollingEnabled(true);
        homeAdapter.setEmptyView(view);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.trans));
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(homeAdapter);
        // Registered here and unregistered in onDestroy. EventBus throws if an object registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password is ignored. Otherwise the password goes to enterChannel as its type
        // argument for the room at clickedPosition.
        if (!password.equals("")) {
            enterChannel(homeAdapter.getData().get(clickedPosition).getId() + "", password);
        }
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, channelType stays null and is still sent as columnid.
        if (bundle != null) {
            try {
                channelType = bundle.getString("type");
            } catch (Exception e) {
            }
        }
        // The adapter must exist before loadData, because the response handler writes into it.
        // Click listeners and load-more are attached afterwards.
        initRecyclerView(recyclerview);
        loadData(channelType);

        homeAdapter.setOnItemClickListener(this);
        homeAdapter.setOnItemChildClickListener(this);
        initRefreshLayout();
    }

    /**
     * 设置播放状态
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against taps on positions beyond the data, such as the empty view.
        if (position >= homeAdapter.getData().size()) {
            return;
        }
        // Only rows with a non-null, non-empty voice url react.
        if ((homeAdapter.getData().get(position).getVoiceUrl() == null || "".equals(homeAdapter.getData().get(position).getVoiceUrl())) == false) {
            // When switching rows, the old clip is stopped and the old row's icon is cleared. The
            // bounds check covers a list that shrank after a refresh.
            if (playingIndex != position) {
                if (isPlaying) {
                    AudioPlayer2.getInstance().stop();
                }
                if (playingIndex < homeAdapter.getData().size()) {
                    homeAdapter.getData().get(playingIndex).setPlayerStatus(false);
                }
            }
            // The player is cleared only by the completion handler. A tap on the row whose clip is
            // playing flips isPlaying and stops playback. Any other tap starts a new clip.
            if (AudioPlayer2.getInstance().player != null && playingIndex == position && isPlaying) {
                // This always sets isPlaying to false here, because the branch runs only while it
                // is true.
                isPlaying = !isPlaying;
                AudioPlayer2.getInstance().stop();
                homeAdapter.getData().get(position).setPlayerStatus(isPlaying);
            } else {
                // play is called before playVoice, which stops the player and then attaches
                // listeners to the instance it holds.
                AudioPlayer2.getInstance().play(homeAdapter.getData().get(position).getVoiceUrl());
                playVoice(homeAdapter.getData().get(position).getVoiceUrl(), position);
            }
            homeAdapter.notifyDataSetChanged();
            LogUtil2.d("item_voice_rl " + homeAdapter.getData().get(position).getVoiceUrl());
        }
    }


    /**
     * 进入聊天室
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        String id, type;
        // getIsLock() == 1 marks a locked room.
        if (homeAdapter.getData().get(position).getIsLock() == 1) {
            // When the stored room mode equals this room's id, the stored room type is reused
            // instead of asking for a password.
            if (!MyApplication.getInstance().getRoomMode().equals(homeAdapter.getData().get(position).getId() + "")) {
                passwordDialog = new PasswordDialog(activity, R.style.BottomCenterDialogStyle, this);
                passwordDialog.show();
                return;
            } else {
                id = String.valueOf(homeAdapter.getData().get(position).getId());
                type = MyApplication.getInstance().getRoomType();
            }

        } else {
            id = String.valueOf(homeAdapter.getData().get(position).getId());
            // Unlocked rooms are joined with an empty type.
            type = "";
        }
        enterChannel(id, type);
    }


    public void enterChannel(final String id, final String type) {
        // When MyApplication.flagZ is set and the target id differs from the stored room mode, a
        // confirmation dialog is shown. The left button joins the room and the right button only
        // dismisses.
        if (MyApplication.flagZ) {
            if (!id.equals(MyApplication.getInstance().getRoomMode())) {
                final TwoButtonDialog dialog = new TwoButtonDialog();
                dialog.setLeftText("继续");
                dialog.setRightText("取消");
                dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
                dialog.show(getChildFragmentManager(), null);
                dialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomApi.getInstance().joinRoomAsNew(activity, id, type, "HomeShowFragment");
                        dialog.dismiss();
                    }
                });
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                RoomApi.getInstance().joinRoomAsNew(activity, id, type, "HomeShowFragment");
            }
        } else {
            RoomApi.getInstance().joinRoomAsNew(activity, id, type, "HomeShowFragment");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeChannelEvent(HomeChannelEvent event) {
        // Resetting paging makes the next response replace the list instead of appending to it.
        loadingMore = false;
        pageNum = 1;
        // The null check covers an event arriving while the view references are not bound.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.t(false);
        }
        // Playback stops before reloading, because the row indices are about to change.
        AudioPlayer2.getInstance().stop();
        loadData(channelType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDanmuFragment(DanmuSHowEvent event) {
        if (event == null) {
            return;
        }
        danmuShowing = event.isShow;
        danmuFragment = event.currentFragment;
        // Playback stops whenever the event names any fragment other than 0.
        if (danmuFragment != 0) {
            AudioPlayer2.getInstance().stop();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {
        LogUtil2.d("ShowPasswrodDialogEvent=============" + danmuShowing);

        // This acts only while danmuShowing is true. It re-enters the last clicked room if that
        // room's id matches the stored room mode.
        if (danmuShowing && homeAdapter != null) {
            if (MyApplication.getInstance().getRoomMode().equals(homeAdapter.getData().get(clickedPosition).getId() + "")) {
                enterChannel(homeAdapter.getData().get(clickedPosition).getId() + "", MyApplication.getInstance().getRoomType());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlayer(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (homeAdapter != null && homeAdapter.getData() != null && homeAdapter.getData().size() > 0) {
            // Only the "stop" status clears the player status of every row; any other value does
            // nothing.
            if (event.player_status.equals("stop")) {
                for (int i = 0; i < homeAdapter.getData().size(); i++) {
                    homeAdapter.getData().get(i).setPlayerStatus(false);
                    homeAdapter.notifyDataSetChanged();
                }
            }
        }

    }

}
