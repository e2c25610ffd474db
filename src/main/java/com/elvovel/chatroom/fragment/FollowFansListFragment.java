/*
 * Shows a paged list from getFansList when the TYPE argument is 2, or from getAttenList otherwise,
 * and lets each row follow or unfollow that user. initData sets up the adapter, the row clicks and
 * pull-to-refresh, then loads page one. loadList replaces the rows for page one and appends later
 * pages. Follow and unfollow change the row's relation in memory first and send the request
 * afterwards. On code 200 they redraw the list and post an AttenEvent. pageNum, totalPages and
 * type are shared by all of these paths.
 */
package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.adapter.AttentionListAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.AttenListInfo;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowFansListFragment extends BaseLoadingFragment {


    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page to request. Load-more advances it before requesting, and a failed later page
     * steps it back.
     */
    private int pageNum = 1;

    /**
     * A later page shorter than this marks the end of the list.
     */
    private int pageSize = 10;

    /**
     * 2 selects the fans list and any other value selects the follow list. It also decides which
     * id a row's actions use: focus when the value is 1, uid otherwise.
     */
    private int type;

    private AttentionListAdapter adapter;

    private boolean isLoading = false;

    /**
     * Total pages from the last non-empty response, starting at 0. Load-more requests only while
     * pageNum stays within it.
     */
    private int totalPages;

    private void loadList() {
        Map<String, String> data = HttpParams.getRequestNetHashMap(activity);
        data.put("userId", MyApplication.getUserId());
        data.put("pagenum", pageNum + "");
        data.put("pagesize", pageSize + "");
        // signstr is built from the map as it stands, so it is added after all the other
        // parameters.
        data.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, data));
        Call requestCall = null;
        if (type == 2) {
            requestCall = RServices.get(activity).getFansList(data);
        } else {
            requestCall = RServices.get(activity).getAttenList(data);
        }
        new BaseTask<AttenListInfo>(activity, requestCall).handleResponse(new BaseTask.ResponseListener<AttenListInfo>() {

            @Override
            public void onSuccess(AttenListInfo data) {
                handleList(data);
            }

            @Override
            public void onFail() {
                smartRefreshLayout.finishLoadMore();
                // A failed first page shows the empty view. A failed later page steps pageNum
                // back, so if page 3 fails, pageNum returns to 2 and the next load-more asks for
                // page 3 again.
                if (pageNum == 1) {
                    showEmptyView();
                } else {
                    pageNum--;
                }
            }

            private void handleList(AttenListInfo data) {
                // An empty or missing result ends paging but leaves the existing rows in place,
                // even on page one.
                if (data == null || data.getResult() == null || data.getResult().size() <= 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    totalPages = data.getTotalPages();
                    if (pageNum == 1) {
                        // Page one replaces the rows, which is how a refresh discards the old
                        // list. The no-more-data flag is not changed on this path.
                        adapter.replaceData(data.getResult());
                    } else {
                        // With pageSize 10, a later page of 7 rows sets no-more-data, and a full
                        // page of 10 clears it.
                        if (data.getResult().size() < pageSize) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        adapter.addData(data.getResult());
                    }
                }
                // Runs for every successful response, empty or not, so the load-more indicator
                // always stops.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Puts the no-data layout on the state view. Its retry resets the state view and reloads
     * pageNum, which is 1 here because only a failed first page calls this.
     */
    public void showEmptyView() {
        statusLayoutManager.setEmptyResource(R.layout.no_data_center);
        statusLayoutManager.setRetryListener(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                statusLayoutManager.reset();
                loadList();
            }
        });
    }

    private void resetPageAndLoad() {
        pageNum = 1;
        loadList();
    }

    /**
     * Wraps ly. It is created at the start of initData, before any load, because showEmptyView
     * relies on it.
     */
    StateView statusLayoutManager;

    @Override
    protected void initData() {
        statusLayoutManager = StateView.inject(ly);
        // getArguments must be non-null. A missing TYPE gives 0, which loads the follow list.
        type = getArguments().getInt("TYPE");
        adapter = new AttentionListAdapter(null,type);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The row comes from the fragment's adapter field, not from the callback parameter
                // that shadows it.
                final AttenListInfo.ResultBean item = (AttenListInfo.ResultBean) FollowFansListFragment.this.adapter.getData().get(position);
                if (null == item) {
                    return;
                }
                // In the follow list, relation 1 or 2 means the user is followed, so a
                // confirmation dialog guards the unfollow. Any other relation follows directly.
                // Both actions target the row's focus id.
                if (type == 1) {
                    if (1 == item.getRelation() || 2 == item.getRelation()) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        CancelAttenDialogFragment cancelAttenDialogFragment = CancelAttenDialogFragment.newInstance();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        cancelAttenDialogFragment.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelAttention(item.getFocus() + "", position);
                            }
                        });
                        cancelAttenDialogFragment.show(fragmentTransaction, "cancelatten");

                    } else {
                        addAttention(item.getFocus() + "", position);
                    }
                } else {
                    // In the fans list, only relation 2 counts as followed, and the row's uid is
                    // the target.
                    if (2 == item.getRelation()) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        CancelAttenDialogFragment cancelAttenDialogFragment = CancelAttenDialogFragment.newInstance();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        cancelAttenDialogFragment.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelAttention(item.getUid() + "", position);
                            }
                        });
                        cancelAttenDialogFragment.show(fragmentTransaction, "cancelatten");

                    } else {
                        addAttention(item.getUid() + "", position);
                    }
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row that would open the current user (focus in the follows list, uid in the
                // fans list) opens nothing.
                if (MyApplication.getUserId().equals(type == 1 ? ((AttenListInfo.ResultBean) (FollowFansListFragment.this.adapter.getData().get(position))).getFocus() : ((AttenListInfo.ResultBean) (FollowFansListFragment.this.adapter.getData().get(position))).getUid())) {
                    return;
                }
                Intent intent = new Intent(activity, PersonActivity.class);
                // The same list-type rule as the self check above picks the id, which is passed as
                // a string extra.
                if (type == 1) {
                    intent.putExtra("OTHER_USER_ID", ((AttenListInfo.ResultBean) (FollowFansListFragment.this.adapter.getData().get(position))).getFocus()+"");
                } else {
                    intent.putExtra("OTHER_USER_ID", ((AttenListInfo.ResultBean) (FollowFansListFragment.this.adapter.getData().get(position))).getUid()+"");
                }
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends after 2000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(2000);
                refreshLayout.u(false);
                refreshLayout.v(false);
                // Reset so that the response replaces the rows instead of appending them.
                pageNum = 1;
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the check. With totalPages 3, going from page 2 to 3
                // sends a request, while going from 3 to 4 sends none and pageNum stays at 4 until
                // the next refresh.
                pageNum++;
                if (totalPages >= pageNum) {
                    loadList();
                } else {
                    refreshLayout.u(true);
                    refreshLayout.v(true);
                }
            }
        });
        resetPageAndLoad();
    }

    /**
     * 取消关注
     * @param focus 关注id
     * @param position 位置
     */
    private void cancelAttention(String focus, final int position) {

        // The relation changes in memory before the request is sent. A row at 0 becomes 1, a row
        // at 1 in the fans list becomes 2, and any other becomes 0, so unfollowing a followed row
        // in the follow list sets it to 0.
        if (((AttenListInfo.ResultBean) (adapter.getData().get(position))).getRelation() == 0) {
            ((AttenListInfo.ResultBean) (adapter.getData().get(position))).setRelation(1);
        } else if (1 == ((AttenListInfo.ResultBean) (adapter.getData().get(position))).getRelation() && type == 2) {
            ((AttenListInfo.ResultBean) (adapter.getData().get(position))).setRelation(2);
        } else {
            ((AttenListInfo.ResultBean) (adapter.getData().get(position))).setRelation(0);
        }
        Map<String, String> data = HttpParams.getRequestNetHashMap(activity);
        data.put("userId", MyApplication.getUserId());
        data.put("focus", focus);
        data.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, data));
        Call cancelAttenCall = RServices.get(activity).cancelAtten(data);
        new BaseTask<BaseEntity>(activity, cancelAttenCall, true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            
            @Override
            public void onSuccess(BaseEntity data) {
                // A null body or any code other than "200" skips the redraw, although the row's
                // relation has already changed in memory.
                if (data == null) {
                    return;
                }
                if (data.getCode().equals("200")) {
                    adapter.notifyDataSetChanged();
                    showSuccessToast("取消成功");
                    // Posted so that any EventBus subscriber can react to the changed follow
                    // state.
                    EventBus.getDefault().post(new AttenEvent());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 关注
     * @param focus 关注id
     * @param position 位置
     */
    private void addAttention(String focus, final int position) {
        // In the follow list, relation 0 becomes 1 and 1 becomes 2, and other values are kept. The
        // fans list always sets 2. As in cancelAttention, this happens before the request is sent.
        if (type == 1){
            if ( ((AttenListInfo.ResultBean)(adapter.getData().get(position))).getRelation() == 0) {
                ((AttenListInfo.ResultBean)(adapter.getData().get(position))).setRelation(1);
            }else if (1 == ((AttenListInfo.ResultBean)(adapter.getData().get(position))).getRelation()){
                ((AttenListInfo.ResultBean)(adapter.getData().get(position))).setRelation(2);
            }
        }else {
                ((AttenListInfo.ResultBean)(adapter.getData().get(position))).setRelation(2);
        }
        Map<String, String> data = HttpParams.getRequestNetHashMap(activity);
        data.put("focus", focus);
        data.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, data));
        Call attenCall = RServices.get(activity).addAtten(data);
        new BaseTask<BaseEntity>(activity, attenCall, true).handleBodyResponse(new BaseTask.ResponseBodyListener() {


            @Override
            public void onSuccess(BaseEntity data) {
                if (data == null) {
                    return;
                }
                // Only a "200" code shows the toast, redraws the rows and posts AttenEvent. onFail
                // does nothing.
                if (data.getCode().equals("200")) {
                    showSuccessToast("关注成功");
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new AttenEvent());
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain the ly, recycler and smartRefreshLayout ids that the bindings
        // look up.
        return R.layout.activity_followfans_list;
    }

}
