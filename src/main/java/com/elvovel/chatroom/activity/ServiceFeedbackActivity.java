/*
 * Collects free-text feedback of up to 150 characters and posts it, with the current user's id,
 * uid and mobile, to the suggestHelp service. init styles the header and adds a watcher that
 * recolours the submit label and updates the character counter as the user types. Tapping submit
 * hides the keyboard and calls submitFeedback, which rejects empty text and then builds a signed
 * parameter map. On success the activity shows a toast and finishes; on failure it shows the
 * server's message and stays open with the text intact.
 */
package com.elvovel.chatroom.activity;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.Map;

/**
 * 意见反馈
 */
public class ServiceFeedbackActivity extends BaseGiftActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_content_sum)
    TextView etContentSum;
    @BindView(R.id.back_iv)
    ImageView ivBack;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;

    /**
     * Created lazily on the first call to showProgressDialog and reused after that; it is
     * cancelable, so the back key can dismiss it.
     */
    private ProgressDialog progressDialog;
    private static final int MAX_LENGTH = 3;


    /**
     * The dialog is built only once, so later calls show the same instance again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("正在提交...");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    /**
     * The null check covers the case where the dialog was never created.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_suggestion_help;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(ServiceFeedbackActivity.this)
                .darkFont(true).
                apply();
        frHeader.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        headerTvText.setText(getResources().getString(R.string.mine_service_feedback));
        headerTvText.setTextColor(getResources().getColor(R.color.color_333));
        tvSave.setText(getResources().getString(R.string.submit));
        // Caps input at 150 characters; the counter text and the length check in the watcher use
        // the same number, so all three must change together.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        // Submit starts dimmed because the field is empty when the screen opens.
        tvSave.setTextColor(getResources().getColor(R.color.alpha_30_white));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, switches submit to the main colour;
                // clearing the field dims it again.
                if (etContent.getText().toString().length() > 0) {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.alpha_30_white));
                }
                // With the 150-character filter in place, s cannot exceed 150, so the counter
                // branch is the one that normally runs; for example, typing 12 characters shows
                // 12/150.
                if (s.length() > 150) {
                    ToastUtil.showContextToast(mContext, "内容已超出限制");
                } else {
                    etContentSum.setText(s.length() + "/150");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback() {
        // Only an exactly empty string is rejected; text made only of spaces passes and is
        // submitted.
        if (etContent.getText().toString().equals("")) {
            ToastUtil.showActivityToast(this, "内容不能为空");
        } else {
            Map<String, String> map = HttpParams.getRequestNetArrayMap(this);
            map.put("id", MyApplication.getUserInfo().id + "");//用户id
            map.put("uid", MyApplication.getUserId());
            map.put("contact", MyApplication.getUserInfo().mobile);
            map.put("content", etContent.getText().toString());//内容
            map.put("type", "0");//意见类型
            // signstr is derived from the map passed in, so it is put after every other field.
            map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

            // Success finishes the activity, so the same text is not sent twice; failure keeps the
            // screen open so the user can retry.
            new BaseTask<String>(this, RServices.get(this).suggestHelp(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                @Override
                public void onSuccess(String data) {
                    showSuccessToast("反馈成功");
                    finish();
                }

                @Override
                public void onFail(String failMSg) {
                    showErrorToast(failMSg);
                }
            });
        }
    }


    /**
     * Both labels hide the soft keyboard first, so it does not stay up over the next screen or the
     * result toast.
     */
    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                KeyboardUtils.hideSoftInput(etContent);
                submitFeedback();
                break;
            case R.id.tv_cancel:
                KeyboardUtils.hideSoftInput(etContent);
                finish();
                break;
        }
    }
}
