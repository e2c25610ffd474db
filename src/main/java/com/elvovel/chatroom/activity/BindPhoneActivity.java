/*
 * Binds a mobile number to the current account, or completes a third-party login, depending on
 * whether a non-empty uniqueid extra came in the launching intent. onCreate reads the extras, then
 * wires text watchers and focus listeners that toggle the two clear icons and recolour the
 * send-code and submit buttons. Taps arrive in onViewClicked: requesting a code checks the number,
 * starts a 60-second countdown and posts a signed request. Submitting or skipping calls
 * loginThird2, whose success path handleLogin stores the session on MyApplication and opens the
 * next screen, or bindPhone2, which posts a BindEvent and closes.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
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

import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.LoginResponse;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.BindEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.ThirdLoginEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.BottomCenterDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

/**
 * @Description: 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity implements BottomCenterDialog.OnDialogClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_ver_tv)
    TextView getVerTv;
    @BindView(R.id.et_verfi)
    EditText etVerfi;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//提交
    @BindView(R.id.jump_login_tv)
    TextView tvJump;
    @BindView(R.id.iv_num_cancle)
    ImageView ivNumCancle;
    @BindView(R.id.iv_code_cancel)
    ImageView ivCodeCancle;

    /**
     * Third-party account id from the intent; when non-empty it selects the third-party path in
     * submitBind and makes the skip link visible.
     */
    private String uniqueId;
    /**
     * Length at which the submit button switches to its active background; with 6, typing the
     * sixth digit lights it and deleting one dims it again.
     */
    private int codeLength = 6;//验证码的长度
    /**
     * Sent as nickname in both third-party login requests, together with profileImageUrl as
     * imgphotoimgurl.
     */
    private String nickName;//第三方的昵称
    private String profileImageUrl;//第三方头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        StatusBarHelper.with(this).init();
        // Views must be bound before initIntentData and initListeners, because both dereference
        // the bound fields straight away.
        ButterKnife.bind(this);
        initIntentData();

        initListeners();

    }

    /**
     * @return void
     * @throws
     * @Title: initIntentData
     * @Description: 获取intent传递的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // Without an intent all three fields stay null, so the skip link is hidden and submit
        // takes the plain phone-binding path.
        if (intent != null) {
            uniqueId = intent.getStringExtra("uniqueid");
            nickName = intent.getStringExtra("name");
            profileImageUrl = intent.getStringExtra("profile_image_url");
        }

        // uniqueId存在，说明是第三方登录进入，就显示跳过，否则就是单独手机号绑定进入
        tvJump.setVisibility(uniqueId == null || uniqueId.equals("") ? View.GONE : View.VISIBLE);
    }

    /**
     * @return void
     * @throws
     * @Title: initListeners
     * @Description: 增加监听器
     */
    private void initListeners() {
        // Tells the share SDK to require authorization when fetching user info; onActivityResult,
        // onSaveInstanceState and onDestroy forward to the same SDK instance.
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(BindPhoneActivity.this).setShareConfig(shareConfig);

        ivCodeCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText("") also fires the code watcher, which hides the icon for length 0; the
                // explicit hide keeps the icon gone even before that runs.
                etVerfi.setText("");
                ivCodeCancle.setVisibility(View.GONE);
            }
        });
        ivNumCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etPhone.setText("");
                ivNumCancle.setVisibility(View.GONE);
            }
        });
        etVerfi.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the code field holds text.
                if (s.length() > 0 && ivNumCancle != null) {
                    ivCodeCancle.setVisibility(View.VISIBLE);
                } else {
                    ivCodeCancle.setVisibility(View.GONE);
                }
                // Only an exact length equal to codeLength gets the active drawable; both branches
                // set white text, so only the background changes. With codeLength 6, a five- or
                // seven-character code shows the inactive background.
                if (s.length() == codeLength) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                    tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                    tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && ivNumCancle != null) {
                    ivNumCancle.setVisibility(View.VISIBLE);
                } else {
                    ivNumCancle.setVisibility(View.GONE);
                }
                // An 11-character number turns the send-code label solid orange and any other
                // length the translucent variant; this is colour only, and sendVerifyCode repeats
                // its own length check.
                if (s.length() == 11) {
                    getVerTv.setTextColor(getResources().getColor(R.color.cl_FFAF43));
                } else {
                    getVerTv.setTextColor(getResources().getColor(R.color.cl_4DFFAF43));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A focused field shows its clear icon only if it has text; losing focus always hides the
        // icon, so at most the focused field shows one.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> updatePhoneCancelVisibility(v, hasFocus));
        etVerfi.setOnFocusChangeListener((v, hasFocus) -> updateCodeCancelVisibility(v, hasFocus));
    }

    private void updatePhoneCancelVisibility(View v, boolean hasFocus) {
        if (hasFocus) {
            if (etPhone.getText().toString().length() > 0 && ivNumCancle != null) {
                ivNumCancle.setVisibility(View.VISIBLE);
            } else {
                ivNumCancle.setVisibility(View.GONE);
            }
        } else {
            ivNumCancle.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updatePhoneCancelVisibility, applied to the code field and its clear icon.
     */
    private void updateCodeCancelVisibility(View v, boolean hasFocus) {
        if (hasFocus) {
            if (etVerfi.getText().toString().length() > 0 && ivCodeCancle != null) {
                ivCodeCancle.setVisibility(View.VISIBLE);
            } else {
                ivCodeCancle.setVisibility(View.GONE);
            }
        } else {
            ivCodeCancle.setVisibility(View.GONE);
        }
    }

    /**
     * Required by BottomCenterDialog.OnDialogClickListener; confirming or cancelling that dialog
     * triggers no action on this screen.
     */
    @Override
    public void onDialogConfirm() {

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so a third-party authorization it started
        // can complete.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, the same as the back icon, with no confirmation step.
        finish();
    }


    /**
     * @return void
     * @throws
     * @Title: showBottomDialog
     * @Description: 显示底部dialog
     */
    private void showBottomDialog() {
        // This activity is passed as the listener, so the dialog's buttons land in onDialogConfirm
        // and onDialogCancel.
        BottomCenterDialog dialog = new BottomCenterDialog(mContext, R.style.BottomCenterDialogStyle, this);
        dialog.show();
    }

    /**
     * @return void
     * @throws
     * @Title: startCountDown
     * @Description: 点击获取验证码后开始倒计时
     */
    private void startCountDown() {
        // Disabling the label first blocks another send while the countdown runs; onFinish
        // re-enables it.
        getVerTv.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * Counts 60 000 ms in 1 000 ms ticks; the label shows whole seconds by truncating division,
     * e.g. 45 300 ms left shows 45s. The timer is a single field, so each send restarts the same
     * instance.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getVerTv.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            getVerTv.setEnabled(true);
            getVerTv.setTextColor(getResources().getColor(R.color.cl_FFAF43));
            getVerTv.setText("重新发送");
        }
    };


    /**
     * @return void
     * @throws
     * @Title: sendVerifyCode
     * @Description: 发送验证码
     */
    private void sendVerifyCode() {
        // Only an empty number or one shorter than 11 characters is rejected; a longer number is
        // sent unchanged.
        String mobile = etPhone.getText().toString().trim();

        if (mobile.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (mobile.length() < 11) {
            showErrorToast("电话号码不能少于11位！");
            return;
        }

        // The countdown starts before the request, so it keeps running even when the send fails.
        startCountDown();

        // The TreeMap keeps keys in sorted order; the signature is computed from the map before
        // signstr is added, so signstr is not part of its own input.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);

        String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", signstr);
        showLoading();


        new BaseTask<>(this, RServices.get(this).bindPhoneMsgSend(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {

                    @Override
                    public void onSuccess(BaseEntity response) {
                        if (response == null) {
                            return;
                        }
                        dismissLoading();
                        if (response.isSuccess()) {
                            showSuccessToast("发送验证码成功！");
                        } else {
                            showErrorToast(response.getMessage());
                        }
                        // Dims the send label back to the translucent colour once the server
                        // answers, whether or not the send succeeded.
                        getVerTv.setTextColor(mContext.getResources().getColor(R.color.cl_4DFFAF43));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        dismissLoading();

                        showErrorToast(errorMsg);
                    }
                });
    }

    /**
     * Back, send-code, skip and submit taps all arrive here and are dispatched by view id.
     */
    @OnClick({R.id.back_iv, R.id.get_ver_tv, R.id.jump_login_tv, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_ver_tv://发送验证码
                sendVerifyCode();
                break;
            case R.id.jump_login_tv://跳过绑定第三方登录
                // Skipping sends the same third-party login request as submit but without mobile
                // and code, so the user logs in without binding a phone.
                Map<String, String> params2 = HttpParams.getRequestNetArrayMap(BindPhoneActivity.this);
                params2.put("platform", "1");
                params2.put("uniqueid", uniqueId);
                params2.put("nickname", nickName);
                params2.put("imgphotoimgurl", profileImageUrl);

                loginThird2(params2);
                break;
            case R.id.tv_submit://绑定手机
                submitBind();
                break;
        }
    }

    /**
     * @return void
     * @throws
     * @Title: submitBind
     * @Description: 绑定手机号和提交
     */
    private void submitBind() {
        // The code is checked before the phone and only for emptiness; its length is not compared
        // with codeLength here, so the server decides whether it is valid.
        String phoneno = etPhone.getText().toString().trim();
        String code = etVerfi.getText().toString().trim();

        if (etVerfi.getText().toString().equals("")) {
            showErrorToast("验证码不能为空！");
        } else if (phoneno.length() == 0) {
            showErrorToast("电话号码不能为空！");
        } else {
            // A non-empty uniqueId means a third-party login that carries the phone and code with
            // the third-party identity; otherwise only mobile and code go to the bind endpoint.
            if (uniqueId != null && !uniqueId.equals("")) {

                Map<String, String> params = HttpParams.getRequestNetArrayMap(BindPhoneActivity.this);
                params.put("platform", "1");
                params.put("uniqueid", uniqueId);
                params.put("nickname", nickName);
                params.put("imgphotoimgurl", profileImageUrl);
                params.put("mobile", phoneno);
                params.put("code", code);

                loginThird2(params);
            } else {
                Map<String, String> params = HttpParams.getRequestNetArrayMap(BindPhoneActivity.this);
                params.put("mobile", phoneno);
                params.put("code", code);

                bindPhone2(params);
            }

        }
    }

    /**
     * @return void
     * @throws
     * @Title: checkUserInfo
     * @Description: 调用用户信息，检测是否设置用户密码
     */
    public void checkUserInfo() {

        // Starts from the shared base parameters, adds userId, then signs the map before attaching
        // signstr.
        Map<String, String> params = HttpParams.getRequestNetArrayMap(BindPhoneActivity.this);
        String userId = MyApplication.getUserId();
        params.put("userId", userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", signstr);

        // Only onFail acts: it shows the message, opens MainActivity, stores
        // login_private_agreetment as 1 and closes this screen; onSuccess does nothing.
        new BaseTask<String>(this, RServices.get(this).onChecktPasswordUserInfo(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);

                        startActivity(new Intent(mContext, MainActivity.class));
                        SharedPrefsManager.getInstance().putInt("login_private_agreetment", 1);
                        finish();
                    }

                    @Override
                    public void onSuccess(String response) {
                    }
                });
    }

    /**
     * @return void
     * @throws
     * @Title: bindPhone2
     * @Description: 手机号码绑定
     */
    private void bindPhone2(Map<String, String> map) {
        // The signature covers the base parameters plus mobile and code and is added last as
        // signstr.
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        map.put("signstr", signstr);

        new BaseTask<LoginResponse>(this, RServices.get(this).bindPhone(map))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.showSuccessMessage(BindPhoneActivity.this, "绑定手机号成功");
                        // BindEvent carries the mobile taken from the request map rather than from
                        // the response, so listeners receive the trimmed number the user typed.
                        EventBus.getDefault().post(new BindEvent(map.get("mobile")));
                        finish();
                    }
                });
    }

    /**
     * Signs and posts the third-party login; success goes to handleLogin, while failure only shows
     * a toast and leaves the screen open for another try.
     */
    private void loginThird2(Map<String, String> map) {
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        map.put("signstr", signstr);

        new BaseTask<LoginResponse>(this, RServices.get(this).loginThird(map))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        handleLogin(response);
                    }
                });
    }

    /**
     * @param response
     * @return void
     * @throws
     * @Title: handleLogin
     * @Description: 成功回调之后的处理
     */
    private void handleLogin(final LoginResponse response) {
        // A null response ends the flow silently, with no toast and no navigation.
        if (response == null) {
            return;
        }

        isFinishing();

        MobclickAgent.onEvent(mContext, "登陆");
        showSuccessToast("登录成功");
        // getId() + "" turns the numeric id into a String; the user id and tokens are stored
        // before LoginSuccessEvent is posted and loginNim runs.
        MyApplication.getInstance().setUserId(response.getId() + "");
        MyApplication.getInstance().setApiToken(response.getLoginToken());
        MyApplication.getInstance().setYunxinToken(response.getYunxinToken());

        // Copies profile fields into a fresh UserInfo; phone and mobile both take getMobile().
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


        MyApplication.getInstance().setUserInfo(userInfo);

        //添加别名
        JPushInterface.setAlias(mContext, response.getNuid() + "", null);

        MyApplication.loginFlag = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        HenpiUtil.getInstance().loginNim(true);

        Intent intent;
        // skipUrl picks the next screen: set-password, update-user-info, or MainActivity for any
        // other value including null. Calling equals on the literal avoids a null dereference.
        if ("app://login/set_password".equals(response.skipUrl)) {
            intent = new Intent(mContext, SetPassWordActivity.class);
        } else if ("app://login/update_user_info".equals(response.skipUrl)) {
            intent = new Intent(mContext, LoginUserInfoActivity.class);
        } else {
            intent = new Intent(mContext, MainActivity.class);
        }
        startActivity(intent);

        // ThirdLoginEvent is posted only after the next screen has been started and this one asked
        // to finish.
        finish();
        EventBus.getDefault().post(new ThirdLoginEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK instance is looked up through mContext, so release is skipped when there is no
        // context.
        if (mContext == null) {
            return;
        }
        UMShareAPI.get(mContext).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK save its own state into the same bundle as the activity's.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }
}
