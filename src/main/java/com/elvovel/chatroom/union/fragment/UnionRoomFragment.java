/*
 * Shows one guild's chat rooms in a paged, pull-to-refresh list and joins a room when a row is
 * tapped. initData registers for events, requests page 1 and then sets up the list and its
 * listeners. Refresh resets to page 1, while load-more asks for the next page only while it is
 * within totalPages, and handleRoomList either replaces or appends rows. A tap first joins with an
 * empty password; a UnionPasswordEvent for that row's room then opens PasswordDialog, and the
 * confirmed text is sent as a second join for the same row.
 */
package com.elvovel.chatroom.union.fragment;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.event.UnionPasswordEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.adapter.MyUnionRoomAdapter;
import com.elvovel.chatroom.union.entity.UnionRoomBean;
import com.elvovel.chatroom.union.entity.UnionRoomDataBean;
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

public class UnionRoomFragment extends BaseFragment implements PasswordDialog.PasswordDialogListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private MyUnionRoomAdapter adapter;
    /**
     * Sent as the guildId request parameter; it stays 0 unless setGuildId is called before
     * initData issues the first request.
     */
    private int guildId;
    /**
     * 1-based page to request next; onLoadMore increments it before the request, and onFail steps
     * it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ArrayList<UnionRoomDataBean> dataList;
    /**
     * True while the pending request is a load-more, so its result is appended instead of
     * replacing the list.
     */
    private boolean loadMore = false;
    /**
     * Set from each non-empty response; while it is still 0, every load-more ends at once without
     * a request.
     */
    private int totalPages;
    /**
     * This is a row index, not a room id. showPassword and onPasswordConfirm read whatever row sits
     * at this index when they run.
     */
    private int selectedPosition;
    private PasswordDialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_room;
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        // Registered here and released in onDestroy, so showPassword stops receiving events once
        // the fragment is destroyed.
        registerEventBus(this);
        //数据
        loadUnionRooms();
        //列表
        initRecyclerView();
        //事件
        setListeners();
    }

    /**
     * Needs the adapter created in initRecyclerView, which initData calls first.
     */
    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadMore = false;
                pageNum = 1;
                loadUnionRooms();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore = true;
                pageNum++;
                // Example: with totalPages 3 and pageNum 3, pageNum becomes 4, and 3 >= 4 fails,
                // so the spinner is closed without a request.
                if (totalPages >= pageNum) {
                    loadUnionRooms();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               // Kept so that showPassword and onPasswordConfirm
                                               // can find this row later.
                                               selectedPosition = position;
                                               UnionRoomDataBean dataBean = (UnionRoomDataBean) adapter.getData().get(position);
                                               if (!TextUtils.isEmpty(dataBean.getId())) {
                                                   // Joins with an empty password; a later
                                                   // UnionPasswordEvent carrying this room id opens the
                                                   // dialog that retries with typed text.
                                                   RoomApi.getInstance().joinRoomWithPassword(getContext(), dataBean.getId(), "");
                                               }
                                           }
                                       }
        );
    }

    private void initRecyclerView() {
        adapter = new MyUnionRoomAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        View inflate = View.inflate(mContext, R.layout.activity_search_union_empty, null);
        adapter.setEmptyView(inflate);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadUnionRooms() {
        // TreeMap keeps the keys sorted as guildId, pagenum, pagesize, so buildSignedParams always
        // sees them in the same order.
        Map<String, String> map = new TreeMap<>();

        map.put("pagenum", String.valueOf(pageNum));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("guildId", String.valueOf(guildId));
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        // Added after signing, so the signature is not part of its own input.
        map.put("signstr", sign);

        new BaseTask<UnionRoomBean>(mContext, RServices.get(mContext).getUnionRoomList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<UnionRoomBean>() {
            @Override
            public void onSuccess(UnionRoomBean unionRoomBean) {
                handleRoomList(unionRoomBean);
            }

            @Override
            public void onFail(String error) {
                if (loadMore) {
                    // Undoes the increment from onLoadMore, so the next load-more retries the same
                    // page.
                    pageNum--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtil.show(getContext(), error);
            }
        });
    }

    private void handleRoomList(UnionRoomBean<UnionRoomDataBean> bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null or empty response leaves the rows and totalPages as they were; only the spinners
        // above are closed.
        if (bean != null && bean.getResult().size() > 0) {
            totalPages = bean.getTotalPages();
            // Refresh replaces the rows, while load-more appends them; for example, page 2 at size
            // 10 brings the list to 20 rows.
            if (!loadMore) dataList.clear();
            dataList.addAll(bean.getResult());
            adapter.setNewData(dataList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(UnionPasswordEvent event) {
        String roomNo = event.getRoomNo();
        // Guards against an index that no longer fits if the list shrank after the tap.
        if (selectedPosition < 0 || selectedPosition >= adapter.getData().size()) return;
        UnionRoomDataBean unionRoomDataBean = adapter.getData().get(selectedPosition);
        // Events for any room other than the tapped row are ignored.
        if (!roomNo.equals(unionRoomDataBean.getId())) return;

        // A dialog that is already showing is reused rather than stacked with a second one.
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        }
        passwordDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    public void onPasswordConfirm(String password) {
        // Empty input is ignored, so no join is attempted.
        if (!TextUtils.isEmpty(password)) {
            UnionRoomDataBean unionRoomDataBean = adapter.getData().get(selectedPosition);
            joinChatRoom(unionRoomDataBean.getId(), password);
        }
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    public void joinChatRoom(String roomId, String password) {
        RoomApi.getInstance().joinRoomWithPassword(mContext, roomId, password);
    }

    /**
     * Must be called before initData runs, because the first request reads guildId there.
     */
    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    @Override
    public void onClick(Dialog dialog, int which) {

    }
}
