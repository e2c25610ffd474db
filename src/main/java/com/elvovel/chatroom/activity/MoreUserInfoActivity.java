/*
 * Screen for another user that shows their avatar and nickname. It has a switch that adds or
 * removes that user from the NIM SDK block list and a row that opens ReportRoomActivity. The id,
 * nickname and avatar URL arrive as intent extras read in init, and the id and nickname are passed
 * on to the report screen. The switch starts from the SDK's current block-list state; each flip
 * sends one request, and a failed request moves the switch back.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.GlideApp;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;
import com.elvovel.chatroom.chatroom.view.ToggleCallback;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreUserInfoActivity extends HeaderActivity {

    @BindView(R.id.report_user_avator_iv)
    CircleImageView reportUserAvatorIv;
    @BindView(R.id.report_name_tv)
    TextView reportNameTv;
    @BindView(R.id.rl_black)
    RelativeLayout rl_black;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.ct_black)
    CustomToggleButton ctBlack;
    private String userHeaderUrl;
    private String userId;
    private String userNickname;

    @Override
    protected void setupHeader(TextView header, ImageView left, ImageView right) {
        header.setText("更多");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_userinfo;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Extra keys must match the ones the starting intent sets; a missing extra leaves its
        // field null.
        userHeaderUrl = getIntent().getStringExtra("PRI_USER_HEADER");
        userId = getIntent().getStringExtra("PRI_USER_ID");
        userNickname = getIntent().getStringExtra("PRI_USER_NICKNAME");
        reportNameTv.setText(userNickname);
        // The query string asks the image host for a copy resized to 300 pixels wide. Caching
        // every version on disk and skipping the animation avoid refetching and fading, and the
        // default avatar shows until loading ends.
        GlideApp.with(MoreUserInfoActivity.this).load(userHeaderUrl + "?x-oss-process=image/resize,w_300")
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_avatar_default)
                .into(reportUserAvatorIv);
        // The open position means blocked. userId + "" turns a null id into the string "null"
        // instead of passing null to the SDK.
        if (NIMClient.getService(FriendService.class).isInBlackList(userId + "")) {
            ctBlack.switchToOpen();
        } else {
            ctBlack.switchToPrivate();
        }
        // isCheck true removes the user from the block list and false adds them; the SDK answers
        // asynchronously through the callback below.
        ctBlack.setCallBack(new ToggleCallback() {
            @Override
            public void hideView(boolean isCheck) {
                LogUtil2.d("off" + isCheck);
                InvocationFuture<Void> voidInvocationFuture;
                if (isCheck)
                    voidInvocationFuture = NIMClient.getService(FriendService.class).removeFromBlackList(userId + "");
                else
                    voidInvocationFuture = NIMClient.getService(FriendService.class).addToBlackList(userId + "");
                voidInvocationFuture.setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtil.showContextToast(mContext, "设置成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtil.showContextToast(mContext, "设置失败");
                        // Restores the switch to the position matching the unchanged list: a
                        // failed removal means still blocked, so open; a failed add means still
                        // unblocked, so private.
                        if (isCheck) ctBlack.switchToOpen();
                        else ctBlack.switchToPrivate();
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks row taps to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Only the report row has a case; taps on rl_black reach here but match nothing, because
     * blocking is driven by the switch callback.
     */
    @OnClick({R.id.rl_report, R.id.rl_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report:
                startActivity(new Intent(this, ReportRoomActivity.class)
                        .putExtra("PRI_USER_ID", userId)
                        .putExtra("PRI_USER_NICKNAME", userNickname));
                break;
        }
    }
}
