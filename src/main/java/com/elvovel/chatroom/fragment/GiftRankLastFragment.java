package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.event.UserClickEvent;
import com.elvovel.chatroom.entity.RoomRankData;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.EmptyView;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GiftRankLastFragment extends BaseLoadingFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.crown_one_rl)
    LinearLayout crownOneRl;
    @BindView(R.id.crown_three_rl)
    LinearLayout crownThreeRl;
    @BindView(R.id.two_rl)
    RelativeLayout two_rl;
    @BindView(R.id.userinfo_level_img1)
    TextView userinfoLevelImg1;
    @BindView(R.id.userinfo_level_img2)
    TextView userinfoLevelImg2;
    @BindView(R.id.userinfo_level_img3)
    TextView userinfoLevelImg3;

    @BindView(R.id.one_rl)
    RelativeLayout one_rl;
    @BindView(R.id.three_rl)
    RelativeLayout three_rl;
    @BindView(R.id.nickname_tv1)
    TextView nicknameTv1;
    @BindView(R.id.nickname_tv2)
    TextView nicknameTv2;
    @BindView(R.id.nickname_tv3)
    TextView nicknameTv3;
    @BindView(R.id.ll_total_layout)
    LinearLayout totalLayout;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag2)
    ImageView ivTag2;
    @BindView(R.id.iv_tag3)
    ImageView ivTag3;
    @BindView(R.id.city_parent_ll)
    LinearLayout cityParentLl;
    @BindView(R.id.gift_rank_name_ll)
    LinearLayout giftRankNameLl;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.iv_level_tv1)
    TextView ivLevelTv1;
    @BindView(R.id.iv_level_tv2)
    TextView ivLevelTv2;
    @BindView(R.id.iv_level_tv3)
    TextView ivLevelTv3;
    @BindView(R.id.light_hao_iv1)
    ImageView lightHaoIv1;
    @BindView(R.id.light_hao_iv2)
    ImageView lightHaoIv2;
    @BindView(R.id.light_hao_iv3)
    ImageView lightHaoIv3;
    @BindView(R.id.iv_pic_tag1)
    ImageView ivPicTag1;
    @BindView(R.id.iv_pic_tag2)
    ImageView ivPicTag2;
    @BindView(R.id.iv_pic_tag3)
    ImageView ivPicTag3;

    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.iv_avatar2)
    CircleImageView ivAvatar2;
    @BindView(R.id.iv_avatar3)
    CircleImageView ivAvatar3;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sex1)
    ImageView ivSex1;
    @BindView(R.id.iv_sex2)
    ImageView ivSex2;
    @BindView(R.id.iv_sex3)
    ImageView ivSex3;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.self_tv_to)
    TextView self_tv_to;
    @BindView(R.id.self_avator)
    CircleImageView self_avator;
    @BindView(R.id.curret_last_name_expteri_tv)
    TextView curret_last_name_expteri_tv;
    @BindView(R.id.curret_level_tv)
    TextView curret_level_tv;
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    private String period = "week";

    private RankAdapter adapter;
    private int pageSize = 10;
    private int pageNum = 1;
    private int totalPages;
    List<RoomRankData.RankListBean> rankList;
    private static final int MSG_NOTIFY_DATA = 0;
    private String roomId;
    int rankType;

    /**
     * Fills one podium slot. The moneyTv argument receives the ivLevelTv views and gradeLevelImgTv
     * receives the userinfoLevelImg views. rank 0 is first place.
     */
    private void bindRankItem(RoomRankData.RankListBean rankListBean, ImageView picIv, TextView nameTv, TextView moneyTv, TextView gradeLevelImgTv, final int rank, ImageView light_hao, ImageView sexIv) {

        /***  设置等级
         */
        if (!TextUtils.isEmpty(String.valueOf(rankListBean.getLevel()))) {
            gradeLevelImgTv.setText(String.valueOf(rankListBean.getLevel()));
            gradeLevelImgTv.setBackgroundResource(CommonUtils.getLevelIcon(rankListBean.getLevel()));

        } else {
            moneyTv.setText("距上榜");

        }

        /**
         * 1 男  2 保密  其他 女
         */
        if (2 == rankListBean.getSex())
            sexIv.setVisibility(View.GONE);
        else {
            sexIv.setVisibility(View.VISIBLE);
            sexIv.setImageResource(1 == rankListBean.getSex() ? R.drawable.ic_man : R.drawable.ic_woman);
        }
        // The badge is shown only for a non-null, non-empty strut number.
        if (rankListBean.getStrutNumber() != null && !"".equals(rankListBean.getStrutNumber())) {
            light_hao.setVisibility(View.VISIBLE);
        } else {
            light_hao.setVisibility(View.GONE);
        }

        // Any exception from the avatar load is caught, so the amount, the name and the click
        // listener below are still set.
        try {
            GlideApp.with(activity)
                    .load(rankListBean.getHeadimage())
                    .error(R.drawable.icon_avatar_default)
                    .into(picIv);
        } catch (Exception e) {
        }

        // rankType 4 and above ranks by spending (balance), 1 to 3 by charm. Inside a room every
        // podium slot shows the raw balance or charm. Outside a room first place shows nothing and
        // the others show the gap, e.g. extra 120 gives "距上一名120".
        String amount = "";
        //消费额
        if (rankType >= 4) {
            if (this.roomId != null && !"".equals(this.roomId)) {
                amount = rank == 0 ? "" + rankListBean.getBalance() + "" : rankListBean.getBalance() + "" + "";
            } else {
                amount = rank == 0 ? "" : "距上一名" + rankListBean.getExtra() + "";
            }
        } else { //魅力值
            if (this.roomId != null && !"".equals(this.roomId)) {
                amount = rank == 0 ? "" + rankListBean.getCharm() + "" : rankListBean.getCharm() + "" + "";
            } else {
                amount = rank == 0 ? "" : "距上一名" + rankListBean.getExtra() + "";
            }
        }
        moneyTv.setText(amount);
        nameTv.setText(rankListBean.getNickname());
        // Outside a room, and only while the session is not ready, this opens PersonActivity with
        // the uid as a string. In every other case a UserClickEvent with the uid is passed to
        // EventBus.
        picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((GiftRankLastFragment.this.roomId == null || "".equals(GiftRankLastFragment.this.roomId)) && !MyApplication.isSessionReady()) {
                    startActivity(new Intent(activity, PersonActivity.class).putExtra("OTHER_USER_ID", rankListBean.getUid() + ""));
                } else {
                    EventBus.getDefault().post(new UserClickEvent(rankListBean.getUid()));
                }
            }
        });

    }

    private void showRankData(RoomRankData data) {
        try {
            if (activity == null) return;
            // The self row is updated only when the user has a non-empty head image; otherwise it
            // keeps its earlier values. The OSS query asks for an image 300 wide.
            if (data != null && data.getSelf() != null && data.getSelf().getHeadimage() != null && !data.getSelf().getHeadimage().equals("")) {
                GlideApp.with(activity)
                        .load(data.getSelf().getHeadimage() + "?x-oss-process=image/resize,w_300")
                        .error(R.drawable.icon_avatar_default)
                        .into(self_avator);
                curret_last_name_expteri_tv.setText(data.getSelf().getExtra() != null ? data.getSelf().getExtra() + "" : "");
                self_tv_to.setText("距上榜");
                //自己
                if (data.getSelf().getLevel() == -1) {
                    curret_level_tv.setText(data.getRankList() == null ? "我当前：" : "我当前：" + data.getTotal() + "+");
                } else {
                    curret_level_tv.setText("我当前: " + data.getSelf().getLevel());
                    self_tv_to.setText("距上一名");
                }
            }

            // An empty or missing list hides the podium, shows the empty layout and clears the
            // adapter.
            if (data.getRankList() == null || data.getRankList().size() == 0) {
                mRlTop.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
                adapter.setEmptyView(new EmptyView(activity, "虚位以待~"));
                adapter.setNewData(null);
            } else {
                mRlTop.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                // A slot with no matching entry is made INVISIBLE rather than GONE, so the podium
                // keeps its layout space when fewer than three users are ranked.
                if (data.getRankList() != null && data.getRankList().size() >= 1) {
                    crownOneRl.setVisibility(View.VISIBLE);
                    bindRankItem(data.getRankList().get(0), ivAvatar1, nicknameTv1, ivLevelTv1, userinfoLevelImg1, 0, lightHaoIv1, ivSex1);
                } else {
                    crownOneRl.setVisibility(View.INVISIBLE);
                }
                if (data.getRankList() != null && data.getRankList().size() >= 2) {
                    cityParentLl.setVisibility(View.VISIBLE);
                    bindRankItem(data.getRankList().get(1), ivAvatar2, nicknameTv2, ivLevelTv2, userinfoLevelImg2, 1, lightHaoIv2, ivSex2);
                } else {
                    cityParentLl.setVisibility(View.INVISIBLE);
                }
                if (data.getRankList() != null && data.getRankList().size() >= 3) {
                    crownThreeRl.setVisibility(View.VISIBLE);
                    bindRankItem(data.getRankList().get(2), ivAvatar3, nicknameTv3, ivLevelTv3, userinfoLevelImg3, 2, lightHaoIv3, ivSex3);
                } else {
                    crownThreeRl.setVisibility(View.INVISIBLE);
                }
                // Only entries from index 3 on go to the list. With 10 entries, 0 to 2 fill the
                // podium and the adapter gets 7 rows. The copy into list1 comes first so the
                // sublist is a view of list1, not of the response's own list.
                if (data.getRankList().size() >= 4) {
                    LogUtil2.d("+++++======");
                    mRecycler.setVisibility(View.VISIBLE);
                    List<RoomRankData.RankListBean> list1 = new ArrayList<>();
                    list1.addAll(data.getRankList());
                    List<RoomRankData.RankListBean> sublist = list1.subList(3, list1.size());
                    adapter.setNewData(sublist);
                } else {
                    adapter.setNewData(null);
                }
            }
        } catch (Exception e) {
        }
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        adapter = new RankAdapter(null, rankType);
        mRecycler.setAdapter(adapter);
        // With nested scrolling off, the list moves with the enclosing scroll view instead of
        // scrolling on its own.
        mRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data, which never includes the top three.
                RoomRankData.RankListBean item = (RoomRankData.RankListBean) GiftRankLastFragment.this.adapter.getData().get(position);
                if (TextUtils.isEmpty(roomId) && !MyApplication.isSessionReady()) {
                    startActivity(new Intent(activity, PersonActivity.class).putExtra("OTHER_USER_ID", item.getUid() + ""));
                } else {
                    EventBus.getDefault().post(new UserClickEvent(item.getUid()));
                }
            }
        });
    }

    private void requestRankData() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(activity);
        if (this.roomId != null && !"".equals(this.roomId)) {
            params.put("roomId", "" + roomId);
        }
        params.put("pagenum", "" + pageNum);
        params.put("pagesize", "" + pageSize);
        params.put("userId", MyApplication.getUserId());
        // The signature is built from every parameter put so far, so any new parameter must be
        // added above this line or it is sent unsigned; signstr itself is added after signing and
        // is not part of what was signed.
        String signedParams = RequestParamBuilder.getInstance().buildSignedParams(activity, params);
        params.put("signstr", signedParams);

        Call requestCall = null;

        // Types 1 to 3 are charm boards for day, week and month, and 4 to 6 are spending boards in
        // the same order. Any other value leaves requestCall null when it is handed to BaseTask.
        if (rankType == 1) {//魅力值
            requestCall = RServices.get(activity).getCharmLastDayRank(params);
        } else if (rankType == 2) {//魅力值
            requestCall = RServices.get(activity).getCharmLastWeekRank(params);
        } else if (rankType == 3) {//魅力值
            requestCall = RServices.get(activity).getCharmLastMonthRank(params);
        } else if (rankType == 4) {//消费
            requestCall = RServices.get(activity).getConsumeLastDayRank(params);
        } else if (rankType == 5) {//消费
            requestCall = RServices.get(activity).getConsumeLastWeekRank(params);
        } else if (rankType == 6) {//消费
            requestCall = RServices.get(activity).getConsumeLastMonthRank(params);
        }

        new BaseTask<RoomRankData>(activity, requestCall)
                .handleResponse(new BaseTask.ResponseListener<RoomRankData>() {
                    @Override
                    public void onSuccess(RoomRankData data) {
                        onRankLoaded(data);
                    }

                    public void onRankLoaded(RoomRankData data) {
                        // ButterKnife sets bound views to null on unbind, so a response that
                        // arrives after onDestroyView returns here without touching any view.
                        if (refreshLayout == null) return;
                        if (data != null && data.getRankList() != null && data.getRankList().size() > 0) {
                            //可以获取总额
                            switch (rankType) {
                                case 1://日榜单
                                    tvDesc.setText("日榜魅力总值");
                                    break;
                                case 2://周榜单
                                    tvDesc.setText("周榜魅力总值");
                                    break;
                                case 3://月榜单
                                    tvDesc.setText("月榜魅力总值");
                                    break;
                                case 4://日榜单
                                    tvDesc.setText("日榜财富总值");
                                    break;
                                case 5://周榜单
                                    tvDesc.setText("周榜财富总值");
                                    break;
                                case 6://月榜单
                                    tvDesc.setText("月榜财富总值");
                                    break;
                            }

                            // The total is rewritten on every non-empty page, so a later page
                            // replaces the first page's value.
                            tvTotal.setText(data.amount);
                            totalPages = data.getTotalPages();
                            LogUtil2.d("pageTotal  ===========" + totalPages);
                            LogUtil2.d("pageNum  ===========" + pageNum);
                            // Only the first page goes through showRankData, which rebuilds the
                            // self row, the podium and the list. Later pages are appended to the
                            // adapter as they arrive.
                            if (pageNum == 1) {
                                showRankData(data);
                            } else {
                                if (data.getRankList().size() < pageSize) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                }
                                LogUtil2.d("data.getRankList() is value " + data.getRankList().size());
                                if (rankList != null && data.getRankList() != null) {
                                    rankList.addAll(data.getRankList());
                                }
                                adapter.addData(data.getRankList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            refreshLayout.setNoMoreData(true);
                            mRlTop.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail() {
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pageNum > 1) pageNum--;
                    }
                });
    }

    private void initRefreshLayout() {
        if (refreshLayout == null) return;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
                refreshLayout.u(false);
                refreshLayout.v(false);
                // Resetting to page 1 makes the response take the showRankData path, which
                // replaces the data instead of appending to it.
                pageNum = 1;
                requestRankData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before it is compared with totalPages from the last response.
                // With totalPages 3, the load that reaches 3 still requests, and the next one,
                // reaching 4, does not.
                pageNum++;
                if (totalPages >= pageNum) {
                    requestRankData();
                } else {
                    refreshLayout.u(true);
                    refreshLayout.v(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == MSG_NOTIFY_DATA && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs before initRecycler so the adapter receives the rankType read here. A missing
     * RANK_TYPE_WK reads as 0. The total row is shown only inside a room.
     */
    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        rankType = bundle.getInt("RANK_TYPE_WK");
        roomId = bundle.getString("ROOM_ID");
        int type = bundle.getInt("TYPE", 1);
        totalLayout.setVisibility(((roomId == null || roomId.equals("")) ? View.GONE : View.VISIBLE));

        initRefreshLayout();
        initRecycler();
    }

    public void reloadData() {
        requestRankData();
    }

    /**
     * The first request is made here, on lazy load; loadData does nothing.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding runs after the base class has inflated the view, because the bound fields are
        // looked up in that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class RankAdapter extends BaseQuickAdapter {
        int rankType;

        public RankAdapter(List<RoomRankData.RankListBean> list, int rankType) {
            super(R.layout.item_room_rank, list);
            this.rankType = rankType;
        }

        protected void convertItem(BaseViewHolder helper, RoomRankData.RankListBean item) {
            // List rows start after the three podium entries, so adapter position 0 is shown as
            // rank 4 and position 6 as rank 10.
            helper.setText(R.id.tv_pos, "" + (helper.getAdapterPosition() + 4)).setText(R.id.tv_name, item.getNickname()).setImageResource(R.id.iv_gender, 1 == item.getSex() ? R.drawable.ic_man : R.drawable.ic_woman);
            ImageView sexIv = helper.getView(R.id.iv_gender);
            /**
             * 1 男  2 保密  其他 女
             */
            if (2 == item.getSex()) {
                sexIv.setVisibility(View.GONE);
            } else {
                sexIv.setVisibility(View.VISIBLE);
            }


            ImageView light_hao = helper.getView(R.id.light_hao_iv);

            String amount = "";
            //消费额
            if (GiftRankLastFragment.this.rankType >= 4) {
                if (GiftRankLastFragment.this.roomId == null || "".equals(GiftRankLastFragment.this.roomId)) {
                    helper.setVisible(R.id.nv_tv, true);
                    amount = item.getExtra() + "";
                } else {
                    helper.setVisible(R.id.nv_tv, false);
                    amount = item.getBalance() + "";
                }
            } else { //魅力值
                if (GiftRankLastFragment.this.roomId == null || "".equals(GiftRankLastFragment.this.roomId)) {
                    helper.setVisible(R.id.nv_tv, true);
                    amount = item.getExtra() + "";
                } else {
                    helper.setVisible(R.id.nv_tv, false);
                    amount = item.getCharm() + "";
                }
            }
            helper.setText(R.id.tv_money, amount + "");
            if (item.getStrutNumber() != null && !"".equals(item.getStrutNumber())) {
                light_hao.setVisibility(View.VISIBLE);
            } else {
                light_hao.setVisibility(View.GONE);
            }
            // List avatars ask for a 100-wide OSS image, smaller than the 300 used for the self
            // row.
            GlideApp.with(mContext).load(item.getHeadimage() + "?x-oss-process=image/resize,w_100").error(R.drawable.icon_avatar_default).into((CircleImageView) helper.getView(R.id.pic));
            helper.setText(R.id.gift_rank_grade_level_img, "" + item.getLevel());
            // The level text is always set, but the level background is set only for a level above
            // 0.
            if (!"".equals(item.getLevel()) && item.getLevel() > 0) {
                helper.getView(R.id.gift_rank_grade_level_img).setBackgroundResource(CommonUtils.getLevelIcon(item.getLevel()));
            }
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            convertItem(baseViewHolder, (RoomRankData.RankListBean) o);
        }
    }
}
