/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types the
 * code, then moves on to SetPassWordActivity carrying both values. Both inputs share one
 * TextWatcher, which enables the next button only when there are 11 phone characters and 6 code
 * characters. Requesting a code disables the request button and starts a 60-second countdown that
 * re-enables it. The request itself is a signed POST, and its result is shown as a toast.
 * ButterKnife.bind in onCreate fills the view fields, so it must run before initViews touches
 * them.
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

import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_ver_tv)
    TextView getVerTv;
    @BindView(R.id.et_verfi)
    EditText etVerfi;
    @BindView(R.id.tv_next)
    TextView tvSubmit;


    /**
     * Ticks once a second for 60 seconds. onTick writes the remaining whole seconds into the
     * request button using integer division, so 45 999 ms left shows 45. onFinish re-enables the
     * button and restores its label from resources.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            getVerTv.setText("获取" + l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getVerTv.setEnabled(true);
            getVerTv.setText(getResources().getString(R.string.get_auth_code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        StatusBarHelper.with(this).darkFont(true).apply();
        etPhone.addTextChangedListener(this);
        etVerfi.addTextChangedListener(this);
    }

    private void startCountDown() {
        // Disables the button first so it can't be pressed again while the countdown runs; only
        // onFinish re-enables it.
        getVerTv.setEnabled(false);
        countDownTimer.start();
    }

    private void sendSmsCode(){
        // The number is trimmed before the checks. An empty number or one under 11 characters is
        // rejected with a toast before any timer or request starts, while longer numbers pass.
        String mPhone = etPhone.getText().toString().trim();
        if (mPhone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (mPhone.length() < 11) {
            showErrorToast("电话号码不能少于11位！");
            return;
        }
        // The countdown starts as soon as validation passes, before the response arrives, so the
        // button stays disabled for the full 60 seconds whatever the response.
        startCountDown();
        // TreeMap keeps its keys sorted. The signature is computed before signstr is added, so it
        // covers only the mobile entry.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mPhone);
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        showLoading();
        new BaseTask<>(this, RServices.get(this).postForgetSmssend(
                params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String error) {
                dismissLoading();
                showErrorToast(error);
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                dismissLoading();
                // A null body only hides the loading indicator, with no toast.
                if (baseEntity == null)
                    return;
                if (baseEntity.isSuccess()) {
                    showSuccessToast("发送验证码成功！");
                } else {
                    showErrorToast(baseEntity.getMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes directly without calling super.
        finish();
    }


    @OnClick({R.id.back_iv, R.id.get_ver_tv, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_ver_tv:
                sendSmsCode();
                break;
            case R.id.tv_next:
                // Ignores the tap when RapidTapGuard reports a rapid repeat or NetworkUtils
                // reports no network.
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext)) {
                    return;
                }
                // Passes the trimmed phone and the untrimmed code. Calling finish afterwards
                // removes this screen from the back stack.
                mContext.startActivity(new Intent(
                        mContext, SetPassWordActivity.class)
                        .putExtra("USER_FORGERT_PHONE", etPhone.getText().toString().trim())
                        .putExtra("USER_FORGERT_VER", etVerfi.getText().toString()));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads both fields on every edit, whichever field changed. Lengths are untrimmed and must
        // match exactly, so 10 or 12 phone characters leave the button disabled.
        tvSubmit.setEnabled(etPhone.getText().toString().length() == 11 &&
                etVerfi.getText().toString().length() == 6);
    }
}
