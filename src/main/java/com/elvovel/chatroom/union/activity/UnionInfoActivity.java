/*
 * Shows a guild's info page: first the summary from the MyUnionBean passed as "look_union_info",
 * then detail rows from a signed getUnionInfo request keyed by that guild's id. The quit row and
 * copy icon act on the fetched UnionInfoData, and member-only rows appear only when its state is
 * 1. A confirmed quit shows a toast chosen by the agreement state, posts UnionHomePageRefreshEvent
 * so the home page falls back to its join button, then closes this page.
 */
package com.elvovel.chatroom.union.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.event.UnionHomePageRefreshEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.dialog.QuitUnionDialog;
import com.elvovel.chatroom.union.entity.MyUnionBean;
import com.elvovel.chatroom.union.entity.UnionInfoData;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 公会信息页面
 */
public class UnionInfoActivity extends HeaderActivity implements QuitUnionDialog.QuitResultListener {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;
    @BindView(R.id.tv_id)     //公会号
    TextView tvId;
    @BindView(R.id.tv_member)       //成员
    TextView tvMember;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_union_id)
    TextView tvUnionId;
    @BindView(R.id.tv_union_name)
    TextView tvUnionName;
    @BindView(R.id.tv_union_leader_id)
    TextView tvUnionLeaderId;
    @BindView(R.id.tv_union_nickname)
    TextView tvLeaderNickname;//公会长昵称
    @BindView(R.id.tv_join_union_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_date_residue)
    TextView tvDateResidue;
    @BindView(R.id.ll_join_time)
    LinearLayout llJoinTime;
    @BindView(R.id.ll_date_residue)
    LinearLayout llDateResidue;
    @BindView(R.id.ll_quit_union)
    LinearLayout llQuitUnion;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    /**
     * Summary from the intent; when it is absent, neither the summary nor the detail request runs.
     */
    private MyUnionBean unionBean;
    /**
     * Null until requestUnionInfo succeeds; onViewClicked and onResult read it.
     */
    private UnionInfoData unionInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_union_info;
    }

    @Override
    protected void setupHeader(TextView headerTvText, ImageView headerImgLeft, ImageView ivRightMenu) {
        headerTvText.setText(getResources().getString(R.string.union_info));
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        unionBean = getIntent().getParcelableExtra("look_union_info");
        if (unionBean != null) {
            // The summary is drawn first from local data, so the header fills before the network
            // reply arrives.
            showUnionBean();
            requestUnionInfo(unionBean.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
    }


    private void requestUnionInfo(int guildId) {
        Map<String, String> params = new TreeMap<>();
        params.put("guildId", String.valueOf(guildId));
        // Signed while the map holds only guildId; signstr goes in afterwards, so it is not among
        // the signed entries.
        final String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", signstr);

        BaseTask task = new BaseTask(mContext, RServices.get(mContext).getUnionInfo(params));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<UnionInfoData>() {
            @Override
            public void onSuccess(UnionInfoData data) {
                // A null body leaves the detail rows as the layout drew them.
                if (data != null) {
                    unionInfo = data;
                    showUnionInfo();
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showToast(UnionInfoActivity.this, error);
            }
        });
    }

    private void showUnionBean() {
        tvTitle.setText(unionBean.getName());
        // Unlike the home page, the gap line is shown for every rank, first place included.
        tvLast.setText(Html.fromHtml(String.format(getString(R.string.union_charm_value_last), unionBean.getDistToPreCharm() + "")));
        tvWeekRank.setText(Html.fromHtml(String.format(getString(R.string.union_rank_week), unionBean.getWeekRank() + "")));
        tvId.setText(String.valueOf(unionBean.getId()));
        tvMember.setText(String.valueOf(unionBean.getMemberCount()));
        GlideApp.with(mContext)
                .load(unionBean.getCover())
                .error(R.drawable.icon_avatar_default)
                .into(ivHead);
    }

    private void showUnionInfo() {
        tvUnionId.setText(String.valueOf(unionInfo.getId()));
        tvUnionName.setText(unionInfo.getName());
        tvUnionLeaderId.setText(String.valueOf(unionInfo.getNuid()));
        tvLeaderNickname.setText(unionInfo.getOwnerName());
        tvJoinTime.setText(unionInfo.getJoinTime());
        // Remaining days get the "天" (days) suffix, e.g. 30 shows as "30天".
        tvDateResidue.setText(unionInfo.getRemainingDays() + "天");
        tvTip.setText(unionInfo.getFooterMsg());
        // Only state 1 shows join time, remaining days, quit row and copy icon; every other state
        // hides all four with GONE, freeing their space.
        if (unionInfo.getState() != 1) {
            llJoinTime.setVisibility(View.GONE);
            llDateResidue.setVisibility(View.GONE);
            llQuitUnion.setVisibility(View.GONE);
            ivCopy.setVisibility(View.GONE);
        } else {
            llJoinTime.setVisibility(View.VISIBLE);
            llDateResidue.setVisibility(View.VISIBLE);
            llQuitUnion.setVisibility(View.VISIBLE);
            ivCopy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_quit_union, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit_union:    //退出公会
                QuitUnionDialog dialog = new QuitUnionDialog(mContext);
                // The dialog receives the full fetched detail record, not the summary bean.
                dialog.showUnionInfo(unionInfo);
                dialog.setQuitListener(this);
                dialog.show();
                break;
            case R.id.iv_copy:      //复制公会长ID
                // Nothing is copied until the detail has loaded with a non-empty leader id.
                if (unionInfo == null || TextUtils.isEmpty(unionInfo.getNuid())) return;
                ClipboardManager clipboard = (ClipboardManager)
                        mContext.getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label; only the leader id text goes to the clipboard.
                ClipData clip = ClipData.newPlainText(null, unionInfo.getNuid());  //复制的文本
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(mContext, "复制成功");
                break;
        }
    }

    @Override
    public void onResult(String info) {
        // Agreement state 0 shows the plain quit toast; any other value shows the toast saying the
        // penalty was deducted.
        if (unionInfo.getAgreementState() == 0) {
            ToastUtil.showToast(this, "退出成功");
        } else {
            ToastUtil.showToast(this, "已成功扣除违约金");
        }
        // Posted before finish, so the home page resets its title and join button as this page
        // closes.
        EventBus.getDefault().post(new UnionHomePageRefreshEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
