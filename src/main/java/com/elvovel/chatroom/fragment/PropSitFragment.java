/*
 * Lists buyable props of type "1" in a two-column grid with pull-to-refresh, and a state view that
 * shows loading, content or retry. initData sets up the grid, the adapter's buy and preview
 * callbacks and the refresh listener, and puts the state view into the frame layout. loadData then
 * shows loading and calls loadPropList, which every refresh and retry also calls. Buying and
 * previewing are passed to the host PropShoppingActivity, so this fragment must sit in that
 * activity or the casts throw ClassCastException.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PropShoppingActivity;
import com.elvovel.chatroom.adapter.PropHeadAndSitAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.lifecycle.PropBuyListener;
import com.elvovel.chatroom.entity.PropHeadAndSitBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class PropSitFragment extends BaseLoadingFragment {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PropHeadAndSitAdapter propAdapter;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;


    @Override
    protected void initData() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter starts with no data; loadPropList fills it through setNewData on each
        // successful response.
        propAdapter = new PropHeadAndSitAdapter(R.layout.item_prop_head, null);
        propAdapter.setPropListener(new PropBuyListener() {
            @Override
            public void onBuy(final PropHeadAndSitBean.ListBean prop) {
                //确认弹框
                String msg = "点击确认，将使用" + prop.getPrice() + "皮蛋购买\n\n“" + prop.getName() + "”" + prop.getDays() + "天使用权";
                // A purchase runs only after the user confirms this dialog. Its message states the
                // price, the prop name and the days of use, so a prop priced 100 for 7 days shows
                // 100 and 7.
                ConfirmDialog.showDialog(activity, "确认购买", msg, "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((PropShoppingActivity) getActivity()).buyProp(prop);
                    }
                });

            }

            // Previewing needs no confirmation; the item's URL goes straight to the host activity.
            @Override
            public void onScan(String url) {
                ((PropShoppingActivity) getActivity()).showSitScan(url);

            }
        });
        mRecycler.setAdapter(propAdapter);
        // Only pull-down refresh is used, because the list arrives whole in one response with no
        // paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadPropList();
            }
        });
        // loadData and both request callbacks use statusLayout, so this injection must happen
        // before any of them runs.
        statusLayout = StateView.inject(mFrameLayout);
    }

    /**
     * Builds the shared request parameters, adds type "1" and fetches the list. Success and
     * failure both call finishRefresh, so a pull-down never keeps spinning.
     */
    public void loadPropList() {
        Map<String, Object> param = HttpParams.getRequestNetArrayMap(activity);
        param.put("type", "1");
        new BaseTask<>(activity, RServices.get(activity).getPropHeadOrSitList(param))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<PropHeadAndSitBean>() {

                    @Override
                    public void onSuccess(PropHeadAndSitBean propHeadAndSitBean) {

                        mSmartRefreshLayout.finishRefresh();
                        statusLayout.showContent();
                        // An empty or missing list still shows the content view, with an empty
                        // grid. It also attaches a retry listener, so a later retry from the state
                        // view reloads the list.
                        if (propHeadAndSitBean == null || propHeadAndSitBean.getList() == null || propHeadAndSitBean.getList().size() == 0) {
                            statusLayout.setRetryListener(new StateView.RetryListener() {
                                @Override
                                public void onRetry() {
                                    loadPropList();
                                }
                            });
                        }
                        // A null response passes null to the adapter instead of calling getList on
                        // it.
                        propAdapter.setNewData(propHeadAndSitBean == null ? null : propHeadAndSitBean.getList());
                    }

                    // On failure the refresh ends and the retry view is shown. It reissues the
                    // same request.
                    @Override
                    public void onFail(String err) {
                        mSmartRefreshLayout.finishRefresh();
                        statusLayout.showRetry(new StateView.RetryListener() {
                            @Override
                            public void onRetry() {
                                loadPropList();
                            }
                        });
                    }
                });


    }


    @Override
    protected int getLayoutId() {
        // Same layout as PropSitMineFragment, so both fragments bind the same three view ids.
        return R.layout.frag_prop_sit;
    }

    @Override
    protected void loadData() {
        // Loading is shown first. The request's success or failure later replaces it with content
        // or retry.
        statusLayout.showLoading();
        loadPropList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
