/*
 * Presents a bottom sheet for tipping a user, built from a RewardEntity in the arguments together
 * with the recipient's id, nickname, cover image and info. It shows a horizontal list of amounts,
 * the balance, the number of tippers and up to three tipper avatars. initData reads the arguments,
 * builds the recycler and adapter, then fills the views, since updateViews hands the list to the
 * adapter. Tapping an amount sets money, and the reward button confirms, posts the request and on
 * success opens the success screen. The balance label opens the wallet with request code 200, and
 * onActivityResult refreshes the balance.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RewardSuccessActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.adapter.RewardDialogAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.entity.RewardEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.event.RewardSuccess;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class RewardDialogFragment extends BaseDialogFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_3)
    CircleImageView mIv3;
    @BindView(R.id.ic_2)
    CircleImageView mIc2;
    @BindView(R.id.ic_1)
    CircleImageView mIc1;
    private RewardDialogAdapter adapter;

    private Context context;
    /**
     * Read from the "BEAN" argument; updateViews sets selection flags in its list and
     * onActivityResult overwrites its money.
     */
    private RewardEntity rewardEntity;
    /**
     * Amount of the chosen item, sent as the "money" parameter and passed to the success screen.
     */
    private String money;
    private String userId;
    private String nickname;
    private String coverImg;
    private String info;
    private String shareUrl;

    @Override
    protected int getLayoutRes() {

        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);

        return R.layout.layout_dialog_reward;
    }

    /**
     * True until the first updateViews call, which is the only one that picks a default selection.
     */
    boolean firstBind = true;

    private int selectedIndex = 0; // 记录位置

    @Override
    protected void initData(@Nullable Bundle bundle) {

        Bundle bd = getArguments();

        if (null != bd) {

            // These keys match the extras put on the RewardSuccessActivity intent, so the values
            // pass straight through.
            userId = bd.getString("unid");

            nickname = bd.getString("NICKNAME");

            coverImg = bd.getString("COVER_IMG");

            info = bd.getString("INFO");

            rewardEntity = bd.getParcelable("BEAN");
        }

        setupRecycler();

        updateViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, the wallet launch from the balance label, triggers a refresh; the
        // result code is not checked, so any return copies the app's current balance into
        // rewardEntity and redraws the label if it is still bound.
        if (requestCode == 200 && rewardEntity != null) {
            UserInfo userInfo = MyApplication.getUserInfo();

            if (userInfo != null) {
                rewardEntity.money = userInfo.money;
                if (mTvMoney != null) {
                    mTvMoney.setText(Html.fromHtml("<font color='#EC1F2E'>" + rewardEntity.money + "</font> 皮蛋 >"));
                }
            }
        }
    }

    private void updateViews() {

        // The last item with selected set wins and supplies money; if none is set, index 1 is
        // marked and used. For example, flags [false,true,true] take money from index 2, and
        // [false,false,false] pick index 1.
        if (firstBind) {
            int temp = -1;

            for (int i = 0; i < rewardEntity.list.size(); i++) {

                if (rewardEntity.list.get(i).selected) {
                    money = rewardEntity.list.get(i).money; // 记录默认选中金额
                    temp = i;
                }
            }

            if (temp == -1) {

                rewardEntity.list.get(1).selected = true;
                money = rewardEntity.list.get(1).money; // 记录默认选中金额
            }

            firstBind = false;
        }

        // The list goes to the adapter after its flags are set, so the default item renders as
        // selected.
        adapter.setNewData(rewardEntity.list);

        mTvMoney.setText(Html.fromHtml("<font color='#EC1F2E'>" + rewardEntity.money + "</font> 皮蛋 >"));

        shareUrl = rewardEntity.sharurl;

        mTvNum.setText(Html.fromHtml("已有<font color='#ec1f2e'>" + rewardEntity.count + "人</font>为TA打赏"));

        // Avatars fill mIc1, mIc2 and mIv3 in list order: one entry fills only mIc1, two fill mIc1
        // and mIc2, and three or more fill all three and ignore the rest. Any exception thrown
        // while starting the loads is caught and ignored.
        if (rewardEntity.dslist != null && rewardEntity.dslist.size() > 0) {

            List<RewardEntity.DslistBean> dslistBeans = rewardEntity.dslist;

            try {
                if (dslistBeans.size() == 1) {

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(0).imgphoto)
                            .into(mIc1);
                } else if (dslistBeans.size() == 2) {

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(0).imgphoto)
                            .into(mIc1);

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(1).imgphoto)
                            .into(mIc2);
                } else {

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(0).imgphoto)
                            .into(mIc1);

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(1).imgphoto)
                            .into(mIc2);

                    GlideApp.with(getContext())
                            .load(dslistBeans.get(2).imgphoto)
                            .into(mIv3);
                }
            } catch (Exception e) {

            }
        }
    }

    private void setupRecycler() {

        mRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        adapter = new RewardDialogAdapter(null);
        mRecycler.setAdapter(adapter);
        // A click marks the clicked position, clears the others, redraws and takes that item's
        // amount, so after a normal click one item is selected. An item with id "1000" and num 0
        // returns early, leaving money and selectedIndex unchanged.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<RewardEntity.ListBean> list = adapter.getData();

                for (int i = 0; i < list.size(); i++) {

                    if (i == position) {

                        if ("1000".equals(list.get(position).id) && 0 == list.get(position).num) return;

                        list.get(i).selected = true;

                        selectedIndex = position;
                    } else {

                        list.get(i).selected = false;
                    }
                }

                RewardDialogFragment.this.adapter.notifyDataSetChanged();
                money = list.get(position).money;
            }
        });

        // Underlines the explanation label, which opens rewardEntity.smmurl when tapped.
        mTvExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void requestReward() {

        // Nothing is sent until the user confirms; the parameters start from the common request
        // map and add fid, the recipient id, and money, the chosen amount.
        ConfirmDialog.show((Activity) context, "确认打赏该用户吗?", new
                ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        Map params = HttpParams.getRequestNetArrayMap(getContext());

                        params.put("fid", userId);
                        params.put("money", money);

                        new BaseTask<UserInfoEntity>(context, RServices.get(context).reward(params))
                                .handleErrorResponse(new BaseTask.ResponseErrorListener() {

                                    public void handleRewardSuccess(UserInfoEntity userInfoEntity) {

                                        // Dismisses first, then posts RewardSuccess on the default
                                        // EventBus and opens the success screen with the recipient
                                        // details, amount and share link.
                                        dismiss();
                                        EventBus.getDefault().post(new RewardSuccess());

                                        Intent intent = new Intent(context, RewardSuccessActivity.class);
                                        intent.putExtra("NICKNAME", nickname);
                                        intent.putExtra("unid", userId);
                                        intent.putExtra("MONEY", money);
                                        intent.putExtra("INFO", info);
                                        intent.putExtra("COVER_IMG", coverImg);
                                        intent.putExtra("SHARE_URL", shareUrl);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.bottom_top, R
                                                .anim.top_bottom);
                                    }

                                    @Override
                                    public void onFail(String response) {
                                        // The failure text is always shown as a toast; when it
                                        // contains 不足, a second confirmation offers to open the
                                        // wallet.
                                        ToastUtil.showSuccessNotice(context, response);
                                        if (response != null && response.contains("不足")) {
                                            ConfirmDialog.show((Activity) context,
                                                    "余额不足啦，大佬请充充值吧~~", new ConfirmDialog
                                                            .ConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            startActivity(new Intent(context,
                                                                    WalletActivity.class));
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        handleRewardSuccess((UserInfoEntity) response);
                                    }
                                });

                    }
                });
    }

    /**
     * One handler serves five views and dispatches on the view id; tv_reward_list does nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_money, R.id.tv_reward, R.id.tv_reward_list, R.id.tv_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_money:
                // When checkLogin returns false nothing opens; otherwise the wallet starts with
                // request code 200, which onActivityResult matches.
                if (!LoginChecker.checkLogin((Activity) context)) return;
                startActivityForResult(new Intent(context, WalletActivity.class), 200);

                break;

            case R.id.tv_reward:

                requestReward();
                break;

            case R.id.tv_reward_list:
                break;

            case R.id.tv_explain:

                // Opens smmurl in WebViewActivity under the "webUrl" extra.
                if (rewardEntity != null & rewardEntity.smmurl != null) {
                    Intent d = new Intent(context, WebViewActivity.class);
                    d.putExtra("webUrl", rewardEntity.smmurl);
                    startActivity(d);
                }

                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context builds intents and the layout manager and is cast to Activity for
        // the dialogs and the login check.
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
