/*
 * Lists the user's prop purchase records in a RecyclerView inside a SmartRefreshLayout, fetching
 * one page per request. Pull-to-refresh resets page to 1 and load-more advances it; both re-run
 * initHeader(). initHeader() sends the page number, then replaces the list on page 1 or appends to
 * it on later pages. A StateView over mFrameLayout switches between the content and a retry view,
 * and retry re-sends the current page.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.PropRecordAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.PropRecordBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

/**
 * 我的道具购买记录
 */
public class MyPropRecordActivity extends HeaderActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private PropRecordAdapter adapter;
    /**
     * Current page number, shared by the refresh and load-more listeners and read both when
     * building each request and when handling its response.
     */
    int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_record;
    }

    @Override
    protected void init() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        // Starts with no data; the first response fills it through setNewData.
        adapter = new PropRecordAdapter(R.layout.item_prop_record, null);
        mRecycler.setAdapter(adapter);
        // Load-more starts off; the only later change here is the call to
        // HenpiUtil.setRefreshState with hasNextPage.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initHeader();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page, a load-more sets page to 2, and that response is
                // appended rather than replacing the list.
                page++;
                initHeader();
            }
        });
        // mStateView must exist before the first request, since both callbacks use it.
        mStateView = StateView.inject(mFrameLayout);
        initHeader();
    }

    public void initHeader() {
        Map netArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        // The page is sent as a decimal string, e.g. "2".
        netArrayMap.put("page", page + "");
        BaseTask<PropRecordBean> baseTask = new BaseTask<>(mContext, RServices.get(mContext).getPropRecord(netArrayMap));
        baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener<PropRecordBean>() {
            public void handleRecords(PropRecordBean bean) {
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mStateView.showContent();
                // A null bean shows the retry view, as does a null or empty list on the first page.
                if (bean == null || (page == 1 && (bean.getList() == null || bean.getList().size() == 0))) {
                    mStateView.showRetry(new StateView.RetryListener() {
                        @Override
                        public void onRetry() {
                            initHeader();
                        }
                    });
                }
                if (bean == null) {
                    return;
                }
                // On page 1 the list is replaced even by a null list; later pages append only when
                // the list is non-null.
                if (page == 1) {
                    adapter.setNewData(bean.getList());
                } else if (bean.getList() != null) {
                    adapter.addData(bean.getList());
                }
                // Passes the response's hasNextPage so the layout's paging state follows each
                // response.
                HenpiUtil.getInstance().setRefreshState(mSmartRefreshLayout, bean.getHasNextPage());
            }

            @Override
            public void onSuccess(PropRecordBean data) {
                handleRecords(data);
            }

            @Override
            public void onFail(String message) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // The retry view re-sends the same page number, since page is not changed here.
                mStateView.showRetry(new StateView.RetryListener() {
                    @Override
                    public void onRetry() {
                        initHeader();
                    }
                });
            }
        });
    }

    @Override
    protected void setupHeader(TextView titleTv, ImageView leftIv, ImageView rightIv) {
        titleTv.setText("购买记录");
    }

}
