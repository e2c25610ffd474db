/*
 * Lists the party rooms for the user id passed in the intent's "OTHER_USER_ID" extra. It shows
 * that user's own room as a header and the rest as a paged list with refresh and load-more.
 * loadPartyList sends a signed request and showPartyInfo either replaces or appends rows depending
 * on `loadingMore`. Tapping a row or the header goes through joinRoom, which may first ask for a
 * password or a confirmation. Follow buttons call RoomApi, and the outcome comes back through the
 * EnabledSwitch subscriber. The EventBus subscribers read `clickedPosition` and
 * `attentionPosition`, which the click handlers record earlier.
 */
package com.elvovel.chatroom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MyPartyAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.EnabledSwitch;
import com.elvovel.chatroom.entity.PartyInfoBean;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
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

public class MyPartyActivity extends BaseGiftActivity implements BaseQuickAdapter.OnItemClickListener,
        PasswordDialog.PasswordDialogListener {


    /**
     * Looked up with findViewById in initViews rather than bound, and shown once a page of rooms
     * arrives.
     */
    TextView myFollowTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;
    @BindView(R.id.light_hao_iv)
    ImageView mLightIv;

    /**
     * Latest response; the header click reads its user room id.
     */
    PartyInfoBean partyInfo;
    PasswordDialog passwordDialog;

    /**
     * Cleared on each response and then replaced by the page's result list.
     */
    List<PartyInfoBean.ResultBean> resultList = new ArrayList<>();

    private MyPartyAdapter adapter;
    private RelativeLayout selfLayout;
    private LinearLayout selfRoomLayout;
    private FrameLayout anchorTagLayout;
    private ImageView coverIv;
    private TextView titleTv;
    private TextView selfTv;
    private TextView countTv;
    private TextView livePeopleTv;
    /**
     * Kept so that onPasswordConfirm and showPassword can find the room after the dialog closes.
     */
    private int clickedPosition;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private String otherUserId = "";
    /**
     * Copy of the most recent non-empty page of rooms.
     */
    private ArrayList<PartyInfoBean.ResultBean> attentionList = new ArrayList<>();
    /**
     * Set by the follow-button click and read later by roomAttention to update that row.
     */
    private int attentionPosition;//关注List中的位置

    /**
     * Paging state: `pageNum` is sent as "pagenum", `totalPages` comes from the last response, and
     * `loadingMore` chooses append instead of replace.
     */
    private int pageNum = 1;
    private int totalPages;
    private int pageSize = 10;
    private boolean loadingMore = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_party_layout;
    }

    @Override
    protected void init() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // A missing extra or any id other than the signed-in user's gives the "other party" title.
        otherUserId = getIntent().getStringExtra("OTHER_USER_ID");
        if (otherUserId != null && otherUserId.equals(MyApplication.getUserId())) {
            titleCenterTv.setText(R.string.title_my_party);
        } else {
            titleCenterTv.setText(R.string.title_other_party);
        }

        initViews();
        loadPartyList();
        adapter.setOnItemClickListener(this);

        if (smartRefreshLayout != null) {

            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Closes the refresh indicator after at most 2000 ms, while showPartyInfo also
                    // closes it when data arrives.
                    refreshLayout.finishRefresh(2000);
                    loadingMore = false;
                    // Refresh resets to page 1, clears append mode and re-enables load-more, which
                    // may have been switched off at the last page.
                    pageNum = 1;
                    smartRefreshLayout.setEnableLoadMore(true);
                    loadPartyList();
                }
            });

            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadingMore = true;
                    pageNum++;
                    // The page is incremented before the check: with totalPages 3 and pageNum 3,
                    // pageNum becomes 4, nothing is requested, and load-more is disabled until the
                    // next refresh.
                    if (totalPages >= pageNum) {
                        loadPartyList();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            });
        }
    }

    private void initViews() {

        adapter = new MyPartyAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Shown by the adapter whenever its data list is empty.
        View view = View.inflate(mContext, R.layout.activity_no_party_empty, null);

        adapter.setEmptyView(view);

        coverIv = (ImageView) findViewById(R.id.image_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        selfTv = (TextView) findViewById(R.id.self_tv);
        countTv = (TextView) findViewById(R.id.count_tv);
        livePeopleTv = (TextView) findViewById(R.id.live_people_tv);
        myFollowTv = (TextView) findViewById(R.id.my_follow_tv);
        selfLayout = (RelativeLayout) findViewById(R.id.self_rl);
        selfRoomLayout = (LinearLayout) findViewById(R.id.slef_room_rl);
        anchorTagLayout = (FrameLayout) findViewById(R.id.anchor_tag_rl);
        // The anchor tag is always hidden on this screen.
        if (anchorTagLayout != null) {
            anchorTagLayout.setVisibility(View.GONE);
        }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        selfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header joins the user's own room with an empty password, and only
                // once a response containing a user room has arrived.
                if (partyInfo != null && partyInfo.getUserRoom() != null)
                    joinRoom("" + partyInfo.getUserRoom().getId(), "");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final PartyInfoBean.ResultBean item = MyPartyActivity.this.adapter.getData().get(position);
                if (item == null) return;

                attentionPosition = position;
                // Attention values 1 and 2 both count as followed, so tapping asks to unfollow;
                // any other value follows straight away.
                boolean isFollow = (1 == item.getAttention() || 2 == item.getAttention());
                if (!isFollow) {

                    RoomApi.getInstance().followUser(MyPartyActivity.this, "" + item.getId(),
                            MyApplication.getUserId());
                } else {

                    // 弹出取消关注的窗体
                    CancelAttenDialogFragment cancelAttenDialogFragment = CancelAttenDialogFragment.newInstance();
                    FragmentTransaction transaction = MyPartyActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    cancelAttenDialogFragment.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 确认取消房间关注
                            RoomApi.getInstance().unfollowUser(MyPartyActivity.this, "" + item.getId(),
                                    MyApplication.getUserId());

                        }
                    });

                    cancelAttenDialogFragment.show(transaction, "cancelatten");
                }
            }
        });
    }

    @Override
    public void onClick(Dialog dialog, int which) {

    }

    @OnClick(R.id.back_iv)
    void onGoBack() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        String roomId = "", password = "";
        clickedPosition = position;
        // Rooms with isLock 1 need a password unless the room id equals MyApplication's
        // getRoomMode(), in which case getRoomType() is sent as the password.
        if (this.adapter != null && this.adapter.getData().get(position).getIsLock() == 1) { // 密码房间

            if (!MyApplication.getInstance().getRoomMode().equals("" + this.adapter.getData().get(position).getId())) {

                passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
                // `clickedPosition` is already set, so onPasswordConfirm can find the room when
                // the user submits.
                passwordDialog.show();
                // Joining continues in onPasswordConfirm once the user enters a password.
                return;
            } else {

                roomId = "" + this.adapter.getData().get(position).getId();
                password = MyApplication.getInstance().getRoomType();
            }
        } else {
            roomId = "" + this.adapter.getData().get(position).getId();
        }

        joinRoom(roomId, password);
    }

    public void joinRoom(final String roomId, final String password) {

        // With MyApplication.flagZ set and a different room id from getRoomMode(), the user must
        // confirm through a two-button dialog; only the left button joins.
        if (MyApplication.flagZ && !roomId.equals(MyApplication.getInstance().getRoomMode())) {


            final TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getSupportFragmentManager(), null);

            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The "MyPartyActivity" tag is the same string showPassword checks on
                    // ShowPasswrodDialogEvent, so only password prompts for joins from this screen
                    // reach it.
                    RoomApi.getInstance().joinRoomAsNew(mContext, roomId, password, "MyPartyActivity");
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
            RoomApi.getInstance().joinRoomAsNew(mContext, roomId, password, "MyPartyActivity");
        }
    }

    @Override
    public void onPasswordConfirm(String password) {

        // An empty entry is ignored and no join is attempted.
        if ("".equals(password)) return;
        if (adapter != null) {
            // Uses the row tapped before the dialog opened, via `clickedPosition`.
            String roomId = "" + adapter.getData().get(clickedPosition).getId();
            joinRoom(roomId, "" + password);
        }
    }

    @Override
    public void onPasswordCancel(String msg) {

    }

    private void loadPartyList() {

        Map userMap = HttpParams.getRequestNetHashMap(mContext);
        LogUtil2.d("runid : " + otherUserId);
        userMap.put("userId", otherUserId);
        userMap.put("pagenum", "" + pageNum);
        userMap.put("pagesize", "" + pageSize);
        // The signature is built from the map as it stands here, so any parameter put after this
        // line is not passed to buildSignedParams.
        userMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, userMap));

        retrofit2.Call requestCall = RServices.get(mContext).getPartyList(userMap);

        new BaseTask<PartyInfoBean>(mContext, requestCall).handleResponse(new BaseTask.ResponseListener() {
            public void showPartyInfo(PartyInfoBean data) {

                // The refresh indicator is closed before the null check, so a null body still ends
                // the spinner.
                if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
                if (data == null) return;
                // Resets the no-more-data flag so a later empty page can set it again.
                if (smartRefreshLayout != null) smartRefreshLayout.setNoMoreData(false);

                partyInfo = data;
                totalPages = partyInfo.getTotalPages();
                // 当前房间信息
                resultList.clear();
                // With a user room, the header shows its cover, name and getHeatTop value.
                if (data.getUserRoom() != null) {

                    if (selfRoomLayout != null) selfRoomLayout.setVisibility(View.VISIBLE);
                    if (selfTv != null) selfTv.setVisibility(View.VISIBLE);
                    if (selfLayout != null) selfLayout.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(mContext, coverIv, data.getUserRoom().getCover(), R.drawable.room_default_icon);

                    titleTv.setText(data.getUserRoom().getRoomName());
                    livePeopleTv.setText("" + data.getUserRoom().getHeatTop());

                    // A non-empty strut number is shown as the ID with the light icon; otherwise
                    // the plain room number is shown and the icon is hidden.
                    if (data.getUserRoom().getStrutNumber() != null && !data.getUserRoom().getStrutNumber().equals("")) {

                        if (mLightIv != null) mLightIv.setVisibility(View.VISIBLE);
                        countTv.setText("ID :" + data.getUserRoom().getStrutNumber());
                    } else {

                        countTv.setText("ID :" + data.getUserRoom().getRoomNo());
                        if (mLightIv != null) mLightIv.setVisibility(View.GONE);
                    }
                } else {

                    // Without a user room, the outer container stays visible but the label and
                    // header row are hidden.
                    if (selfRoomLayout != null) selfRoomLayout.setVisibility(View.VISIBLE);
                    if (selfTv != null) selfTv.setVisibility(View.GONE);
                    if (selfLayout != null) selfLayout.setVisibility(View.GONE);
                }

                if (data.getResult() != null && data.getResult().size() > 0) {

                    attentionList.clear();
                    attentionList.addAll(data.getResult());

                    resultList = data.getResult();
                    if (myFollowTv != null) myFollowTv.setVisibility(View.VISIBLE);
                    // A refresh or first load replaces all rows; a load-more appends the page and
                    // closes the load-more indicator.
                    if (!loadingMore) {

                        adapter.replaceData(resultList);
                    } else {

                        adapter.addData(resultList);
                        if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or missing result marks the list as having no more data and closes
                    // load-more.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setNoMoreData(true);
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }


            @Override
            public void onFail() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o) {

                showPartyInfo((PartyInfoBean) o);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Whenever this screen resumes while the app reports being in a room, it opens
        // RoomActivity again with the slide animation.
        if (MyApplication.getInstance().isInRoom()) {
            Intent i = new Intent(mContext, RoomActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
        }
    }

    /**
     * 房间关注
     *
     * @param switchEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomAttention(EnabledSwitch switchEvent) {

        // Writes the follow result onto the row at `attentionPosition` (1 for followed, 0 for
        // not), shows a toast and redraws the list.
        if (switchEvent != null) {

            String content = "";
            if (switchEvent.getEnabled()) {
                adapter.getData().get(attentionPosition).setAttention(1);
                content = "房间关注成功";
            } else {
                adapter.getData().get(attentionPosition).setAttention(0);
                content = "房间取消关注成功";
            }

            ToastUtil.showActivityToast(this, content);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param event 显示密码对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {

        if (event == null) return;
        // Events raised for joins started from other screens are ignored.
        if (!"MyPartyActivity".equals(event.joinChannle)) return;
        // If the tapped room id equals getRoomMode(), the join is retried with getRoomType() as
        // the password.
        if (adapter != null && MyApplication.getInstance().getRoomMode().equals("" + adapter.getData().get(clickedPosition).getId())) {

            joinRoom("" + adapter.getData().get(clickedPosition).getId(),
                    MyApplication.getInstance().getRoomType());
        }

        // The password dialog is shown in every case that reaches here, and a new one is built
        // unless one is already on screen.
        if (passwordDialog == null || !passwordDialog.isShowing()) {

            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        }
        passwordDialog.show();

    }
}
