/*
 * Shows a paged list of reward records for one id passed in through the arguments, loading pages
 * from the server on pull-to-refresh, load-more and retry. initData builds the adapter and
 * listeners, and the refresh, load-more and retry handlers all go through loadData3. loadData3
 * sends the current page and advances the shared page counter only when a list arrives. Page 1
 * results replace the adapter data and later pages append, while an empty or failed first page
 * shows an empty view with a retry action. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RewardRecordListAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.RewardRecordInfo;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.EmptyView;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class RewardRecordListFrg extends BaseLoadingFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page to request, starting at 1; reset to 1 by pull-to-refresh and incremented after
     * every response that carries a list.
     */
    private int page=1;
    private RewardRecordListAdapter adapter;
   Unbinder unbinder;

    private String  recordId;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The argument is stored under "id" and read back in initData into recordId, which becomes the
     * "fid" request parameter.
     */
    public static RewardRecordListFrg newInstance(String param1) {
        RewardRecordListFrg fragment = new RewardRecordListFrg();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }


    private void loadData3() {
        Map<String,String> map= HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", recordId);
        map.put("page",String.valueOf(page));
        new BaseTask<RewardRecordInfo>(mContext, RServices.get(mContext).getRewardRecordList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<RewardRecordInfo>() {
            @Override
            public void onSuccess(RewardRecordInfo rewardRecordInfo) {
                handleInfo(rewardRecordInfo);
            }

            @Override
            public void onFail(String str) {
            // A failed later page leaves page unchanged, so the next load-more asks for the same
            // page again; only a failed first page shows the empty view.
            smartRefreshLayout.finishLoadMore();
                if (page==1)
                    showEmptyView();
            }

            public void handleInfo(RewardRecordInfo data) {
                smartRefreshLayout.finishLoadMore();
                statusLayout.showContent();
                if (data == null || data.list==null) {
                    if (page==1)
                        showEmptyView();
                    return;
                }
                if (page==1)
                    adapter.setNewData(data.list);
                else
                    adapter.addData(data.list);

                // Example: the first load sets the data and moves page to 2; the next load-more
                // appends and moves it to 3; a refresh sets it back to 1, so the next result
                // replaces the list.
                page+=1;
                HenpiUtil.getInstance().setRefreshState(smartRefreshLayout,data.hasNextPage);
            }

        });
    }


    @Override
    protected void initData() {

        adapter = new RewardRecordListAdapter(null);
        adapter.setEmptyView(new EmptyView(mContext, ""));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's unid is compared with the logged-in user's, so tapping
                // one's own entry opens nothing, while any other user opens PersonActivity.
                String      unid= RewardRecordListFrg.this.adapter.getData().get(position).unid;
                if(!unid.equals(MyApplication.getUserUnid())){
                    Intent      intent= new Intent(mContext, PersonActivity.class).putExtra("OTHER_USER_ID", unid);
                    startActivity(intent);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);

        // Without arguments recordId stays null and requests go out with a null fid entry.
        Bundle      bundle= getArguments();
        if(bundle!=null){
            try {
                recordId = bundle.getString("id");
            }catch (Exception e){
            }
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh header is scheduled to close after a 2000 ms delay, independent of
                // when or whether the request below finishes.
                refreshlayout.finishRefresh(2000 );
                page=1;
                loadData3();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData3();
            }
        });
    }

    public void showEmptyView() {
        statusLayout.setEmptyResource(R.layout.no_data_center);
        // Retry switches back to the loading state and requests the current page again, which is
        // page 1 whenever the empty view came from a first-page result.
        statusLayout.showEmpty(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                statusLayout.showLoading();
                loadData3();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_record_list;
    }


    @Override
    protected void loadData() {
        statusLayout.showLoading();
        loadData3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return  view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder throws if unbound twice, so this relies on onCreateView having bound exactly
        // once for each destroyed view.
        unbinder.unbind();

    }
}
