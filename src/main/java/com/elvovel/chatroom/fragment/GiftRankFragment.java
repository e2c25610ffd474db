/*
 * Shows one paged leaderboard, chosen by the RANK_TYPE_WK argument: 1 to 3 are the charm day, week
 * and month boards, and 4 to 6 the spending day, week and month boards. The board is either for
 * one room, when ROOM_ID is given, or across all users. initData reads the arguments and sets up
 * pull-to-refresh and the list, and lazyLoad then calls loadRankData, which signs the request and
 * picks the endpoint. The first page fills the current user's summary, three fixed top slots, and
 * the adapter with ranks 4 onward; later pages are appended to the adapter. pageNum and totalPages
 * are shared between the refresh callbacks and the response handler.
 */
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GiftRankFragment extends BaseLoadingFragment {

    @BindView(R.id.gift_rank_name_ll)
    LinearLayout giftRankNameLl;
    @BindView(R.id.iv_pic_tag1)
    ImageView ivPicTag1;
    @BindView(R.id.userinfo_level_img1)
    TextView userinfoLevelImg1;

    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_level_tv1)
    TextView ivLevelTv1;
    @BindView(R.id.one_rl)
    RelativeLayout one_rl;

    @BindView(R.id.nickname_tv1)
    TextView nicknameTv1;
    @BindView(R.id.iv_pic_tag2)
    ImageView ivPicTag2;
    @BindView(R.id.userinfo_level_img2)
    TextView userinfoLevelImg2;

    @BindView(R.id.iv_avatar2)
    CircleImageView ivAvatar2;
    @BindView(R.id.iv_tag2)
    ImageView ivTag2;
    @BindView(R.id.iv_level_tv2)
    TextView ivLevelTv2;
    @BindView(R.id.two_rl)
    RelativeLayout two_rl;

    @BindView(R.id.nickname_tv2)
    TextView nicknameTv2;


    @BindView(R.id.iv_pic_tag3)
    ImageView ivPicTag3;
    @BindView(R.id.userinfo_level_img3)
    TextView userinfoLevelImg3;

    @BindView(R.id.iv_avatar3)
    CircleImageView ivAvatar3;
    @BindView(R.id.iv_tag3)
    ImageView ivTag3;
    @BindView(R.id.iv_level_tv3)
    TextView ivLevelTv3;
    @BindView(R.id.three_rl)
    RelativeLayout three_rl;

    @BindView(R.id.nickname_tv3)
    TextView nicknameTv3;
    @BindView(R.id.iv_sex1)
    ImageView ivSex1;

    @BindView(R.id.iv_sex2)
    ImageView ivSex2;
    @BindView(R.id.iv_sex3)
    ImageView ivSex3;

    @BindView(R.id.light_hao_iv1)
    ImageView lightHaoIv1;
    @BindView(R.id.light_hao_iv2)
    ImageView lightHaoIv2;
    @BindView(R.id.light_hao_iv3)
    ImageView lightHaoIv3;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    Unbinder unbinder;

    /**
     * Selects the endpoint and the description text. Values 4 and above take the spending branch
     * in the top slots and in the list rows.
     */
    int rankType;

    @BindView(R.id.ll_total_layout)
    LinearLayout totalLayout;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.self_avator)
    CircleImageView self_avator;
    @BindView(R.id.curret_last_name_expteri_tv)
    TextView curret_last_name_expteri_tv;
    @BindView(R.id.curret_level_tv)
    TextView curret_level_tv;

    @BindView(R.id.self_tv_to)
    TextView self_tv_to;

    @BindView(R.id.crown_three_rl)
    LinearLayout crownThreeRl;

    List<RoomRankData.RankListBean> rankList;
    private String roomId;

    private RankAdapter adapter;

    /**
     * Sent as pagesize. A later page shorter than this marks the end of the data.
     */
    private int pageSize = 10;
    /**
     * 1-based page number. Page 1 rebuilds the whole screen, and higher pages append to it.
     */
    private int pageNum = 1;
    private boolean loading = false;

    /**
     * Taken from each successful response, and checked by load-more before it asks for the next
     * page.
     */
    private int totalPages;

    /**
     * Fills one of the three top slots. The tvDesc parameter shadows the field of the same name:
     * callers pass the slot's iv_level_tv view as tvDesc and the userinfo_level_img view as
     * levelTxt, so tvDesc gets the score text and levelTxt the level badge.
     */
    private void bindTopItem(final RoomRankData.RankListBean bean, ImageView imgAvatar, TextView tvName, TextView tvDesc, TextView levelTxt, int pos, ImageView lightHaoIv, ImageView imgGender) {
        String desc;
        if (!TextUtils.isEmpty(String.valueOf(bean.getLevel()))) {
            desc = String.valueOf(bean.getLevel());
            levelTxt.setText(desc);
            levelTxt.setBackgroundResource(CommonUtils.getLevelIcon(bean.getLevel()));
        } else {
            tvDesc.setText("距上榜");
        }
        // Sex 2 hides the gender icon, 1 shows the male icon, and any other value shows the female
        // icon.
        if (2 == bean.getSex()) {
            imgGender.setVisibility(View.GONE);
        } else {
            imgGender.setVisibility(View.VISIBLE);
            final int res = 1 == bean.getSex() ? R.drawable.ic_man : R.drawable.ic_woman;
            imgGender.setImageResource(res);
        }
        // The extra badge shows only when getStrutNumber is non-null and non-empty.
        if (bean.getStrutNumber() != null && !"".equals(bean.getStrutNumber())) {
            lightHaoIv.setVisibility(View.VISIBLE);
        } else {
            lightHaoIv.setVisibility(View.GONE);
        }

        GlideApp.with(activity).load(bean.getHeadimage()).error(R.mipmap.icon_rank_default_head).into(imgAvatar);

        String desc2;
        // With a room id, the slot shows the raw balance (spending ranks) or charm (charm ranks).
        // Without one, it shows the gap to the rank above: extra 500 at pos 1 gives "距上一名500".
        // First place gets an empty text because no one is above it.
        if (rankType >= 4) {
            if (!TextUtils.isEmpty(roomId)){
                desc2 = String.valueOf(bean.getBalance());
            }else {
                if (pos != 0) {
                    desc2 = "距上一名" + bean.getExtra();
                } else {
                    desc2 = "";
                }
            }
        } else {
            if (!TextUtils.isEmpty(roomId)){
                desc2 = bean.getCharm();
            }else {
                if (pos != 0) {
                    desc2 = "距上一名" + bean.getExtra();
                } else {
                    desc2 = "";
                }
            }
        }
        tvDesc.setText(desc2);
        tvName.setText(bean.getNickname());

        // Outside a room, with the session not ready, the tap opens the user's profile page.
        // Otherwise it posts a UserClickEvent on the EventBus. The row click in setupRecycler
        // follows the same rule.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(roomId) && !MyApplication.isSessionReady()){
                    Intent intent=new Intent(activity, PersonActivity.class);
                    intent.putExtra("OTHER_USER_ID", bean.getUid() + "");
                    startActivity(intent);
                }else {
                    EventBus.getDefault().post(new UserClickEvent(bean.getUid()));
                }
            }
        });
    }

    /**
     * Resets a top slot when the list has too few entries for it. Glide's clear cancels any
     * pending load for this view, so an older request cannot later paint an avatar over the
     * default head.
     */
    private void clearTopItem(ImageView imgAvatar, TextView tvName, TextView tvDesc, TextView levelTxt, ImageView lightHaoIv, ImageView imgGender) {
        GlideApp.with(activity).clear(imgAvatar);
        imgAvatar.setImageResource(R.mipmap.icon_rank_default_head);
        imgAvatar.setOnClickListener(null);
        tvName.setText("");
        tvDesc.setText("");
        levelTxt.setText("");
        levelTxt.setBackgroundResource(0);
        lightHaoIv.setVisibility(View.GONE);
        imgGender.setVisibility(View.GONE);
    }

    /**
     * Renders page 1: the current user's summary row, the three top slots, and everything from
     * index 3 on into the adapter.
     */
    private void showRankData(RoomRankData data) {
        // The method returns early when activity is null, before any view is touched.
        if (activity == null) {
            return;
        }

        // The self row is filled only when the response carries a self entry with a non-empty head
        // image; otherwise the row keeps its previous content.
        if (data != null && data.getSelf() != null && data.getSelf().getHeadimage() != null && !data.getSelf().getHeadimage().equals("")) {
            GlideApp
                    .with(activity)
                    .load(data.getSelf().getHeadimage() + "?x-oss-process=image/resize,w_300")
                    .error(R.drawable.icon_avatar_default)
                    .into(self_avator);

            curret_last_name_expteri_tv.setText(data.getSelf().getExtra() != null ? data.getSelf().getExtra() + "" : "");

            self_tv_to.setText("距上榜");

            // Level -1 is treated as not on the board: the text shows the list's total with a plus
            // sign, and the label stays "距上榜". Any other level is shown as the user's rank, and
            // the label switches to "距上一名".
            if(data.getSelf().getLevel() == -1){
                curret_level_tv.setText(data.getRankList() != null ? "我当前：" + data.getTotal() + "+" : "我当前：");
            }else {
                curret_level_tv.setText("我当前: "+data.getSelf().getLevel());
                self_tv_to.setText("距上一名");
            }


        }

        assert data != null;

        // An empty list hides the top block and shows the empty placeholder. It also clears the
        // adapter, so rows from an earlier load don't stay.
        if (data.getRankList() == null ||  data.getRankList().size() == 0) {

            mRlTop.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            adapter.setEmptyView(new EmptyView(activity, "虚位以待~"));
            adapter.setNewData(null);

            return;
        }

        mRlTop.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);

        // Each top slot is bound only when the list reaches it. A slot past the list size is
        // cleared.
        if (data.getRankList() != null && data.getRankList().size() >= 1) {
            // Slot 1 always binds here, since the empty case has already returned above.
            bindTopItem(data.getRankList().get(0), ivAvatar1, nicknameTv1, ivLevelTv1, userinfoLevelImg1, 0, lightHaoIv1, ivSex1);
        }

        if (data.getRankList() != null && data.getRankList().size() >= 2) {
            bindTopItem(data.getRankList().get(1), ivAvatar2, nicknameTv2, ivLevelTv2, userinfoLevelImg2, 1, lightHaoIv2, ivSex2);
        } else {
            clearTopItem(ivAvatar2, nicknameTv2, ivLevelTv2, userinfoLevelImg2, lightHaoIv2, ivSex2);
        }

        if (data.getRankList() != null && data.getRankList().size() >= 3) {
            bindTopItem(data.getRankList().get(2), ivAvatar3, nicknameTv3, ivLevelTv3, userinfoLevelImg3, 2, lightHaoIv3, ivSex3);
        } else {
            clearTopItem(ivAvatar3, nicknameTv3, ivLevelTv3, userinfoLevelImg3, lightHaoIv3, ivSex3);
        }

        if (data.getRankList() != null && data.getRankList().size() >= 4) {
            // Ranks 4 onward: a 10-item page puts items 3 to 9 into the adapter, where bindItem
            // labels them 4 to 10. subList is a view over the response's list.
            List<RoomRankData.RankListBean> subList = data.getRankList().subList(3, data.getRankList().size());
            adapter.setNewData(subList);
        } else {
            adapter.setNewData(null);
        }
    }


    /**
     * Creates the adapter that later responses write into. It starts with no data.
     */
    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));

        adapter = new RankAdapter(null, rankType);
        mRecycler.setAdapter(adapter);

        // Nested scrolling is off, so the list does not handle nested scroll on its own and leaves
        // scrolling to the enclosing layout.
        mRecycler.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached
                // through GiftRankFragment.this. position indexes the adapter's data, which starts
                // at rank 4.
                final RoomRankData.RankListBean bean = GiftRankFragment.this.adapter.getData().get(position);
                if (TextUtils.isEmpty(roomId) && !MyApplication.isSessionReady()){
                    Intent intent=new Intent(activity, PersonActivity.class);
                    intent.putExtra("OTHER_USER_ID", bean.getUid() + "");
                    startActivity(intent);
                }else {
                    EventBus.getDefault().post(new UserClickEvent(bean.getUid()));
                }

            }
        });
    }


    /**
     * Builds the request from the shared base params, plus the optional roomId, the paging values
     * and the user id, then calls the endpoint for rankType.
     */
    private void loadRankData() {
        final Map<String, String> params = HttpParams.getRequestNetArrayMap(activity);
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId",  roomId);
        }

        params.put("pagenum", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(pageSize));

        params.put("userId", MyApplication.getUserId());

        // The signature is computed over the params before signstr is added. signstr therefore
        // stays out of the signed set and has to be put last.
        final String sign = RequestParamBuilder.getInstance().buildSignedParams(activity, params);
        params.put("signstr", sign);

        Call call = null;

        // Each rankType from 1 to 6 maps to one endpoint; any other value leaves call null.
        if (rankType == 1) {
            call = RServices.get(activity).getCharmDayRank(params);
        } else if (rankType == 2) {
            call = RServices.get(activity).getCharmWeekRank(params);
        } else if (rankType == 3) {
            call = RServices.get(activity).getCharmMonthRank(params);
        } else if (rankType == 4) {
            call = RServices.get(activity).getConsumeDayRank(params);
        } else if (rankType == 5) {
            call = RServices.get(activity).getConsumeWeekRank(params);
        } else if (rankType == 6) {
            call = RServices.get(activity).getConsumeMonthRank(params);
        }

        new BaseTask<RoomRankData>(activity, call).handleResponse(new BaseTask.ResponseListener<RoomRankData>() {

            @Override
            public void onFail() {
                // refreshLayout is null after onDestroyView, because unbinding clears the bound
                // views. A response that arrives after that is dropped.
                if(refreshLayout==null){
                    return;
                }
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again: a failed page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(RoomRankData data) {
                if(refreshLayout==null){
                    return;
                }
                    // A non-empty list sets the description for the rank type and the total, and
                    // stores totalPages before choosing between a full redraw and an append.
                    if (data != null && data.getRankList() != null && data.getRankList().size() > 0) {
                        switch (rankType) {
                            case 1:
                                tvDesc.setText("日榜魅力总值");
                                break;
                            case 2:
                                tvDesc.setText("周榜魅力总值");
                                break;
                            case 3:
                                tvDesc.setText("月榜魅力总值");
                                break;
                            case 4:
                                tvDesc.setText("日榜财富总值");
                                break;
                            case 5:
                                tvDesc.setText("周榜财富总值");
                                break;
                            case 6:
                                tvDesc.setText("月榜财富总值");
                                break;
                        }
                        tvTotal.setText(data.amount);
                        totalPages = data.getTotalPages();
                        // Only page 1 goes through showRankData and replaces the top slots and the
                        // list.
                        if (pageNum == 1) {
                            showRankData(data);
                        } else {
                            // A short page ends paging. With pageSize 10, a page of 7 items sets
                            // no-more-data, while a page of 10 keeps load-more active.
                            if (data.getRankList().size() < pageSize) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.setNoMoreData(false);
                            }

                            LogUtil2.d("data.getRankList() is value " + data.getRankList().size());
                            if (rankList != null && data.getRankList() != null) {
                                rankList.addAll(data.getRankList());
                            }
                            assert data.getRankList() != null;
                            // Appended rows continue the numbering, since bindItem labels each row
                            // by adapter position plus 4. Page 2 after a full page 1 lands at
                            // positions 7 to 16, shown as 11 to 20.
                            adapter.addData(data.getRankList());

                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty response shows the empty view and stops load-more, but keeps
                        // what is already on screen.
                        mLlEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setNoMoreData(true);
                    }
                // Only load-more is finished here. A refresh is closed by the timed finishRefresh
                // in onRefresh.
                refreshLayout.finishLoadMore();
            }

        });
    }


    /**
     * Registers pull-to-refresh and load-more. The early return covers a call when no view is
     * bound.
     */
    private void initRefresh() {
        if(refreshLayout==null){
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after a fixed 1000 ms delay, whenever the response
                // arrives. pageNum goes back to 1, so the response rebuilds the whole screen.
                refreshLayout.finishRefresh(1000);
                refreshLayout.u(false);
                refreshLayout.v(false);
                pageNum = 1;
                loadRankData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the check, so it is the page about to be
                // requested. With totalPages 2 and pageNum 2, pageNum becomes 3, which exceeds
                // totalPages, so no request is sent and pageNum stays at 3 until the next refresh.
                pageNum++;
                if (totalPages >= pageNum) {
                    loadRankData();
                } else {
                    refreshLayout.u(true);
                    refreshLayout.v(true);
                }
            }
        });

    }

    /**
     * Redraws every list row when a message reaches the fragment's handler.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments holding RANK_TYPE_WK and ROOM_ID. A missing
        // RANK_TYPE_WK reads as 0, which maps to no endpoint, and a missing ROOM_ID makes this a
        // board across all users.
        final Bundle args = getArguments();
        rankType = args.getInt("RANK_TYPE_WK");
        roomId = args.getString("ROOM_ID");

        totalLayout.setVisibility(View.VISIBLE);

        initRefresh();
        // 设置界面
        setupRecycler();
    }

    /**
     * Loads the current pageNum without resetting it; at the first load that is page 1.
     */
    public void refresh() {
        loadRankData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load happens here, not in loadData.
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    protected void loadData() {
    }


    /**
     * Rows for ranks 4 and below. Its rankType field is set at construction, but bindItem reads
     * the fragment's rankType, which initData sets before the adapter is built.
     */
    private class RankAdapter extends BaseQuickAdapter<RoomRankData.RankListBean, BaseViewHolder> {
        int rankType;

        public RankAdapter(List<RoomRankData.RankListBean> datas, int rankType) {
            super(R.layout.item_room_rank, datas);
            this.rankType = rankType;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, RoomRankData.RankListBean item) {
            bindItem(baseViewHolder, item);
        }

        protected void bindItem(BaseViewHolder holder, RoomRankData.RankListBean data) {
            // The position label is the adapter position plus 4, because ranks 1 to 3 sit in the
            // top slots. The male or female icon is set first and then hidden for sex 2.
            holder.setText(R.id.tv_pos, "" + (holder.getAdapterPosition() + 4))
                    .setText(R.id.tv_name, data.getNickname())
                    .setImageResource(R.id.iv_gender, 1 == data.getSex() ? R.drawable.ic_man : R.drawable.ic_woman);
            ImageView imgGender = holder.getView(R.id.iv_gender);
            if (2 == data.getSex()) {
                imgGender.setVisibility(View.GONE);
            } else {
                imgGender.setVisibility(View.VISIBLE);
            }
            ImageView lightHaoIv = holder.getView(R.id.light_hao_iv);
            String desc;
            // Same choice as in the top slots, except that without a room id the row shows extra
            // as it is and makes nv_tv visible. With a room id, nv_tv is hidden.
            if (GiftRankFragment.this.rankType >= 4) {
                if (!TextUtils.isEmpty(roomId)) {
                    holder.setVisible(R.id.nv_tv, false);
                    desc = String.valueOf(data.getBalance());
                }else {
                    holder.setVisible(R.id.nv_tv, true);
                    desc = data.getExtra();
                }

            } else {
                if (!TextUtils.isEmpty(roomId)) {
                    holder.setVisible(R.id.nv_tv, false);
                    desc = data.getCharm();
                }else {
                    holder.setVisible(R.id.nv_tv, true);
                    desc = data.getExtra();
                }
            }
            holder.setText(R.id.tv_money, desc);
            if (!TextUtils.isEmpty(data.getStrutNumber())) {
                lightHaoIv.setVisibility(View.VISIBLE);
            } else {
                lightHaoIv.setVisibility(View.GONE);
            }

            // The URL query asks for a 100-pixel-wide resize, smaller than the 300 used for the
            // self avatar.
            GlideApp.with(mContext)
                    .load(data.getHeadimage() + "?x-oss-process=image/resize,w_100")
                    .error(R.drawable.icon_avatar_default)
                    .into((CircleImageView) holder.getView(R.id.pic));

            holder.setText(R.id.gift_rank_grade_level_img, data.getLevel() + "");
            if (!TextUtils.isEmpty(String.valueOf(data.getLevel()))) {
                holder.getView(R.id.gift_rank_grade_level_img).setBackgroundResource(CommonUtils.getLevelIcon(data.getLevel()));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated. The unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound views; the null checks on refreshLayout in the
        // response callbacks rely on this.
        unbinder.unbind();
    }
}
