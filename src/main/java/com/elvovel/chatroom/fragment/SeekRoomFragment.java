/*
 * Shows room search results for one room type inside the search screen, paging through the
 * server's results with pull-to-refresh and load-more. The keyword comes from the hosting
 * MainSeekActivity: it is read on the first visible load and later arrives through SearchEvent
 * posts on the event bus. lastKeyword drops repeated keywords, and firstLoad ignores events until
 * loadData has run once. searchRooms is the single request path, and its callbacks keep page,
 * rooms and the refresh layout's states in step. The empty view offers a shortcut that looks up
 * the user's own room and enters it, or offers to create one.
 */
package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainSeekActivity;
import com.elvovel.chatroom.activity.RoomManageActivity;
import com.elvovel.chatroom.adapter.SearchRoomAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.SearchRoomBean;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.entity.event.SearchEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekRoomFragment extends BaseLoadingFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.frag_seek_room_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    private SearchRoomAdapter adapter;
    /**
     * 1-based page sent to the server. onRefresh and a new event keyword reset it to 1, onLoadMore
     * advances it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Read from the "TYPE" argument; SearchEvents carrying another type are ignored by this
     * fragment.
     */
    private int roomType;

    String keyword = "";
    /**
     * Last keyword actually searched, used to skip a new search for the same text.
     */
    private String lastKeyword;

    /**
     * Accumulates results across pages and is handed to the adapter; item clicks index into it by
     * position.
     */
    public List<SearchRoomBean.ListBean> rooms = new ArrayList<>();

    /**
     * Stays true until loadData first runs, so keyword events arriving before then start no
     * search.
     */
    boolean firstLoad = true;

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // statusLayout wraps mFrameLayout and switches between the loading, content and retry
        // states used by the search callbacks.
        statusLayout = StateView.inject(mFrameLayout);
        initRecycler();
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchRoomAdapter(R.layout.item_search_room, null);
        mRecycler.setAdapter(adapter);
        View emptyView = View.inflate(activity, R.layout.empty_search_room, null);
        emptyView.findViewById(R.id.empty_goto_my_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users go on. The progress dialog opened here is closed later by
                // the callbacks of enterMyRoom or enterRoom.
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                showProgressDialog();
                enterMyRoom();
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String roomNo = rooms.get(position).getRoomNo() + "";
                HenpiUtil.getInstance().enterRoomWithLogin(activity, roomNo);
            }
        });
    }


    /**
     * Two-step flow: getMyRoom finds the user's room, then enterRoom asks the server for entry
     * before RoomApi joins it.
     */
    private void enterMyRoom() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        new BaseTask<>(activity, RServices.get(activity).getMyRoom(map))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
                    @Override
                    public void onSuccess(Object result) {
                        handleMyRoom((RoomData) result);
                    }

                    private void handleMyRoom(RoomData result) {
                        if (result != null) {
                            showProgressDialog();
                            // The password is empty, so enterRoom sends no password parameter for
                            // the user's own room.
                            enterRoom(result.yunxinRoomNo + "", result.roomNo + "", "");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        dismissProgressDialog();
                        // Only this failure text leads to the create prompt. Any other failure
                        // shows an error toast.
                        if (message.contains("没有")) {
                            ConfirmDialog.show(activity, "您还没有房间,要创建房间吗?", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(activity, RoomManageActivity.class);
                                    intent.putExtra("key_from", "from_title_create");
                                    intent.putExtra("key_room_data", new RoomData());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            showErrorToast(message);
                        }
                    }
                });
    }


    /**
     * roomno is always sent and password only when non-empty; on success the room is joined
     * through RoomApi with the same roomNo and password.
     */
    private void enterRoom(String roomId, String roomNo, String password) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("roomno", roomNo);
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }

        new BaseTask<>(activity, RServices.get(activity).getInRoom(map)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onFail(String message) {
                showErrorToast(message);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object result) {
                handleRoom((RoomData) result);
            }

            private void handleRoom(RoomData result) {
                dismissProgressDialog();
                RoomApi.getInstance().joinRoomWithPassword(activity, roomNo, password);
            }
        });
    }


    private void searchRooms() {
        // With no keyword no request is made, and both refresh indicators are finished so the
        // layout does not stay spinning.
        if (TextUtils.isEmpty(((MainSeekActivity) getActivity()).getKeyword())) {
            ToastUtil.showSuccessNotice(activity, "请输入房间名称或者房间ID");
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        keyword = ((MainSeekActivity) getActivity()).getKeyword();
        Map<String, String> paramsMap = HttpParams.getRequestNetHashMap(activity);
        paramsMap.put("keywords", keyword);
        paramsMap.put("page", page + "");
        new BaseTask<>(activity, RServices.get(activity).searchRoom(paramsMap)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onFail(String msg) {
                statusLayout.showContent();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(msg);
                // A failed first page installs a retry that repeats the search. A failed later
                // page undoes the increment from onLoadMore: if page 3 fails, page drops back to
                // 2, and the next load-more asks for 3 again.
                if (page == 1) {
                    statusLayout.setRetryListener(new StateView.RetryListener() {
                        @Override
                        public void onRetry() {
                            searchRooms();
                        }
                    });
                } else {
                    page--;
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleSearchResult((SearchRoomBean) result);
            }

            private void handleSearchResult(SearchRoomBean result) {
                statusLayout.showContent();
                adapter.setKeyword(keyword);
                // Page 1 replaces the list and later pages append to it; for example, 20 rooms on
                // page 1 plus 20 on page 2 leave 40 in rooms.
                if (page == 1) {
                    rooms.clear();
                    rooms.addAll(result.getList());
                    adapter.setNewData(rooms);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    rooms.addAll(result.getList());
                    adapter.setNewData(rooms);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // After each successful page, HenpiUtil receives the layout together with the
                // server's hasNextPage flag.
                HenpiUtil.getInstance().setRefreshState(mSmartRefreshLayout, result.hasNextPage);
            }
        });
    }


    @Override
    protected void initData() {
        roomType = getArguments().getInt("TYPE");
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_seek_room;
    }


    @Override
    protected void loadData() {
        // Marks the fragment ready for SearchEvent handling even when the keyword is empty.
        firstLoad = false;
        String keyword = ((MainSeekActivity) getActivity()).getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword clears the adapter's data but leaves rooms as it is.
            adapter.setNewData(null);
        } else {
            if (keyword.equals(lastKeyword)) {
                return;
            }
            lastKeyword = keyword;
            statusLayout.showLoading();
            searchRooms();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        searchRooms();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        searchRooms();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        if (firstLoad) {
            return;
        }
        if (event.type != roomType) {
            return;
        }
        if (!TextUtils.isEmpty(event.keywords)) {
            if (event.keywords.equals(lastKeyword)) {
                return;
            }
            lastKeyword = event.keywords;
            page = 1;
            statusLayout.showLoading();
            searchRooms();
        }
    }
}
