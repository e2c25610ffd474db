/*
 * Builds the personal-center screen: a list of rows whose visibility and labels follow login
 * state, stored flags and optional server switches, and whose clicks open other screens or toggle
 * the floating window. The generated binding class fills the view fields first. Then initData sets
 * the permission hint and starts the finger hint. After that, onResume and the two event handlers
 * re-read login, password and phone state to refresh the rows. All clicks go through
 * onViewClicked, which picks an Intent per row id and starts it once at the end. Shared state
 * lives in MyApplication (login, user info, floating window and delay settings) and in the
 * "key_finger" preference.
 */
package com.elvovel.chatroom.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elvovel.chatroom.activity.BindMobileActivity;
import com.elvovel.chatroom.activity.EditPassWordActivity;
import com.elvovel.chatroom.activity.EmojiPackageActivity;
import com.elvovel.chatroom.activity.ServiceFeedbackActivity;
import com.elvovel.chatroom.activity.MyGiftActivity;
import com.elvovel.chatroom.activity.SetPassWordActivity;
import com.elvovel.chatroom.activity.SkinActivity;
import com.elvovel.chatroom.activity.StrategyActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.MagicBoxAndInviteCodeBean;
import com.elvovel.chatroom.entity.VivoBean;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.SetPasswordSuccessEvent;
import com.elvovel.chatroom.entity.event.StartWindowEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.permission.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseLoadingFragment {

    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.tv_permission)
    TextView mTvPermission;
    @BindView(R.id.magic_box_finger_img)
    ImageView mFingerImg;
    @BindView(R.id.magic_box_finger_tv)
    TextView mFingerTv;
    @BindView(R.id.rl_mywallet)
    RelativeLayout rlMywallet;
    @BindView(R.id.rl_vivo)
    RelativeLayout rlVivo;
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassWord;
    @BindView(R.id.tv_pass_word)
    TextView mTvPassWord;
    /**
     * Target page for the rlVivo row. It stays "" until loadVivoSwitch receives an open switch,
     * and onViewClicked ignores the row while it is empty.
     */
    private String vivoUrl = "";
    private static final int REQUEST_CODE = 100;
    private static String APP_TYPE = "3";
    private static String APP_ID = "YOUR_APP_ID";
    @BindView(R.id.rl_magic_box)
    RelativeLayout mMyMagicBoxRL;
    @BindView(R.id.rl_invite_code)
    RelativeLayout mMyInviteCodeRL;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mBindPhoneRl;
    /**
     * Only the value 1 shows a row; 0 or any other number hides it, so each server flag maps
     * directly to VISIBLE or GONE. The null checks matter because the binding's unbind sets these
     * fields to null, and a network callback can arrive after that.
     */
    private void setEntryVisibility(int magic_box, int invite_code) {
        if (mMyMagicBoxRL != null) {
            if (1 == magic_box) {
                mMyMagicBoxRL.setVisibility(View.VISIBLE);
            } else {
                mMyMagicBoxRL.setVisibility(View.GONE);
            }
        }
        if (mMyInviteCodeRL != null) {
            if (1 == invite_code) {
                mMyInviteCodeRL.setVisibility(View.VISIBLE);
            } else {
                mMyInviteCodeRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes no arguments and sets none, so it is equivalent to calling the constructor directly.
     */
    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_conter;
    }

    //获取vivo跳转开关
    private void loadVivoSwitch() {
        Map<String, String> params = HttpParams.getRequestNetHashMap(activity);
        // Only an is_open equal to the string "1" shows the row and stores its url; any other
        // value hides the row. A null bean or a failure changes nothing, so the row and vivoUrl
        // keep their previous state.
        new BaseTask<>(activity, RServices.get(activity).getVivoSwitch(params)).handleResponse(new BaseTask.ResponseListener<VivoBean>() {
            @Override
            public void onSuccess(VivoBean bean) {
                if (bean != null) {
                    if ("1".equals(bean.is_open)) {
                        rlVivo.setVisibility(View.VISIBLE);
                        vivoUrl = bean.url;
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

    private void loadMagicBoxAndInviteCode() {
        Map<String, String> params = HttpParams.getRequestNetHashMap(activity);
        // Uses the error-reporting listener, but the failure message is dropped. On failure both
        // rows keep whatever visibility the layout or an earlier call gave them.
        new BaseTask<>(activity, RServices.get(activity).getMagicBoxAndInviteCode(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<MagicBoxAndInviteCodeBean>() {
            @Override
            public void onSuccess(MagicBoxAndInviteCodeBean bean) {
                if (bean != null) {
                    setEntryVisibility(bean.magic_box, bean.invite_code);
                    LogUtil2.log("magic_invite", "magic_box = " + bean.magic_box + ", invite_code = " + bean.invite_code);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Only the password row is refreshed here. The same refresh runs again in onResume and on
     * login or password events, so the label stays current.
     */
    @Override
    protected void loadData() {
        refreshPasswordEntry();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister(this) in onDestroy, so the registration spans the fragment's
        // whole life rather than just its view.
        register(this);
    }

    @Override
    protected void initData() {
        // The hint text is shown only while PermissionUtils reports the permission as missing.
        // onResume repeats this check every time the fragment comes back.
        if (PermissionUtils.hasPermission(activity)) {
            mTvPermission.setVisibility(View.GONE);
        } else {
            mTvPermission.setVisibility(View.VISIBLE);
        }
        startFingerAnimation();
    }

    /**
     * Created lazily and then reused, so repeated calls to startFingerAnimation restart the same
     * animator instead of stacking new ones.
     */
    ObjectAnimator fingerAnimator;

    private void startFingerAnimation() {
        // The hint runs only until the magic box row is first clicked, which sets "key_finger" to
        // true. It slides mFingerImg between -15 and 15 pixels over 500 ms per pass, and a repeat
        // count of -1 makes it loop until cancelled.
        if (!SharedPrefsManager.getInstance().getBoolean("key_finger", false)) {
            if (fingerAnimator == null) {
                fingerAnimator = ObjectAnimator.ofFloat(mFingerImg, "translationX", -15, 15);
            }
            fingerAnimator.setDuration(500);
            fingerAnimator.setRepeatCount(-1);
            fingerAnimator.start();
        }
    }

    private void stopFingerAnimation() {
        // Null when the hint was never started because "key_finger" was already true.
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    /**
     * Re-syncs the rows each time the fragment returns. If the permission is missing and
     * BaseActivity.checkFloatWindowPermission also fails, the stored floating-window flag is
     * forced off before the switch icon is drawn, so in that case the icon reads off. The delay
     * row reads e.g. "5秒后" when delay is on with a delay time of 5, and "不开启" otherwise. Any
     * exception inside the block is caught and ignored, leaving the views as they were.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();

        refreshPasswordEntry();
        refreshBindPhoneEntry();;
        try {
            if (PermissionUtils.hasPermission(activity)) {
                mTvPermission.setVisibility(View.GONE);
            } else {
                mTvPermission.setVisibility(View.VISIBLE);
                if (!BaseActivity.checkFloatWindowPermission()) {
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    MyApplication.setShowFloatWindow(false);
                }
            }
            boolean isDelay = MyApplication.isDelay();
            boolean showFloatWindow = MyApplication.isShowFloatWindow();
            if (showFloatWindow) {
                mIvSwitch.setImageResource(R.mipmap.switch_on);
            } else {
                mIvSwitch.setImageResource(R.mipmap.switch_off);
            }
            mTvDelayTime.setText(isDelay ? MyApplication.getDelayTime() + "秒后" : "不开启");

        } catch (Exception e) {

        }
    }

    /**
     * Each row id either builds an Intent in i and breaks, so it is started once at the end, or
     * starts its screen itself and returns. The bind-phone and password rows return silently when
     * MyApplication reports no login, while most other rows go through LoginChecker.checkLogin
     * first. Ids with no case leave i null, so nothing starts.
     */
    @OnClick({R.id.rl_bind_phone,R.id.rl_password,R.id.rl_use_way, R.id.rl_feed_back, R.id.iv_switch, R.id.rl_skin, R.id.rl_mywallet, R.id.fl_emotion_package, R.id.rl_vivo, R.id.rl_delay, R.id.rl_magic_box, R.id.rl_invite_code, R.id.rl_my_gift, R.id.rl_my_grade_level, R.id.rl_new_task, R.id.rl_about})
    public void onViewClicked(View view) {
        Intent i = null;
        switch (view.getId()) {
            case R.id.rl_bind_phone:
                if(!MyApplication.isLoggedIn()){
                    return;
                }
                i = new Intent(activity, BindMobileActivity.class);
                break;
            case R.id.rl_password:
                if(!MyApplication.isLoggedIn()){
                    return;
                }
                // A hasPwd equal to "yes" opens the screen for editing the existing password. Any
                // other value, null included, opens the screen for setting a new one.
                if("yes".equals(MyApplication.getUserInfo().hasPwd)){
                    i = new Intent(activity, EditPassWordActivity.class);
                }else{
                    i = new Intent(activity, SetPassWordActivity.class);
                }
                break;
            case R.id.rl_my_grade_level:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                i = new Intent(activity, WebViewActivity.class);
                // The page is told which user to show through the unid query parameter.
                i.putExtra("webUrl", "https://www.voiceroom.example/wap/wealthLevel/index.html?unid=" + MyApplication.getUserUnid());
                break;
            case R.id.rl_use_way:
                // Opens without a login check and returns at once, so the shared start at the end
                // is skipped.
                Intent intent = new Intent(activity, StrategyActivity.class);
                activity.startActivity(intent);
                return;
            case R.id.rl_my_gift:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                i = new Intent(activity, MyGiftActivity.class);
                break;
            case R.id.rl_feed_back:
            // The delay row and the feedback row share this path: both log the feedback event and
            // open ServiceFeedbackActivity.
            case R.id.rl_delay:
                MobclickAgent.onEvent(activity, "personal_feed", "意见反馈");
                i = new Intent(activity, ServiceFeedbackActivity.class);
                break;
            case R.id.rl_vivo:
                // The click is ignored until loadVivoSwitch has stored a non-empty url.
                if (TextUtils.isEmpty(vivoUrl))
                    return;
                i = new Intent(activity, WebViewActivity.class).putExtra("webUrl", vivoUrl);
                break;
            case R.id.fl_emotion_package:
                // The analytics event is logged even when the login check fails. In that case i
                // stays null and nothing starts.
                MobclickAgent.onEvent(activity, "personal_emoji", "个人中心表情包");
                if (!LoginChecker.checkLogin(activity)) {
                }else {
                    i = new Intent(activity, EmojiPackageActivity.class);
                }
                break;
            case R.id.rl_mywallet:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                // Started directly and then returns, so the wallet event is logged only after the
                // screen is launched.
                startActivity(new Intent(activity, WalletActivity.class));
                MobclickAgent.onEvent(activity, "msg_wallet", "设置点击钱包");
                return;
            case R.id.rl_magic_box:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                // Setting "key_finger" before stopping the animator keeps the finger hint off for
                // later views too, since startFingerAnimation checks this flag.
                SharedPrefsManager.getInstance().putBoolean("key_finger", true);
                stopFingerAnimation();
                i = new Intent(activity, WebViewActivity.class);
                i.putExtra("webUrl", "https://www.voiceroom.example/wap/magicBox/index.php?unid=" + MyApplication.getUserUnid());
                break;
            case R.id.rl_invite_code:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                i = new Intent(activity, WebViewActivity.class);
                i.putExtra("webUrl", "https://www.voiceroom.example/wap/magicBox/FillCodes.php?unid=" + MyApplication.getUserUnid());
                break;
            case R.id.iv_switch:
                MobclickAgent.onEvent(activity, "personal_window", "个人中心悬浮窗");
                // Toggles the MyApplication flag and posts a StartWindowEvent carrying the new
                // state. Turning the window on does not wait for permission: the hint text only
                // reflects whether the permission is present, and the flag is still set to true.
                boolean hasPermission = PermissionUtils.hasPermission(activity);
                if (MyApplication.isShowFloatWindow()) {
                    MyApplication.setShowFloatWindow(false);
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    EventBus.getDefault().post(new StartWindowEvent(false));
                } else {
                    //先判断权限
                    if (hasPermission) {
                        mTvPermission.setVisibility(View.GONE);
                    } else {
                        mTvPermission.setVisibility(View.VISIBLE);
                    }
                    MyApplication.setShowFloatWindow(true);
                    mIvSwitch.setImageResource(R.mipmap.switch_on);
                    EventBus.getDefault().post(new StartWindowEvent(true));
                }

                break;
            case R.id.rl_skin:
                MobclickAgent.onEvent(activity, "personal_skin", "皮肤");
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                i = new Intent(activity, SkinActivity.class);
                break;
        }
        if (null != i) {
            startActivity(i);
        }
    }

    /**
     * Runs on the main thread, so the row can be updated directly after a password is set
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessEvent event) {
        refreshPasswordEntry();
    }

    /**
     * Refreshes only the password row; the bind-phone row is not updated until the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        refreshPasswordEntry();
    }
    /**
     * Hidden when logged out. When logged in, the label asks to modify the password if hasPwd is
     * "yes" and shows "设置密码" otherwise, matching the screen onViewClicked opens.
     */
    private void refreshPasswordEntry(){
        if(MyApplication.isLoggedIn()){
            mRlPassWord.setVisibility(View.VISIBLE);
            if("yes".equals(MyApplication.getUserInfo().hasPwd)){
                mTvPassWord.setText(getResources().getString(R.string.modification_password));
            }else {
                mTvPassWord.setText("设置密码");
            }

        } else {
            mRlPassWord.setVisibility(View.GONE);
        }

    }
    /**
     * Shown only to a logged-in user whose shouji is null, empty or "0", so "0" counts as no
     * number. For example, "0" shows the row and any other non-empty value hides it.
     */
    private void refreshBindPhoneEntry() {
        if(MyApplication.isLoggedIn() && (TextUtils.isEmpty(MyApplication.getUserInfo().shouji) || "0".equals(MyApplication.getUserInfo().shouji))){
            mBindPhoneRl.setVisibility(View.VISIBLE);
        }else {
            mBindPhoneRl.setVisibility(View.GONE);
        }
    }
}
