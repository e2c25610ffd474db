/*
 * Drives one phone-number form that either registers a new account or resets a forgotten password,
 * depending on the "isforget" extra. A tap on the resend view validates the number, starts a
 * 60-second lockout on that view and requests an SMS code. A tap on submit validates every field,
 * signs the parameters and posts them to the registration or the reset endpoint. A successful
 * registration stores the returned user in MyApplication, posts a LoginSuccessEvent and moves to
 * MainActivity. A successful reset only shows a toast and closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private TextView otherWayTv;
    private EditText phoneEt; // 手机号码
    private EditText coderEt;// 验证码
    private EditText pwdEt; //密码
    private EditText pwdConfirmEt; // 确认密码
    private ImageView closeIv; //清空电话号码
    private TextView repeatTv; // 发送验证码
    private TextView submitTv;// 确认
    private TextView titleTv;

    private View xieyiView;

    /**
     * Read once in onCreate; it picks the title text and which request register() sends.
     */
    private boolean isForget = false;

    /**
     * 验证码倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so a tick with 42500 ms left shows "获取42s".
            repeatTv.setText("获取" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The view is enabled again only when the full 60 seconds have run out.
            repeatTv.setEnabled(true);
            repeatTv.setText("获取");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        // The flag sets the title, and the submit then resets the password instead of registering.
        isForget = getIntent().getBooleanExtra("isforget", false);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);

        otherWayTv = (TextView) findViewById(R.id.tv_other_way);
        otherWayTv.setOnClickListener(this);

        phoneEt = (EditText) findViewById(R.id.et_phone);
        coderEt = (EditText) findViewById(R.id.et_coder);
        pwdEt = (EditText) findViewById(R.id.et_pwd);
        pwdConfirmEt = (EditText) findViewById(R.id.et_pwd1);

        closeIv = (ImageView) findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this);

        repeatTv = (TextView) findViewById(R.id.tv_repeate);
        repeatTv.setOnClickListener(this);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);

        xieyiView = findViewById(R.id.tv_xieyi);
        // Opens the agreement page in WebViewActivity, passing its address in the "webUrl" extra.
        xieyiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("webUrl", "https://web.app.example/wap/user.html");
                startActivity(mIntent);
            }
        });

        titleTv = (TextView) findViewById(R.id.tv_title);
        if (isForget) {
            titleTv.setText("找回密码");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and the "other way" link both just close this screen.
            case R.id.titleleft_iv:
            case R.id.tv_other_way:
                // Taps that RapidTapGuard reports as rapid are ignored, so a double tap cannot
                // finish twice or send two requests.
                if (!RapidTapGuard.isRapidTap()) {
                    finish();
                }
                break;
            case R.id.tv_submit:
                if (!RapidTapGuard.isRapidTap()) {
                    // When the network check fails, submit does nothing further at this point.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        register();
                    }
                }
                break;
            case R.id.iv_close:
                if (!RapidTapGuard.isRapidTap()) {
                    phoneEt.setText("");
                }
                break;
            case R.id.tv_repeate:
                if (!RapidTapGuard.isRapidTap()) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        sendSmsCode();
                    }
                }
                break;
        }
    }

    /**
     * 开启倒计时，并禁用点击
     */
    private void startCountDown() {
        // The view is disabled before the timer starts, so it cannot be tapped again until
        // onFinish re-enables it.
        repeatTv.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String phone = phoneEt.getText().toString().trim();
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        // Only a minimum length is checked: a 10-digit number is rejected, while a 12-digit number
        // passes.
        if (phone.length() < 11) {
            showErrorToast("电话号码不能少于11位！");
            return;
        }
        // The countdown starts before the request is sent, so the view stays locked for the full
        // minute whatever the server replies.
        startCountDown(); // 开始倒计时
        Map<String, String> paramMap = HttpParams.getRequestNetArrayMap(RegisterActivity.this);
        paramMap.put("phone", phone);
        // The signature is built from the map as it stands, so every other key has to be put in
        // before signstr.
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        showSuccessToast("发送中...");
        new BaseTask<>(this, RServices.get(this).postSmssend(paramMap), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        if (null == response) {
                            return;
                        }
                        // Only code "200" shows the server's message; any other code gives no
                        // feedback.
                        if (response.getCode().equals("200")) {
                            showSuccessToast(response.getMessage()); // 显示发送结果
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }
                });

    }

    /**
     * 注册
     */
    private void register() {
        String phone = phoneEt.getText().toString().trim();
        String coder = coderEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        String pwd1 = pwdConfirmEt.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure. Because of trim(), a password
        // of only spaces counts as empty.
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (coder.length() == 0) {
            showErrorToast("验证码不能为空！");
            return;
        }
        if (pwd.length() == 0) {
            showErrorToast("密码不能为空！");
            return;
        }
        // The trimmed values are compared, so "abc" and "abc " count as the same password.
        if (!pwd.equals(pwd1)) {
            showErrorToast("两次密码不一致！");
            return;
        }
        Map<String, String> paramMap = HttpParams.getRequestNetArrayMap(RegisterActivity.this);
        if (isForget) {
            // 找回密码: the reset takes the number, code and both passwords under its own keys.
            paramMap.put("mobile", phone);
            paramMap.put("code", coder);
            paramMap.put("newPassword", pwd);
            paramMap.put("confirmPassword", pwd1);
            paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
            // The reset request passes true as the third BaseTask argument, like the SMS request,
            // while the registration request omits it.
            new BaseTask<BaseEntity>(this, RServices.get(this).setUserForgetPasswrod(paramMap), true)
                    .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                        @Override
                        public void onSuccess(BaseEntity response) {
                            if (null == response) {
                                return;
                            }
                            if (response.getCode().equals("200")) {
                                showSuccessToast("设置密码成功");
                                // Screen closes only on code "200"; any other code shows the
                                // server's message and keeps the form open.
                                finish();
                            } else {
                                showErrorToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            showErrorToast(message);
                        }
                    });
            // Returning here keeps a reset from also falling through into registration.
            return;
        }
        // Registration sends the code under "coder" and the number under "phone", unlike the reset
        // branch, and it does not send the confirmation.
        paramMap.put("coder", coder);
        paramMap.put("phone", phone);
        paramMap.put("password", pwd);
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        showSuccessToast("正在注册中...");
        new BaseTask<UserInfo>(this, RServices.get(this).postReg(paramMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo response) {
                        handleLoginSuccess(response);
                    }

                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }
                });
    }

    private void handleLoginSuccess(UserInfo mUserInfo) {
        // A null user means nothing is stored and the screen stays open.
        if (mUserInfo == null)
            return;
        showSuccessToast("登录成功");
        // The id, token and user are stored on the application instance, and the user is also
        // passed to the static setUserInfo.
        MyApplication.getInstance().setUnid(mUserInfo.unid);
        MyApplication.getInstance().setApiToken(mUserInfo.api_token);
        MyApplication.getInstance().setUserInfo(mUserInfo);

        MyApplication.setUserInfo(mUserInfo);//保存登录信息
        // 发送通知
        LoginSuccessEvent event = new LoginSuccessEvent();
        // The event is posted only after the new user has been stored.
        EventBus.getDefault().post(event);
        // 回到主界面
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the registration form, so going back from MainActivity does not return
        // to it.
        finish();
    }


}
