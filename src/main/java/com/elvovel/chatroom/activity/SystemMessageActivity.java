/*
 * Shows the current user's system messages in pages of ten behind a SmartRefreshLayout. init
 * registers this activity as the refresh listener, turns load-more off and calls autoRefresh,
 * which reaches onRefresh and so loadMessages for the current pageNum. On success the response
 * either replaces the adapter data or is appended to it, depending on loadingMore. It also records
 * totalPages and ends the refresh. On failure the refresh ends and a retry view is shown that
 * repeats the request. pageNum, loadingMore and totalPages are shared between the refresh
 * listeners and the response handler.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.statusbar.core.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SystemMessageNewAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.SystemMessageEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class SystemMessageActivity extends HeaderActivity implements OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SystemMessageNewAdapter adapter;
    /**
     * Starts as an empty entity so its getResult() can seed the adapter before any response. Each
     * successful response replaces it.
     */
    SystemMessageEntity messageEntity = new SystemMessageEntity();

    private int pageSize = 10;
    private int pageNum = 1;
    private boolean loadingMore = false;
    /**
     * Taken from the last response and 0 until one arrives.
     */
    private int totalPages;
    @Override
    protected void setupHeader(TextView title, ImageView back, ImageView right) {
        title.setText(getResources().getString(R.string.system_message));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sysytem_message;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this)
                .setDarkFont(true)
                .init();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new SystemMessageNewAdapter(R.layout.item_sysytem_message_scj, messageEntity.getResult());
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1)));
        //第一次加载
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Shows the refresh header and triggers onRefresh, which makes the first request for page
        // 1.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Installs listeners that reset to page 1 on refresh and advance the page on load more. The
     * next page is requested only while pageNum is at most totalPages: with totalPages 3 and
     * pageNum 3, load more makes pageNum 4 and sends nothing.
     */
    private void initHeader() {

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新页面
                loadingMore = false;
                pageNum = 1;
                loadMessages();
            }

        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageNum = pageNum + 1;
                loadingMore = true;
                if (totalPages >=pageNum) {
                    loadMessages();
                }

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests pageNum as it currently stands, without resetting it or loadingMore.
        loadMessages();
    }

    private void loadMessages() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        map.put("userId", "" + MyApplication.getUserId());
        // The server expects pagenum and pagesize in lowercase, and numbers are sent as strings.
        map.put("pagenum", "" + pageNum);      //页面
        map.put("pagesize", "" + pageSize);
        new BaseTask<SystemMessageEntity>(mContext, RServices.get(mContext).getSystemMessage(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<SystemMessageEntity>() {
            public void handleMessages(SystemMessageEntity systemMessageEntity) {
                if (systemMessageEntity == null) {
                    return;
                }
                messageEntity = systemMessageEntity;

                // Switches the inherited state view back to the list, hiding any retry view left
                // by an earlier failure.
                mStateView.showContent();
                // Page-1 loads replace the rows, while load-more responses are appended and also
                // end the load-more indicator.
                if (!loadingMore) {


                    adapter.setNewData(systemMessageEntity.getResult());
                } else {
                    adapter.addData(systemMessageEntity.getResult());
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Stored after every success, so the load-more check always compares against the
                // newest page count.
                totalPages = messageEntity.getTotalPages();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(String message) {
                mSmartRefreshLayout.finishRefresh();
                // The retry repeats the request with the same pageNum and loadingMore that failed.
                mStateView.showRetry(new StateView.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadMessages();
                    }

                });
            }

            @Override
            public void onSuccess(SystemMessageEntity systemMessageEntity) {
                handleMessages(systemMessageEntity);
            }
        });
    }


}
