/*
 * Runs the personal center tab. It shows level and balance passed in through updateUserInfo,
 * refreshes the delay label and the update badge on every resume, and opens other screens when its
 * rows are tapped. A looping finger hint on the magic box row starts in initData unless a stored
 * flag says that row was already tapped; tapping it sets the flag and stops the loop, and
 * onDestroy cancels it. Two request methods can show or hide the rlVivo row and the magic box and
 * invite code rows from server flags, and the URL stored by the first is what the rlVivo tap later
 * opens.
 */
package com.elvovel.chatroom.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.EmojiPackageActivity;
import com.elvovel.chatroom.activity.ManualRealNameAgreementActivity;
import com.elvovel.chatroom.activity.MineSettingActivity;
import com.elvovel.chatroom.activity.MyGiftActivity;
import com.elvovel.chatroom.activity.PropShoppingActivity;
import com.elvovel.chatroom.activity.ServiceFeedbackActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.shop.ShopActivity;
import com.elvovel.chatroom.chatroom.shop.dress.DressActivity;
import com.elvovel.chatroom.entity.MagicBoxAndInviteCodeBean;
import com.elvovel.chatroom.entity.UpdateVerInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.VivoBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

public class MineCenterFragment extends BaseLoadingFragment {
    @BindView(R.id.settting_update_tv)
    TextView tvUpdate;
    @BindView(R.id.magic_box_finger_img)
    ImageView mFingerImg;
    @BindView(R.id.magic_box_finger_tv)
    TextView mFingerTv;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.rl_my_level_tv)
    TextView rl_my_level_tv;
    @BindView(R.id.rl_invite_code)
    RelativeLayout mMyInviteCodeRL;
    @BindView(R.id.rl_magic_box)
    RelativeLayout mMyMagicBoxRL;
    ObjectAnimator fingerAnimator;
    @BindView(R.id.rl_mywallet)
    RelativeLayout rlMywallet;
    @BindView(R.id.rl_vivo)
    RelativeLayout rlVivo;
    @BindView(R.id.user_money)
    TextView userMoney;
    /**
     * Stays empty until a switch response turns the row on; the rlVivo tap does nothing while it
     * is empty.
     */
    private String vivoUrl = "";
    private static String defaultType = "3";
    private static String tencentAppId = "YOUR_APP_ID";
    /**
     * Each flag shows its row only when it equals 1; any other value, 0 included, hides it. A row
     * whose view field is null is skipped.
     */
    private void updateEntryVisibility(int magicBox, int inviteCode) {
        if (mMyMagicBoxRL != null) {
            if (1 == magicBox) {
                mMyMagicBoxRL.setVisibility(View.VISIBLE);
            } else {
                mMyMagicBoxRL.setVisibility(View.GONE);
            }
        }
        if (mMyInviteCodeRL != null) {
            if (1 == inviteCode) {
                mMyInviteCodeRL.setVisibility(View.VISIBLE);
            } else {
                mMyInviteCodeRL.setVisibility(View.GONE);
            }
        }
    }
    public static MineCenterFragment newInstance() {
        return new MineCenterFragment();
    }
    @Override
    protected void initListeners() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine_center;
    }
    @Override
    protected void initData() {
        startFingerAnimation();
    }

    //获取vivo开关
    private void requestVivoSwitch() {
        Map params = HttpParams.getRequestNetHashMap(activity);
        new BaseTask<VivoBean>(activity, RServices.get(activity).getVivoSwitch(params))
                .handleResponse(new BaseTask.ResponseListener<VivoBean>() {
                    @Override
                    public void onSuccess(VivoBean vivoBean) {
                        if (vivoBean != null) {
                            // A null response changes nothing; the row is shown and its URL stored
                            // only when is_open is the string "1", and any other value hides it.
                            if ("1".equals(vivoBean.is_open)) {
                                rlVivo.setVisibility(View.VISIBLE);
                                vivoUrl = vivoBean.url;
                            } else {
                                rlVivo.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onFail() {

                    }
                });
    }

    // 魔盒未点击过时，手指引导动画循环播放
    private void startFingerAnimation() {
        // key_finger defaults to false, so the hint runs until the magic box tap writes true.
        if (!SharedPrefsManager.getInstance().getBoolean("key_finger", false)) {
            // The animator is created once and reused, so a second call restarts the same object
            // instead of stacking a new animator on the image.
            if (fingerAnimator == null) {
                // Each 500 ms cycle moves the finger from -15 to 15 pixels along X, then restarts
                // at -15, forever.
                fingerAnimator = ObjectAnimator.ofFloat(mFingerImg, "translationX", -15, 15);
            }
            fingerAnimator.setDuration(500);
            fingerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            fingerAnimator.start();
        }
    }
    private void stopFingerAnimation() {
        if (fingerAnimator != null) {
            // cancel stops the loop and leaves the image at whatever offset it had reached.
            fingerAnimator.cancel();
        }
    }
    private void requestMagicBoxInfo() {
        Map params = HttpParams.getRequestNetHashMap(activity);
        // Uses the error-listener variant, whose onFail receives a code; failures are ignored, so
        // both rows keep the visibility they already had.
        new BaseTask<MagicBoxAndInviteCodeBean>(activity, RServices.get(activity).getMagicBoxAndInviteCode(
                params)).
                handleErrorResponse(new BaseTask.ResponseErrorListener<MagicBoxAndInviteCodeBean>() {
                    @Override
                    public void onSuccess(MagicBoxAndInviteCodeBean magicBoxAndInviteCodeBean) {
                        if (magicBoxAndInviteCodeBean != null) {
                            updateEntryVisibility(magicBoxAndInviteCodeBean.magic_box, magicBoxAndInviteCodeBean.invite_code);
                            LogUtil2.log("magic_invite",
                                    "magic_box = " + magicBoxAndInviteCodeBean.magic_box + ", invite_code = " + magicBoxAndInviteCodeBean.invite_code);
                        }
                    }
                    @Override
                    public void onFail(String code) {

                    }
                });
    }
    @Override
    public void onDestroy() {
        // Without this the infinite loop would keep running after the fragment is destroyed.
        stopFingerAnimation();
        super.onDestroy();
    }
    @Override
    @RequiresApi(api = 23)
    public void onResume() {
        super.onResume();
        // Any exception from the label or the update request is swallowed so resume finishes; the
        // update check runs again on every resume.
        try {
            boolean delay = MyApplication.isDelay();
            // Example: with delay on and a delay time of 5, the label reads 5 followed by the
            // seconds suffix; with delay off it shows the not-enabled text.
            mTvDelayTime.setText(delay ? MyApplication.getDelayTime() + "秒后" : "不开启");
            requestUpdateInfo();
        } catch (Exception e) {
        }
    }

    /**
     * One handler serves all the bound rows; the switch picks the target by view id, and each case
     * either returns early or leaves an intent for the single startActivity at the end.
     */
    @OnClick({2131820968, 2131821598, 2131821600, 2131821601, 2131821610, 2131821614, 2131821591, 2131821615,
            2131821594, 2131821592, 2131821605, 2131821606, 2131821596, 2131821597, 2131821609, 2131821603, 2131821608,
            2131821602})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_center_setting_rl:
                // The first four rows need both a passing rapid-tap guard and an available
                // network; if either check fails, the tap is dropped silently.
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(activity)) {
                    // Settings is started through the activity and returns at once, so it skips
                    // the shared startActivity at the end.
                    activity.startActivity(new Intent(activity, MineSettingActivity.class));
                } else {
                    return;
                }
                return;
            case R.id.rl_real_name_auth:
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(activity)) {
                    intent = new Intent(activity, ManualRealNameAgreementActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.rl_mywallet:
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(activity)) {
                    intent = new Intent(activity, WalletActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.rl_customer_service:
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(activity)) {
                    intent = new Intent(activity, ServiceFeedbackActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.rl_my_gift:    //我的礼物
                // checkLogin gates these rows; when it returns false the tap ends with no screen
                // opened.
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                intent = new Intent(activity, MyGiftActivity.class);
                break;
            case R.id.rl_my_grade_level:    //等级
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", "https://h5.chatroom.example:9445//level.html");
                break;
            case R.id.rl_my_prop_shopping_rl:    //道具商城
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                intent = new Intent(activity, PropShoppingActivity.class);
                break;
            // Shop, dress and gift history open with no login or network check.
            case R.id.rl_shop:    //商城
                intent = new Intent(getContext(), ShopActivity.class);
                break;
            case R.id.rl_vivo:    //维沃专属
                // Opens only after a switch response has stored a URL.
                if (TextUtils.isEmpty(vivoUrl)) {
                    return;
                }
                intent = new Intent(activity, WebViewActivity.class)
                        .putExtra("webUrl", vivoUrl);
                break;
            case R.id.fl_emotion_package:    //表情
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                intent = new Intent(activity, EmojiPackageActivity.class);
                break;
            case R.id.rl_dress://装扮
                intent = new Intent(getContext(), DressActivity.class);
                break;
            case R.id.rl_gift_history://礼物记录
                // Gift history starts its own intent through the context and returns, bypassing
                // the shared startActivity.
                Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                intent1.putExtra("webUrl", "https://h5.chatroom.example:9445//giftHistory.html");
                getContext().startActivity(intent1);
                return;
            case R.id.rl_magic_box: //魔盒应用
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                // Writing the flag keeps the hint off on later visits, and stopping the animator
                // ends the loop that is running now.
                SharedPrefsManager.getInstance().putBoolean("key_finger", true);
                stopFingerAnimation();
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", "http://www.partner.example/wap/magicBox/index.php?unid="
                        + MyApplication.getUserUnid());
                break;
            case R.id.rl_invite_code:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", "http://www.partner.example/wap/magicBox/FillCodes.php?unid="
                        + MyApplication.getUserUnid());
                break;
            default:
                return;
        }
        // Reached only by cases that assigned intent; every other path has already returned.
        startActivity(intent);
    }
    /*检查版本更新*/
    private void requestUpdateInfo() {
        // A TreeMap holds the keys in sorted order, osType before vcode, when the map is handed to
        // buildSignedParams; signstr is put only after that call returns, so it is not among the
        // signed entries.
        Map params = new TreeMap<>();
        params.put("osType", String.valueOf(2));
        params.put("vcode", String.valueOf(MyApplication.getInstance().getVersionCode()));
        params.put("signstr", RequestParamBuilder.getInstance().
                buildSignedParams(activity, params));
        new BaseTask<UpdateVerInfo>(activity, RServices.get(activity).getUpdateInfo(params)).
                handleNoBaseResponse(new BaseTask.ResponseListener<UpdateVerInfo>() {
                    @Override
                    public void onSuccess(UpdateVerInfo o) {
                        // The badge shows only for a response with code 200 and non-null data; any
                        // other response, or a failure, hides it.
                        if (o != null && o.getCode() == 200 && o.getData() != null) {
                            tvUpdate.setText("有可用的新版本");
                            tvUpdate.setVisibility(View.VISIBLE);
                        } else {
                            tvUpdate.setText("");
                            tvUpdate.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFail() {
                        tvUpdate.setVisibility(View.GONE);
                    }
                });
    }
    public void updateUserInfo(UserInfo info) {
        if (info != null) {
            // Example: level 7 and balance 120 display as LV7 and 120; a null info leaves both
            // labels as they were.
            rl_my_level_tv.setText("LV" + info.level);
            userMoney.setText(info.balance + "");
        }
    }
}
