/*
 * Shows the reward list for the id passed as the "id" argument, with an optional header for one
 * user above the list. initData wraps the ly layout in a StateView, sets up the list adapter and
 * reads the id; loadData shows loading and fetches. A success fills the header and the list, while
 * a failure or missing list shows an empty page whose retry fetches again. loadData and the retry
 * both use statusLayout2 and rewardId, which initData sets.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RewardListAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.RewardListInfo;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.EmptyView;
import com.elvovel.chatroom.widget.StateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class RewardListFrg extends BaseLoadingFragment {

    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;



    private RewardListAdapter adapter;
    @BindView(R.id.rl_wsb)
    RelativeLayout rlWsb;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Wraps the ly container to switch between loading, content and empty pages; it is created in
     * initData rather than bound by id.
     */
    StateView statusLayout2;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    private String rewardId;

    /**
     * Stores the reward id in the arguments bundle under "id", where initData reads it back.
     */
    public static RewardListFrg newInstance(String rewardId) {
        RewardListFrg frg = new RewardListFrg();
        Bundle bundle = new Bundle();
        bundle.putString("id", rewardId);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Sends the reward id as "fid" in plain request params, with no signstr added.
     */
    private void loadRewardList() {
        Map<String, String> params = HttpParams.getRequestNetHashMap(activity);

        params.put("fid", rewardId);

        new BaseTask<RewardListInfo>(activity, RServices.get(activity).getRewardList(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<RewardListInfo>() {
                    @Override
                    public void onFail(String msg) {
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(RewardListInfo response) {
                        // Content is shown first, so a null response or list then switches
                        // straight to the empty page.
                        statusLayout2.showContent();
                        if (response == null || response.list == null) {
                            showEmpty();
                            return;
                        }

                        // The header row is shown only when the response carries a user and hidden
                        // otherwise. Its avatar and image fall back to default drawables when
                        // loading fails.
                        if (response.user != null) {
                            rlWsb.setVisibility(View.VISIBLE);
                            tvName.setText(response.user.nickname);
                            tvMoney.setText(response.user.paymoney);
                            // Exceptions thrown while starting either Glide load are caught and
                            // ignored, leaving the name and amount already set.
                            try {
                                GlideApp.with(activity).asBitmap().load(response.user.imgphoto).dontAnimate().error(R.drawable.icon_avatar_default).into(icUserpic);
                                GlideApp.with(activity).asBitmap().load(response.user.img).dontAnimate().error(R.mipmap.icon_pd).into(ivImg);
                            }catch (Exception e){

                            }
                        } else {
                            rlWsb.setVisibility(View.GONE);
                        }

                        // Replaces the whole list with this response, so a retry does not append
                        // to earlier data.
                        adapter.setNewData(response.list);
                    }
                });
    }


    @Override
    protected void initData() {
        statusLayout2 = StateView.inject(ly);

        adapter = new RewardListAdapter(null);
        adapter.setEmptyView(new EmptyView(activity, ""));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry opens that user's PersonActivity, unless the entry's unid
                // matches the signed-in user.
                String unid = RewardListFrg.this.adapter.getData().get(position).unid;
                if (!unid.equals(MyApplication.getUserUnid())) {
                    startActivity(new Intent(activity, PersonActivity.class).putExtra("OTHER_USER_ID",unid));
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off, so the list scrolls with its parent layout rather than
        // on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);


        Bundle arguments = getArguments();
        // Without arguments rewardId stays null and is still sent as fid.
        if (arguments != null) {
            try {
                rewardId = arguments.getString("id");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets the empty layout and a retry that shows loading and fetches again. It is used both on
     * request failure and on a missing list.
     */
    public void showEmpty() {
        statusLayout2.setEmptyResource(R.layout.no_data_center);
        statusLayout2.setRetryListener(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                statusLayout2.showLoading();
                loadRewardList();

            }
        });
        statusLayout2.showEmpty();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void loadData() {
        statusLayout2.showLoading();
        loadRewardList();

    }


}
