/*
 * Lists head props that can be bought, in a two-column grid with pull-to-refresh and a state view
 * that shows loading, retry or content. loadData shows the loading state and then fetches;
 * pull-to-refresh and retry also fetch through loadPropList. Buying asks for confirmation and then
 * passes the prop to the host's buyProp, and previews are shown by the host, so the fragment must
 * be hosted by PropShoppingActivity.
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
import com.elvovel.chatroom.entity.PropHeadAndSitBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.lifecycle.PropBuyListener;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

import java.util.Map;

public class PropHeadFragment extends BaseLoadingFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private PropHeadAndSitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_prop_head;
    }

    @Override
    protected void initData() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // Starts with no items; setNewData fills it after each fetch.
        adapter = new PropHeadAndSitAdapter(R.layout.item_prop_head, null);
        adapter.setPropListener(new PropBuyListener() {
            @Override
            public void onBuy(PropHeadAndSitBean.ListBean prop) {
                // Quotes the price, the name and the number of days; for example, price 100 and 7
                // days put 100 and 7 into the text.
                String msg = "点击确认，将使用" + prop.getPrice() + "皮蛋购买\n\n“" + prop.getName() + "”" + prop.getDays() + "天使用权";
                ConfirmDialog.showDialog(activity, "确认购买", msg, "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((PropShoppingActivity) getActivity()).buyProp(prop);
                    }
                });
            }

            @Override
            public void onScan(String img) {
                ((PropShoppingActivity) getActivity()).showHeadScan(img);
            }
        });
        mRecycler.setAdapter(adapter);
        // Only pull-to-refresh is enabled, because the whole list comes in one request.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPropList();
            }
        });
        // The state view wraps mFrameLayout and must exist before loadData calls showLoading.
        statusLayout = StateView.inject(mFrameLayout);
    }

    @Override
    protected void loadData() {
        statusLayout.showLoading();
        loadPropList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void loadPropList() {
        Map<String, String> paramsMaps = HttpParams.getRequestNetArrayMap(activity);
        paramsMaps.put("type", "0");
        Call call = RServices.get(activity).getPropHeadOrSitList(paramsMaps);
        new BaseTask<PropHeadAndSitBean>(activity, call).handleErrorResponse(new BaseTask.ResponseErrorListener<PropHeadAndSitBean>() {
            @Override
            public void onSuccess(PropHeadAndSitBean data) {
                handleResult(data);
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the retry view takes over, and its retry calls loadPropList again.
                statusLayout.showRetry(new StateView.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadPropList();
                    }
                });
            }

            public void handleResult(PropHeadAndSitBean data) {
                // Stops the refresh animation and shows the content first, so an empty answer then
                // switches to the retry view.
                mSmartRefreshLayout.finishRefresh();
                statusLayout.showContent();
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    statusLayout.showRetry(new StateView.RetryListener() {
                        @Override
                        public void onRetry() {
                            loadPropList();
                        }
                    });
                }
                // An empty list is still passed on, which clears stale items; a null response
                // passes null.
                adapter.setNewData(data == null ? null : data.getList());
            }
        });
    }
}
