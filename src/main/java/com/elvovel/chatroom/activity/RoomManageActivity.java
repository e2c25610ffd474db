/*
 * Lets a user create a new chat room or edit an existing one: its cover image, name, tag and
 * welcome text. The KEY_FROM extra picks the mode, and in edit mode the working fields are filled
 * from a RoomData extra. Name and welcome text are edited on separate screens that report back
 * through EventBus events, the cover comes back through onActivityResult, and the tag comes from
 * RoomChooseMarkDialog. Each of these paths sets its own changed flag and recolours the save
 * button. saveRoomInfo checks the input and builds a multipart form, compressing the cover first
 * if one was picked, and submitRoom sends it. After a successful edit, submitRoom posts the
 * updated RoomData in a ModifyRoomInfoEvent.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.permission.model.PermissionRequest;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.entity.CreateRoomBean;
import com.elvovel.chatroom.entity.RoomChooseMarkBean;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.entity.event.ModifyRoomInfoEvent;
import com.elvovel.chatroom.entity.event.ModifyRoomNameEvent;
import com.elvovel.chatroom.entity.event.ModifyWelcomeEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.RoomChooseMarkDialog;

import io.reactivex.Observer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑房间信息
 */

public class RoomManageActivity extends HeaderActivity {
    /**
     * Intent extra key that selects the mode. Only FROM_TITLE_CREATE means create; any other
     * value, or no extra at all, is treated as edit.
     */
    public static final String KEY_FROM = "key_from";
    /**
     * Intent extra key for the Serializable RoomData that seeds the fields in edit mode.
     */
    public static final String KEY_ROOM_DATA = "key_room_data";
    public static final String FROM_TITLE_CREATE = "from_title_create";//从抬头的创建房间按钮过来
    public static final String FROM_LIST_MODIFY = "from_list_modify";//从房间列表的修改按钮过来
    /**
     * Request code passed to the photo selector and matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0x02;
    @BindView(R.id.room_manage_head_img)
    ImageView mHeadImg;
    @BindView(R.id.room_manage_name_tv)
    TextView mRoomNameTv;
    @BindView(R.id.room_manage_mark_tv)
    TextView mMarkTv;
    @BindView(R.id.room_manage_no_mark_tv)
    TextView mNoMarkTv;
    @BindView(R.id.room_manage_choose_mark_tv)
    TextView mChooseMarkTv;
    @BindView(R.id.room_manage_welcome_tv)
    TextView mWelcomeTv;
    @BindView(R.id.room_manage_open_tv)
    TextView mOpenTv;
    @BindView(R.id.room_manage_mark_spec_img)
    ImageView mMarkSpecImg;
    @BindView(R.id.header_tv_text)
    TextView mTitleMidTv;
    /**
     * Header save button. getRightTextView creates it lazily, and updateSaveButtonColor uses this
     * field directly, so setupHeader must have created it before any change event arrives.
     */
    TextView rightTv;
    /**
     * The four change flags. The header save click submits only if at least one is true, and
     * updateSaveButtonColor uses them to pick the button colour.
     */
    boolean coverChanged = false;
    boolean nameChanged = false;
    boolean welcomeChanged = false;
    boolean markChanged = false;
    RoomData roomData;
    String from;
    private ProgressDialog progressDialog;
    /**
     * Cover picked in this session. When it is non-null, saveRoomInfo tries to attach it as the
     * "cover" part.
     */
    private Uri imageUri;
    private File coverFile;
    private boolean isFromChatRoom;
    private String roomNo;
    /**
     * Working copies of the room fields. markId is what gets sent as the "tag" parameter.
     */
    private String roomName = "", markName = "", markId = "", welcomeWord = "", cover;
    /**
     * The tag the room had when the screen opened; a new tag selection is compared against it to
     * set markChanged.
     */
    private String originalMarkName = "";

    /**
     * Creates the view on first call, so every configuration step in setupHeader acts on the same
     * instance.
     */
    private TextView getRightTextView() {
        if (rightTv == null) {
            rightTv = new TextView(mContext);
        }
        return rightTv;
    }

