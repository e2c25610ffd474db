/*
 * Shows paged search results for a keyword passed in the launching Intent, as either a user list
 * or a chat-room list chosen by the "TYPE" extra. init picks the list type, builds the matching
 * adapter and sends the first page request. The refresh layout's pull-to-refresh and load-more
 * listeners then share the pageNum, loadingMore and totalPages fields to fetch further pages
 * through loadUserList or loadRoomList. User rows can be followed or unfollowed, and the row's
 * relation value is changed before the request goes out. Room rows go through enterRoom, which may
 * ask for confirmation first. A ShowPasswrodDialogEvent tagged for this screen opens a password
 * dialog whose input retries entry to the last tapped room.
 */
package com.elvovel.chatroom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SearcRoomListResultAdapter;
import com.elvovel.chatroom.adapter.SearchUserListResultAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.SearchRoomListBean;
import com.elvovel.chatroom.entity.SearchUserListBean;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the PasswordDialog listener, so the password typed in the dialog built in
 * showPassword arrives in onPasswordConfirm.
 */
public class SearchUserListActivity extends BaseGiftActivity implements PasswordDialog.PasswordDialogListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private SearcRoomListResultAdapter roomAdapter;
    private SearchUserListResultAdapter userAdapter;
    SearchUserListBean userListBean;
    SearchRoomListBean roomListBean;
    SearchUserListBean.DataBean.ResultBean currentResult;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced in init by the "SEARCH_ET" extra and sent unchanged with every page request,
     * including refreshes and load-more pages.
     */
    private String keyword = "";
    private String searchType;   //type 0 用户 1 直播间
    /**
     * Page count from the latest non-empty response. It stays 0 until one arrives, so a load-more
     * before that finds 0 < pageNum and turns paging off.
     */
    private int totalPages;
    private int pageSize = 10;
    /**
     * One-based page index. Refresh resets it to 1, and load-more increments it before comparing
     * it with totalPages.
     */
    private int pageNum = 1;
    /**
     * Decides whether a non-empty response replaces the adapter data or is appended to it.
     * Load-more sets it and only refresh clears it.
     */
    private boolean loadingMore = false;
    /**
     * Index of the last tapped room row. onPasswordConfirm and showPassword read it later, so it
     * must still index roomAdapter's data when they run.
     */
    private int selectedRoomPosition;
    /**
     * Kept so that a dialog that is still showing is shown again instead of being rebuilt.
     */
    PasswordDialog passwordDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recommend_list_layout;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        keyword = getIntent().getStringExtra("SEARCH_ET");
        searchType = getIntent().getStringExtra("TYPE");
        // Only "0" builds the user list, and any other value builds the room list.
        if (searchType.equals("0")) {
            titleCenterTv.setText("用户相关");
            loadUserList();
            userAdapter = new SearchUserListResultAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(userAdapter);
            userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Null rows are skipped. The user id is sent as a string extra.
                    if (userAdapter.getData().get(position) != null)
                        startActivity(new Intent(mContext, PersonActivity.class)
                                .putExtra("OTHER_USER_ID", "" + userAdapter.getData().get(position).getId()));
                }
            });
            userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    final SearchUserListBean.DataBean.ResultBean result =userAdapter.getData().get(position);
                    if (result == null) return;
                    // Relation 1 or 2 counts as already followed and needs confirmation in
                    // CancelAttenDialogFragment before unfollowing. Any other value follows at
                    // once.
                    if (1 == result.getRelation() || 2 == result.getRelation()) {  //取消关注
                        final CancelAttenDialogFragment dialog = CancelAttenDialogFragment.newInstance();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        dialog.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The position captured at click time selects which row's relation
                                // unfollowUser changes.
                                unfollowUser("" + result.getId(), position);
                            }
                        });
                        dialog.show(ft, "cancelatten");
                    } else { //关注
                        followUser("" + result.getId(), position);
                    }
                }
            });
        } else {
            titleCenterTv.setText("直播间相关");
            roomAdapter = new SearcRoomListResultAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(roomAdapter);
            loadRoomList();
            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before entering so that a later password prompt retries this same
                    // row.
                    selectedRoomPosition = position;
                    if (roomAdapter != null) {
                        // The first attempt passes an empty second argument. A password or room
                        // type is supplied later through onPasswordConfirm or showPassword.
                        enterRoom("" + roomAdapter.getData().get(position).getId(), "");
                    } else {
                        if (!MyApplication.getInstance().getRoomMode().equals("" + roomAdapter.getData().get(position).getId()))
                            return;
                        enterRoom("" + roomAdapter.getData().get(position).getId(), MyApplication.getInstance().getRoomType());
                    }

                }});

        }
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Clearing loadingMore and resetting to page 1 makes the response replace the
                    // list. Load-more is re-enabled because an empty or final page turns it off.
                    loadingMore = false;
                    pageNum = 1;
                    if (refreshLayout != null)
                        refreshLayout.setEnableLoadMore(true);
                    // Here "1" selects rooms and anything else selects users.
                    if ("1".equals(searchType)){
                        loadRoomList();
                    }else{
                        loadUserList();
                    }

                }
            });
            /**
             * 加载更多
             */
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Example: with totalPages 3 and pageNum 3, pageNum becomes 4 and 3 >= 4
                    // fails, so loading ends and load-more is disabled. pageNum stays at 4 until a
                    // refresh.
                    pageNum = pageNum + 1;
                    loadingMore = true;

                    if (totalPages >= pageNum) {
                        if ("1".equals(searchType)){
                            loadRoomList();
                        }else{
                            loadUserList();
                        }                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                }
            });
        }
    }

    private void followUser(String attenId, final int position) {
        // The relation moves 0→1, 1→2 and any other value→0 before the request is sent. Neither
        // callback changes it back, and the list is redrawn only when the response code is "200".
        if (userAdapter.getData().get(position).getRelation() == 0) {  //未关注
            userAdapter.getData().get(position).setRelation(1);
        } else  {           //互相关注 or 仅自己关注
            if (1 == userAdapter.getData().get(position).getRelation()) {
                userAdapter.getData().get(position).setRelation(2);
            } else {
                userAdapter.getData().get(position).setRelation(0);
            }
        }

        Map<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("focus", attenId);
        // The signature is computed from the map as filled so far, so it is added after every
        // other parameter.
        hashMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, hashMap));
        BaseTask<BaseEntity> t2 = new BaseTask<>(mContext, RServices.get(mContext).addAtten(hashMap), true);
        t2.handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onFail(String e) {

            }

            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) return;
                if (entity.getCode().equals("200")) {
                    showSuccessToast("关注成功");
                    userAdapter.notifyDataSetChanged();
                }
            }
        });
    }



    private void loadRoomList() {
        Map<String, String> hashMap = HttpParams.getRequestNetArrayMap(mContext);
        hashMap.put("keyword", keyword);
        hashMap.put("pagenum", "" + pageNum);
        hashMap.put("pagesize", "" + pageSize);
        // The adapter gets the keyword before the request, while the user list sets it only after
        // a non-empty response.
        roomAdapter.setKeyword(keyword);
        hashMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, hashMap));
        HttpTask<SearchRoomListBean> t = new HttpTask<>(mContext, RServices.get(mContext).getRoomListSearch(hashMap));
        t.handleNoBaseResponse(new HttpTask.ResponseListener<SearchRoomListBean>() {
            @Override
            public void onFail() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(SearchRoomListBean roomList) {
                handleRoomList(roomList);

            }

            public void handleRoomList(SearchRoomListBean roomList) {
                // Rows are used only when the response is non-null, has code 200 and has a
                // non-empty result list.
                if (roomList != null && roomList.getCode() == 200 && roomList.getData() != null && roomList.getData().getResult() != null && roomList.getData().getResult().size() > 0) {
                    roomListBean = roomList;
                    // Refreshed from every non-empty page, so the load-more bound follows the
                    // server's latest count.
                    totalPages = roomListBean.getData().getTotalPages();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // For example, a refresh (loadingMore false) replaces the rows with page 1,
                    // and a load-more of page 2 appends its rows after the existing ones.
                    if (!loadingMore) {
                        roomAdapter.replaceData(roomList.getData().getResult());
                    } else {
                        roomAdapter.addData(roomList.getData().getResult());
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // An empty or rejected response ends both indicators and disables load-more,
                    // but leaves the adapter data in place, so an empty refresh keeps the old
                    // rows.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }


    private void unfollowUser(String attenId, final int position) {
        // The relation moves 0→1 and any other value→0 before the request is sent. The list is
        // redrawn only on a "200" reply.
        if (userAdapter.getData().get(position).getRelation() == 0) {  //未关注
            userAdapter.getData().get(position).setRelation(1);
        } else  {           //互相关注 or 仅自己关注
            userAdapter.getData().get(position).setRelation(0);
        }
        Map<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        // Unlike followUser, this request also carries the current user's id.
        hashMap.put("userId", MyApplication.getUserId());
        hashMap.put("focus", attenId);
        hashMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, hashMap));
        BaseTask<BaseEntity> t2 = new BaseTask<>(mContext, RServices.get(mContext).cancelAtten(hashMap), true);
        t2.handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onFail(String e) {

            }

            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) return;
                if (entity.getCode().equals("200")) {
                    showSuccessToast("取消成功");
                    userAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadUserList() {
        Map<String, String> hashMap = HttpParams.getRequestNetArrayMap(mContext);
        hashMap.put("keyword", keyword);
        hashMap.put("pagenum", "" + pageNum);
        hashMap.put("pagesize", "" + pageSize);
        hashMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, hashMap));
        HttpTask<SearchUserListBean> t = new HttpTask<>(mContext, RServices.get(mContext).getUserListSearch(hashMap));
        t.handleNoBaseResponse(new HttpTask.ResponseListener<SearchUserListBean>() {
            @Override
            public void onFail() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(SearchUserListBean userList) {
                handleUserList(userList);

            }

            public void handleUserList(SearchUserListBean userList) {
                if (userList != null && userList.getCode() == 200 && userList.getData() != null && userList.getData().getResult() != null && userList.getData().getResult().size() > 0) {
                    // Set only when a non-empty page arrives, unlike loadRoomList, which sets it
                    // before sending.
                    userAdapter.setKeyword(keyword);
                    userListBean = userList;
                    totalPages = userListBean.getData().getTotalPages();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (!loadingMore) {
                        userAdapter.replaceData(userList.getData().getResult());
                    } else {
                        userAdapter.addData(userList.getData().getResult());
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    }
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
    public void onPasswordConfirm(String psw) {
        // An empty password is ignored. A non-empty one is passed as enterRoom's second argument
        // for the row at selectedRoomPosition.
        if (!"".equals(psw))
            enterRoom("" + roomAdapter.getData().get(selectedRoomPosition).getId(), psw);
    }

    @Override
    public void onPasswordCancel(String psw) {

    }


    /**
     * Joins a room, tagging the join with "SearchUserListActivity", which is the value
     * showPassword matches against the event's joinChannle.
     */
    public void enterRoom(final String roomId, final String roomType) {
        // Ask for confirmation before leaving a room during a running round
        if (MyApplication.inLuckyDrawRound && !roomId.equals(MyApplication.getInstance().getRoomMode()))
        {
        // Shown only while a lucky-draw round is running and the target id differs from the
        // current room mode. The left button joins and the right button just closes the dialog.
        final TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setLeftText("继续");
        dialog.setRightText("取消");
        dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
        dialog.show(getSupportFragmentManager(), null);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomApi.getInstance().joinRoomAsNew(mContext, roomId, roomType, "SearchUserListActivity");
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    } else
    {
        // If no round is running, or the target is the current room, the join happens without
        // asking.
        RoomApi.getInstance().joinRoomAsNew(mContext, roomId, roomType, "SearchUserListActivity");
    }}


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {
        if(event == null) return;
        // Events raised for joins from other screens are ignored.
        if (!event.joinChannle.equals("SearchUserListActivity")) return;
        // If the current room mode already equals the selected room's id, entry is retried with
        // the stored room type. The password dialog below is still shown afterwards.
        if (roomAdapter != null && MyApplication.getInstance().getRoomMode().equals("" + roomAdapter.getData().get(selectedRoomPosition).getId())) {
            enterRoom("" + roomAdapter.getData().get(selectedRoomPosition).getId(), MyApplication.getInstance().getRoomType());
        }
        // A new dialog is built only when none exists or the previous one is no longer showing,
        // and show() is called in both cases.
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, SearchUserListActivity.this);
        }
        passwordDialog.show();
    }
}
