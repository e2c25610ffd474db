/*
 * Shows a two-column, paged grid of recommended rooms for the column id passed in the TYPE extra,
 * and lets the user join a room or preview its voice clip. loadChannels fetches one page at a
 * time: pull-to-refresh resets to page 1 and replaces the data, while load-more bumps pageNum and
 * appends. A row tap goes through joinRoom, asking for a password first when the room is locked or
 * matches MyApplication's room mode. A ShowPasswrodDialogEvent tagged with this class reopens the
 * password dialog. Voice previews share the AudioPlayer2 singleton, tracked by playPosition and
 * the static isPlaying flag, and onPause stops them.
 */
package com.elvovel.chatroom.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RecommendHotListAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.ChannelRoomInfo;
import com.elvovel.chatroom.entity.HomeChannelListBean;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 热门推荐
 */
public class RecommendListActivity extends BaseGiftActivity implements PasswordDialog.PasswordDialogListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private RecommendHotListAdapter hotAdapter;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;

    PasswordDialog passwordDialog;
    /**
     * Row whose voice clip was last started, 0 until then. It is checked against the data size
     * before use because a refresh can shrink the list.
     */
    int playPosition;
    /**
     * Static, so it is shared by every instance of this activity and outlives each one. It is set
     * in playVoice and cleared by the player's completion and error listeners.
     */
    public static boolean isPlaying = false;
    List<ChannelRoomInfo> channelRooms = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Column sent as columnid on every page request; set from the TYPE extra in init.
     */
    private String columnId = "";
    private int pageSize = 10;
    /**
     * 1-based page index; pageSize rows are requested per page.
     */
    private int pageNum = 1;
    HomeChannelListBean homeChannelBean;
    /**
     * Page count from the latest non-empty reply. Load-more sends a request only while pageNum
     * does not exceed it.
     */
    private int totalPages;
    /**
     * Tells loadChannels whether a reply is appended (true) or replaces the data (false).
     */
    private boolean loadingMore = false;

    @Override
    public void onClick(Dialog dialog, int which) {
    }

    @OnClick(R.id.back_iv)
    void onGoBack() {
        finish();
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).darkFont(true).init();
        titleCenterTv.setText(R.string.title_hot_recommend);
        columnId = getIntent().getStringExtra("TYPE");
        initViews();
        loadChannels(columnId);
    }

    /**
     * Attaches prepare, error and completion listeners to the shared player for the row at
     * position, so the row's player status and isPlaying follow those events. An empty url does
     * nothing beyond the stop call. It is called right after AudioPlayer2.play in the child-click
     * handler.
     */
    private void playVoice(String url, int position) {
        //播放声音
        AudioPlayer2.getInstance().stop();
        if (!"".equals(url)) {
            playPosition = position;
            try {
                isPlaying = true;
                AudioPlayer2.getInstance().player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The completion listener sets the player to null, so this guard covers a
                        // prepare event that arrives after that.
                        if (AudioPlayer2.getInstance().player == null) {
                            return;
                        }
                        try {
                            AudioPlayer2.getInstance().player.start();
                            hotAdapter.getData().get(position).setPlayerStatus(true);
                            hotAdapter.notifyDataSetChanged();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
                AudioPlayer2.getInstance().player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        isPlaying = false;
                        hotAdapter.getData().get(position).setPlayerStatus(false);
                        hotAdapter.notifyDataSetChanged();
                        return false;
                    }
                });
                // After completion the player is released and nulled. The toggle branch in the
                // child-click handler needs a non-null player, so the next tap on the same row
                // takes the play branch again.
                AudioPlayer2.getInstance().player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (AudioPlayer2.getInstance().player != null) {
                            try {
                                AudioPlayer2.getInstance().player.release();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            AudioPlayer2.getInstance().player = null;

                            isPlaying = false;
                            hotAdapter.getData().get(position).setPlayerStatus(false);
                            hotAdapter.notifyDataSetChanged();
                        }
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    private void setupRefreshListeners() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and marks the reply as a replacement before
                // reloading.
                loadingMore = false;
                pageNum = 1;
                if (refreshlayout != null) {
                    refreshlayout.u(false);
                    refreshlayout.v(false);
                }
                loadChannels(columnId);
            }
        });
        //上拉加载更多的监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载一页数据
                pageNum++;
                loadingMore = true;
                // Example: with totalPages 3 and pageNum 3, a pull makes pageNum 4, which exceeds
                // 3, so no request is made.
                if (totalPages >= pageNum) {
                    loadChannels(columnId);
                } else {
                    if (refreshlayout != null) {
                        refreshlayout.u(true);
                        refreshlayout.v(true);
                    }
                }
            }
        });
    }


    private void loadChannels(String type) {
        Map<String, String> paramMap = HttpParams.getRequestNetArrayMap(mContext);
        paramMap.put("columnid", columnId);
        paramMap.put("pagenum", "" + pageNum);
        paramMap.put("pagesize", "" + pageSize);
        // The signature is built last, from the map as filled so far, so it covers columnid,
        // pagenum and pagesize. A parameter added after this line would be left out of signstr.
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        new BaseTask<>(mContext, RServices.get(mContext).getHomeChannelList(paramMap)).handleErrorResponse(new BaseTask.ResponseErrorListener<HomeChannelListBean>() {
            @Override
            public void onSuccess(HomeChannelListBean result) {
                // A null or empty page ends both refresh and load-more and tells the layout there
                // is no more data. totalPages and the adapter keep their previous values.
                if (result == null || result.getResult() == null || result.getResult().size() <= 0) {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                    return;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                homeChannelBean = result;
                totalPages = result.getTotalPages();
                // Refresh replaces the grid. Load-more appends and closes only the load-more
                // indicator, since finishRefresh was already called above.
                if (!loadingMore) {
                    hotAdapter.replaceData(result.getResult());
                } else {
                    hotAdapter.addData(result.getResult());
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMore();
                    }
                }
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    protected void initViews() {
        hotAdapter = new RecommendHotListAdapter(mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for onPasswordConfirm and showPassword, which act on the row tapped last.
                clickedPosition = position;
                // A password is asked for when the row is locked (getIsLock() is 1) or its id
                // equals the current room mode; otherwise the room is joined with an empty
                // password.
                if ((hotAdapter != null && hotAdapter.getData() != null && hotAdapter.getData().size() > 0 && hotAdapter.getData().get(position).getIsLock() == 1) || MyApplication.getInstance().getRoomMode().equals(hotAdapter.getData().get(position).getId())) {
                    passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, RecommendListActivity.this);
                    passwordDialog.show();
                } else {
                    joinRoom("" + hotAdapter.getData().get(position).getId(), "");
                }
            }
        });
        // Toggles the voice preview of a row whose voice url is non-empty; rows without one ignore
        // the tap.
        hotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if ((hotAdapter.getData().get(position).getVoiceUrl() != null && !"".equals(hotAdapter.getData().get(position).getVoiceUrl()))) {
                    // When the tap is on a different row, whatever is playing is stopped and the
                    // old row's indicator is cleared. That access is bounds-checked, since
                    // playPosition may be past the end after a refresh.
                    if (playPosition != position) {
                        if (isPlaying) {
                            AudioPlayer2.getInstance().stop();
                        }
                        if (playPosition < hotAdapter.getData().size()) hotAdapter.getData().get(playPosition).setPlayerStatus(false);
                    }
                    // A tap on the same row while it plays with a live player stops it and clears
                    // its indicator. Any other case starts this row's clip and hooks up the
                    // listeners in playVoice.
                    if (AudioPlayer2.getInstance().player != null && playPosition == position && isPlaying) {
                        if (isPlaying) {
                            isPlaying = false;
                        } else {
                            isPlaying = true;
                        }
                        AudioPlayer2.getInstance().stop();
                        hotAdapter.getData().get(position).setPlayerStatus(isPlaying);
                    } else {
                        AudioPlayer2.getInstance().play(hotAdapter.getData().get(position).getVoiceUrl());
                        playVoice(hotAdapter.getData().get(position).getVoiceUrl(), position);
                    }
                    hotAdapter.notifyDataSetChanged();
                    LogUtil2.d("item_voice_rl " + hotAdapter.getData().get(position).getVoiceUrl());
                }
            }
        });

        setupRefreshListeners();

    }

    private int clickedPosition;

    /**
     * An empty password is ignored; otherwise the room at clickedPosition is joined with it.
     */
    @Override
    public void onPasswordConfirm(String password) {
        if (password.equals("")) {
            return;
        }

        if (hotAdapter != null) {
            joinRoom("" + hotAdapter.getData().get(clickedPosition).getId(), password);
        }
    }

    /**
     * Joins a room, tagging the request with this class name, the same string showPassword matches
     * on. During an activity round, switching to a room other than the current room mode first
     * shows a warning that the gift may still be sent. The left button then joins and the right
     * one only dismisses.
     */
    public void joinRoom(String roomid, String password) {
        if (MyApplication.inActivityRound && !roomid.equals(MyApplication.getInstance().getRoomMode())) {
            TwoButtonDialog dialog1 = new TwoButtonDialog();
            dialog1.setLeftText("继续");
            dialog1.setRightText("取消");
            dialog1.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog1.show(getSupportFragmentManager(), null);
            dialog1.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomApi.getInstance().joinRoomAsNew(mContext, roomid, password, "RecommendListActivity");
                    dialog1.dismiss();
                }
            });
            dialog1.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
        } else {
            RoomApi.getInstance().joinRoomAsNew(mContext, roomid, password, "RecommendListActivity");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recommend_list_layout;
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview and clears the playing row, bounds-checked as in
        // the child-click handler.
        if (hotAdapter != null && hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
            if (playPosition < hotAdapter.getData().size()) hotAdapter.getData().get(playPosition).setPlayerStatus(false);
            AudioPlayer2.getInstance().stop();
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handled on the main thread because it touches dialogs and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {
        if (event == null) {
            return;
        }
        // Only events raised for joins started from this screen are handled; the tag matches the
        // one passed in joinRoom.
        if (!event.joinChannle.equals("RecommendListActivity")) {
            return;
        }
        // If the last tapped room is the current room mode, it is joined again with getRoomType as
        // the password.
        if (hotAdapter != null && MyApplication.getInstance().getRoomMode().equals("" + hotAdapter.getData().get(clickedPosition).getId())) {
            joinRoom("" + hotAdapter.getData().get(clickedPosition).getId(), MyApplication.getInstance().getRoomType());
        }
        // A dialog already on screen is reused; otherwise a new one is created, and then it is
        // shown.
        if (null == passwordDialog || !passwordDialog.isShowing()) {
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, RecommendListActivity.this);
        }
        passwordDialog.show();
    }
}
