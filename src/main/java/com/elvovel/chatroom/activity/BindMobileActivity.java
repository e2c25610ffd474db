/*
 * Binds a phone number to the current user in two steps. The get-code tap checks that the number
 * is present and well formed, then requests an SMS code and locks the button behind a 60-second
 * countdown. The next tap sends the number, the entered code and the user id. Every request signs
 * its parameter map before adding signstr. The countdown timer, the code button and the progress
 * dialog are shared by the two request callbacks and the click handler.
 */
package com.elvovel.chatroom.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtMobile;

    @BindView(R.id.et_verfi)
    EditText mEtCode;

    @BindView(R.id.get_ver_tv)
    TextView mTvGetCode;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private ProgressDialog mProgressDialog;

    /**
     * Ticks every second over 60 seconds. Integer division shows whole seconds, so 59400 ms left
     * displays "59s". The callbacks touch mTvGetCode only after start, when binding has already
     * filled it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setEnabled(true);
            // Restores the original label that the ticks overwrote.
            mTvGetCode.setText(getResources().getString(R.string.get_auth_code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        initView();
    }

    private void requestSmsCode(String mobile) {
        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("mobile", mobile);
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        // The toast appears before the request is sent and does not depend on its outcome.
        showSuccessToast("发送中...");
        new BaseTask<>(mContext, RServices.get(mContext).getBindPhoneMsgCode(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity response) {

                // The server result code is compared as the string "200". Both branches start the
                // countdown, so the button is locked even when the server refuses the request.
                if (response.getCode().equals("200")) {
                    showSuccessToast("发送验证码成功！");
                    startCountDown();

                } else {
                    startCountDown();
                    showSuccessToast(response.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });


    }


    private void submitBindPhone(String mobile, String verifi) {

        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("mobile", mobile);
        params.put("code", verifi);
        // The user id comes from MyApplication, so a user must be logged in for the bind to refer
        // to anyone.
        params.put("uid", MyApplication.getUserId());
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        new BaseTask<>(mContext, RServices.get(mContext).bindPhone(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity response) {

                // Dismissed on both outcomes. mProgressDialog is created in initView, which
                // onCreate runs before any click can reach this callback.
                mProgressDialog.dismiss();
                if (response.getCode().equals("200")) {

                    showSuccessToast("绑定成功");
                    startCountDown();

                } else {
                    startCountDown();
                    showSuccessToast(response.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mProgressDialog.dismiss();
                showErrorToast(errorMsg);
            }
        });
    }

    public void initView() {
        mProgressDialog = new ProgressDialog(mContext);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startCountDown() {
        // Disabling the button first blocks further code requests until onFinish re-enables it.
        mTvGetCode.setEnabled(false);
        mCountDownTimer.start();
    }

    @OnClick({R.id.get_ver_tv, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_ver_tv:
                // The number is trimmed and must pass both the empty check and the simple mobile
                // regex before any request is sent.
                String phoneNum = mEtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showErrorToast("请输入手机号");
                    return;
                } else if (!RegexUtils.isMobileSimple(phoneNum)) {
                    showErrorToast("请输入正确的手机号");
                    return;
                }
                requestSmsCode(phoneNum);
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; the number and code are sent untrimmed and
                // without the format check used for the code request.
                if(!mEtMobile.getText().toString().equals("")&&!mEtCode.getText().toString().equals("")){
                    submitBindPhone(mEtMobile.getText().toString(),mEtCode.getText().toString());
                }else {
                    showErrorToast("手机号或验证码为空");
                }

                break;
        }
    }
}
