/*
 * Shows the user's achievement list and balance, and lets a finished achievement's reward be
 * claimed from its row. initData sets up a vertical RecyclerView and starts loadAchievements. The
 * server response fills tvMoney, tvMsg and the achievements field, and the adapter is handed that
 * same list. Tapping a row's state view calls claimReward, whose success callback edits the shared
 * list entry in place and hands the list back to the adapter so the row redraws. refresh repeats
 * the whole load.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.AchievementEntity;
import com.elvovel.chatroom.entity.EreyDay;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.WebImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AchievementFrg extends BaseLoadingFragment {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ly_titleft)
    LinearLayout lyTitleft;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    Unbinder unbinder;
    View rootView3;
    private RecyclerView.LayoutManager layoutManager;
    private MyAdapter adapter;
    /**
     * Holds the list most recently received from the server. The click handler and claimReward
     * index into it by adapter position, so it must be the same list the adapter shows.
     */
    private ArrayList<EreyDay.ListBean> achievements;
    private Context context;

    @Override
    protected void initData() {

        // Only starts the request. The rows arrive later through the callback's setNewData, so the
        // adapter built below begins with whatever this field holds at this moment.
        loadAchievements();
        //任务列表
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new MyAdapter(R.layout.achievement_item, achievements);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setNestedScrollingEnabled(false);
        rvTaskList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A reward is claimed only when the item is both completed (iswc "yes") and still
                // awaiting collection (isneedget "yes"). Any other tap on the state view does
                // nothing.
                if (achievements.get(position).getIswc() != null && achievements.get(position).getIswc().equals("yes") && achievements.get(position).getIsneedget().equals("yes")) {
                    claimReward(achievements.get(position).getId(), position);
                }
            }
        });
    }

    /**
     * Sends the claim for one item id along with the common request parameters. On success the
     * local entry is updated rather than reloaded: iswc stays "yes" and isneedget is cleared. That
     * moves the row to bindItem's collected branch and stops the click handler from claiming it
     * again. On failure nothing changes, so the row stays claimable.
     */
    private void claimReward(String id, int postion) {
        Map map = HttpParams.getRequestNetHashMap(context);
        map.put("", id);

        new BaseTask<AchievementEntity>(context, RServices.get(context).getachievement(map))
                .handleResponse(new BaseTask.ResponseListener<AchievementEntity>() {

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(AchievementEntity result) {
                        achievements.get(postion).setIswc("yes");
                        achievements.get(postion).setIsneedget("");
                        adapter.setNewData(achievements);
                    }
                });
    }

    /**
     * Fetches the balance and the full list. A null result or a failure leaves the screen as it
     * was.
     */
    private void loadAchievements() {
        Map map = HttpParams.getRequestNetHashMap(context);
        new BaseTask<EreyDay>(context, RServices.get(context).achievement(map))
                .handleResponse(new BaseTask.ResponseListener<EreyDay>() {

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(EreyDay result) {
                        if (result == null) {
                            return;
                        }

                        tvMoney.setText(result.getHdbi());

                        // The balance is compared as a string, so only exactly "0" gets the first
                        // message. A null balance or "0.00" gets the second.
                        if ("0".equals(result.getHdbi())) {
                            tvMsg.setText("太可怜了 快去做任务吧");
                        } else {
                            tvMsg.setText("多多做任务 赢取奖励哦");
                        }

                        // The field is replaced, not merged, so later taps and claims index into
                        // this new list.
                        achievements = result.getList();
                        adapter.setNewData(achievements);
                    }
                });
    }

    /**
     * Called by the hosting activity after a login, so the balance and list are fetched again.
     */
    public void refresh() {

        loadAchievements();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public class MyAdapter extends CZBaseQucikAdapter {

        public MyAdapter(int layoutResId, List<EreyDay.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row. The title is dark (0xFF333333) for a completed item and grey (0xFF999999)
         * otherwise. The reward gets a plus sign, so reward "20" reads "+20". Registering tv_state
         * as a child click view is what routes its taps to the fragment's item child listener.
         */
        protected void bindItem(BaseViewHolder helper, EreyDay.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setTextColor(R.id.tv_title, (item.getIswc() != null) && (item.getIswc().equals("yes")) ? 0xFF333333 : 0xFF999999)
                    .setText(R.id.tv_content, item.getInfo())
                    .setText(R.id.tv_reward, "+" + item.getReward())
                    .addOnClickListener(R.id.tv_state);
            WebImageView img1 = (WebImageView) helper.getView(R.id.iv_icon1);
            img1.setImageUrl(item.getImgjinbi());
            // The state view is set only when iswc is present. The first branch, completed but not
            // yet collected, is the only one that also changes the view's colour and background.
            if (item.getIswc() != null) {

                if (item.getIswc().equals("yes") && item.getIsneedget().equals("yes")) {
                    helper.setText(R.id.tv_state, "");
                    helper.setTextColor(R.id.tv_state, Color.parseColor(""));
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_statebtn2);

                } else if (item.getIswc().equals("yes") && item.getIsneedget().equals("")) {
                    helper.setText(R.id.tv_state, "");
                } else {
                    helper.setText(R.id.tv_state, "");
                }
            }


        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {

            // The adapter is untyped, so each item is cast here, and the list passed in must hold
            // only ListBean objects.
            bindItem(helper, (EreyDay.ListBean) item);
        }
    }

}
