/*
 * Runs the phone login screen. The user either posts a phone number and SMS code to the login
 * service, or gets a WeChat or QQ authorization from the Umeng SDK that is turned into a
 * third-party login. Text watchers and focus listeners keep the clear icons and the colours of the
 * submit and send-code labels in step with what is typed. A 60-second timer locks the send-code
 * label after a code is requested. The phone, QQ and WeChat login requests all finish in
 * handleLoginResponse, which stores the tokens and profile on MyApplication, sets the push alias,
 * posts LoginSuccessEvent and opens the screen named by skipUrl. The activity is registered with
 * EventBus from onCreate until onDestroy and closes when a ThirdLoginEvent arrives.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.LoginResponse;
import com.elvovel.chatroom.entity.ThirdStates;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.ThirdLoginEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * The ButterKnife fields stay null until onCreate calls ButterKnife.bind, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_verfi)
    EditText etVerfi;

    @BindView(R.id.tv_service_agreement)
    TextView personXieyi;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_code_cancel)
    ImageView ivCodeCancel;
    @BindView(R.id.iv_num_cancle)
    ImageView ivNumCancel;
    @BindView(R.id.get_ver_tv)
    TextView getVerTv;

    /**
     * A code of exactly this length gives the submit label its highlighted background. With 5 or 7
     * characters it shows the plain one. Only the background changes; loginWithCode does not check
     * the length.
     */
    private int codeLength = 6;

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * One timer is reused for every resend, running 60000 ms with 1000 ms ticks. Each tick shows
     * whole seconds by integer division, so 42700 ms left displays "42s". onFinish re-enables the
     * label that startCountDown disabled and restores its colour and resend text.
     */
    private CountDownTimer countDownTimer=new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerTv.setText((millisUntilFinished/1000)+"s");
        }

        @Override
        public void onFinish() {
            getVerTv.setEnabled(true);
            getVerTv.setTextColor(getResources().getColor(R.color.cl_FFAF43));
            getVerTv.setText("重新发送");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this).init();
        // Binding must come before initListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        // This is paired with the unregister in onDestroy. thirdLoginEvent receives events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        initListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the saved state to the Umeng SDK so its state can be restored with the activity.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    private void initListeners() {
        UMShareConfig config = new UMShareConfig();
        // With this set, getPlatformInfo authorizes before it fetches the profile, so authListener
        // receives both the token and the profile fields in one map.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        ivCodeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher below, which hides the icon too.
                // Hiding it here as well keeps the click self-contained.
                etVerfi.setText("");
                ivCodeCancel.setVisibility(View.GONE);
            }
        });
        ivNumCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                ivNumCancel.setVisibility(View.GONE);
            }
        });
        etVerfi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon whenever there is text. The text colour is reset to white
                // on every change, whatever the length.
                ivCodeCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == codeLength) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                }
                tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivNumCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // An 11-character number only recolours the send-code label. sendVerificationCode
                // does its own length check, so this has no effect on what is sent.
                if (s.length() == 11) {
                    getVerTv.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    getVerTv.setTextColor(getResources().getColor(R.color.color_f4ccfd));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When a field loses focus its clear icon hides even if text remains. On regaining focus
        // the icon reappears only if the field is non-empty.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> updatePhoneCancelVisibility(v,hasFocus));
        etVerfi.setOnFocusChangeListener((v, hasFocus) -> updateCodeCancelVisibility(v,hasFocus));
    }

    private void updatePhoneCancelVisibility(View v, boolean hasFocus) {
        if (hasFocus && etPhone.getText().toString().length() > 0) {
            ivNumCancel.setVisibility(View.VISIBLE);
        } else {
            ivNumCancel.setVisibility(View.GONE);
        }
    }

    private void updateCodeCancelVisibility( View v, boolean hasFocus) {
        if (hasFocus && etVerfi.getText().toString().length() > 0) {
            ivCodeCancel.setVisibility(View.VISIBLE);
        } else {
            ivCodeCancel.setVisibility(View.GONE);
        }
    }

    private void startCountDown()
    {
        // Disabling the label blocks further taps until the timer's onFinish enables it again, so
        // one countdown runs per request.
        getVerTv.setEnabled(false);
        countDownTimer.start();

    }


    /**
     * Receives the results of getPlatformInfo for both platforms. The data map supplies the
     * openid, unionid, name, avatar and other fields read by loginWithQQ, checkWeixinAccount and
     * loginWithUnionId.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.QQ) {
                loginWithQQ(data);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                checkWeixinAccount(data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Any error from a platform is shown with that platform's not-installed message.
            // Errors from other platforms show nothing.
            if (platform == SHARE_MEDIA.QQ) {
                showErrorToast("qq未安装");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                showErrorToast("微信未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showContextToast(mContext,"取消了");
        }
    };

    /**
     * Before logging in with WeChat, asks the server whether this openid needs extra steps.
     * signstr is built from the other parameters and added last, so it is not part of its own
     * signature.
     */
    private void checkWeixinAccount(Map<String, String> data) {
        String id = data.get("openid");
        String name = data.get("name");
        String url = data.get("profile_image_url");
        Map<String, String> params = HttpParams.getRequestNetArrayMap(LoginActivity.this);
        params.put("uniqueid", id);
        String paramStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", paramStr);
        new BaseTask<ThirdStates>(LoginActivity.this, RServices.get(this).thirdSkip(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<ThirdStates>() {

            @Override
            public void onSuccess(ThirdStates result) {
                handleStates(result);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }

            // A bind-mobile skipUrl opens BindPhoneActivity with the openid, name and avatar, and
            // this screen stays open. A non-empty skipUrl that is neither that nor empty does
            // nothing. loginWithUnionId then sends the unionid, not the openid, as uniqueid.
            public void handleStates(ThirdStates response) {
                // No redirect from the server: log in with the WeChat account directly
                if (response == null || response.skipUrl == null || response.skipUrl.equals("")) {
                    loginWithUnionId(data);
                } else if (response.skipUrl.equals("app://login/bindding_user_mobile")) {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("uniqueid", id);
                    intent.putExtra("name", name);
                    intent.putExtra("profile_image_url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the QQ openid, access token, nickname, avatar and gender to the QQ login endpoint,
     * together with this device's JPush registration id. A successful response goes through the
     * shared handleLoginResponse.
     */
    private void loginWithQQ(Map<String, String> map) {
        String openid = map.get("openid");
        String accessToken = map.get("access_token");
        String name = map.get("name");
        String img = map.get("profile_image_url");
        String gender = map.get("gender");
        Map<String, String> params = HttpParams.getRequestNetArrayMap(LoginActivity.this);
        params.put("openid", openid);
        params.put("access_token", accessToken);
        params.put("nickname", name);
        params.put("figureurl_2", img);
        params.put("gender", gender);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));
        new BaseTask<LoginResponse>(LoginActivity.this, RServices.get(this).postQQLogin(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                handleResponse(result);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }

            public void handleResponse(LoginResponse response) {
                handleLoginResponse(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK gets the platform's authorization result through this forwarding, which is
        // how authListener is reached after leaving the app.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // authListener is cleared first. The EventBus unregister and the SDK release are skipped
        // when mContext is null.
        authListener = null;
        if (mContext == null) {
            return;
        } else {
            EventBus.getDefault().unregister(this);
        }
        UMShareAPI.get(mContext).release();
    }

    /**
     * Shared end of every successful login. A null response returns silently and leaves this
     * screen open. The user id and both tokens are set on MyApplication before LoginSuccessEvent
     * is posted and before loginNim runs, so both see the new session.
     */
    private void handleLoginResponse(LoginResponse response) {
        if (response == null) {
            return;
        }
        MobclickAgent.onEvent(mContext, "登陆");
        showSuccessToast("登录成功");
        MyApplication.setUserId(response.getId() + "");
        MyApplication.setApiToken(response.getLoginToken());
        MyApplication.setYunxinToken(response.getYunxinToken());
        // phone and mobile are both filled from getMobile().
        UserInfo userInfo = new UserInfo();
        userInfo.nickname = response.getNickname();
        userInfo.phone = response.getMobile();
        userInfo.mobile = response.getMobile();
        userInfo.headImage = response.getHeadimage();
        userInfo.sex = response.sex;
        userInfo.yunxin_token = response.getYunxinToken();
        userInfo.userLevel = response.getLevel();
        userInfo.age = response.age;
        userInfo.birthday = response.birthday;
        userInfo.starSign = response.starSign;
        MyApplication.setUserInfo(userInfo);
        // The push alias is the nuid, not the user id stored above.
        JPushInterface.setAlias(mContext, response.getNuid() + "", null);
        MyApplication.isLogin = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        HenpiUtil.getInstance().loginNim(true);
        Intent intent;
        // skipUrl picks the next screen: set_password opens SetPassWordActivity, update_user_info
        // opens LoginUserInfoActivity, and anything else, null included, opens MainActivity.
        // Putting the constant first makes a null skipUrl safe. The activity finishes after the
        // next one starts.
        if ("app://login/set_password".equals(response.skipUrl)) {
            intent = new Intent(mContext, SetPassWordActivity.class);
        } else if ("app://login/update_user_info".equals(response.skipUrl)) {
            intent = new Intent(mContext, LoginUserInfoActivity.class);
        } else {
            intent = new Intent(mContext, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Logs in with the WeChat unionid and profile, with platform "1". The request is signed like
     * the others, with signstr added after the signature is built.
     */
    private void loginWithUnionId(Map<String, String> map) {
        String unionid = map.get("unionid");
        String name = map.get("name");
        String title = name;
        String img = map.get("profile_image_url");
        Map<String, String> params = HttpParams.getRequestNetArrayMap(LoginActivity.this);
        params.put("uniqueid", unionid);
        params.put("nickname", title);
        params.put("platform", "1");
        params.put("imgphotoimgurl", img);
        String paramStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", paramStr);
        new BaseTask<LoginResponse>(LoginActivity.this, RServices.get(this).loginThird(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                handleResponse(result);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }

            public void handleResponse(LoginResponse response) {
                handleLoginResponse(response);
            }
        });
    }

    /**
     * The checks run in a fixed order: the raw code is empty, then the phone is empty, then the
     * trimmed code is empty. A code of only spaces therefore passes the first check and is stopped
     * by the third.
     */
    private void loginWithCode() {
        final String phone = etPhone.getText().toString().trim();
        String code = etVerfi.getText().toString().trim();
        if (etVerfi.getText().toString().equals("")) {
            showErrorToast("验证码不能为空！");
            return;
        }
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }


        if (code.length() == 0) {
            showErrorToast("密码不能为空！");
            return;
        }
        // The mobile, the code text and loginChannel "1" are signed together, then signstr is
        // added last.
        Map<String, String> params = HttpParams.getRequestNetArrayMap(this);
        params.put("mobile", phone);
        params.put("validateCode", etVerfi.getText().toString());
        params.put("loginChannel", "1");
        String paramStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", paramStr);
        // The loading state is cleared on both outcomes, by dismissLoading in onFail and in
        // handleResponse.
        showLoading();
        new BaseTask<LoginResponse>(LoginActivity.this, RServices.get(this).postLogin(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                handleResponse(result);
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                showErrorToast(message);
            }

            public void handleResponse(LoginResponse response) {
                dismissLoading();
                // The phone is saved under LOG_ID before handleLoginResponse runs, even if the
                // response turns out to be null.
                SharedPrefsManager.getInstance().putString("LOG_ID", phone);
                handleLoginResponse(response);
            }
        });
    }

    /**
     * One handler serves every listed id. tv_title and tv_privacy_agreement have no bound field;
     * ButterKnife attaches the click to them by id alone.
     */
    @OnClick({R.id.get_ver_tv, R.id.back_iv, R.id.tv_service_agreement, R.id.iv_wechat, R.id.iv_qq, R.id.tv_title, R.id.tv_submit, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.get_ver_tv:
                sendVerificationCode();
                break;
            case R.id.iv_wechat:
                // Only WeChat is checked for installation first. QQ goes straight to the SDK, and
                // its failures arrive in authListener.onError.
                if (isWeixinInstalled(this)) {

                    UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtil.showActivityToast(this, "请安装微信");
                }
                break;
            case R.id.iv_qq:
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_title:
                // When RapidTapGuard reports a rapid tap, the password login screen is not opened,
                // but this screen still finishes.
                if (!RapidTapGuard.isRapidTap()) {
                    Intent intent1 = new Intent(this, LoginPasswordActivity.class);
                    startActivity(intent1);
                }
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_submit:
                loginWithCode();
                break;
            case R.id.tv_privacy_agreement:
                // Both agreement entries open WebViewActivity with the page address in the webUrl
                // extra.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webUrl", "https://h5.agreement.example:9445//private_agreement.html");
                startActivity(intent);
                break;

            case R.id.tv_service_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webUrl", "https://h5.agreement.example:9445//service_agreement.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Lists installed packages with flags 0 and scans them for an exact package-name match. A null
     * list counts as not installed. On newer Android versions, package visibility rules can
     * shorten this list.
     */
    public static boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rejects an empty number and any number shorter than 11 characters after trimming. Longer
     * input, such as 12 digits, passes.
     */
    private void sendVerificationCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (phone.length() < 11) {
            showErrorToast("电话号码不能少于11位！");
            return;
        }

        // The countdown starts before the request is sent, so the label stays locked for the full
        // 60 seconds whatever the server answers.
        startCountDown();
        // A fresh TreeMap is used instead of the common HttpParams map, so only mobile and signstr
        // are sent, with keys held in sorted order.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        String paramStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", paramStr);
        showLoading();
        // handleBodyResponse passes the BaseEntity itself to the listener, so the success flag and
        // the server message can both be read below.
        new BaseTask<BaseEntity>(this, RServices.get(this).postSmssend(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                SendSmsCode(result);
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                showErrorToast(message);
            }


            public void SendSmsCode(BaseEntity response) {
                if (response == null) {
                    return;
                }
                dismissLoading();
                // The server can answer without success. Its message is then shown as an error
                // while the countdown keeps running.
                if (response.isSuccess()) {
                    showSuccessToast("发送验证码成功！");
                } else {
                    showErrorToast(response.getMessage());
                }
                // After either outcome the label is dimmed, while the timer's ticks keep updating
                // its text.
                getVerTv.setTextColor(mContext.getResources().getColor(R.color.cl_4DFFAF43));
            }
        });
    }

    /**
     * Delivered on the main thread. Any ThirdLoginEvent posted while this screen is registered
     * closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdLoginEvent(ThirdLoginEvent thirdLoginEvent) {
        finish();
    }

    /**
     * Sends the stored user id as a signed request to the password-check endpoint. On failure it
     * shows the message, opens MainActivity, stores 1 under login_private_agreetment and closes
     * this screen.
     */
    public void checkUserPassword() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(this);
        params.put("userId", MyApplication.getUserId());
        String paramStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", paramStr);
        new BaseTask<String>(this, RServices.get(this).onChecktPasswordUserInfo(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
                startActivity(new Intent(mContext, MainActivity.class));
                SharedPrefsManager.getInstance().putInt("login_private_agreetment", 1);
                finish();
            }

            public void handleResult(String response) {
            }
        });
    }
}
