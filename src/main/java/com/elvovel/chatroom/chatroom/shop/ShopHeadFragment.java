/*
 * Shows one category of shop props as a paged three-column grid filled from the server, and lets
 * the user pick one. initData registers with EventBus, requests page 1, then builds the grid and
 * the refresh handlers. Pull-to-refresh resets pageNum to 1, and load-more raises it while
 * totalPages allows. loadPage replaces the adapter data for page 1 and appends it for later pages;
 * on failure it steps pageNum back so the same page is asked for again. A click stores the pick in
 * selectedProps, highlights it and posts ShopItemSelectedEvent, and a ShopBuyEvent marks the
 * bought item as owned.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.ShopBuyEvent;
import com.elvovel.chatroom.chatroom.event.ShopItemSelectedEvent;
import com.elvovel.chatroom.chatroom.shop.adapter.ShopHeadAdapter;
import com.elvovel.chatroom.chatroom.shop.base.ShopBaseFragment;
import com.elvovel.chatroom.chatroom.shop.dialog.BuyNoticeDialog;
import com.elvovel.chatroom.entity.PropsListData;
import com.elvovel.chatroom.entity.ShopData;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopHeadFragment extends ShopBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ShopHeadAdapter adapter;
    private BuyNoticeDialog buyNoticeDialog;
    /**
     * Page count from the last successful response, 0 until one arrives; load-more only sends a
     * request while pageNum is not above it.
     */
    private int totalPages;
    /**
     * Sent as pagesize; with three columns, 12 items fill four rows.
     */
    private int pageSize = 12;
    /**
     * 1-based number of the last page requested; refresh sets it to 1, load-more raises it before
     * requesting, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    private boolean isLoadingMore = false;
    public int requestCode = 123;

    /**
     * 加载特定页数
     *
     * @param page     加载页数
     * @param pageSize 每页大小
     */
    private void loadPage(final int page, int pageSize) {
        // A TreeMap iterates its keys in sorted order (classify, pagenum, pagesize), so the signed
        // parameter builder always receives them in the same order.
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("pagenum", String.valueOf(page));
        valueMap.put("pagesize", String.valueOf(pageSize));
        valueMap.put("classify", classify);
        // Page, size and classify go to the call both as plain arguments and inside the signed map
        // built above.
        new HttpTask<>(activity, RServices.getRequest(activity).getPropsList(page, pageSize, classify,RequestParamBuilder.getInstance().buildSignedParams(activity, valueMap)))
                .handleErroResponse(new HttpTask.ResponseErroListener<ShopData>() {
                    @Override
                    public void onSuccess(ShopData data) {
                        // Both outcomes stop the refresh indicator before anything else is
                        // handled.
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout != null){
                            refreshLayout.t(true);
                        }
                        // Kept for the load-more listener, which compares the next page number
                        // against it.
                        totalPages = data.propsData.totalPages;
                        // Page 1 comes from a first load or a refresh, so it replaces the list;
                        // any later page is appended below the items already shown.
                        if (page ==1) {
                            adapter.setNewData(data.propsData.result);
                        } else {
                            adapter.addData(data.propsData.result);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout != null){
                            refreshLayout.t(true);
                        }
                        // Rolls back only if this page is still the latest one requested. For
                        // example, if load-more raised pageNum to 3 and page 3 fails, pageNum
                        // returns to 2 and the next load-more asks for 3 again. A failed page 1
                        // leaves pageNum at 1.
                        if (page > 1 && page == pageNum) {
                            pageNum = page - 1;
                        }
                        ToastUtil.showToast(activity, message);
                    }
                });
    }

    /**
     * One dialog instance is reused. If it is already showing it is dismissed first, and show is
     * called only when the fragment is not added, visible or being removed, so it is never added
     * to the FragmentManager twice.
     */
    private void showBuyNoticeDialog() {
        if (buyNoticeDialog == null) {
            buyNoticeDialog = new BuyNoticeDialog();
        }
        if (buyNoticeDialog.getDialog() != null && buyNoticeDialog.getDialog().isShowing()) {
            buyNoticeDialog.dismiss();
        }
        if (!buyNoticeDialog.isAdded() && !buyNoticeDialog.isVisible() && !buyNoticeDialog.isRemoving()) {
            buyNoticeDialog.show(getFragmentManager(), null);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        refreshLayout.b(true);
        if (refreshLayout == null) return;
        // Refresh resets paging to page 1 and stops the indicator at once, before the request is
        // sent.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = false;
                pageNum = 1;
                refreshLayout.finishRefresh();
                loadPage(pageNum, pageSize);
            }
        });

        // pageNum is raised before the check. With totalPages 3 and pageNum 3, pageNum becomes 4,
        // no request is sent and the else branch runs; pageNum then stays at 4.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                isLoadingMore = true;
                if (totalPages >= pageNum) {
                    loadPage(pageNum, pageSize);
                } else {
                    refreshLayout.u(true);
                    refreshLayout.v(true);
                }
            }
        });
    }

    /**
     * classify must be set before initData runs, because loadPage sends it and the click handler
     * calls equals on it.
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; shopBuy receives events only between the two calls.
        EventBus.getDefault().register(this);
        loadPage(pageNum, pageSize);

        initRecyclerView();
    }

    /** 初始化RecyclerView */
    protected void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new ShopHeadAdapter(getContext());
        recyclerview.setAdapter(adapter);
        // Called after the adapter is created and attached, so the refresh and load-more callbacks
        // already have a list to update.
        initRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The posted event carries no data, so the pick is kept in selectedProps,
                // inherited from ShopBaseFragment, for other code to read.
                selectedProps = (PropsListData) ShopHeadFragment.this.adapter.getData().get(position);
                ShopHeadFragment.this.adapter.selectedPosition = position;
                // A full rebind redraws both the old and the new selected cell, because each cell
                // compares selectedPosition with its own position.
                ShopHeadFragment.this.adapter.notifyDataSetChanged();

                //首次选中时弹出购买提示框
                if (classify.equals("15")) {
                    if (!SharedPrefsManager.getInstance().getBoolean("shop_notice",false)) {
                        showBuyNoticeDialog();
                        SharedPrefsManager.getInstance().putBoolean("shop_notice",true);
                    }
                }

                //通知已选中道具
                EventBus.getDefault().post(new ShopItemSelectedEvent());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopBuy(ShopBuyEvent event){
        // adapter is null until initRecyclerView runs, and then the event is ignored. Otherwise
        // the first item whose id matches event.propsId gets isHave = 1, which ShopHeadAdapter
        // draws as owned, and the loop stops there. With no match, nothing changes.
        if (null != adapter){
            adapter.getData();
            for(int i = 0; i<adapter.getData().size(); i++){
                PropsListData item = (PropsListData) adapter.getData().get(i);
                if(item.id.equals(event.propsId)){
                    item.isHave = 1;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

}
