/*
 * Loads the user's illumination list from the server into a two-column grid and previews an entry
 * in avatorIll. A tap on a grid cell marks that entry as the only one in use. Saving posts the
 * tapped grid position, and with nothing tapped it just closes the screen. Tapping avatorIll asks
 * for storage and camera permission and opens a single-photo picker. onActivityResult passes the
 * picked Uri to uploadPickedImage, and uploadAvatar then stores the returned head image in the
 * app-wide UserInfo and uploads the same file to NIM's NOS service to set the NIM avatar; imageUri
 * and imageFile carry the pick between these steps.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.permission.model.PermissionRequest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.PersonIIIlumAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.PersoIllBean;
import com.elvovel.chatroom.entity.PersonTsBean;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserUploadEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.NimUserInfoHelper;
import com.statusbar.helper.StatusBarHelper;
import com.umeng.socialize.utils.DeviceConfig;
import com.winfo.photoselector.PhotoSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for picking one illumination entry from a two-column grid and for replacing the avatar
 * with a picked photo. The adapter reports grid taps through onItemClick.
 */
public class PersonaIlluminationActivity extends BaseGiftActivity implements PersonIIIlumAdapter.IllumClickListener {

    ProgressDialog progressDialog;
    /**
     * File made from imageUri in uploadPickedImage; uploadAvatar's success path later hands this
     * same uncompressed file to uploadNimAvatar.
     */
    private File imageFile;
    /**
     * Set only by onActivityResult from a successful pick; uploadPickedImage sends no file part
     * while it is null.
     */
    private Uri imageUri;
    /**
     * Passed to the picker via pickPhoto and matched again in onActivityResult.
     */
    private final static int REQUEST_CODE_PICK_PHOTO = 2;
    /**
     * Holds the most recent NOS upload; each uploadNimAvatar call replaces it.
     */
    AbortableFuture<String> uploadFuture;

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.user_info_recycle_pic)
    RecyclerView userInfoRecyclePic;
    @BindView(R.id.ill_tv)
    TextView illTv;
    @BindView(R.id.avator_ill)
    ImageView avatorIll;
    private ArrayList<String> picPaths;
    PersonIIIlumAdapter adapter;
    /**
     * Same list object the last successful load received; null before that, so onItemClick does
     * nothing until data arrives.
     */
    List<PersoIllBean.DataBean> illList;
    UserInfo userInfo;
    /**
     * Empty means no cell was tapped, and saveIllustration then only finishes. Otherwise it is the
     * tapped grid position as text, e.g. "3" for the fourth cell.
     */
    private String selectedId = "";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_illunimation_info;
    }

    @Override
    protected void init() {
        initViews();
    }

    /**
     * Posts the multipart body with the loading indicator shown. A null response only dismisses
     * the indicator. A response with isSuccess false shows its message and stops. Success writes
     * the returned data into the app-wide user and triggers the NIM avatar upload.
     */
    private void uploadAvatar(MultipartBody requestBody) {
        showLoading();
        new HttpTask<UserUploadEntity>(mActivity, RServicesUpload.get(mActivity).updateUserInfoAvator(requestBody)).handleNoBaseResponse(new HttpTask.ResponseListener<UserUploadEntity>() {

            @Override
            public void onSuccess(UserUploadEntity response) {
                dismissLoading();
                if (response == null)
                    return;
                if (!response.isSuccess()) {
                    showSuccessToast("" + response.getMessage());
                    return;
                }
                UserInfo info = new UserInfo();
                info = MyApplication.getUserInfo();
                // The string form of the response data becomes the head image, and setUserInfo
                // stores the object back for other screens.
                info.setHeadImage("" + response.getData().toString());
                MyApplication.setUserInfo(info);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // Sends imageFile, the file uriToFile produced, not the compressed copy that went
                // to the server.
                uploadNimAvatar(imageFile);
                showSuccessToast("修改成功");

            }

            @Override
            public void onFail() {
                dismissLoading();
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Sets up the grid with this activity as both context and click listener, starts the list
     * request, and shows the current avatar in mIvPic without waiting for the list.
     */
    private void initViews() {
        StatusBarHelper.with(this).fitsSystemWindows(true).init();
        progressDialog = new ProgressDialog(mContext);
        userInfo = MyApplication.getUserInfo();
        userInfoRecyclePic.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new PersonIIIlumAdapter(this, this);
        userInfoRecyclePic.setAdapter(adapter);
        loadIllList();
        // A non-empty auditHeadImage takes precedence over headImage; both fall back to the
        // default avatar drawable.
        if(null != userInfo&&null!=userInfo.auditHeadImage&&!userInfo.auditHeadImage.equals("")){
            ImageLoader2.loadImage(mContext, mIvPic, userInfo.auditHeadImage, R.drawable.icon_avatar_default);
        }else{
            ImageLoader2.loadImage(mContext, mIvPic, userInfo.headImage, R.drawable.icon_avatar_default);

        }

    }

    /**
     * Requests the list for the current user and replaces the adapter's data on success; failures
     * leave the grid unchanged.
     */
    public void loadIllList() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("userId", MyApplication.getUserId());
        // signstr is computed from the map as it stands, so it must be put after every other
        // parameter, userId included.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));
        new HttpTask<PersoIllBean>(mContext, RServices.get(mContext).getPersonIllList(map))
                .handleNoBaseResponse(new HttpTask.ResponseListener<PersoIllBean>() {

                    @Override
                    public void onSuccess(PersoIllBean response) {
                        // Only code 200 is accepted; any other code leaves illList and the grid as
                        // they were.
                        if (null != response && 200 == response.getCode()){
                            illList = response.getData();
                            adapter.replaceData(response.getData());
                            // Previews the first entry only: its GIF when isUse is 1, else its
                            // static path. With isUse 0 for entry 0, path is loaded.
                            if (response.getData().size() > 0) {
                                Glide.with(mContext).load(illList.get(0).getIsUse() == 1 ? illList.get(0).getGifUrl() : illList.get(0).getPath()).
                                        into(avatorIll);
                            }
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    @Override
    public void onItemClick(int pos) {
        // Clears isUse on every entry and then sets it on pos, so exactly one entry is in use. pos
        // must be a valid index into illList, as the adapter reports it.
        if (null != illList && illList.size() > 0) {
            for (int j = 0; j < illList.size(); j++) {
                illList.get(j).setIsUse(0);
            }
            illList.get(pos).setIsUse(1);
            adapter.notifyDataSetChanged();
            selectedId = pos+"";
            // isUse was just set to 1 for pos, so this always loads the GIF URL.
            Glide.with(mContext).load(illList.get(pos).getIsUse() == 1 ? illList.get(pos).getGifUrl() : illList.get(pos).getPath()).
                    into(avatorIll);
        }
    }

    /**
     * The picker opens only when the combined permission result is true; a denial shows an error
     * toast, and errors from the request are ignored.
     */
    public void pickPhoto(final int maxNum, final int requestCode) {
        new PermissionRequest(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean permission) {
                        onPermissionResult(permission);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    protected void onPermissionResult(Boolean permission) {
                        if (permission) {
                            ImagePickerHelper.openSinglePhotoSelector(PersonaIlluminationActivity.this, requestCode, maxNum);
                        } else {
                            showErrorToast("请确认权限通过");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }


    /**
     * Back closes the screen, save runs saveIllustration, and a tap on the preview opens the
     * picker for a single photo.
     */
    @OnClick({R.id.header_back, R.id.save_tv, R.id.avator_ill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.save_tv:
                saveIllustration();
                break;
            case R.id.avator_ill:
                pickPhoto(1, REQUEST_CODE_PICK_PHOTO);
                break;
        }
    }


    /**
     * Uploads the file as image/jpeg to NOS. Only a code 200 with a non-empty URL goes on to set
     * NIM's AVATAR field, and the outcome of that is only logged. Other results are dropped
     * silently.
     */
    public void uploadNimAvatar(File file) {
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new RequestCallbackWrapper<String>() {
                                     @Override
                                     public void onResult(int code, String result, Throwable exception) {
                                         if (code == 200 && !TextUtils.isEmpty(result)) {
                                             NimUserInfoHelper.updateUserInfo(UserInfoFieldEnum.AVATAR, result, new RequestCallbackWrapper<Void>() {
                                                 @Override
                                                 public void onResult(int code, Void result, Throwable exception) {
                                                     LogUtil2.d(code == 200 ? "avator success " : "avator fail ");
                                                 }
                                             });

                                         }
                                     }
                                 }
        );
    }

    /**
     * Sends the tapped position as "id". Code 200 shows the server message and keeps the screen
     * open. Any other code closes it. A null response or onFail leaves the screen open.
     */
    public void saveIllustration() {
        if (selectedId.equals("")) {
            finish();
            return;
        }
        // Base parameters come from DeviceConfig.context here, while signing uses mContext.
        Map<String, String> map = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        map.put("userId", MyApplication.getUserId());
        map.put("id", "" + selectedId);
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));
        new BaseTask<PersonTsBean>(mContext, RServices.get(mContext).setPersonIllList(map))
                .handleNoBaseResponse(new BaseTask.ResponseListener<PersonTsBean>() {

                    @Override
                    public void onSuccess(PersonTsBean response) {
                        if (null != response) {
                            if (200 == response.getCode()) {
                                ToastHelper.showToast(mContext, "" + response.getMessage());
                                return;
                            } else {
                                finish();
                            }

                        }

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * Copies the signed parameters into form parts, then takes one of three paths: no imageUri, or
     * a null file from uriToFile, sends the form without a file. Otherwise the file is compressed
     * asynchronously and the form is sent from the callback. Each path calls uploadAvatar exactly
     * once.
     */
    public void uploadPickedImage() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("userId", MyApplication.getUserId());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The builder must be FORM type before any build() call, including the later ones inside
        // the compression callback.
        builder.setType(MultipartBody.FORM);
        if (imageUri != null) {
            imageFile = FileUtil.uriToFile(mActivity, imageUri);
        } else {
            MultipartBody requestBody = builder.build();
            uploadAvatar(requestBody);
            return;
        }
        if (imageFile != null) {
            // Compress before uploading; on failure the form is sent without the image
            ImageCompressor.getInstance().compress(imageFile, new CompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Adds the compressed file as a part named "file" with filename "file".
                    builder.addFormDataPart("file", "file", body);
                    MultipartBody requestBody = builder.build();
                    uploadAvatar(requestBody);
                }

                @Override
                public void onError(Throwable e) {
                    MultipartBody requestBody = builder.build();
                    uploadAvatar(requestBody);
                }
            });
        } else {
            MultipartBody requestBody = builder.build();
            uploadAvatar(requestBody);

        }


    }

    /**
     * Ignores cancelled or data-less results. For a pick, a non-null Uri is stored and the upload
     * starts before mIvPic shows the local image. Any exception from the preview load is
     * swallowed, so a load error cannot interrupt the already started upload.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_PHOTO:
                Uri uri = PhotoSelector.a(data);
                if (uri != null) {
                    imageUri = uri;
                    uploadPickedImage();
                    try {
                        GlideApp.with(mContext)
                                .load(imageUri)
                                .error(R.mipmap.icon_avatar_default)
                                .into(mIvPic);
                    } catch (Exception ignored) {
                    }

                }
                break;
            default:
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