    /**
     * Asks for storage and camera permissions. If granted, it opens a single-photo selector with
     * REQUEST_PICK_IMAGE, and the chosen image comes back in onActivityResult. Errors from the
     * permission stream are ignored.
     */
    public void requestPhotoPermission() {

        PermissionRequest rxPermissions = new PermissionRequest(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            ImagePickerHelper.openSinglePhotoSelector(RoomManageActivity.this, REQUEST_PICK_IMAGE, 1);
                        } else {
                            showErrorToast("请确认权限通过");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }
                });

    }

    /**
     * Adds a "保存" text view to the header, placed with the right image's layout params. It starts
     * grey, and its click is ignored until at least one change flag is set.
     */
    @Override
    protected void setupHeader(TextView titleTv, ImageView leftImg, ImageView rightImg) {
        getRightTextView().setText("保存");
        getRightTextView().setGravity(Gravity.CENTER);
        getRightTextView().setTextColor(0xff666666);
        getRightTextView().setTextSize(14);

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coverChanged || nameChanged || markChanged || welcomeChanged) {
                    saveRoomInfo();
                }
            }
        });

        ViewGroup rl_header_50 = (ViewGroup) findViewById(R.id.rl_header_50);
        rl_header_50.addView(rightTv, rightImg.getLayoutParams());

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void init() {
        initData();
        initViews();
    }

    /**
     * Reads the extras and, when RoomData is present, copies its fields into the working strings.
     * roomNo is built by string concatenation, so 1024 becomes "1024". If the room has no label,
     * markName and markId stay "". The progress dialog cannot be cancelled and covers the upload.
     */
    private void initData() {
        isFromChatRoom = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        from = getIntent().getStringExtra(KEY_FROM);
        roomData = (RoomData) getIntent().getSerializableExtra(KEY_ROOM_DATA);
        if (roomData != null) {
            roomNo = roomData.roomNo + "";
            roomName = roomData.name;
            welcomeWord = roomData.welcomeWord;
            cover = roomData.cover;
            if (roomData.label != null) {
                markName = roomData.label.name;
                markId = roomData.label.id;
                originalMarkName = markName;
            }
        }
        mRoomNameTv.setText(roomName);
        mMarkTv.setText(markName);
        mWelcomeTv.setText(welcomeWord);
        ImageLoader2.loadImage(mContext, mHeadImg, cover, R.drawable.icon_avatar_default);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("上传中...请稍候~");
        progressDialog.setCancelable(false);
    }

    /**
     * Create mode hides the header save button (submission goes through mOpenTv instead) and shows
     * the "no tag" placeholder and the choose hint. It also fills in the user's avatar and a
     * default name; a nickname of "Amy" gives "Amy的房间". Edit mode does the reverse: header save is
     * shown and the open button is hidden.
     */
    private void initViews() {
        if (FROM_TITLE_CREATE.equals(from)) {
            mTitleMidTv.setText(getResources().getString(R.string.room_manage_1));
            getRightTextView().setVisibility(View.GONE);
            mMarkTv.setVisibility(View.GONE);
            mNoMarkTv.setVisibility(View.VISIBLE);
            mChooseMarkTv.setVisibility(View.VISIBLE);
            mOpenTv.setVisibility(View.VISIBLE);
            mMarkSpecImg.setVisibility(View.VISIBLE);
            // The tag hint image shows on the first create visit only. The preference is flipped
            // to true, so later visits hide the image.
            if (!SharedPrefsManager.getInstance().getBoolean("key_create_room_tips", false)) {
                mMarkSpecImg.setVisibility(View.VISIBLE);
                SharedPrefsManager.getInstance().putBoolean("key_create_room_tips", true);
            } else {
                mMarkSpecImg.setVisibility(View.INVISIBLE);
            }
            ImageLoader2.loadImage(mContext, mHeadImg, MyApplication.getUserInfo().headImage, R.drawable.icon_avatar_default);
            mRoomNameTv.setText(MyApplication.getUserInfo().nickname + "的房间");
        } else {//默认是修改列表那个过来的
            mTitleMidTv.setText(getResources().getString(R.string.room_manage_2));
            getRightTextView().setVisibility(View.VISIBLE);
            mMarkTv.setVisibility(View.VISIBLE);
            mNoMarkTv.setVisibility(View.GONE);
            mChooseMarkTv.setVisibility(View.INVISIBLE);
            mOpenTv.setVisibility(View.INVISIBLE);
            mMarkSpecImg.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.room_manage_head_rl, R.id.room_manage_room_name_rl, R.id.room_manage_open_tv, R.id.room_manage_welcome_rl, R.id.room_manage_mark_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_manage_head_rl:
                requestPhotoPermission();
                break;
            // The new name comes back as a ModifyRoomNameEvent, which modifyRoomName handles.
            case R.id.room_manage_room_name_rl:
                try {
                    Intent intent1 = new Intent(this, RoomNameActivity.class);
                    if (mWelcomeTv.getText() != null) {
                        intent1.putExtra(RoomNameActivity.KEY_NAME, mRoomNameTv.getText().toString());
                    }
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.room_manage_mark_rl:
                // The hint image is hidden as soon as the tag row is used.
                mMarkSpecImg.setVisibility(View.INVISIBLE);
                RoomChooseMarkDialog roomChooseMarkDialog = new RoomChooseMarkDialog();
                roomChooseMarkDialog.setSelection(markName, markId);
                roomChooseMarkDialog.setListener(new RoomChooseMarkDialog.OnMarkSelectListener() {

                    @Override
                    public void onMarkSelected(RoomChooseMarkBean data) {
                        // Choosing the original tag again clears the flag. With original "Music",
                        // picking "Games" sets markChanged to true, and picking "Music" sets it
                        // back to false.
                        if (!data.contentStr.equals(originalMarkName)) {
                            markChanged = true;
                        } else {
                            markChanged = false;
                        }
                        updateSaveButtonColor();
                        mMarkTv.setText(data.contentStr);
                        markName = data.contentStr;
                        markId = data.id + "";

                        mMarkTv.setVisibility(View.VISIBLE);
                        mNoMarkTv.setVisibility(View.GONE);
                    }
                });
                roomChooseMarkDialog.show(getSupportFragmentManager(), null);
                break;
            // The edited text comes back as a ModifyWelcomeEvent, which modifyWelcome handles.
            case R.id.room_manage_welcome_rl:
                try {
                    Intent intent2 = new Intent(this, RoomWelcomeActivity.class);
                    if (mWelcomeTv.getText() != null) {
                        intent2.putExtra("key_welcome", mWelcomeTv.getText().toString());
                    }
                    startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Create-mode submit. Unlike the header save button, it does not check the change
            // flags.
            case R.id.room_manage_open_tv:
                saveRoomInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the shown name and tag text, then builds the request. The request holds the base
     * parameters from HttpParams plus the trimmed name, the tag id and the welcome word if it is
     * non-empty. It also carries action "create", or action "edit" plus roomNo. In create mode
     * mMarkTv is still empty until a tag is chosen, so the tag check blocks submission until then.
     */
    private void saveRoomInfo() {
        String marker = mMarkTv.getText().toString();
        if (mRoomNameTv.getText() == null || TextUtils.isEmpty(mRoomNameTv.getText().toString())) {
            ToastUtil.showSuccessNotice(this.mContext, "请填写房间名字~");
        } else if (TextUtils.isEmpty(marker)) {
            ToastUtil.showSuccessNotice(this.mContext, "请选择一个标签~");
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
            map.put("name", mRoomNameTv.getText().toString().trim());
            map.put("tag", markId);
            if (mWelcomeTv.getText() != null && !TextUtils.isEmpty(mWelcomeTv.getText().toString())) {
                map.put("welcomeWord", mWelcomeTv.getText().toString());
            }
            String action;
            if (FROM_TITLE_CREATE.equals(from)) {
                action = "create";
            } else {
                map.put("roomNo", roomNo);
                action = "edit";
            }
            map.put("action", action);

            // The builder is final because the compression callbacks capture it and add the cover
            // part before building.
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            builder.setType(MultipartBody.FORM);
            // Four paths all end in submitRoom. With a compressed cover, the cover is attached. If
            // compression fails, the request goes without a cover. The same happens if the Uri
            // cannot be turned into a file, or if no image was picked.
            if (imageUri != null) {
                coverFile = FileUtil.uriToFile(mActivity, imageUri);
                if (coverFile != null) {
                    // 压缩封面后再上传，压缩失败则不带封面提交
                    ImageCompressor.getInstance().compress(coverFile, new CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The file part is named "cover" and uses the compressed file's own
                            // name.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart("cover", file.getName(), requestBody);
                            MultipartBody requestImage = builder.build();
                            submitRoom(requestImage);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MultipartBody requestImage = builder.build();
                            submitRoom(requestImage);
                        }
                    });
                } else {
                    MultipartBody requestImage = builder.build();
                    submitRoom(requestImage);
                }
            } else {
                MultipartBody requestImage = builder.build();
                submitRoom(requestImage);
            }

        }
    }

    /**
     * Fetches room info for the given number, sent under the key "roomno"; only a failure produces
     * visible feedback, an error toast.
     */
    private void requestRoomInfo(String roomNo) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomno", roomNo);
        new BaseTask<RoomData>(mContext, RServices.get(mContext).getInRoom(map))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData response) {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);
                    }
                });
    }

    /**
     * Sends the form to createOrEditRoom and dismisses the progress dialog on both success and
     * failure. After a create, it asks for the new room's info by the returned number and
     * finishes. After an edit, it copies only the flagged fields into roomData and broadcasts
     * them, then sets result code 200. The cover is taken from the response, not from the local
     * file.
     */
    private void submitRoom(MultipartBody requestImage) {
        new BaseTask<CreateRoomBean>(mActivity, RServicesUpload.get(mActivity).createOrEditRoom(requestImage))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<CreateRoomBean>() {
                    @Override
                    public void onSuccess(CreateRoomBean response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (FROM_TITLE_CREATE.equals(from)) {
                            requestRoomInfo(response.getData().getRoomNo() + "");
                            finish();
                        } else {
                            if (roomData != null) {
                                if (coverChanged && response.data != null) {
                                    roomData.cover = response.data.getCover();
                                }
                                if (nameChanged) {
                                    roomData.name = mRoomNameTv.getText().toString().trim();
                                }
                                // The tag is written back only if the room already had a label
                                // object to update.
                                if (markChanged && roomData.label != null) {
                                    roomData.label.name = markName;
                                    roomData.label.id = markId;
                                }
                                if (welcomeChanged) {
                                    roomData.welcomeWord = welcomeWord;
                                }
                                EventBus.getDefault().post(new ModifyRoomInfoEvent(roomData));
                            }
                            RoomManageActivity.this.setResult(200);
                            showSuccessToast("修改成功");
                            onBackPressed();
                        }
                        onBackPressed();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showErrorToast(errorMsg);
                    }
                });
    }

    /**
     * Red (0xffee424f) when any field has changed, and otherwise the same grey that setupHeader
     * starts with.
     */
    private void updateSaveButtonColor() {
        if (coverChanged || nameChanged || markChanged || welcomeChanged) {
            rightTv.setTextColor(0xffee424f);
        } else {
            rightTv.setTextColor(0xff666666);
        }
    }

    /**
     * Runs on the main thread because it updates views. The flag is set even when the returned
     * name equals the old one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyRoomName(ModifyRoomNameEvent event) {
        nameChanged = true;
        mRoomNameTv.setText(event.roomName);
        roomName = event.roomName;
        updateSaveButtonColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyWelcome(ModifyWelcomeEvent event) {
        welcomeChanged = true;
        mWelcomeTv.setText(event.welcomeStr);
        welcomeWord = event.welcomeStr;
        updateSaveButtonColor();
    }

    /**
     * Handles the picker result. A non-null Uri becomes the pending cover, marks coverChanged and
     * loads a preview with Glide; a failed preview load is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri result = com.winfo.photoselector.PhotoSelector.a(data);
                    if (result != null) {
                        imageUri = result;
                        coverChanged = true;
                        updateSaveButtonColor();
                        try {
                            GlideApp.with(mContext).load(imageUri).error(R.drawable.icon_avatar_default).into(mHeadImg);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    /**
     * When the IS_FROM_CHAT_ROOM extra was true, back does nothing. This flag also governs the
     * onBackPressed calls in submitRoom's success path.
     */
    @Override
    public void onBackPressed() {
        if (!isFromChatRoom) {
            super.onBackPressed();
        }
    }

    /**
     * Binds the annotated views and registers for the name and welcome events; onDestroy
     * unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
