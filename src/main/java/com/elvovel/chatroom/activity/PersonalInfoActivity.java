/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, gender, birthday with
 * age and star sign, location, interests and a grid of up to four personal pictures. Fields are
 * first filled from the copy cached in MyApplication. loadUserInfo then refreshes them from the
 * server on every resume, stores the fresh copy back and rebuilds the picture grid. Some edits
 * open another screen and read the outcome in onActivityResult; gender, birthday, avatar and
 * picture deletion send a signed request at once. Picture uploads share the multipartBuilder,
 * picUris and uploadCount fields: each selected image is compressed and appended, and the request
 * goes out when the appended count equals the selection size.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.permission.model.PermissionRequest;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FeedBackAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.lifecycle.OnItemDeleteListener;
import com.elvovel.chatroom.entity.PicsUserInfoBean;
import com.elvovel.chatroom.entity.PublishingDynamicBean;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.ZodiacUtils;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
import com.elvovel.chatroom.widget.dialog.ChooserDialog;
import com.elvovel.chatroom.widget.dialog.DialogClickListener;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;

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

/**
 * The bound views are filled by ButterKnife from the ids below, and most writes to them are
 * null-checked before use.
 */
public class PersonalInfoActivity extends HeaderActivity {

    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_brith)
    TextView tv_brith;
    @BindView(R.id.tv_loc)
    TextView mTvLoc;
    @BindView(R.id.tv_love)
    TextView tv_love;
    @BindView(R.id.et_signature)
    TextView mEtSignature;
    @BindView(R.id.et_signature_tv)
    TextView et_signature_tv;
    @BindView(R.id.rl_nc)
    RelativeLayout rlNc;
    @BindView(R.id.user_info_recycle_pic)
    RecyclerView recycler;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * First item returned by the Matisse picker; uploadAvatar resolves it to a file, compresses it
     * and sends it.
     */
    private Uri avatarUri;
    /**
     * The four request codes (2, 3, 100 and LOC_REQUEST_CODE, which is 5) are distinct, so each
     * branch of onActivityResult matches only its own screen's result.
     */
    private int matisseRequestCode = 2;
    private int picRequestCode = 3;
    private int interestRequestCode = 100;
    private File avatarFile;
    /**
     * Pictures from the latest multi-select, in selection order; its size is the number of
     * compressed parts addPicPart waits for before uploading.
     */
    private List<Uri> picUris = new ArrayList<>();
    /**
     * Not cancelable by the user; updateAvatar dismisses it on both success and failure.
     */
    private ProgressDialog progressDialog;
    private static final int SPAN_COUNT = 4;
    /**
     * Backing list of the grid adapter: type 1 entries hold an existing picture URL, and one type
     * 0 entry acts as the add cell.
     */
    List<PublishingDynamicBean> picItems = new ArrayList<>();
    /**
     * After initHeader this refers to userInfo.picList itself, so its size is the number of
     * pictures the server reported.
     */
    List<String> picUrls = new ArrayList<>();
    UserInfo userInfo = new UserInfo();
    private FeedBackAdapter adapter;
    /**
     * birthday, starSign and age are written by the date picker callback and read by updateBirth,
     * so they must be set before that request is built.
     */
    private String birthday;
    TimePickerView pickerView;
    /**
     * Overwritten for each compressed picture before being appended to the shared builder.
     */
    RequestBody requestBody;
    /**
     * Recreated for every new selection and finished by buildMultipartBody when all pictures are
     * appended.
     */
    MultipartBody.Builder multipartBuilder;
    private String starSign;
    private int age = 0;
    private static final int LOC_REQUEST_CODE = 0x05;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init() {
        // Dark status-bar icons so they stay readable on a light header.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        headerTvText.setText(getResources().getString(R.string.personal_details));
        // Besides filling the cached values, this builds the date picker and the grid adapter, so
        // it must run before pickerView or adapter are used.
        loadUserInfoFromApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOC_REQUEST_CODE) {
                if (data != null) {
                    // A city "X" with two_name "Y" is shown as "X·Y"; this label is only updated
                    // locally.
                    String stringExtra = data.getStringExtra("city");
                    String two_name = data.getStringExtra("two_name");
                    if (mTvLoc != null) {
                        mTvLoc.setText(stringExtra + "·" + two_name);
                    }
                }
                // Returns early because the location result needs none of the checks below.
                return;
            }
            if (requestCode == matisseRequestCode) {
                // Only the first selected item becomes the avatar. The upload starts before the
                // preview loads, and Glide exceptions are swallowed so a failed preview does not
                // stop it.
                List<Uri> result = Matisse.obtainResult(data);
                if (result != null && result.size() > 0) {
                    avatarUri = result.get(0);
                    uploadAvatar();
                    try {
                        GlideApp.with(mContext).load(avatarUri).error(R.drawable.icon_avatar_default).into(mIvPic);
                    } catch (Exception e) {

                    }
                }
            }
            if (requestCode == picRequestCode) {
                // Cleared so a new selection replaces the previous one instead of adding to it.
                picUris.clear();
                // The selector returns file paths under "select_result"; each is turned into a Uri
                // at the same index.
                List<String> picPaths = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < picPaths.size(); i++) {
                    Uri fromFile = ActivityCleaner.pathToUri(mContext, picPaths.get(i));
                    picUris.add(i, fromFile);
                }
                // A fresh builder per selection keeps parts from an earlier selection out of this
                // request; item i is later named "file" plus i+1.
                multipartBuilder = new MultipartBody.Builder();
                for (int i = 0; i < picUris.size(); i++) {
                    addPicPart(picUris.get(i), i, multipartBuilder);
                }
            }
            if (requestCode == interestRequestCode) {
                if (data != null) {
                    String interest = data.getStringExtra("internestStr");
                    // For example "music;film" is shown as "music  film"; a value without ";"
                    // leaves the label unchanged.
                    if (interest != null && !"".equals(interest)) {
                        if (interest.contains(";")) {
                            if (tv_love != null) {
                                tv_love.setText(interest.replaceAll(";", "  "));
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Counts compressed pictures appended to multipartBuilder; addPicPart compares it with
     * picUris.size() to decide when to upload.
     */
    private int uploadCount = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(mEtName);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the name, signature or picture screens
        // appear when the user returns, even though those are started without a result.
        loadUserInfo();
    }

    private void loadUserInfoFromApp() {
        // Cached copy from the application, shown at once before the network answer arrives.
        userInfo = MyApplication.getUserInfo();
        if (mEtName != null) {
            mEtName.setText(userInfo.nickname);
        }
        if (et_signature_tv != null) {
            et_signature_tv.setText(userInfo.introduction);
        }
        if (tv_brith != null) {
            tv_brith.setText(userInfo.age == null ? "     " + userInfo.starSign : "周岁     ");
        }
        if (mTvGender != null) {
            // A sex value of 1 shows the first label; any other value shows the second.
            mTvGender.setText(userInfo.sex == 1 ? "男" : "女");
        }
        if (userInfo.interest != null && !"".equals(userInfo.interest)) {
            if (userInfo.interest.contains(";")) {
                if (tv_love != null) {
                    tv_love.setText(userInfo.interest.replaceAll(";", "  "));
                }
            }
        }
        if (mEtSignature != null) {
            mEtSignature.setText(userInfo.introduces);
        }
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("上传中...请稍候~");
        progressDialog.setCancelable(false);

        initTimePicker();
        // Four columns match the four-picture limit, so a full grid is one row.
        recycler.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        adapter = new FeedBackAdapter(R.layout.item_feedback, picItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublishingDynamicBean bean = PersonalInfoActivity.this.adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Only the add cell (type 0) opens the picker; tapping an existing picture does
                // nothing here.
                if (position < picItems.size() && bean.type == 0) {
                    // The picker limit is four minus the pictures already on the profile, e.g. 1
                    // existing picture allows 3 more; with no list it allows 4.
                    pickPics(userInfo != null && userInfo.picList != null ? (4 - userInfo.picList.size()) : 4, picRequestCode);
                }
            }
        });
        adapter.setDeleteListener(new OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // The request uses that cell's URL. The list entry itself is removed only when the
                // server reports success, while the notify below redraws right away.
                deletePic(picItems.get(position).picUrl, position);
                adapter.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * One handler serves all clickable rows and dispatches on the view id.
     */
    @OnClick({R.id.rl_nc, R.id.rl_loc, R.id.rl_logout, R.id.et_signature_tv, R.id.rl_gender, R.id.rl_pic, R.id.rl_birth, R.id.rl_love})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_loc:
                KeyboardUtils.hideSoftInput(mEtName);
                intent = new Intent(mContext, ProvinceListActivity.class);
                startActivityForResult(intent, LOC_REQUEST_CODE);
                break;
            case R.id.rl_logout:
                KeyboardUtils.hideSoftInput(mEtName);
                CancelAttenDialogFragment attenDialogFragment = CancelAttenDialogFragment.newInstanceWithMessage("确定退出登录吗？");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                attenDialogFragment.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // After logging out, result code 300 tells the calling screen that the
                        // user left by logout.
                        HenpiUtil.getInstance().logout2();
                        setResult(300);
                        finish();
                    }
                });
                attenDialogFragment.show(ft, "exitlogon");
                break;
            case R.id.et_signature_tv:
                intent = new Intent(mContext, EditSignatureActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_nc:
                intent = new Intent(mContext, EditNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gender:
                KeyboardUtils.hideSoftInput(mEtName);
                // The first option sends "1" and the second "0"; the gender label changes only
                // after the server confirms.
                ChooserDialog.show((Activity) mContext, "男", "女", new DialogClickListener() {
                    @Override
                    public void onClick() {
                        updateSex("1");
                    }
                }, new DialogClickListener() {
                    @Override
                    public void onClick() {
                        updateSex("0");
                    }
                });
                break;
            case R.id.rl_birth:
                KeyboardUtils.hideSoftInput(mEtName);
                // pickerView is built in initTimePicker during init; the check covers a tap before
                // that.
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.rl_love:
                intent = new Intent(PersonalInfoActivity.this, HobbyActivity.class);
                startActivityForResult(intent, interestRequestCode);
                break;
            case R.id.rl_pic:
                intent = new Intent(PersonalInfoActivity.this, PersonaIlluminationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the birthday picker. It opens on the current date within a fixed range; Calendar
     * months are zero-based, so each month argument is one less than the calendar month.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1955, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);

        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The three fields are set before updateBirth, which reads them to build its
                // request.
                birthday = ZodiacUtils.formatDate(date, "yyyy-MM-dd");
                age = ZodiacUtils.getAge(calendar);
                starSign = ZodiacUtils.getConstellation(calendar);
                if (tv_brith != null) {
                    // Shows the age with its unit, followed by the star sign for the same date.
                    tv_brith.setText(age + "周岁     " + ZodiacUtils.getConstellation(calendar));
                }
                updateBirth();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_birth, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel date to onTimeSelect above, which
                                // sends the request; the cancel button below only dismisses, so
                                // nothing is sent.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})   //年月日
                .isCenterLabel(false)
                .setDividerColor(0xFFFFFFFF)
                .build();
    }

    /**
     * Signed params are added to the same builder that already holds the picture parts; on success
     * the profile is reloaded so the grid shows the new pictures.
     */
    private void uploadPics() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new BaseTask<>(mActivity, RServicesUpload.get(mActivity).onPostUserPics(buildMultipartBody(params)))
                .handleNoBaseResponse(new BaseTask.ResponseListener<PicsUserInfoBean>() {
                    @Override
                    public void onSuccess(PicsUserInfoBean object) {
                        dismissLoading();
                        loadUserInfo();
                    }

                    @Override
                    public void onFail() {
                        dismissLoading();
                        ToastUtil.showContextToast(mContext, "上传图片失败");
                    }
                });
    }

    // Compresses one picked picture and adds it to the form; uploads once all pictures are added
    public void addPicPart(Uri path, final int index, final MultipartBody.Builder builder) {
        uploadCount = 0;
        final File file = FileUtil.uriToFile(mActivity, path);
        if (path == null) {
            return;
        }

        // Compression runs asynchronously. A failed compression does not increment uploadCount, so
        // the count stays below the selection size and no upload starts.
        ImageCompressor.getInstance().compress(file, new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File compressed) {
                uploadCount++;
                // Part names are one-based: the picture at index 0 is sent as "file1", index 2 as
                // "file3".
                int index1 = index + 1;
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), compressed);
                builder.addFormDataPart("file" + index1, "file" + index1, requestBody);
                // The success that brings the count to the selection size triggers the upload;
                // with three pictures, the third success sends it.
                if (uploadCount == picUris.size()) {
                    uploadPics();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Adds the params to the shared multipartBuilder, so it must run after all picture parts are
     * in; entries with a null value are left out.
     */
    private MultipartBody buildMultipartBody(Map<String, String> maps) {
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (entry.getValue() != null) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    /**
     * Keeps at most one add cell: returns at once if a type 0 entry already exists, otherwise
     * appends one at the end.
     */
    private void addAddButton() {
        for (int i = 0; i < picItems.size(); i++) {
            PublishingDynamicBean publishingDynamicBean = picItems.get(i);
            if (publishingDynamicBean.type == 0) {
                return;
            }
        }
        PublishingDynamicBean bean = new PublishingDynamicBean();
        bean.type = 0;
        picItems.add(bean);
    }

    /**
     * Fetches the signed-in user's profile; userId and uid both carry the same id.
     */
    private void loadUserInfo() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("uid", MyApplication.getUserId());
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new BaseTask<>(mContext, RServices.get(mContext).getUserInfo(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        if (data != null) {
                            // Stored back in the application so loadUserInfoFromApp sees the fresh
                            // copy next time.
                            MyApplication.setUserInfo(data);
                            userInfo = data;
                            if (picUrls != null) {
                                // Both lists are emptied before initHeader re-adds every picture,
                                // so repeated loads do not duplicate grid entries.
                                picUrls.clear();
                                picItems.clear();
                            }
                            if (adapter != null) {
                                adapter.getData().clear();
                            }
                            initHeader();
                            if (et_signature_tv != null) {
                                et_signature_tv.setText(data.introduction == null ? "" : "" + data.introduction);
                            }
                            if (mEtName != null) {
                                mEtName.setText(data.nickname);
                            }
                            if (tv_brith != null) {
                                // With a non-empty age the label reads age, unit and star sign;
                                // otherwise the two values are joined without the unit.
                                tv_brith.setText(data.age != null && !data.age.equals("") ? data.age + "周岁     " + userInfo.starSign : data.age + userInfo.starSign);
                            }
                            // A non-empty auditHeadImage is shown in preference to headImage.
                            if (data.auditHeadImage != null && !data.auditHeadImage.equals("")) {
                                ImageLoader2.loadImage(mContext, mIvPic, userInfo.auditHeadImage, R.drawable.icon_avatar_default);
                            } else {
                                ImageLoader2.loadImage(mContext, mIvPic, userInfo.headImage, R.drawable.icon_avatar_default);
                            }
                            if (data.interest != null && !"".equals(data.interest)) {
                                if (data.interest.contains(";")) {
                                    if (tv_love != null) {
                                        tv_love.setText(data.interest.replaceAll(";", "  "));
                                    }
                                }
                            }
                            if (mTvGender != null) {
                                mTvGender.setText(data.sex == 1 ? "男" : "女");
                            }

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    /**
     * Appends one type 1 entry per picture URL in server order, then lets refreshPicGrid add the
     * add cell when there is room.
     */
    public void initHeader() {
        if (userInfo == null) return;

        picUrls = userInfo.picList;

        if (picUrls != null && picUrls.size() > 0) {
            for (int i = 0; i < picUrls.size(); i++) {

                PublishingDynamicBean bean = new PublishingDynamicBean();
                bean.picUrl = picUrls.get(i);
                bean.type = 1;
                picItems.add(bean);
            }
        }
        refreshPicGrid();
    }

    private void refreshPicGrid() {
        // && binds tighter than ||, so this is true for a null list or a list under four; e.g. 3
        // pictures give an add cell (4 cells), 4 pictures give none.
        if (picUrls != null && picUrls.size() < 4 || picUrls == null) {
            addAddButton();
        }
        adapter.notifyDataSetChanged();
    }

    public void pickPics(final int maxCount, final int requestCode) {
        // Requests storage and camera access together; a true value opens the selector with the
        // given limit, false shows an error toast.
        new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ImagePickerHelper.openMultiPhotoSelector(PersonalInfoActivity.this, requestCode, maxCount);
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
    protected void setupHeader(TextView tv, ImageView settingIcon, ImageView headerLeft) {
        if (tv != null) {
            tv.setText("个人信息");
            tv.setTextColor(getResources().getColor(R.color.alpha_70_white));

        }

    }

    /**
     * Deletes one profile picture on the server; index is the grid position captured when delete
     * was tapped.
     */
    public void deletePic(final String picUrl, final int index) {

        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("picUrl", picUrl);
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        showLoading();

        new BaseTask<>(mContext, RServices.get(mContext).deleteUserPics(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                    @Override
                    public void onSuccess(String message) {
                        dismissLoading();
                        // The entry is removed locally and the profile reloaded, which rebuilds
                        // picItems from the server list anyway.
                        if (picItems != null && picItems.size() > 0) {
                            if (adapter != null) {
                                picItems.remove(index);
                                loadUserInfo();
                            }
                        }
                        showSuccessToast(message);
                        // Posts an AttenEvent so other subscribers learn that the profile pictures
                        // changed.
                        EventBus.getDefault().post(new AttenEvent());
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the avatar as a multipart form; every param is added without a null check, and signstr
     * is computed before it is put.
     */
    public void uploadAvatar() {
        Map<String, String> maps = HttpParams.getRequestNetHashMap(mContext);
        maps.put("userId", MyApplication.getUserId());
        maps.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, maps));
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.setType(MultipartBody.FORM);
        if (avatarUri != null) {
            avatarFile = FileUtil.uriToFile(mActivity, avatarUri);
            if (avatarFile != null) {
                ImageCompressor.getInstance().compress(avatarFile, new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressed) {
                        // The compressed avatar is sent under the part name "file".
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressed);
                        builder.addFormDataPart("file", "file", requestBody);
                        MultipartBody multipartBody = builder.build();
                        updateAvatar(multipartBody);
                    }

                    // If compression fails, the form is still sent, holding only the params.
                    @Override
                    public void onError(Throwable e) {
                        MultipartBody multipartBody = builder.build();
                        updateAvatar(multipartBody);
                    }
                });
                // Returns here because the compression callbacks send the request; falling through
                // would send it a second time.
                return;
            }
        }
        // Reached when there is no avatar Uri or it could not be resolved to a file, so the form
        // carries only the params.
        MultipartBody multipartBody = builder.build();
        updateAvatar(multipartBody);
    }

    private void updateAvatar(MultipartBody multipartBody) {
        new BaseTask<>(mActivity, RServicesUpload.get(mActivity).updateUserInfoAvator(multipartBody))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                    @Override
                    public void onSuccess(String object) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Result code 200 tells the calling screen the avatar changed.
                        setResult(200);
                        showSuccessToast("修改成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showErrorToast(msg);
                    }
                });
    }

    private void updateSex(final String sex) {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("Sex", sex);
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new BaseTask<>(mContext, RServices.get(mContext).updateUserSex(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                    @Override
                    public void onSuccess(String message) {
                        ToastUtil.showContextToast(mContext, message);
                        if (mTvGender != null) {
                            // The label follows the value that was sent: "1" shows the first
                            // label, "0" the second.
                            mTvGender.setText("1".equals(sex) ? "男" : "女");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    /**
     * Sends the birthday, star sign and age chosen in the picker; age is sent as its decimal
     * string.
     */
    private void updateBirth() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        params.put("birthday", birthday);
        params.put("starSign", starSign);
        params.put("age", age + "");
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));

        new BaseTask<>(mContext, RServices.get(mContext).updateSexBirth(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // Only the server message is shown; the birthday label was already updated
                        // in the picker callback.
                        ToastUtil.showContextToast(mContext, message);

                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });

    }

}
