/*
 * Lists guide entries fetched from the server with request type "2" and opens a tapped entry in
 * WebViewActivity. The URL goes in the webUrl extra and a ShareBean built from the entry's URL and
 * title goes in SHARE_BEAN. The adapter starts empty and is filled once by setNewData when the
 * response arrives. The click handler reads the row from that same adapter data by position. A
 * failed request leaves the list empty with no message.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.ShareBean;
import com.elvovel.chatroom.entity.StrategyInfo;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;

import java.util.List;
import java.util.Map;

public class StrategyActivity extends HeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private MyAdapter adapter;

    @Override
    protected void setupHeader(TextView title, ImageView back, ImageView right) {
        title.setText("攻略");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_strategy;
    }

    @Override
    protected void init() {
        // Null data starts the adapter with an empty list until the response fills it.
        adapter = new MyAdapter(R.layout.item_strategy, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's typed adapter field, because the listener's own adapter
                // parameter shadows it and is untyped.
                StrategyInfo.ListBean data = StrategyActivity.this.adapter.getData().get(position);
                // The second constructor argument is null and the third is a fixed share text.
                ShareBean sharedBean = new ShareBean(data.getUrl(), null, "分享自@示例官方", data.getTitle());
                Intent web = new Intent(mContext, WebViewActivity.class);
                web.putExtra("webUrl", data.getUrl());
                web.putExtra("SHARE_BEAN", sharedBean);
                startActivity(web);
            }

        });

        // 获取攻略列表
        initHeader();
    }

    /**
     * Sends the common params plus type=2. A null body or null list keeps the current rows, and a
     * non-null list replaces them all.
     */
    private void initHeader() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("type", "2");
        new BaseTask<StrategyInfo>(mContext, RServices.get(mContext).getStrategy(map)).handleResponse(new BaseTask.ResponseListener<StrategyInfo>() {
            public void handleStrategy(StrategyInfo strategyDatas) {
                if (strategyDatas != null && strategyDatas.getList() != null) {
                    adapter.setNewData(strategyDatas.getList());
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(StrategyInfo strategyInfo) {
                handleStrategy(strategyInfo);
            }
        });
    }

    /**
     * Binds each entry's title to tv_text. setGone with false hides bottom_gap_view on every row.
     */
    public class MyAdapter extends CZBaseQucikAdapter<StrategyInfo.ListBean> {

        public MyAdapter(int layoutResId, List<StrategyInfo.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StrategyInfo.ListBean item) {
            helper.setText(R.id.tv_text, item.getTitle());
            helper.setGone(R.id.bottom_gap_view,false);
        }
    }
}
