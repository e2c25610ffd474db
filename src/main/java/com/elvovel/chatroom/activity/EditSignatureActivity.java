/*
 * Edits the user's signature, held as `introduction` in the cached user info. `init` prefills it,
 * caps input at 20 characters, keeps the save colour and the "n/20" counter updated, and blocks
 * Enter with a toast. Save calls `submitSignature`, which sends the signed text and, on success,
 * posts an `AttenEvent` on the default EventBus, toasts the server message and closes. Each save
 * tap also logs an analytics event.
 */
package com.elvovel.chatroom.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FeedBackAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.PublishingDynamicBean;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  修改签名
 */
public class EditSignatureActivity extends BaseGiftActivity {

    private static final int MAX_SIGNATURE_LINES = 3;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_content_sum)
    TextView etContentSum;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private FeedBackAdapter feedBackAdapter;
    private int feedbackType = 2;
    private List<Uri> selectedImageUris = new ArrayList<>();

    private ProgressDialog loadingDialog;

    List<PublishingDynamicBean> dynamicList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_user_signature;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields and routes back and save taps through the generated
        // `EditSignatureActivity_ViewBinding`.
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        headerTvText.setText("修改签名");
        etContent.setText(MyApplication.getUserInfo().introduction);
        // Save starts dimmed because the prefilled text equals the stored signature.
        tvSave.setTextColor(getResources().getColor(R.color.alpha_30_white));
        // Added after the prefill, so it limits edits to 20 characters without trimming the stored
        // signature.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Registered after the prefill, so the initial `setText` does not trigger it.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is highlighted only while the text differs from the stored signature; the
                // colour does not block a tap.
                if (etContent.getText().toString().equals(MyApplication.getUserInfo().introduction)) {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.alpha_30_white));

                } else {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
                if (s.length() > 100) {
                    ToastUtil.showContextToast(mContext, "昵称已超出限制长度");
                } else {

                    // Counter after each edit, e.g. seven characters show "7/20".
                    etContentSum.setText(s.length() + "/" + "20");
                }
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听回车键
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a hardware-style Enter key event is blocked. Editor actions that come with
                // a null event fall through and return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Toast.makeText(mContext, "不可以换行哦", Toast.LENGTH_SHORT).show();
                    return true;//true表示事件由此方法处理掉，false表示不自己处理。
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * 提交个人签名
     */
    private void submitSignature() {
        // Only the exact empty string is rejected; text of spaces alone is submitted.
        if (etContent.getText().toString().equals("")) {
            ToastUtil.showActivityToast(EditSignatureActivity.this, "签名不能为空");
            return;
        }

        // Each callback below dismisses this dialog.
        showLoading();

        Map<String, Object> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("introduction", etContent.getText().toString());
        // The signature covers the fields put before it, so new request fields must be put above
        // this line.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new BaseTask<>(mContext, RServices.get(mContext).updateUserSign(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtil.showActivityToast(EditSignatureActivity.this,msg);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoading();
                // Lets EventBus subscribers elsewhere react to the change; the event carries no
                // data here.
                EventBus.getDefault().post(new AttenEvent());
                ToastUtil.showContextToast(mContext, msg);
                finish();
            }
        });
    }


    @OnClick({R.id.back_iv, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_save:
                // `submitSignature` may return early on empty text, but the analytics event on the
                // next line is logged either way.
                submitSignature();
                MobclickAgent.onEvent(mContext, "home_strategy", "修改签名");
                break;
            default:
                break;
        }
    }
}
