/*
 * Shows the props the user owns in a two-column grid with pull-to-refresh and a state view.
 * Loading, refreshing and retrying all go through loadMinePropList, which fills the adapter or
 * falls back to the retry view. Using or cancelling a prop reloads the grid when the call
 * finishes. Previews go to the host, so the fragment must be hosted by MyPropActivity.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MyPropActivity;
import com.elvovel.chatroom.adapter.PropMineAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.PropMineBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.lifecycle.PropCallback;
import com.elvovel.chatroom.lifecycle.PropMineListener;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

import java.util.Map;

public class PropHeadMineFragment extends BaseLoadingFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private PropMineAdapter adapter;
    /**
     * Ignores the message it receives and always reloads the whole list.
     */
    private PropCallback propListener = new PropCallback() {
        @Override
        public void onResult(String msg) {
            loadMinePropList();
        }
    };

    @Override
    protected int getLayoutId() {
        // Shares its layout with PropHeadFragment, so the bound ids are the same.
        return R.layout.frag_prop_head;
    }

    @Override
    protected void initData() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // Holds no items until the first fetch returns.
        adapter = new PropMineAdapter(R.layout.item_prop_head_mine, null);
        adapter.setMineListener(new PropMineListener() {
            @Override
            public void onUse(int id) {
                // Use and cancel go through HenpiUtil. propListener refreshes the grid once the
                // call completes.
                HenpiUtil.getInstance().usePropItem(activity, id, propListener);
            }

            @Override
            public void onScan(String img) {
                ((MyPropActivity) getActivity()).showHeadScan(img);
            }

            @Override
            public void onCancel(int id) {
                HenpiUtil.getInstance().cancelPropItem(activity, id, propListener);
            }
        });
        mRecycler.setAdapter(adapter);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMinePropList();
            }
        });
        // Must be injected before loadData calls showLoading.
        statusLayout = StateView.inject(mFrameLayout);
    }

    @Override
    protected void loadData() {
        statusLayout.showLoading();
        loadMinePropList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void loadMinePropList() {
        Map<String, String> paramsMaps = HttpParams.getRequestNetArrayMap(activity);
        paramsMaps.put("type", "0");
        Call call = RServices.get(activity).getMyPropHeadOrSitList(paramsMaps);
        new BaseTask<PropMineBean>(activity, call).handleErrorResponse(new BaseTask.ResponseErrorListener<PropMineBean>() {
            @Override
            public void onSuccess(PropMineBean data) {
                handleResult(data);
            }

            @Override
            public void onFail(String errMsg) {
                // A failed request shows the retry view, and its retry fetches again.
                statusLayout.showRetry(new StateView.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadMinePropList();
                    }
                });
            }

            public void handleResult(PropMineBean data) {
                // Ends the refresh animation and shows the content first, so an empty or missing
                // list can then switch to the retry view.
                mSmartRefreshLayout.finishRefresh();
                statusLayout.showContent();
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    statusLayout.showRetry(new StateView.RetryListener() {
                        @Override
                        public void onRetry() {
                            loadMinePropList();
                        }
                    });
                }
                // An empty list still replaces the old items; a null response passes null.
                adapter.setNewData(data == null ? null : data.getList());
            }
        });
    }
}
