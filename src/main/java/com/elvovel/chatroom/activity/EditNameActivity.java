/*
 * Lets the user change their nickname. `init` fills the field from the cached user info, then a
 * text watcher keeps the save button colour, the clear icon and the "n/10" counter in step with
 * each edit. Tapping save hides the keyboard and runs `submitNickname`, which signs the request
 * map and sends it through `BaseTask`. On success it pushes the same text to the NetEase IM
 * profile and closes the screen. The view fields are filled by the ButterKnife binding made in
 * `onCreate`, and `init` and the click handler read them directly.
 */
package com.elvovel.chatroom.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FeedBackAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.PublishingDynamicBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.NimUserInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 修改昵称
 */
public class EditNameActivity extends BaseGiftActivity {

    private static final int MAX_NAME_LINES = 3;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_content_sum)
    TextView etContentSum;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.clear_img)
    ImageView clear_img;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private FeedBackAdapter feedBackAdapter;
    private int feedbackType = 2;
    private List<Uri> selectedImageUris = new ArrayList<>();

    private ProgressDialog loadingDialog;

    List<PublishingDynamicBean> dynamicList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_name;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated `EditNameActivity_ViewBinding`, which fills the `@BindView` fields
        // and routes clicks on back, clear and save to `onViewClicked`.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        headerTvText.setText("昵称");
        // Save starts dimmed because the field is about to hold the stored nickname unchanged.
        tvSave.setTextColor(getResources().getColor(R.color.alpha_30_white));
        etContent.setText(MyApplication.getUserInfo().nickname);

        // The clear icon appears only when a nickname was prefilled. `INVISIBLE` rather than
        // `GONE` keeps its space in the layout.
        if (etContent != null && etContent.getText().toString().length() > 0) {
            clear_img.setVisibility(View.VISIBLE);
        } else {
            clear_img.setVisibility(View.INVISIBLE);
        }

        if(etContent != null){
            // Shows the prefilled length against the limit, e.g. a four-character nickname gives
            // "4/10".
            etContentSum.setText( etContent.getText().length() + "/10");
        }

        // The filter is set after the initial `setText`, so it limits later edits but does not
        // trim the prefilled nickname. Typed or pasted text beyond ten characters is cut off.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // The watcher is registered after the prefill, so the `setText` above does not trigger it;
        // that is why the initial colour, icon and counter are set by hand before this.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save turns `main_color` only when the text differs from the stored nickname.
                // This is colour alone: a tap on save still submits an unchanged name.
                if (etContent != null && etContent.getText().toString().equals(MyApplication.getUserInfo().nickname)) {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.alpha_30_white));

                } else {
                    tvSave.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
                if (s.length() > 10) {
                    ToastUtil.showContextToast(mContext, "昵称已超出限制长度");
                } else {

                    // Keeps the clear icon in step with the text, so it disappears once the field
                    // becomes empty.
                    if (s.length() > 0) {
                        clear_img.setVisibility(View.VISIBLE);
                    } else {
                        clear_img.setVisibility(View.INVISIBLE);
                    }

                    // Counter updates on each edit, e.g. deleting two characters from "6/10" shows
                    // "4/10".
                    etContentSum.setText(s.length() + "/10");
                }
            }
        });

    }

    /**
     * 提交昵称
     */
    private void submitNickname() {
        // Only the exact empty string is rejected here; text made only of spaces passes and is
        // sent.
        if (etContent != null && etContent.getText().toString().equals("")) {
            ToastUtil.showActivityToast(EditNameActivity.this, "昵称不能为空");
            return;
        }

        // The loading dialog shown here is dismissed in both `onFail` and `onSuccess`.
        showLoading();

        Map<String, Object> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("nickName",  (etContent != null ? etContent.getText().toString() : ""));
        // The signature is built from the map as filled so far, so any new request field has to be
        // put in above this line.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        // `onFail` receives an error message to toast; `onSuccess` receives a string from the
        // server that is shown as the toast below.
        new BaseTask<>(mContext, RServices.get(mContext).updateEditNickName(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtil.showContextToast(mContext, msg);
            }

            @Override
            public void onSuccess(String nickName) {
                dismissLoading();
                //修改网易云信用户昵称
                NimUserInfoHelper.updateUserInfo(UserInfoFieldEnum.Name,(etContent != null ? etContent.getText().toString() : ""), new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        LogUtil2.d(code == 200 ? "success" : "fail");
                    }
                });
                ToastUtil.showContextToast(mContext, nickName);
                finish();
            }
        });
    }


    /**
     * A single handler for the three bound views, chosen by view id.
     */
    @OnClick({R.id.back_iv, R.id.clear_img,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_img:
                // Clearing fires the text watcher, which hides the clear icon, shows "0/10" and
                // recolours save.
                etContent.setText("");
                break;
            case R.id.tv_save:
                // The keyboard is hidden before the request starts so the loading dialog is not
                // covered.
                KeyboardUtils.hideSoftInput(etContent);
                submitNickname();
                break;
            default:
                break;
        }
    }
}
