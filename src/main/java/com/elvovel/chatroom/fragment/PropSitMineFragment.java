/*
 * Lists the user's own props of type "1" in a two-column grid with pull-to-refresh, and lets each
 * one be used, cancelled or previewed. initData wires the adapter callbacks, the refresh listener
 * and the state view; loadData shows loading and calls loadPropList. Refreshes, retries and prop
 * changes also call loadPropList. Use and cancel go through HenpiUtil with propChangeListener,
 * whose result reloads the list and then refreshes the cached user info in MyApplication.
 * Previewing is passed to the host MyPropActivity, so the fragment must sit in that activity for
 * the cast to work.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MyPropActivity;
import com.elvovel.chatroom.adapter.PropMineAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.lifecycle.PropCallback;
import com.elvovel.chatroom.lifecycle.PropMineListener;
import com.elvovel.chatroom.entity.PropMineBean;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class PropSitMineFragment extends BaseLoadingFragment {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PropMineAdapter propMineAdapter;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;


    @Override
    protected void initData() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // Starts empty; each successful loadPropList response supplies the items.
        propMineAdapter = new PropMineAdapter(R.layout.item_prop_head_mine, null);
        propMineAdapter.setMineListener(new PropMineListener() {
            @Override
            public void onUse(int id) {
                // Only the item id goes to HenpiUtil, with propChangeListener as the callback that
                // handles the outcome.
                HenpiUtil.getInstance().usePropItem(activity, id, propChangeListener);
            }

            // If the fragment is hosted by any activity other than MyPropActivity, this cast
            // throws ClassCastException.
            @Override
            public void onScan(String url) {
                ((MyPropActivity) getActivity()).showSitScan(url);
            }

            @Override
            public void onCancel(int id) {
                // Cancel uses the same callback as use, so both lead to the same list reload and
                // user-info refresh.
                HenpiUtil.getInstance().cancelPropItem(activity, id, propChangeListener);
            }
        });
        mRecycler.setAdapter(propMineAdapter);
        // Only pull-down refresh is used; the whole list comes back in one response.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadPropList();
            }
        });
        // statusLayout must exist before loadData or any request callback touches it, so it is
        // injected here.
        statusLayout = StateView.inject(mFrameLayout);
    }

    /**
     * Same parameters and type "1" as the shop list, but a different endpoint that returns the
     * user's own props. Both outcomes end the refresh animation.
     */
    public void loadPropList() {
        Map<String, Object> param = HttpParams.getRequestNetArrayMap(activity);
        param.put("type", "1");
        new BaseTask<>(activity, RServices.get(activity).getMyPropHeadOrSitList(param))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<PropMineBean>() {

                    @Override
                    public void onSuccess(PropMineBean propMineBean) {
                        mSmartRefreshLayout.finishRefresh();
                        statusLayout.showContent();
                        // An empty or missing list still shows the content view, but a retry
                        // listener is attached so the state view's retry can reload it.
                        if (propMineBean == null || propMineBean.getList() == null || propMineBean.getList().size() == 0) {
                            statusLayout.setRetryListener(new StateView.RetryListener() {
                                @Override
                                public void onRetry() {
                                    loadPropList();
                                }
                            });
                        }
                        // A null response passes null to the adapter instead of calling getList on
                        // it.
                        propMineAdapter.setNewData(propMineBean == null ? null : propMineBean.getList());
                    }

                    @Override
                    public void onFail(String err) {
                        // On failure the refresh ends, the error is shown and the retry view
                        // replaces the loading view. It reissues the same request.
                        mSmartRefreshLayout.finishRefresh();
                        showErrorToast(err);
                        statusLayout.showRetry(new StateView.RetryListener() {
                            @Override
                            public void onRetry() {
                                loadPropList();
                            }
                        });
                    }
                });


    }


    /**
     * Set when the fragment is constructed, so it already exists when initData hands it to
     * HenpiUtil.
     */
    private PropCallback propChangeListener = new PropCallback() {
        @Override
        public void onResult(String newUrl) {
            // The list is fetched again in full rather than patched with the returned value.
            loadPropList();
            Map<String, Object> userInfoMap = HttpParams.getRequestNetHashMap(activity);
            // The signature is built from the map before signstr is added, so it covers only the
            // other parameters; adding signstr first would change what gets signed.
            userInfoMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, userInfoMap));
            new BaseTask<>(activity, RServices.get(activity).getUserInfo(userInfoMap))
                    .handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfoEntity>() {

                        @Override
                        public void onSuccess(UserInfoEntity entity) {
                            // Only a response that carries userinfo replaces the cached user;
                            // otherwise the previous value stays.
                            if (entity != null && entity.userinfo != null) {
                                MyApplication.setUserInfo(entity.userinfo);
                            }
                        }

                        @Override
                        public void onFail(String err) {
                            // A failed user-info refresh shows only a toast; the list reload
                            // started above runs on its own.
                            showErrorToast(err);
                        }
                    });
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.frag_prop_sit;
    }


    @Override
    protected void loadData() {
        // Loading shows first; content or retry replaces it when the request finishes.
        statusLayout.showLoading();
        loadPropList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
