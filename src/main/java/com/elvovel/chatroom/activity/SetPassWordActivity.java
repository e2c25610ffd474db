/*
 * Lets the user choose a new password in one of two ways: a reset using a phone number and
 * verification code passed in the launching intent, or a direct set for the signed-in user.
 * onViewClicked validates the two fields, then calls resetPassword when both intent extras are
 * non-empty and setPassword otherwise. Each path sends a signed parameter map. On success it opens
 * the next screen and finishes: the login screen after a reset, the user-info screen after a set.
 * initHeader asks the server which screen comes next and opens it.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;

/**
 * 修改密码
 */

public class SetPassWordActivity extends HeaderActivity {


    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String phone;//接受来自忘记密码的手机号
    private String verifyCode;//接受来自忘记密码的验证码

    @Override
    protected void setupHeader(TextView headerTvText, ImageView ivHeaderLeft, ImageView ivHeaderRight) {
        headerTvText.setText("设置密码");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_password;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view, so it finds the password fields only
        // once the layout has been set.
        ButterKnife.bind(this);
    }

    /**
     * Sends the user id with a signature and treats the success payload as a route. Only the exact
     * update-user-info route string opens LoginUserInfoActivity; any other value, null included,
     * opens MainActivity. Either way this screen then finishes.
     */
    public void initHeader() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(this);
        map.put("userId", MyApplication.getUserId());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

        new BaseTask<String>(this, RServices.get(this).onChecktPasswordUserInfo(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onSuccess(String url) {
                if ("app://login/update_user_info".equals(url)) {
                    startActivity(new Intent(mContext, LoginUserInfoActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onFail(String failMSg) {
                showErrorToast(failMSg);
            }
        });


    }

    @Override
    protected void init() {
        StatusBarHelper.with(SetPassWordActivity.this)
                .darkFont(true)
                .apply();
        // When either extra is missing or empty, the confirm button falls back to setPassword for
        // the logged-in user.
        phone = getIntent().getStringExtra("USER_FORGERT_PHONE");
        verifyCode = getIntent().getStringExtra("USER_FORGERT_VER");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Both inputs are trimmed, so surrounding spaces do not count toward the six-character
        // minimum and do not cause a mismatch; for example, " abc123 " and "abc123" are treated as
        // equal.
        String password1 = mEtPassword1.getText().toString().trim();
        String password2 = mEtPassword2.getText().toString().trim();
        // The checks run in order and only the first failure is shown. For example, "12345" typed
        // twice reports the length error, while "abc123" against "abc124" reports the mismatch.
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
            showErrorToast("请输入密码");
        } else if (password1.length() < 6) {
            showErrorToast("密码不低于6位");
        } else if (!password1.equals(password2)) {
            showErrorToast("两次密码输入不一致");
        } else {
            // The reset path needs both extras non-null and non-empty; a phone number with no code
            // falls through to setPassword.
            if (phone != null && verifyCode != null && !phone.equals("") && !verifyCode.equals("")) {
                resetPassword(phone,verifyCode, password1,password2);
            } else {
                setPassword(password1, password2);
            }
        }
    }

    /**
     * Uses the stored user id and phone rather than the intent extras; on success it goes to
     * LoginUserInfoActivity.
     */
    public void setPassword(final String password1, String password2) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(this);
        map.put("userId", MyApplication.getUserId());
        map.put("mobile", MyApplication.getUserInfo().phone);
        map.put("newPassword", password1);
        map.put("confirmPassword", password2);
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));
        new BaseTask<String>(this, RServices.get(this).setUserInfoPasswrod(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onSuccess(String url) {
                showErrorToast("设置密码成功");
                startActivity(new Intent(mContext, LoginUserInfoActivity.class));
                finish();
            }

            @Override
            public void onFail(String failMSg) {
                showErrorToast(failMSg);
            }
        });
    }


    public void resetPassword(String mobile,String verCode, String password1, String password2) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(this);
        map.put("mobile", mobile);
        map.put("code", verCode);
        map.put("newPassword", password1);
        map.put("confirmPassword", password2);
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));
        // Unlike setPassword, this reads the raw BaseEntity and checks its code itself. "200"
        // leads to LoginActivity; any other code shows the server's message and keeps the screen
        // open.
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).setUserForgetPasswrod(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // A null body is ignored: no toast and no navigation.
                if (baseEntity == null){
                    return;
                }

                if (baseEntity.getCode().equals("200")) {
                    showErrorToast("设置密码成功");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                } else {
                    showErrorToast(baseEntity.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
}
