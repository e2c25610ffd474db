/*
 * Shows a paged three-column grid of shop items for one classify value, with pull-to-refresh and
 * load-more, and lets the user tap an item to put it in use. Paging state lives in the pageNum and
 * totalPages fields: the refresh and load-more listeners change pageNum and call loadPage, and
 * each response stores totalPages and either replaces or extends the adapter's list. setClassify
 * has to run before initData so the first request carries the classify value. A ShopBuyEvent
 * received on the main thread marks the bought item as owned.
 */
package com.elvovel.chatroom.chatroom.shop.dress.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.ShopBuyEvent;
import com.elvovel.chatroom.chatroom.shop.adapter.DressHeadAdapter;
import com.elvovel.chatroom.chatroom.shop.base.ShopBaseFragment;
import com.elvovel.chatroom.entity.PropsListData;
import com.elvovel.chatroom.entity.ShopData;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DressHeadFragment extends ShopBaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Updated from every successful page response; load-more only sends a request while pageNum is
     * at most this value.
     */
    private int totalPages;
    private int pageSize = 12;
    /**
     * The page number last requested, starting at 1; refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int pageNum = 1;

    private DressHeadAdapter adapter;
    /**
     * Sent both as the getShopProps argument and as "classify" in the signed map; it stays null
     * until setClassify is called.
     */
    private String classify2;
    private int tabIndex;

    /**
     * Requests one page of items; a response for page 1 replaces the list, and any later page is
     * appended to it.
     */
    private void loadPage(int pageNum, int pageSize) {

        // A TreeMap keeps the keys sorted, so the signing builder always sees classify, pagenum
        // and pagesize in that order.
        Map<String, String> map = new TreeMap<>();
        map.put("pagenum", String.valueOf(pageNum));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("classify", classify2);
        new HttpTask<ShopData>(activity, RServices.getRequest(activity).
                getShopProps(pageNum, pageSize,classify2,
                        RequestParamBuilder.getInstance().buildSignedParams(activity, map))).handleErroResponse(
                new HttpTask.ResponseErroListener<ShopData>() {
                    @Override
                    public void onFail(String info) {
                        // Undoes a failed load-more so that the next load-more asks for the same
                        // page again, but only while the field still holds the failed page, so a
                        // refresh that has meanwhile reset it is kept; for example, page 3 fails
                        // with the field at 3, the field drops to 2, and the next load-more
                        // requests 3 again.
                        if (pageNum > 1 && DressHeadFragment.this.pageNum == pageNum) {
                            DressHeadFragment.this.pageNum -= 1;
                        }
                        // The view binding's unbind sets refreshLayout to null, so a response that
                        // arrives after that skips these calls.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.t(true);
                        }
                        ToastUtil.showSuccessNotice(activity, info);
                    }

                    @Override
                    public void onSuccess(ShopData result) {
                        handleData(result);
                    }

                    public void handleData(ShopData result) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.t(true);
                        }
                        totalPages = result.propsData.totalPages;
                        // Here pageNum is loadPage's parameter, not the field, so the page that
                        // was actually requested decides between replacing and appending.
                        if (pageNum == 1) {
                            adapter.setNewData(result.propsData.result);
                        } else {
                            adapter.addData(result.propsData.result);

                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void setupRefresh() {
        refreshLayout.b(true);
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner is closed at once here and closed again when the response arrives.
                pageNum = 1;
                refreshlayout.finishRefresh();
                loadPage(pageNum, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before checking: with totalPages 3 and pageNum 3, pageNum becomes 4,
                // no request is sent, and the counter stays at 4 until a refresh sets it back to
                // 1.
                pageNum += 1;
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
     * The index is stored next to the classify value; loadPage reads only the classify value.
     */
    public void setClassify(String classify, int index) {
        classify2 = classify;
        tabIndex = index;
    }



    @Override
    protected int getLayoutId() {
        // The layout has to contain the recyclerview and refresh_layout ids that the view binding
        // looks up.
        return R.layout.fragment_shop;
    }

    @Override
    protected void initData() {
        // Requests the first page and then builds the adapter and the refresh listeners.
        loadPage(pageNum, pageSize);
        setupList();

    }

    protected void setupList() {
        // Three columns, so a 12-item page fills four rows.
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new DressHeadAdapter(getContext());
        recyclerview.setAdapter(adapter);
        setupRefresh();
        // A tap sends a buy request with the tapped item's id and type, and the signed map is
        // built over the same two values.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Map<String, String> map = new TreeMap<>();
                map.put("id", String.valueOf(((PropsListData) DressHeadFragment.this.adapter.getData().get(position)).id));
                map.put("type", String.valueOf(((PropsListData) DressHeadFragment.this.adapter.getData().get(position)).type));
                new HttpTask<ShopData>(activity, RServices.getRequest(activity).
                        buyProps(String.valueOf(((PropsListData) DressHeadFragment.this.adapter.getData().get(position)).id),
                                ((PropsListData) DressHeadFragment.this.adapter.getData().get(position)).type,
                                RequestParamBuilder.getInstance().buildSignedParams(activity, map))).handleErroResponse(
                        new HttpTask.ResponseErroListener<ShopData>() {
                            @Override
                            public void onFail(String info) {
                                ToastUtil.showSuccessNotice(activity, info);
                            }

                            @Override
                            public void onSuccess(ShopData result) {
                                handleData(result);
                            }

                            public void handleData(ShopData result) {
                                // On success, every item whose id equals the tapped item's id gets
                                // isUse 1 and every other item gets 0, so exactly one id is marked
                                // in use.
                                for (int i = 0; i < DressHeadFragment.this.adapter.getData().size(); i++) {
                                    if (((PropsListData) DressHeadFragment.this.adapter.getData().get(i)).id.equals(((PropsListData) DressHeadFragment.this.adapter.getData().get(position)).id)) {
                                        ((PropsListData) DressHeadFragment.this.adapter.getData().get(i)).isUse = 1;
                                    } else {
                                        ((PropsListData) DressHeadFragment.this.adapter.getData().get(i)).isUse = 0;
                                    }
                                }
                                DressHeadFragment.this.adapter.selectedPosition = position;
                                DressHeadFragment.this.adapter.notifyDataSetChanged();
                            }
                        });


            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus so that shopBuy stops receiving events
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It sets isHave to 1 on the first item whose id matches the event
     * and refreshes the list. If the adapter is null or no id matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopBuy(ShopBuyEvent event){
        if(adapter != null){
            adapter.getData();
            for(int i =0;i<adapter.getData().size();i++){
                if(((PropsListData) adapter.getData().get(i)).id.equals(event.propsId)){
                    ((PropsListData) adapter.getData().get(i)).isHave =1;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
