/*
 * Lists strategy articles fetched from the server and opens a tapped one in WebViewActivity along
 * with sharing data. loadData requests the list with type "2". The callback first records the last
 * item's title in lastTitle and then hands the list to MyAdapter. Each row compares its title with
 * lastTitle to hide the bottom gap on the final row.
 */
package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.ShareBean;
import com.elvovel.chatroom.entity.StrategyInfo;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;

import java.util.List;
import java.util.Map;

public class StrageFragment extends BaseLoadingFragment {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private MyAdapter adapter;

    /**
     * Title of the last loaded item; a missing or empty list leaves the previous value in place.
     */
    String lastTitle = "";

    @Override
    protected void initData() {
        adapter = new MyAdapter(R.layout.item_strategy, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off for this RecyclerView, so it does not pass nested scroll
        // events to a scrolling parent.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read through the outer field, because the listener's own adapter parameter
                // shadows it.
                StrategyInfo.ListBean listBean = StrageFragment.this.adapter.getData().get(position);

                ShareBean shareBean = new ShareBean(listBean.getUrl(), null, "分享自@示例官方", listBean.getTitle());
                Intent webintent = new Intent(activity, WebViewActivity.class);
                webintent.putExtra("webUrl", listBean.getUrl());
                webintent.putExtra("SHARE_BEAN", shareBean);
                startActivity(webintent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strage;
    }

    @Override
    protected void loadData() {
        loadStrategies();
    }

    private void loadStrategies() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(activity);
        map.put("type", "2");
        new BaseTask<>(activity, RServices.get(activity).getStrategy(map)).handleResponse(new BaseTask.ResponseListener() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(Object result) {
                handleStrategies((StrategyInfo) result);
            }

            private void handleStrategies(StrategyInfo result) {
                if (result != null && result.getList() != null) {
                    if (result.getList().size() > 0) {
                        // Set before setNewData so rows bound from the new data already compare
                        // against the new last title.
                        lastTitle = result.getList().get(result.getList().size() - 1).getTitle();
                    }
                    adapter.setNewData(result.getList());
                }
            }
        });
    }


    /**
     * Inner, non-static class so bindItem can read the fragment's lastTitle.
     */
    public class MyAdapter extends CZBaseQucikAdapter<StrategyInfo.ListBean> {


        public MyAdapter(int layoutResId, List<StrategyInfo.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StrategyInfo.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final StrategyInfo.ListBean item) {


            // Matching is by title, so any row whose title equals the last one also loses its gap.
            boolean lastPosition = (lastTitle != null && lastTitle.equals(item.getTitle()));
            helper.setGone(R.id.bottom_gap_view, lastPosition);

            helper.setText(R.id.tv_text, item.getTitle());

        }
    }
}
