/*
 * Shows the union lobby: a card for the user's own union above a paged list of all unions. Every
 * full reload (resume, pull-to-refresh, a UnionLobbyRefreshEvent or a finished join) sets pageNum
 * to 1 and clears loadingMore, then requests both the own union and the first list page. pageNum,
 * loadingMore and totalPages are shared between the two scroll listeners and requestUnionList, and
 * together decide whether a response replaces or extends unionList. The union id, state and name
 * stored in MyApplication are written from the own-union response and from a join result. They are
 * then read to mark each row's join state and to block the join dialog for users who already
 * belong to a union.
 */
package com.elvovel.chatroom.union.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.event.UnionLobbyRefreshEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.activity.UnionHomePageActivity;
import com.elvovel.chatroom.union.adapter.UnionLobbyAdapter;
import com.elvovel.chatroom.union.dialog.AcceptJoinUnionDialog;
import com.elvovel.chatroom.union.entity.MyUnionBean;
import com.elvovel.chatroom.union.entity.UnionListBean;
import com.elvovel.chatroom.union.entity.UnionListDataBean;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：公会大厅
 */
public class UnionLobbyFragment extends BaseFragment implements AcceptJoinUnionDialog.JoinResultListener {

    /**
     * Assigned by UnionLobbyFragment_ViewBinding from the layout; its unbind sets every one of
     * these fields back to null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Card for the user's own union; requestMyUnion shows it only when that union's id is above 0
     * and its state is 1.
     */
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_member)
    TextView tvMember;

    /**
     * One list instance is cleared and refilled, then passed to the adapter with setNewData, so
     * the item-click handler's position indexes the rows on screen.
     */
    private ArrayList<UnionListDataBean> unionList;
    private UnionLobbyAdapter adapter;
    /**
     * pageNum is the 1-based page sent as "pagenum"; pageSize is fixed at 10 rows per request.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * True from a load-more gesture until the next full reload; it makes a response append instead
     * of replace, and makes a failed request step pageNum back.
     */
    private boolean loadingMore = false;
    /**
     * Starts at 3 and is replaced by the server's page count from the first non-empty list
     * response.
     */
    private int totalPages = 3;
    /**
     * The row whose join dialog was opened last; onResult reads its id and name.
     */
    private UnionListDataBean selectedUnion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_lobby;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy so refreshData stops receiving events once the
        // fragment is gone.
        EventBus.getDefault().register(this);
        unionList = new ArrayList<>();

        // Must run before setListeners, which attaches click listeners to the adapter that
        // initRecyclerView creates.
        initRecyclerView();
        setListeners();
    }

    /**
     * Fills the card from myUnion, so it may only run after requestMyUnion has stored a union with
     * id above 0. Numbers become strings for the resource formats, and Html.fromHtml renders any
     * markup those resources contain.
     */
    private void updateUnionInfo() {

        tvTitle.setText(myUnion.getName());
        tvLast.setText(Html.fromHtml(String.format(getString(R.string.union_charm_value_last), "" + myUnion.getDistToPreCharm())));
        tvWeekRank.setText(Html.fromHtml(String.format(getString(R.string.union_rank_week), "" + myUnion.getWeekRank())));
        tvId.setText(String.valueOf(myUnion.getId()));
        tvMember.setText(String.valueOf(myUnion.getMemberCount()));

        // Loads the cover into the round avatar and falls back to the default avatar if loading
        // fails.
        GlideApp.with(mContext)
                .load(myUnion.getCover())
                .error(R.drawable.icon_avatar_default)
                .into(ivHead);
    }

    private void setListeners() {
        // Closes the refresh indicator at once, before the requests finish, and turns load-more
        // back on in case an earlier scroll past the last page had turned it off.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadMore(true);
                loadingMore = false;
                pageNum = 1;
                requestMyUnion();//刷新我的公会
                requestUnionList();
            }
        });

        // pageNum is raised before the check. With totalPages 3 and pageNum 3, it becomes 4, so no
        // request is made, load-more is turned off and the footer closes. pageNum stays at 4 until
        // the next full reload.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                pageNum++;
                mRefreshLayout.setEnableLoadMore(true);
                if (totalPages >= pageNum) {
                    requestUnionList();
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

        // Copies the tapped row into a MyUnionBean for the home page. The
        // "union_home_page_into_way" extra is 0 when the row's id equals the stored union id, and
        // 1 for every other row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                UnionListDataBean bean=unionList.get(position);
                MyUnionBean myUnion=new MyUnionBean();
                myUnion.setId(bean.getId());
                myUnion.setName(bean.getName());
                myUnion.setCover(bean.getCover());
                myUnion.setDistToPreCharm(bean.getDistToPreCharm());
                myUnion.setMemberCount(bean.getMemberCount());
                myUnion.setWeekRank(bean.getWeekRank());
                myUnion.setState(bean.getState());

                Intent intent=new Intent(getContext(), UnionHomePageActivity.class);
                intent.putExtra("my_union",myUnion);
                /**
                 * 0 我的公会
                 * 1 其他公会
                 */
                if (MyApplication.getUnionId() == bean.getId()) {
                    intent.putExtra("union_home_page_into_way",0);
                } else {
                    intent.putExtra("union_home_page_into_way",1);
                }
                startActivity(intent);
            }
        });

        // A user with a stored union id above 0 gets no dialog. Otherwise the join dialog is shown
        // for the tapped row, and this fragment receives its result in onResult.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (MyApplication.getUnionId() > 0) {//当前已加入公会
                    return;
                }

                selectedUnion = UnionLobbyFragment.this.adapter.getItem(position);
                AcceptJoinUnionDialog dialog = new AcceptJoinUnionDialog(mContext);
                assert selectedUnion != null;
                dialog.showUnionInfo(selectedUnion.getName(), selectedUnion.getId());
                dialog.setJoinListener(UnionLobbyFragment.this);
                dialog.show();
            }
        });
    }

    /**
     * The last own-union response with id above 0. It is null until one arrives, and the header
     * click passes it on as it stands.
     */
    private MyUnionBean myUnion;
    private int selectedPosition;

    /**
     * 请求我的公会数据
     */
    private void requestMyUnion() {
        // The TreeMap keeps keys sorted. The signature is computed over the entries present before
        // "signstr" is added, so any new parameter must be put before that line.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", String.valueOf(MyApplication.getUid()));
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

        new BaseTask<MyUnionBean>(mContext, RServices
                .get(mContext).getMyUnion(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<MyUnionBean>() {
            @Override
            public void onSuccess(MyUnionBean result) {
                // The id, state and name are stored even when the id is 0, so a response without a
                // union also overwrites the stored id. A null result hides the card and leaves the
                // stored values unchanged.
                MyUnionBean myUnion = result;
                if (myUnion != null) {
                    MyApplication.setUnionId(myUnion.getId());
                    MyApplication.setUnionState(myUnion.getState());
                    MyApplication.setUnionName(myUnion.getName());

                    if (myUnion.getId() > 0) {
                        LogUtil2.log("----------",myUnion.toString());

                        // When id is above 0, myUnion and the card texts are updated whatever the
                        // state is, but the card is visible only for state 1.
                        if (myUnion.getState() == 1) {
                            cardView.setVisibility(View.VISIBLE);
                        } else {
                            cardView.setVisibility(View.GONE);
                        }

                        UnionLobbyFragment.this.myUnion = myUnion;
                        updateUnionInfo();
                    } else {
                        cardView.setVisibility(View.GONE);
                    }
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only a toast is shown; the card keeps whatever it showed before.
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    /**
     * 请求公会大厅信息
     */
    private void requestUnionList() {
        Map<String, String> map = new TreeMap<>();
        // Requests the page given by pageNum; the same signing order as requestMyUnion applies.
        map.put("pagenum", String.valueOf(pageNum));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

        new BaseTask<UnionListBean<UnionListDataBean>>(mContext, RServices
                .get(mContext).getUnionList(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<UnionListBean<UnionListDataBean>>() {
            @Override
            public void onSuccess(UnionListBean<UnionListDataBean> result) {

                // Only a non-empty result updates totalPages and the list. A null or empty page
                // marks the footer as having no more data and keeps the current rows. For example,
                // after a 10-row first page, a 10-row load-more page makes 20 rows.
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    totalPages = result.getTotalPages();
                    if (loadingMore) {
                        unionList.addAll(result.getResult());
                    } else {
                        unionList.clear();
                        unionList.addAll(result.getResult());
                    }

                    // Join states are rewritten before setNewData, so the rows draw with the
                    // values stored in MyApplication.
                    updateJoinStates();

                    adapter.setNewData(unionList);
                } else {
                    mRefreshLayout.setNoMoreData(true);//没有更多数据
                }
                // Runs on both branches so the load-more footer always closes after a successful
                // response.
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFail(String msg) {
                // A failed load-more steps pageNum back so the next gesture asks for the same page
                // again; a failed full reload keeps pageNum at 1.
                if (loadingMore) {
                    pageNum--;
                }
                mRefreshLayout.finishLoadMore();
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    /**
     * The empty view appears while the adapter holds no rows, and the over-scroll glow is turned
     * off.
     */
    private void initRecyclerView() {
        adapter = new UnionLobbyAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        View emptyView = View.inflate(mContext, R.layout.activity_search_union_empty, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the home page in mode 0 (own union) with myUnion, which is null if no own-union
     * response with id above 0 has arrived yet.
     */
    @OnClick({R.id.rl_my_union})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_union:

                Intent intent=new Intent(mContext, UnionHomePageActivity.class)
                        .putExtra("union_home_page_into_way",0)//0 我的公会
                        .putExtra("my_union",myUnion);

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResult(String msg) {
        MyApplication.setUnionId(selectedUnion.getId());
        MyApplication.setUnionState(0);
        MyApplication.setUnionName(selectedUnion.getName());

        loadingMore = false;
        pageNum = 1;
        requestMyUnion();
        requestUnionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UnionLobbyRefreshEvent event) {
        loadingMore = false;
        pageNum = 1;
        requestMyUnion();
        requestUnionList();
    }

    /**
     * 更新加入状态
     */
    private void updateJoinStates() {
        for (UnionListDataBean item : unionList) {
            if (MyApplication.getUnionId() > 0) {//已有公会
                if (item.getId() == MyApplication.getUnionId() && !TextUtils.isEmpty(MyApplication.getUnionState())) {
                    item.setState(Integer.parseInt(MyApplication.getUnionState()));//更新加入公会的状态信息
                } else {
                    item.setState(1);
                }
            } else {
                item.setState(-1);//未加入公会
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        loadingMore = false;
        pageNum = 1;
        requestMyUnion();
        requestUnionList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
