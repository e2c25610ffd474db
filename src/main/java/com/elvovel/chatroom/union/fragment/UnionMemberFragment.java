/*
 * Shows a paged member list for the union id passed in through setGuildId, with pull-to-refresh
 * and load-more sharing pageNum, loadingMore and totalPages. Tapping a row joins the member's
 * followed room or opens their profile. Child views open a private chat or mark one row as the
 * voice row. selectedPosition connects a row tap to the later password flow: a matching
 * UnionPasswordEvent opens a PasswordDialog, and the password is used to join that row's room.
 * setGuildId must be called before initData, because initData requests the first page immediately.
 */
package com.elvovel.chatroom.union.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.manger.helper.DialogManager;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.event.UnionPasswordEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.adapter.MyUnionMemberAdapter;
import com.elvovel.chatroom.union.entity.UnionMemberBean;
import com.elvovel.chatroom.union.entity.UnionMemberDataBean;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：公会成员
 */
public class UnionMemberFragment extends BaseFragment implements PasswordDialog.PasswordDialogListener {

    /**
     * Assigned by UnionMemberFragment_ViewBinding, which sets both fields back to null in unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyUnionMemberAdapter adapter;
    private ArrayList<UnionMemberDataBean> memberList;
    /**
     * pageNum is the 1-based page sent as "pagenum"; pageSize is 10 rows.
     */
    private int pageNum = 1, pageSize = 10;
    private boolean loadingMore = false;
    /**
     * Stays 0 until the first response, so a load-more gesture before then only closes the footer.
     */
    private int totalPages;
    private int guildId;
    /**
     * Index of the last tapped row; showPassword and onPasswordConfirm read the room of this row.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_member;
    }

    @Override
    protected void initData() {
        memberList = new ArrayList<>();

        // Paired with unregisterEventBus in onDestroy; showPassword is the subscriber.
        registerEventBus(this);
        // The request uses guildId as it is now, which is 0 unless setGuildId was called first.
        requestMemberList();

        initRecyclerView();
        setListeners();
    }

    public void setGuildId(int guildId) {
        this.guildId=guildId;
    }

    private void setListeners() {
        // The refresh indicator is closed in the response callbacks, not here.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                pageNum = 1;
                requestMemberList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // pageNum is raised before the check. With totalPages 2 and pageNum 2, it becomes
                // 3, so no request is made and only the footer closes. pageNum keeps rising on
                // further gestures until a refresh resets it.
                pageNum++;
                if (totalPages >= pageNum) {
                    requestMemberList();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //   进入聊天室
                selectedPosition = position;
                // A non-empty followRoomId that parses to a number above 0 means the member is in
                // a room; it is joined with an empty password. Otherwise the member's profile
                // opens.
                UnionMemberDataBean bean = (UnionMemberDataBean) adapter.getData().get(position);

                if (!TextUtils.isEmpty(bean.getFollowRoomId())&&Long.parseLong(bean.getFollowRoomId()) > 0) {
                    RoomApi.getInstance().joinRoomWithPassword(getContext(), bean.getFollowRoomId(), "");
                } else {
                    startActivity(new Intent(getContext(), PersonActivity.class).putExtra("OTHER_USER_ID", bean.getId()));
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_char:
                        // Builds a RoomUserBean from the row's id, nickname and avatar and opens a
                        // private chat through the child fragment manager.
                        UnionMemberDataBean bean = (UnionMemberDataBean) adapter.getData().get(position);
                        RoomUserBean userBean = new RoomUserBean();
                        userBean.setUid(bean.getId());
                        userBean.setNickname(bean.getNickname());
                        userBean.setHeadimage(bean.getHeadimage());
                        new DialogManager(getChildFragmentManager()).showPrivateChat(userBean);
                        break;
                    case R.id.rl_voice:
                        // Unless RapidTapGuard reports a rapid tap, startVoice is set only on the
                        // tapped row. Tapping row 2 of 5 sets row 2 to true and rows 0, 1, 3 and 4
                        // to false; then every row is redrawn.
                        if (!RapidTapGuard.isRapidTap()) {
                            for (int i1 = 0; i1 < adapter.getData().size(); i1++) {
                                UnionMemberDataBean item = (UnionMemberDataBean) adapter.getData().get(i1);
                                if (i1 == position) {
                                    item.setStartVoice(true);
                                } else {
                                    item.setStartVoice(false);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MyUnionMemberAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // The empty view appears while memberList is empty.
        View emptyView = View.inflate(mContext, R.layout.activity_search_union_empty, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A view cache size of 0 keeps no off-screen rows in that cache, so rows are rebound when
        // they scroll back into view.
        mRecyclerView.setItemViewCacheSize(0);// Set to 0
        mRecyclerView.setDrawingCacheEnabled(true);// Set to true
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(adapter);
        // Attaches memberList at once so the adapter and the response handler share the same list.
        adapter.setNewData(memberList);
    }

    /**
     * 会员列表
     */
    private void requestMemberList() {
        Map<String, String> map = new TreeMap<>();
        map.put("pagenum", String.valueOf(pageNum));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("guildId", String.valueOf(guildId));
        // The signature covers pagenum, pagesize and guildId, in TreeMap key order, and is
        // computed before "signstr" is added.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

        new BaseTask<UnionMemberBean<UnionMemberDataBean>>(mContext, RServices
                .get(mContext).getUnionUserList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<UnionMemberBean<UnionMemberDataBean>>() {
            @Override
            public void onSuccess(UnionMemberBean<UnionMemberDataBean> result) {
                // Closes both indicators first, since either gesture may have started the request.
                // A refresh replaces the list and load-more appends to it: 10 rows on page 1 plus
                // 4 on page 2 give 14.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                totalPages = result.getTotalPages();
                if (!loadingMore) {
                    memberList.clear();
                }
                memberList.addAll(result.getResult());
                adapter.setNewData(memberList);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(getContext(), msg);
                // A failed load-more steps pageNum back so the same page is requested again next
                // time.
                if (loadingMore) {
                    pageNum--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    private PasswordDialog passwordDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(UnionPasswordEvent event) {
        // Ignores the event if the list has changed so that selectedPosition no longer points at a
        // row.
        if (selectedPosition < 0 || selectedPosition >= adapter.getData().size()) return;
        // Only an event for the room of the last tapped row opens the dialog.
        if (!event.getRoomNo().equals(adapter.getData().get(selectedPosition).getFollowRoomId())) {
            return;
        }
        // Reuses the dialog while it is showing; otherwise a new one is created with this fragment
        // as its listener.
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        }
        passwordDialog.show();
    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password is ignored; otherwise the room of the selectedPosition row is joined
        // with it.
        if (!TextUtils.isEmpty(password)) {
            sendPassword(adapter.getData().get(selectedPosition).getFollowRoomId(), password);
        }
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    /**
     * 发送密码
     */
    public void sendPassword(String roomNo, String pwd) {
        RoomApi.getInstance().joinRoomWithPassword(mContext, roomNo, pwd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData.
        unregisterEventBus(this);
    }

    @Override
    public void onClick(Dialog dialog, int which) {

    }
}
