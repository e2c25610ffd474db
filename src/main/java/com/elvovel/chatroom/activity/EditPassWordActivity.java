/*
 * Changes the account password. `init` shows the old-password field only when the cached user info
 * has `isSetPwd == 1`. The confirm tap checks the inputs in a fixed order: required fields are
 * non-empty, the new password has at least 6 characters, then the two new entries match. The first
 * failed check shows an error toast and stops; otherwise a signed request is sent, and success
 * toasts and closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;

/**
 * des:修改密码
 */

public class EditPassWordActivity extends HeaderActivity {
    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.old_password_fl)
    FrameLayout mOldPassword;


    @Override
    protected void setupHeader(TextView headerTvText, ImageView backIv, ImageView rightIv) {
        headerTvText.setText(getResources().getString(R.string.modification_password));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_password;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Users without a password (`isSetPwd` other than 1) never see the old-password field.
        mOldPassword.setVisibility(MyApplication.getUserInfo().isSetPwd == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // All three inputs are trimmed, so spaces around a password are neither checked nor sent.
        String oldPsd = mEtOldPassword.getText().toString().trim();
        String password1 = mEtPassword1.getText().toString().trim();
        String password2 = mEtPassword2.getText().toString().trim();

        // The old password is required only for accounts that already have one, matching the
        // field's visibility set in `init`.
        if (MyApplication.getUserInfo().isSetPwd == 1) {
            if (TextUtils.isEmpty(oldPsd) || TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                showErrorToast("请输入密码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                showErrorToast("请输入密码");
                return;
            }
        }

        // Only the first entry is length-checked; e.g. "abc12" (5 characters) is rejected. The
        // second entry is covered by the equality check that follows.
        if (password1.length() < 6) {
            showErrorToast("密码不低于6位");
            return;
        }

        // Runs after the length check, so a short pair that matches still fails on length first.
        if (!password1.equals(password2)) {
            showErrorToast("两次密码输入不一致");
            return;
        }

        Map<String, Object> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        // The old password is sent in every case, including when its field is hidden.
        params.put("oldPassword", oldPsd);
        params.put("newPassword", password1);
        params.put("confirmPassword", password2);
        // The signature is computed from the map as filled so far, so new request fields go above
        // this line.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new BaseTask<>(mContext,
                RServices.get(mContext).editPassWord(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onFail(String msg) {
                // Server failures show the message returned by the request.
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(String msg) {

                showSuccessToast("修改成功!");
                finish();
            }
        });
    }
}
