/*
 * Lets the user change a secondary password by entering the current one, a new one and the new one
 * again. Text watchers on the three fields show each field's checkbox only while that field has
 * text, and they switch the submit button's background depending on whether all three fields are
 * filled. Each checkbox toggles its field between masked and plain input. A submit click validates
 * the fields in a fixed order and, if every check passes, sends a signed update request. On
 * success it stores 0 under "second_password" and closes the screen; on failure it shows the
 * server's message.
 */
package com.elvovel.chatroom.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.statusbar.StatusBarHelper;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.Map;

public class SecondPsdChangeActivity extends HeaderActivity {
    /**
     * Holds the current secondary password; its text is sent as the "password" parameter.
     */
    @BindView(R.id.old_second_password_et)
    EditText oldSecondPasswordEt;
    /**
     * Checkbox beside the current-password field: hidden while that field is empty, and when
     * checked it shows the field's text unmasked.
     */
    @BindView(R.id.iv_old_sencond_num_cancle)
    CheckBox ivOldSencondNumCancle;
    @BindView(R.id.new_second_password_et)
    EditText newSecondPasswordEt;
    @BindView(R.id.iv_new_second_num_cancle)
    CheckBox ivNewSecondNumCancle;
    @BindView(R.id.new_second_confirm_password_et)
    EditText newSecondConfirmPasswordEt;
    /**
     * Checkbox for the confirmation field, bound from the iv_code_cancel id; it follows the same
     * show, hide and unmask rules as the other two.
     */
    @BindView(R.id.iv_code_cancel)
    CheckBox ivCodeCancle;
    /**
     * The background only signals whether all fields are filled; clicks are handled and validated
     * in onViewClicked whatever the background is.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;

    @Override
    protected void setupHeader(TextView titleView, ImageView leftAction, ImageView rightAction) {
        titleView.setText(getResources().getString(R.string.set_second_psd));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_second_psd;
    }

    /**
     * The listener setup below dereferences the bound view fields, so they must already be
     * assigned when init runs.
     */
    @Override
    protected void init() {
        StatusBarHelper.get(this).setFlag(true).apply();
        initHeader();
    }

    /**
     * Attaches one text watcher and one checked-change listener to each of the three password
     * fields.
     */
    private void initHeader() {
        oldSecondPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The checkbox appears once the field holds at least one character; for example,
                // typing "a" shows it and deleting back to an empty field hides it.
                if (s.length() > 0 && ivOldSencondNumCancle != null) {
                    ivOldSencondNumCancle.setVisibility(View.VISIBLE);
                } else {
                    ivOldSencondNumCancle.setVisibility(View.GONE);
                }

                // Recomputes the all-filled state from all three fields, not just this one, so the
                // button look stays correct whichever field changes last.
                if (!TextUtils.isEmpty(oldSecondPasswordEt.getText().toString()) && !TextUtils.isEmpty(newSecondPasswordEt.getText().toString()) && !TextUtils.isEmpty(newSecondConfirmPasswordEt.getText().toString())) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                }
                // White text is set in both branches, so only the background tells the filled and
                // unfilled states apart.
                tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        newSecondPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && ivNewSecondNumCancle != null) {
                    ivNewSecondNumCancle.setVisibility(View.VISIBLE);
                } else {
                    ivNewSecondNumCancle.setVisibility(View.GONE);
                }

                // Same all-filled test as the first watcher, written as its negation: any empty
                // field selects the plain background.
                if (oldSecondPasswordEt.getText().toString().equals("") || "".equals(newSecondPasswordEt.getText().toString()) || "".equals(newSecondConfirmPasswordEt.getText().toString())) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                }
                tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        newSecondConfirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && ivCodeCancle != null) {
                    ivCodeCancle.setVisibility(View.VISIBLE);
                } else {
                    ivCodeCancle.setVisibility(View.GONE);
                }
                if (oldSecondPasswordEt.getText().toString().equals("") || "".equals(newSecondPasswordEt.getText().toString()) || "".equals(newSecondConfirmPasswordEt.getText().toString())) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                }
                tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Checked means show, so the field gets a visible-password input type; unchecked restores
        // class text with the password variation, which masks the characters.
        ivOldSencondNumCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    oldSecondPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    oldSecondPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                // Puts the cursor back at the end of the existing text after the input type is
                // replaced.
                oldSecondPasswordEt.setSelection(oldSecondPasswordEt.length());
            }
        });
        ivNewSecondNumCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newSecondPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {

                    newSecondPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                newSecondPasswordEt.setSelection(newSecondPasswordEt.length());
            }
        });
        ivCodeCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newSecondConfirmPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    newSecondConfirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                newSecondConfirmPasswordEt.setSelection(newSecondConfirmPasswordEt.length());
            }
        });
    }

    /**
     * Checks stop at the first failure: an empty current password, then either new field empty,
     * then a mismatch, then the length.
     */
    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (oldSecondPasswordEt.getText().toString().equals("")) {
                    showErrorToast("请输入密码");
                    return;
                }
                if (newSecondPasswordEt.getText().toString().equals("") || newSecondConfirmPasswordEt.getText().toString().equals("")) {
                    showErrorToast("请输入确认密码");
                    return;
                }
                if (!newSecondPasswordEt.getText().toString().equals(newSecondConfirmPasswordEt.getText().toString())) {
                    showErrorToast("两次密码不一致，请重新输入");
                    return;
                }
                // Length is the new password's char count, with a minimum of 8: "1234567" (7
                // chars) gets the too-short toast, while "12345678" (8 chars) is submitted.
                if (newSecondPasswordEt.getText().toString().length() >= 8) {
                    submitNewSecondPassword(oldSecondPasswordEt.getText().toString(), newSecondPasswordEt.getText().toString(), newSecondConfirmPasswordEt.getText().toString());
                } else {
                    showErrorToast("设置密码长度不足");
                }
                break;
        }
    }

    /**
     * Starts from the shared base parameter map, adds the old password, the new password and the
     * confirmation (the confirmation goes out as "secondPwd"), then adds the signature and fires
     * the update call.
     */
    public void submitNewSecondPassword(String oldPassword, String newPassword, String password) {
        Map params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        params.put("secondPwd", password);
        // The signature is computed from the map as it stands at this point, so any parameter that
        // should be covered must be put before this line.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new HttpTask<>(mContext, RServices.get(mContext).updateSecondPassword(params))
                .handleCodeResponse(new HttpTask.ResponseCodeListener() {
                    // This is not an override; it is only reached through onSuccess below, which
                    // casts the response to BaseModel.
                    public void handleResponse(BaseModel response) {
                        // Writes 0 under "second_password" in shared preferences before closing,
                        // so later readers of that key see the updated value.
                        SharedPrefsManager.getInstance().putInt("second_password", 0);
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int status) {
                        // Failures show only the message text and ignore the status code; the
                        // screen stays open for another attempt.
                        ToastUtil.showContextToast(mContext, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseModel) response);
                    }

                });
    }
}
