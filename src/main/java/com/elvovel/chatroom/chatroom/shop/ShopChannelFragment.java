/*
 * A shop page that lists the props of one classify in a two-column grid, with pull-to-refresh,
 * paged loading and full-screen SVGA playback. initData registers on EventBus, requests page 1 and
 * builds the RecyclerView and refresh listeners. Tapping an item stores it in selectedProps for
 * the activity's buy button and posts ShopItemSelectedEvent. A ShopBuyEvent marks the matching
 * prop as owned, and a PlayAnimationEvent calls playSvga. The network and refresh callbacks share
 * pageNum, totalPages and svgaPlaying.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.PlayAnimationEvent;
import com.elvovel.chatroom.chatroom.event.ShopBuyEvent;
import com.elvovel.chatroom.chatroom.event.ShopItemSelectedEvent;
import com.elvovel.chatroom.chatroom.shop.adapter.ShopChannelAdapter;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopChannelFragment extends ShopBaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ShopChannelAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private int pageSize = 12;
    private int pageNum = 1;
    private int totalPages;
    private boolean isLoadingMore = false;
    @BindView(R.id.svgaFullScreen)
    SVGAImageView svgaImageView;
    private SVGAParser svgaParser;
    /**
     * True from parse completion until onFinished; while it is true, playSvga returns at once.
     */
    public boolean svgaPlaying = false;


    /**
     * Signed request for one page of this page's classify. Page 1 replaces the adapter's data and
     * any later page is appended, so refresh and load-more share this method.
     */
    private void loadProps(int pageNum, int pageSize) {
        Map maps = new TreeMap();
        maps.put("pagenum", String.valueOf(pageNum));
        maps.put("pagesize", String.valueOf(pageSize));
        maps.put("classify", classify);
        new HttpTask<>(activity, RServices.getRequest(activity).getPropsList(pageNum, pageSize, classify, RequestParamBuilder.getInstance().buildSignedParams(activity, maps)
        )).handleErroResponse(new HttpTask.ResponseErroListener() {
            public void handleData(ShopData output) {
                if (refreshLayout != null) refreshLayout.finishRefresh();
                if (refreshLayout != null) refreshLayout.t(true);
                totalPages = output.propsData.totalPages;

                if (pageNum == 1) {
                    adapter.setNewData(output.propsData.result);
                } else {
                    adapter.addData(output.propsData.result);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Object output) {
                handleData((ShopData) output);
            }

            @Override
            public void onFail(String error) {
                // If a later page fails, pageNum steps back only when no newer request has changed
                // it, so the next load-more asks for the same page again; for example, a failure
                // on page 3 with pageNum still 3 sets it to 2.
                if (pageNum > 1 && ShopChannelFragment.this.pageNum == pageNum) {
                    ShopChannelFragment.this.pageNum -= 1;
                }
                ToastUtil.showSuccessNotice(activity, error);
                if (refreshLayout != null) refreshLayout.finishRefresh();
                if (refreshLayout != null) refreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.b(true);

        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = false;
                // A refresh restarts paging at page 1; handleData will replace the whole list.
                pageNum = 1;
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                loadProps(pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPages is compared with the page already loaded, before pageNum is
                // incremented for the next request.
                if (totalPages >= pageNum) {
                    pageNum += 1;
                    isLoadingMore = true;
                    loadProps(pageNum, pageSize);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.u(true);
                        refreshLayout.v(true);
                    }
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Must be set before initData runs, because loadProps sends classify in its request.
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    @Override
    protected void initData() {
        pageNum = 1;
        EventBus.getDefault().register(this);
        loadProps(pageNum, pageSize);
        initRecyclerView();
    }

    /**
     * A malformed URL prints its stack trace and is dropped; parse errors are ignored and leave
     * svgaPlaying false.
     */
    synchronized public void playSvga(String svgaUrl) {
        if (svgaPlaying) {
            return;
        }
        svgaImageView.setCallback(new SVGACallback() {

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                // Resets the view to transparent, empty and gone, and clears the flag so the next
                // request can play.
                svgaPlaying = false;
                svgaImageView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                svgaImageView.setImageDrawable(null);
                svgaImageView.clearAnimation();
                svgaImageView.setVisibility(View.GONE);
            }
        });

        if (svgaParser == null)
            svgaParser = new SVGAParser(activity);
        URL url = null;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        svgaParser.parse(url, new SVGAParser.ParseCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {

                svgaPlaying = true;

                svgaImageView.setVisibility(View.VISIBLE);
                // Dims the background behind the animation, which plays once.
                svgaImageView.setBackgroundColor(activity.getResources().getColor(R.color.c_80000000));
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.setLoops(1);
                svgaImageView.startAnimation();

            }
        });
    }

    protected void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new ShopChannelAdapter(activity);
        recyclerview.setAdapter(adapter);
        initRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // ShopActivity's buy button reads selectedProps; selectedPosition tells the
                // adapter which item to highlight, and the full refresh also redraws the item that
                // lost its highlight.
                selectedProps = (PropsListData) adapter.getData().get(position);
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ShopItemSelectedEvent());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every subscribed page receives the event; only the first prop with a matching id is set to
     * owned, and a page without that id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopBuy(ShopBuyEvent shopBuyEvent) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((PropsListData) adapter.getData().get(i)).id.equals(shopBuyEvent.propsId)) {
                ((PropsListData) adapter.getData().get(i)).isHave = 1;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSvga(PlayAnimationEvent playAnimationEvent) {
        playSvga(playAnimationEvent.svgaUrl);
    }
}
