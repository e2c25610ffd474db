/*
 * Lets the user set a secondary password by typing it twice. Each field has a checkbox that
 * appears only while the field has text and that toggles the field between masked and plain input.
 * A submit click checks that both fields are filled, equal and at least 8 characters long, then
 * sends a signed request. On success it stores 0 under "second_password" and closes the activity;
 * on failure it shows the server's message.
 */
package com.elvovel.chatroom.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class SecondPsdSettingActivity extends HeaderActivity {

    @BindView(R.id.second_password_et)
    EditText secondPasswordEt;

    @BindView(R.id.iv_num_cancle)
    CheckBox ivNumCancle;

    @BindView(R.id.second_cor_password_et)
    EditText secondCorPasswordEt;

    /**
     * Checkbox for the confirmation field, bound from the iv_code_cancel id.
     */
    @BindView(R.id.iv_code_cancel)
    CheckBox ivCodeCancle;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void setupHeader(TextView titleView, ImageView leftAction, ImageView rightAction) {
        titleView.setText(getResources().getString(R.string.set_second_psd));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_second_password;
    }

    /**
     * Views are bound here, before the two setup methods run, because both of them use the bound
     * fields.
     */
    @Override
    protected void init() {
        StatusBarHelper.get(this).setFlag(true).apply();

        ButterKnife.bind(this);
        initHeader();
        initCheckListeners();
    }

    /**
     * These watchers only show or hide each field's checkbox; the submit button's look is never
     * changed on this screen.
     */
    private void initHeader() {
        secondPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shown when the field has one or more characters, and hidden when it is cleared
                // back to empty.
                if (s.length() > 0 && ivNumCancle != null) {
                    ivNumCancle.setVisibility(View.VISIBLE);
                } else {
                    ivNumCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        secondCorPasswordEt.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checked uses the visible-password input type; unchecked uses masked class text with the
     * password variation.
     */
    private void initCheckListeners() {
        ivNumCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // showText
                    secondPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // hidText
                    secondPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor at the end of the text after the input type is replaced.
                secondPasswordEt.setSelection(secondPasswordEt.length());
            }
        });
        ivCodeCancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // showText
                    secondCorPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // hidText
                    secondCorPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                secondCorPasswordEt.setSelection(secondCorPasswordEt.length());
            }
        });
    }

    /**
     * Checks stop at the first failure: empty password, empty confirmation, mismatch, then length.
     * For example, "abcdefgh" typed twice passes with 8 chars, while "abcdefg" typed twice matches
     * but gets the too-short toast.
     */
    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (secondPasswordEt.getText().toString().equals("")) {
                    showErrorToast("请输入密码");
                    return;
                }
                if (secondCorPasswordEt.getText().toString().equals("")) {
                    showErrorToast("请输入确认密码");
                    return;
                }
                if (!secondPasswordEt.getText().toString().equals(secondCorPasswordEt.getText().toString())) {
                    showErrorToast("两次密码不一致，请重新输入");
                    return;
                }
                if (secondPasswordEt.getText().toString().length() >= 8) {
                    submitSecondPassword(secondPasswordEt.getText().toString(), secondCorPasswordEt.getText().toString());
                } else {
                    showErrorToast("设置密码长度不足");
                }
                break;
        }
    }

    /**
     * By the time onViewClicked calls this, both arguments are equal; they go out as "password"
     * and "secondPwd", and the signature is added last over those entries.
     */
    public void submitSecondPassword(String password, String secondPwd) {
        Map params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("password", password);
        params.put("secondPwd", secondPwd);
        // The signature input is the map at this moment, so this line must stay after the other
        // puts.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new HttpTask<>(mContext, RServices.get(mContext).setSecondPassword(params))
                .handleCodeResponse(new HttpTask.ResponseCodeListener() {
                    // Reached only through onSuccess below; it stores 0 under "second_password"
                    // and then closes the screen.
                    public void handleResponse(BaseModel response) {
                        SharedPrefsManager.getInstance().putInt("second_password", 0);
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int status) {
                        ToastUtil.showContextToast(mContext, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseModel) response);
                    }

                });
    }
}
