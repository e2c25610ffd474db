/*
 * Shows a paged list of praise records with pull-to-refresh and load-more. init sets up the list,
 * the state view and the refresh callbacks, then calls initHeader for page 1. onRefresh and
 * onLoadMore change mPage and call initHeader again. initHeader sends mPage with the request, and
 * on success it either replaces the list (page 1) or appends to it. A failed first page shows a
 * retry screen, while a failed later page rolls mPage back.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.PraiseAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.PraiseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.EmptyView;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class PraiseActivity extends HeaderActivity implements OnLoadMoreListener, OnRefreshListener {

    private PraiseAdapter mAdapter;
    /**
     * 1-based page number of the latest request. The success and failure handlers read it when the
     * response arrives, not when the request was sent, to choose between replacing and appending.
     */
    private int mPage = 1;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    private void initHeader() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        new BaseTask<>(mContext, RServices.get(mContext).getPraiseList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<PraiseEntity>() {
            @Override
            public void onSuccess(PraiseEntity o) {
                handleResult(o);
            }

            public void handleResult(PraiseEntity entity) {
                mStateView.showContent();
                // Page 1 comes from the first load or a pull-to-refresh, so its rows replace
                // everything; any later page is appended below the rows already shown.
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mAdapter.setNewData(entity.list);
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                    mAdapter.addData(entity.list);
                }
                // hasNextPage is passed to the shared helper, which decides whether load-more
                // stays available for the next page.
                HenpiUtil.getInstance().setRefreshState(mSmartRefreshLayout, entity.hasNextPage);
            }

            @Override
            public void onFail(String error) {
                // With nothing shown yet, a first-page failure offers a retry that repeats the
                // page-1 request.
                if (mPage == 1) {
                    mStateView.showRetry(new StateView.RetryListener() {
                        @Override
                        public void onRetry() {
                            initHeader();
                        }
                    });
                } else {
                    // Undo the increment from onLoadMore so the next load-more asks for the same
                    // page; e.g. a failed page 3 leaves mPage at 2, and the next swipe requests
                    // page 3 again.
                    mPage -= 1;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void setupHeader(TextView headerTextView, ImageView backImageView, ImageView protocolImageView) {
        headerTextView.setText("获赞");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_praise;
    }

    @Override
    protected void init() {
        // The state view is placed into mFrameLayout and shows loading until the first response
        // calls showContent or showRetry.
        mStateView = StateView.inject(mFrameLayout);
        mStateView.showLoading();

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; it must exist before initHeader runs because both
        // success branches write into it.
        mAdapter = new PraiseAdapter(R.layout.item_praise, null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1)));
        // The adapter shows this view when the loaded list is empty.
        mAdapter.setEmptyView(new EmptyView(mContext, "暂无获赞"));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        initHeader();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout mRefreshLayout) {
        // Advance before the request because initHeader reads mPage; onFail undoes this if the
        // page fails.
        mPage += 1;
        initHeader();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so that the success handler takes the replace branch and finishes the refresh
        // rather than load-more.
        mPage = 1;
        initHeader();
    }
}
