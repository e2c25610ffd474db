/*
 * Collects a newly signed-in user's avatar, nickname, birthday and sex, uploads them as a signed
 * multipart form, and then moves on to MainActivity. Taps on the bound views go through
 * onViewClicked. The birth picker, the photo-selector result and the nickname watcher each store
 * state in fields (birthday, starSign, age, sex, avatarUri) and call updateSubmitButton to restyle
 * the submit button. On submit the avatar is compressed first, and the form is sent from the
 * compressor callback. A successful response then uploads the avatar file to NIM storage and sets
 * it as the IM avatar.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.statusbar.helper.StatusBarHelper;
import com.netease.nim.uikit.GlideApp;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.permission.model.PermissionRequest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.entity.LoginResponse;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ZodiacUtils;
import com.elvovel.chatroom.widget.NimUserInfoHelper;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LoginUserInfoActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_avator_iv)
    ImageView addAvatoriv;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.choose_man_iv)
    TextView chooseManIv;
    @BindView(R.id.choose_women_iv)
    TextView chooseWomenIv;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Resolved from avatarUri inside submit and read again by the success handler in
     * submitUserInfo; submit assigns it before the request starts, so it is set by the time a
     * response arrives.
     */
    private File avatarFile;

    /**
     * Built once in initBirthPicker. Its own custom-layout click listeners use this field, which
     * is safe because they only run after build has returned and the field is assigned.
     */
    TimePickerView timePicker;
    /**
     * Request code that onActivityResult matches to handle the photo selector's result.
     */
    private static final int REQUEST_CODE_PHOTO = 2;
    /**
     * Non-null only after a photo pick returned a Uri. Both the active submit-button style and the
     * submit validation require it.
     */
    private Uri avatarUri;
    private List<Uri> imageUris = new ArrayList<>();

    /**
     * Sex code sent to the server: "-1" means not chosen yet and blocks submission, "1" is set by
     * the man button and "0" by the woman button.
     */
    private String sex = "-1";
    private String starSign = "";   // 星座
    /**
     * Stays empty until a date is confirmed in the picker. An empty birthday blocks submission,
     * and an empty starSign keeps the submit button in its inactive style.
     */
    private String birthday = "";
    private TextView titleTv;
    private ProgressDialog progressDialog;
    /**
     * Whole years computed by ZodiacUtils from the picked date. It stays 0 until a date is picked,
     * but submission is blocked until then anyway.
     */
    private int age;
    String defaultValue = "";

    /**
     * Stores the session from a login response and leaves the screen. The app singleton receives
     * the user ID, login token and IM token; the push alias is set to the response's nuid; the
     * success flag and a LoginSuccessEvent let other components react; and the IM login is
     * started. A null response does nothing. Result code 200 is set before leaving, and
     * onBackPressed here opens MainActivity and finishes.
     */
    private void saveLoginInfo(LoginResponse loginBean) {
        if (loginBean == null) {
            return;
        }
        if (!isFinishing()) {
            progressDialog.dismiss();
        }

        setResult(200);
        MyApplication.getInstance().setUserId("" + loginBean.getId());
        MyApplication.getInstance().setLoginToken(loginBean.getLoginToken());
        MyApplication.getInstance().setIMToken(loginBean.getYunxinToken());
        JPushInterface.setAlias(mContext, "" + loginBean.getNuid(), null);
        MyApplication.loginSuccess = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        HenpiUtil.getInstance().loginNim(true);
        onBackPressed();
    }

    /**
     * Sends the finished form through BaseTask, and the listener given to handleErrorResponse
     * receives both outcomes. On success it closes the dialog if there is one, starts the NIM
     * avatar upload with the uncompressed avatarFile, and replaces this screen with MainActivity.
     * On failure it only shows the server message, so the user stays here and can retry.
     */
    private void submitUserInfo(MultipartBody body) {
        new BaseTask<UserInfoEntity>(mActivity, RServicesUpload.get(mActivity).setEditUserinfo(body))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
                    public void handleEditResult(UserInfoEntity userInfoEntity) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        uploadAvatar(avatarFile);
                        showSuccessToast("登录成功");
                        finish();
                        startActivity(new Intent(LoginUserInfoActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showErrorToast(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response arrives as Object and is cast to the type BaseTask was
                        // created with.
                        handleEditResult((UserInfoEntity) o);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_userinfo);
        StatusBarHelper.with(this).init();
        ButterKnife.bind(this);
        init();
        // etNickname is only assigned by ButterKnife.bind above. Each edit re-evaluates the submit
        // button style.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    private void init() {
        initBirthPicker();
    }


    private void doNothing() {
    }


    /**
     * Builds a date-only picker (year, month and day wheels). Confirming a date fills birthday as
     * yyyy-MM-dd, plus age and starSign, and shows the age and sign in tv_birth. The picker opens
     * on today's date within a fixed range. Calendar months are zero-based, so the month arguments
     * 1 and 2 mean February and March.
     */
    private void initBirthPicker() {

        birthday = "";
        starSign = "";

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1955, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectDateTime = Calendar.getInstance();
                selectDateTime.setTime(date);
                birthday = ZodiacUtils.formatDate(date, "yyyy-MM-dd");
                age = ZodiacUtils.getAge(selectDateTime);
                starSign = ZodiacUtils.getConstellation(selectDateTime);
                tv_birth.setText(age + "周岁     " + ZodiacUtils.getConstellation(selectDateTime));
                updateSubmitButton();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_birth, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData fires onTimeSelect with the wheels' current date
                                // before the picker closes. Cancel only closes it and keeps any
                                // earlier selection.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .build();
    }

    /**
     * Sends the profile form. The parameters go into the common request map, RequestParamBuilder
     * signs those values, and the signature is added as signstr before every entry becomes a form
     * part. The file part, if any, is appended only afterwards, so it is not part of the signature
     * input.
     */
    public void submit() {
        Map map = HttpParams.getRequestNetHashMap(mContext);
        map.put("mobile", SharedPrefsManager.getInstance().getString("LOG_ID"));
        map.put("id", MyApplication.getInstance().getUserId());
        map.put("nickname", etNickname.getText().toString());
        map.put("birthday", birthday);
        map.put("starSign", starSign);
        map.put("age", "" + age);
        map.put("sex", "" + sex);
        String signedParams = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        map.put("signstr", signedParams);
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        // Keys and values are cast to String, so every map value must be a String. That is why age
        // and sex are concatenated with "".
        for (Object o : map.entrySet()) {
            Map.Entry en = (Map.Entry) o;
            builder.addFormDataPart((String) en.getKey(), (String) en.getValue());
        }
        builder.setType(MultipartBody.FORM);
        // With an avatar, compression runs asynchronously and the request is sent from its
        // callback. The return keeps the plain submission below from sending a second request. If
        // the Uri can't be turned into a file, the form goes out without a file part.
        if (avatarUri != null) {
            avatarFile = FileUtil.uriToFile(mActivity, avatarUri);
            if (avatarFile != null) {
                ImageCompressor.getInstance().compress(avatarFile, new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is attached under the part name "file". The nickname
                        // is also pushed to the NIM profile alongside the request, and that result
                        // is only logged.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
                        builder.addFormDataPart("file", "file", fileBody);
                        MultipartBody body = builder.build();
                        submitUserInfo(body);

                        NimUserInfoHelper.updateUserInfo(UserInfoFieldEnum.Name, etNickname.getText().toString(), new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void aVoid, Throwable throwable) {
                                LogUtil2.log(code == 200 ? "success" : "fail");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the profile is still sent, just without the avatar
                        // part.
                        MultipartBody body = builder.build();
                        submitUserInfo(body);
                    }
                });
                return;
            }
        }

        MultipartBody body = builder.build();
        submitUserInfo(body);
    }


    /**
     * Requests storage and camera permission and opens the single-photo selector only if both are
     * granted; the pick comes back through onActivityResult. The two size arguments are passed to
     * the helper with height first.
     */
    public void choosePhoto(final int width, final int height) {
        new PermissionRequest(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ImagePickerHelper.openSinglePhotoSelector(LoginUserInfoActivity.this, height, width);
                        } else {
                            showErrorToast("请确认权限通过");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    AbortableFuture<String> uploadFuture;

    /**
     * 上传头像
     *
     * @param file 头像文件
     */
    public void uploadAvatar(final File file) {
        // Keeps the upload handle in uploadFuture and sends the file with an image/jpeg type. Only
        // a 200 code with a non-empty URL updates the IM avatar; any other result is dropped
        // without notice.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    NimUserInfoHelper.updateUserInfo(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int resultCode, Void aVoid, Throwable throwable) {
                            LogUtil2.log(resultCode == 200 ? "avator success " : "avator fail ");
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns both sex buttons to their unselected background, icon and alpha_70_white text color,
     * so each choice handler only needs to style the chosen button.
     */
    public void resetSexButtons() {
        chooseWomenIv.setBackground(getResources().getDrawable(R.drawable.shape_sex_17_selector_bg));
        chooseManIv.setBackground(getResources().getDrawable(R.drawable.shape_sex_17_selector_bg));
        chooseWomenIv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_info_women_icon), null, null, null);
        chooseManIv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_info_man_icon), null, null, null);
        chooseManIv.setTextColor(getResources().getColor(R.color.alpha_70_white));
        chooseWomenIv.setTextColor(getResources().getColor(R.color.alpha_70_white));
    }

    /**
     * Only restyles the button and never disables it. The active style needs a picked star sign,
     * an avatar Uri and a nickname that is non-empty after trimming. Sex is not checked here; the
     * submit validation in onViewClicked handles it.
     */
    public void updateSubmitButton() {
        if (!"".equals(starSign) &&
                avatarUri != null &&
                !"".equals(etNickname.getText().toString().trim())
        ) {
            tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_main_color_8_bg));
            tvSubmit.setTextColor(mContext.getResources().getColorStateList(R.color.white));
        } else {
            tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
            tvSubmit.setTextColor(mContext.getResources().getColorStateList(R.color.tv99));
        }
    }

    /**
     * Single dispatcher for every clickable view bound in LoginUserInfoActivity_ViewBinding.
     */
    @OnClick({R.id.skip_tv, R.id.iv_pic, R.id.choose_man_iv, R.id.choose_women_iv, R.id.tv_birth, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
                // Skipping leaves without sending anything and opens MainActivity.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.iv_pic:
                // Hides the keyboard so it doesn't stay over the selector or picker that opens
                // next.
                KeyboardUtils.hideSoftInput(etNickname);
                choosePhoto(1, 2);
                break;
            case R.id.tv_submit:
                // RapidTapGuard drops repeated taps so one burst can't start two submissions. The
                // checks then run in the order avatar, nickname, birthday, sex, and only the first
                // missing item is reported.
                if (!RapidTapGuard.isRapidTap()) {
                    if (avatarUri == null) {
                        showErrorToast("请设置头像");
                    } else if ("".equals(etNickname.getText().toString().trim())) {
                        showErrorToast("请设置昵称");
                    } else if ("".equals(birthday)) {
                        showErrorToast("请设置出生年月");
                    } else if ("-1".equals(sex)) {
                        showErrorToast("请设置性别");
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.choose_man_iv:
                // resetSexButtons runs first, so switching between the two choices clears the
                // previous highlight.
                resetSexButtons();
                sex = "1";
                chooseManIv.setBackground(getResources().getDrawable(R.drawable.shape_sex_17_man_selector_select_bg));
                chooseManIv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_info_man_sel_icon), null, null, null);
                chooseManIv.setTextColor(getResources().getColor(R.color.alpha_95_white));
                updateSubmitButton();
                break;
            case R.id.choose_women_iv:
                resetSexButtons();
                sex = "0";
                chooseWomenIv.setBackground(getResources().getDrawable(R.drawable.shape_sex_17_woman_selector_select_bg));
                chooseWomenIv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_info_women_sel_icon), null, null, null);
                chooseWomenIv.setTextColor(getResources().getColor(R.color.alpha_95_white));
                updateSubmitButton();
                break;
            case R.id.tv_birth:
                KeyboardUtils.hideSoftInput(etNickname);
                if (timePicker != null) {
                    timePicker.show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored and keep any existing avatar.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                // The avatar is cleared before the result is read. If the result has no Uri,
                // avatarUri stays null and submission asks for an avatar again.
                avatarUri = null;
                Uri resultUri = com.winfo.photoselector.PhotoSelector.a(data);

                if (resultUri != null) {
                    avatarUri = resultUri;
                    // Image loading failures are swallowed; avatarUri is already set by this
                    // point.
                    try {
                        GlideApp.with(mContext)
                                .load(avatarUri)
                                .into(ivPic);
                        addAvatoriv.setVisibility(View.GONE);
                        updateSubmitButton();
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes state saving on to UMShareAPI as well.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    /**
     * Back always opens MainActivity instead of returning to the previous screen. saveLoginInfo
     * also leaves through here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
