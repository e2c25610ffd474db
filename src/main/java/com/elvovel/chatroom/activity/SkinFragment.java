/*
 * Shows a three-column grid of skins fetched with a Volley GET, with a loading, content or empty
 * state drawn over the refresh layout. initData sets up the grid and state view and starts the
 * first request. Pull-to-refresh, the empty view's retry and any activity result each request the
 * list again. Responses become Handler messages: what 0 refills skinList and refreshes the
 * adapter, and what 1 shows the empty view. A success, server error, empty list or network error
 * all end by finishing the refresh animation.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SkinAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.BaseListEntity;
import com.elvovel.chatroom.entity.SkinEntity;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpVolleyRequest;
import com.elvovel.chatroom.util.UrlParamUtil;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 皮肤列表
 */

public class SkinFragment extends BaseLoadingFragment implements OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The same instance is handed to the adapter and refilled in place, so each load ends with
     * notifyDataSetChanged rather than a new adapter.
     */
    private List<SkinEntity> skinList = new ArrayList<>();

    private StateView statusLayout3;

    /**
     * Stores type under the key "type" in the arguments bundle, so it survives fragment
     * recreation.
     */
    public static SkinFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        SkinFragment fragment = new SkinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        initRecycler();
        loadData4();
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The state view is injected into the refresh layout and set to loading, where it stays
        // until a handler message or an error replaces it.
        statusLayout3 = StateView.inject(mSmartRefreshLayout);
        statusLayout3.showLoading();
        adapter = new SkinAdapter(mContext, skinList);
        mRecycler.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(this);//设置监听
        // Only pull-to-refresh is used; the request has no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    private SkinAdapter adapter;

    private void loadData4() {
        requestSkinList();
    }

    private void requestSkinList() {
        // The shared request parameters are appended to the GET address as its query string.
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);

        String url = UrlParamUtil.appendQueryParams("https://api.skinservice.example:9443/user/pifu", map);

        new HttpVolleyRequest<BaseListEntity<SkinEntity>>(mContext)
                .HttpVolleyRequestGet(url, BaseListEntity.class, SkinEntity.class, new Response.Listener<BaseListEntity<SkinEntity>>() {
                    @Override
                    public void onResponse(BaseListEntity<SkinEntity> response) {
                        Message message;
                        // ret "0" means success; any other value sends what 1 carrying the server
                        // message, and the handler shows the empty view for it.
                        if (response.ret.equals("0")) {
                            // A null or empty list goes straight to the empty state through what
                            // 1, with no obj attached.
                            if (response.data.list == null || response.data.list.size() <= 0){
                                // 无数据时显示空页面并结束刷新
                                handler2.sendEmptyMessage(1);
                                return;
                            }
                            message = handler2.obtainMessage();
                            message.what = 0;
                            message.obj = response.data.list;
                        } else {
                            message = handler2.obtainMessage();
                            message.what = 1;
                            message.obj = response.msg;
                        }
                        handler2.sendMessage(message);

                    }
                }, createErrorListener());
    }

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Content is shown first. showEmptyView afterwards sets the empty layout and the
            // retry listener and shows the empty view.
            statusLayout3.showContent();
            switch (msg.what) {
                case 0:
                    // Clearing and then calling addAll keeps the same list instance; for example,
                    // a response of 9 skins leaves exactly 9 items, which fill three rows of the
                    // grid.
                    skinList.clear();
                    List<SkinEntity> tempList = (List<SkinEntity>) msg.obj;
                    skinList.addAll(tempList);
                    // adapter is assigned in initRecycler, so this check matters only for a
                    // message that arrives before that.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The response check above already routes empty lists to what 1, so this
                    // branch covers only an empty list that somehow arrives as what 0.
                    if (skinList.size() == 0) {
                        showEmptyView();
                    }
                    break;
                case 1:
                    showEmptyView();
                    break;
                // Unknown codes return before finishRefresh, so the refresh indicator keeps
                // running.
                default:
                    return false;
            }

            mSmartRefreshLayout.finishRefresh();
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * 创建Volly失败监听器
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A network failure shows the empty view with its retry; skinList keeps its
                // previous items.
                showEmptyView();
                mSmartRefreshLayout.finishRefresh();
            }
        };
    }

    /**
     * Sets and shows the empty layout and a retry that returns to loading and requests again.
     */
    public void showEmptyView() {
        // The empty layout and retry listener are set again on each call, replacing the previous
        // listener.
        statusLayout3.setEmptyResource(R.layout.no_data);
        statusLayout3.showEmpty();
        statusLayout3.setRetryListener(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry switches back to loading before the new request, so the user sees
                // progress.
                statusLayout3.showLoading();
                requestSkinList();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_skin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        statusLayout3.showLoading();
        requestSkinList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        requestSkinList();

    }

}
