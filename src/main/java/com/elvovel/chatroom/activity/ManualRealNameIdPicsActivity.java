/*
 * Collects three photos, one for each of the positive, other-side and hold card groups, and
 * uploads them with the ID number and name taken from the intent. Tapping any view in a group asks
 * for storage and camera permission and then opens a single-photo picker. onActivityResult keeps
 * the returned Uri, shows a preview and sets that group's flag. Submitting with all three flags
 * set compresses each photo asynchronously into one shared MultipartBody.Builder. The last
 * compression callback posts MSG_UPLOAD to handler, which adds the signed text fields, sends the
 * request and, on success, opens ManualRealNameSuccessActivity and finishes this screen.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ManualRealNameIdPicsActivity extends HeaderActivity {
    @BindView(R.id.id_positive_card)
    CardView idPositiveCard;
    @BindView(R.id.id_positive_fl)
    FrameLayout idPositiveFl;
    @BindView(R.id.id_other_side_cardview)
    CardView idOtherSideCardview;
    @BindView(R.id.id_other_side_fl)
    FrameLayout idOtherSideFl;
    @BindView(R.id.id_positive_hold_cardview)
    CardView idPositiveHoldCardview;
    @BindView(R.id.id_positive_hold_fl)
    FrameLayout idPositiveHoldFl;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.id_positive_pic)
    ImageView idPositivePic;
    @BindView(R.id.id_positive_add)
    ImageView idPositiveAdd;
    @BindView(R.id.id_positive_edit)
    ImageView idPositiveEdit;
    @BindView(R.id.id_other_side_iv)
    ImageView idOtherSideIv;
    @BindView(R.id.id_other_side_add)
    ImageView idOtherSideAdd;
    @BindView(R.id.id_other_side_edit)
    ImageView idOtherSideEdit;
    @BindView(R.id.id_positive_hold_pic)
    ImageView idPositiveHoldPic;
    @BindView(R.id.id_hold_add)
    ImageView idHoldAdd;
    @BindView(R.id.id_other_hold_edit)
    ImageView idOtherHoldEdit;
    @BindView(R.id.rl_next_id_certifacation)
    RelativeLayout rlNextIdCertifacation;

    /**
     * These request codes tell onActivityResult which group a picked photo belongs to, so the
     * three values must differ from each other.
     */
    private static final int REQUEST_POSITIVE = 2;
    private static final int REQUEST_OTHER_SIDE = 3;
    private static final int REQUEST_HOLD = 4;
    private Uri positiveUri;
    private Uri otherSideUri;
    private Uri holdUri;
    /**
     * A flag is set only after a non-null Uri comes back for its group, and all three must be true
     * before submission starts.
     */
    private boolean hasPositive = false;
    private boolean hasOtherSide = false;
    private boolean hasHold = false;
    /**
     * Rebuilt on each submit in the order positive, other side, hold. A Uri's position here
     * becomes the index that names its part, and the list's size is the number of compressions
     * compressAndUpload waits for.
     */
    private List<Uri> uriList = new ArrayList<Uri>();
    /**
     * Runs on the looper of the thread that creates the activity. MSG_UPLOAD starts the request
     * only after the last compressed file has been added to the builder.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPLOAD) {
                uploadIdPics();
            }
        }
    };
    File currentFile = null;
    /**
     * Filled in init() from the intent and sent as the idcard and uname form fields.
     */
    private String idCard;
    private String realName;
    /**
     * Holds the body of the most recently compressed file; each compression success overwrites it
     * just before adding it as a part.
     */
    RequestBody requestBody;
    /**
     * A new builder is created on each submit, so file parts from an earlier attempt are not sent
     * again. File parts and text fields both go into this one body.
     */
    MultipartBody.Builder multipartBuilder;

    /**
     * Adds each entry as a text part to the builder that already holds the file parts, then builds
     * a form body. Entries with null values are skipped, so if the intent had no USER_REAL_ID the
     * body simply has no idcard part.
     */
    private MultipartBody buildMultipartBody(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        LogUtil2.d("++++++++++");
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    private void uploadIdPics() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("uid", MyApplication.getUserId());
        params.put("idcard", idCard);
        params.put("uname", realName);
        // The signature covers the map without signstr itself, because the argument is evaluated
        // before put() runs.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        // Both callbacks dismiss the loading dialog that was shown when submission started.
        new HttpTask<>(mContext, RServicesUpload.getRequest(mContext).uploadRealNamePics(buildMultipartBody(params))).handleNoBaseResponse(new HttpTask.ResponseListener<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> response) {
                dismissLoading();
                // A null response only dismisses loading, which leaves the user on this screen to
                // try again.
                if (response != null) {
                    ToastUtil.showSuccessMessage(mContext, response.getMessage());
                    startActivity(new Intent(mContext, ManualRealNameSuccessActivity.class));
                    finish();
                }
            }

            @Override
            public void onFail() {
                dismissLoading();
            }
        });
    }


    /**
     * Each group has five views that open the same picker, so a tap anywhere on a card works; only
     * the request code differs between groups.
     */
    @OnClick({R.id.rl_next_id_certifacation, R.id.id_positive_fl, R.id.id_positive_add, R.id.id_positive_card, R.id.id_positive_pic, R.id.id_positive_edit, R.id.id_other_side_fl, R.id.id_other_side_cardview, R.id.id_other_side_iv, R.id.id_other_side_edit, R.id.id_other_side_add, R.id.id_positive_hold_fl, R.id.id_positive_hold_cardview, R.id.id_positive_hold_pic, R.id.id_other_hold_edit, R.id.id_hold_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_positive_fl:
            case R.id.id_positive_add:
            case R.id.id_positive_card:
            case R.id.id_positive_pic:
            case R.id.id_positive_edit:
                pickImage(1, REQUEST_POSITIVE);
                break;
            case R.id.id_other_side_cardview:
            case R.id.id_other_side_iv:
            case R.id.id_other_side_edit:
            case R.id.id_other_side_add:
            case R.id.id_other_side_fl:
                pickImage(1, REQUEST_OTHER_SIDE);
                break;
            case R.id.id_positive_hold_fl:
            case R.id.id_positive_hold_cardview:
            case R.id.id_positive_hold_pic:
            case R.id.id_other_hold_edit:
            case R.id.id_hold_add:
                pickImage(1, REQUEST_HOLD);
                break;
            case R.id.rl_next_id_certifacation:
                // Example: with the positive and hold photos chosen but not the other side, the
                // flags block submission and only a toast is shown.
                if (hasPositive && hasOtherSide && hasHold) {
                    // Resetting the counter and the list lets a retry after a failed attempt count
                    // from zero again.
                    uploadCount = 0;
                    uriList.clear();
                    uriList.add(positiveUri);
                    uriList.add(otherSideUri);
                    uriList.add(holdUri);
                    multipartBuilder = new MultipartBody.Builder();
                    LogUtil2.d("addmList is value  " + uriList.size());
                    showLoading();
                    // Each call starts an asynchronous compression. The compressions may finish in
                    // any order, but the index passed in fixes each file's part name.
                    for (int i = 0; i < uriList.size(); i++) {
                        FileUtil.uriToFile(mActivity, uriList.get(i));
                        compressAndUpload(uriList.get(i), i, multipartBuilder);
                    }
                } else {
                    ToastUtil.showContextToast(ManualRealNameIdPicsActivity.this, "请上传身份证照片");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupHeader(TextView centerText, ImageView leftImage, ImageView rightImage) {
        centerText.setText("实名认证");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification_pic;
    }

    /**
     * Missing extras leave idCard or realName null, and buildMultipartBody then leaves them out of
     * the body.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        idCard = getIntent().getStringExtra("USER_REAL_ID");
        realName = getIntent().getStringExtra("USER_REAL_NAME");
    }

    /**
     * Permission is requested on every tap. When it is granted, the selector opens with
     * requestCode, so the result comes back to onActivityResult tagged with its group. When it is
     * denied, an error toast is shown and nothing opens.
     */
    public void pickImage(int count, final int requestCode) {
        new com.permission.model.PermissionRequest(this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            ImagePickerHelper.openSinglePhotoSelector(ManualRealNameIdPicsActivity.this, requestCode, 1);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_POSITIVE:
                    positiveUri = com.winfo.photoselector.PhotoSelector.a(data);
                    // A null Uri returns before the flag is set, so this group still counts as
                    // missing unless an earlier pick set it.
                    if (positiveUri == null) return;
                    hasPositive = true;
                    try {
                        // If the image fails to load, the default avatar drawable is shown. The
                        // edit icon then replaces the add icon for this group.
                        GlideApp.with(mContext).load(com.winfo.photoselector.PhotoSelector.a(data)).error(R.drawable.icon_avatar_default).into(idPositivePic);
                        idPositiveEdit.setVisibility(View.VISIBLE);
                        idPositiveAdd.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    break;
                case REQUEST_OTHER_SIDE:
                    otherSideUri = com.winfo.photoselector.PhotoSelector.a(data);
                    if (otherSideUri == null) return;
                    hasOtherSide = true;
                    try {
                        GlideApp.with(mContext).load(com.winfo.photoselector.PhotoSelector.a(data)).error(R.drawable.icon_avatar_default).into(idOtherSideIv);
                        idOtherSideEdit.setVisibility(View.VISIBLE);
                        idOtherSideAdd.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    break;

                case REQUEST_HOLD:
                    holdUri = com.winfo.photoselector.PhotoSelector.a(data);
                    if (holdUri == null) return;
                    hasHold = true;
                    try {
                        GlideApp.with(mContext).load(com.winfo.photoselector.PhotoSelector.a(data)).error(R.drawable.icon_avatar_default).into(idPositiveHoldPic);
                        idOtherHoldEdit.setVisibility(View.VISIBLE);
                        idHoldAdd.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Converts the Uri to a file, compresses it with ImageCompressor, and on success adds the
     * result as part file01, file02 or file03 for index 0, 1 or 2. Example: with three photos
     * whose compressions finish in the order 2, 0, 1, uploadCount reaches 3 on the third callback,
     * and that callback posts MSG_UPLOAD with a 200 ms delay.
     */
    public void compressAndUpload(final Uri uri, final int index, final MultipartBody.Builder multipartBuilder) {
        final File srcFile = FileUtil.uriToFile(mActivity, uri);
        if (uri == null) {
            LogUtil2.d("file null");
            return;
        }
        ImageCompressor.getInstance().compress(srcFile, new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                uploadCount++;
                try {
                    LogUtil2.d("minSum ======= " + uploadCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    String i = "";
                    if (index == 0) {
                        i = "file01";
                    } else if (index == 1) {
                        i = "file02";
                    } else if (index == 2) {
                        i = "file03";
                    }
                    LogUtil2.d("i---- is value  " + i);
                    multipartBuilder.addFormDataPart(i, i, requestBody);
                    // all pictures compressed: send the request
                    if (uploadCount == uriList.size()) {
                        handler.sendEmptyMessageDelayed(MSG_UPLOAD, 200);
                    }
                }
            }

            // A failed compression dismisses loading and shows an error toast. uploadCount keeps
            // the earlier successes until the next submit resets it.
            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showErrorToast("图片压缩失败");
            }
        });
    }

    /**
     * Counts compression successes for the current submission and is compared with uriList.size()
     * to detect the last one.
     */
    int uploadCount = 0;
    private static final int MSG_UPLOAD = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @RequiresApi(api = 23)
    public void onResume() {
        super.onResume();
    }

    /**
     * Removing pending messages stops a delayed MSG_UPLOAD from starting the request after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
    }
}
