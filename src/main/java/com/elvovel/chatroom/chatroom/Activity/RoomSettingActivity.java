/*
 * Loads the current room's settings from the server, shows them on an editing screen, records the
 * user's changes in fields, and sends them back as a signed multipart form, with a compressed
 * cover image when one was picked. `init` starts `loadRoomInfo`. When the call succeeds, the
 * response is stored in `chatRoomData` and `fillRoomData` paints the views and attaches most
 * listeners. Toggles and clicks then update the plain fields (`micMode`, `closeChat`, `lockState`,
 * `recommendState`, `openBox`, `boxId`, `roomPwd`). The topic screen and the image picker report
 * back through `onActivityResult`. The submit button checks the input and then calls
 * `submitSettings`, which calls `saveRoom`.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.permission.model.PermissionRequest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RecordingRoomActivity;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.chatroom.manger.dialog.PasswordDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.RoomBackgroundDialog;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;
import com.elvovel.chatroom.chatroom.view.RoundImageView;
import com.elvovel.chatroom.chatroom.view.ToggleCallback;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for editing one room. Its layout comes from `getLayoutRes` and its startup from `init`,
 * both supplied to `BaseGiftActivity`.
 */
public class RoomSettingActivity extends BaseGiftActivity {
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Used as both the crop width and the crop height, so the picked cover comes out as a 720 by
     * 720 square.
     */
    private static final int CROP_SIZE = 720;

    public static final String IMAGE_MIME = "image/jpeg";

    /**
     * Appended to a random name in `buildCoverPath`, so every picked cover gets its own temp file.
     */
    public static final String JPG_SUFFIX = ".jpg";
    @BindView(R.id.header_back)
    ImageView ivCancle;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.et_title)
    EditText title;
    @BindView(R.id.room_pic)
    RoundImageView roomPic;
    @BindView(R.id.pic_tag)
    ImageView picTag;
    @BindView(R.id.room_topic)
    TextView roomTopic;
    @BindView(R.id.tv_mic)
    TextView tvMic;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.close_chat)
    CustomToggleButton closeBtn;
    @BindView(R.id.room_recomend)
    CustomToggleButton recomBtn;
    @BindView(R.id.room_lock)
    CustomToggleButton lockBtn;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.layout_topic)
    LinearLayout topicLayout;


    @BindView(R.id.show_tresuer_lr)
    LinearLayout showTresuerLr;
    @BindView(R.id.treasure_dangwei_recyclerview)
    RecyclerView treasureDangweiRecyclerview;
    @BindView(R.id.close_treasure_cb)
    CustomToggleButton closeTreasureCb;

    @BindView(R.id.treasure_lr)
    LinearLayout treasure_lr;
    @BindView(R.id.layout_room_bg)
    LinearLayout layoutRoomBg;
    @BindView(R.id.treasure_danwei_et)
    EditText treasureDanweiEt;
    @BindView(R.id.treasure_people_num_tv)
    TextView treasure_people_num_tv;
    @BindView(R.id.layout_game)
    LinearLayout layoutGame;

    /**
     * Created on first use in `showBackgroundDialog` and reused on later calls.
     */
    private RoomBackgroundDialog backgroundDialog;

    /**
     * An empty string means no new cover was picked. It is set from the picker result in
     * `onActivityResult`, and `submitSettings` uploads a file only when it is non-empty.
     */
    private String filePath = "";
    /**
     * 1 is shown by highlighting `tvFree` and 2 by highlighting `tvMic`. It starts from the server
     * value and changes when either view is tapped.
     */
    private int micMode = 1;

    private ChatRoomData chatRoomData;
    /**
     * This field and the next two hold 0/1 flags. Each is copied from the server in
     * `fillRoomData`, then changed by its toggle callback, and sent as a decimal string.
     */
    private int closeChat = 0;
    private int lockState = 0;
    private int recommendState = 0;

    /**
     * Set only by the password dialog's submit. It is sent on every save, so it is an empty string
     * when no password was entered in this session.
     */
    private String roomPwd = "";
    /**
     * These two start from the server data and are replaced when the topic screen returns result
     * code 1003.
     */
    private String topic = "";
    private String announcement = "";
    /**
     * Passed as the crop option in `pickCoverImage`. `multiSelect` keeps its default of false.
     */
    private boolean crop = true;
    private boolean multiSelect;

    /**
     * Created only when the server sends a list of box grades, so it stays null otherwise.
     */
    TreasureGradeAdapter adapter;
    /**
     * 1 means the treasure box is on, and submitting then needs a player count and a chosen grade.
     */
    public int openBox = 0;
    public int reserveE = 0;
    /**
     * An empty string means no grade is chosen. It is filled from the server or by tapping an item
     * in `TreasureGradeAdapter`.
     */
    public String boxId = "";
    public int reserveG = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_setting;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).
                statusBarColor(R.color.new_bg_color).navigationBarColor(R.color.new_bg_color).init();
        loadRoomInfo();
    }

    private void fillRoomData() {
        /*房间名*/
        if (chatRoomData.getRoomName() != null && !chatRoomData.getRoomName().equals("") &&
                title != null) {
            title.setText(chatRoomData.getRoomName());
        }
        /*房间标题*/
        if (chatRoomData.topicTitle != null) {
            topic = chatRoomData.topicTitle;
        }

        if (chatRoomData.getAnnouncement() != null) {
            announcement = chatRoomData.getAnnouncement();
        }

        // Example: server `micModel` 1 highlights `tvFree` and greys `tvMic`; any other value does
        // the reverse, while `micMode` keeps the server value.
        micMode = chatRoomData.getMicModel();
        if (micMode == 1) {
            if (tvMic != null) {
                tvMic.setBackgroundResource(R.drawable.bg_gift_list_no);
                tvMic.setTextColor(getResources().getColor(R.color.cl_616568));
            }

            if (tvFree != null) {
                tvFree.setBackgroundResource(R.drawable.shape_mic_pattern);
                tvFree.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        } else {
            if (tvMic != null) {
                tvMic.setBackgroundResource(R.drawable.shape_mic_pattern);
                tvMic.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            if (tvFree != null) {
                tvFree.setBackgroundResource(R.drawable.bg_gift_list_no);
                tvFree.setTextColor(getResources().getColor(R.color.cl_616568));
            }
        }

        if (ivCancle != null) {
            ivCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves without saving. It opens `RoomActivity` with the slide animation and
                    // then closes this screen.
                    startActivity(new Intent(mContext, RoomActivity.class));
                    overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
                    finish();
                }
            });
        }

        if (tvBill != null) {
            tvBill.setClickable(true);
            tvBill.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = 9)
                @Override
                public void onClick(View v) {
                    // The checks run in order: title non-empty, then, only when the box is on, a
                    // player count and a selected grade. The first failure shows a toast and
                    // stops.
                    if (title.getText().toString().isEmpty()) {
                        ToastUtil
                                .showActivityToast(RoomSettingActivity.this, "请输入房间标题");
                        return;
                    }
                    if (1 == openBox) {
                        if (treasureDanweiEt.getText().toString().equals("")) {
                            ToastUtil
                                    .showActivityToast(RoomSettingActivity.this, "请设置参与人数");
                            return;
                        }
                        if ("".equals(boxId)) {
                            ToastUtil
                                    .showActivityToast(RoomSettingActivity.this, "请设置参档位");
                            return;
                        }
                    }
                    if (tvBill != null) {
                        // Blocks a second tap while the request is in flight. `saveRoom` makes the
                        // button clickable again on both success and failure.
                        tvBill.setClickable(false);
                    }
                    submitSettings(micMode, closeChat, recommendState, lockState, filePath, title.getText().toString(), openBox, treasureDanweiEt.getText().toString(), boxId);
                }
            });
        }


        // The toggle shows the server state before its callback is attached below. Any callback
        // fired by `switchToOpen` or `switchToPrivate` here therefore cannot reach
        // `onLockChanged`. The recommend and close-chat toggles follow the same order.
        if (1 == chatRoomData.isLock) {
            if (lockBtn != null) {
                lockBtn.switchToOpen();
            }
        } else {
            if (null != lockBtn) {
                lockBtn.switchToPrivate();
            }
        }

        lockState = chatRoomData.isLock;

        if (lockBtn != null) {
            lockBtn.setCallBack(isOpen -> onLockChanged(isOpen));
        }
        if (1 == chatRoomData.getIsRecommend()) {
            if (recomBtn != null) {
                recomBtn.switchToOpen();
            }
        } else {
            if (recomBtn != null) {
                recomBtn.switchToPrivate();
            }

        }

        recommendState = chatRoomData.getIsRecommend();

        if (recomBtn != null) {
            recomBtn.setCallBack(isOpen -> onRecommendChanged(isOpen));
        }


        if (1 == chatRoomData.closeChat) {
            if (closeBtn != null) {
                closeBtn.switchToOpen();
            }
        } else {
            if (closeBtn != null) {
                closeBtn.switchToPrivate();
            }

        }

        closeChat = chatRoomData.closeChat;

        if (closeBtn != null) {
            closeBtn.setCallBack(isOpen -> onCloseChatChanged(isOpen));
        }

        // The small tag is hidden only when `coverState` is 1. Otherwise it shows that the cover
        // is still pending.
        if (null != picTag) {
            if (1 == chatRoomData.coverState) {
                picTag.setVisibility(View.GONE);
            } else {
                picTag.setVisibility(View.VISIBLE);
            }
        }

        if (chatRoomData.getCover() != null && roomPic != null) {
            // Shows the current cover, or the default avatar if loading fails.
            GlideApp.with(mContext).load(chatRoomData.getCover()).dontAnimate().error(R.drawable.icon_avatar_default).into(roomPic);
        }
        if (roomPic != null) {
            roomPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new cover can be picked only when `coverState` is 1. Otherwise a toast
                    // says the cover is under review.
                    if (1 == chatRoomData.coverState) {
                        pickCoverImage(false);
                    } else {
                        ToastUtil.showActivityToast(RoomSettingActivity.this, "封面审核中");
                    }
                }
            });
        }
        if (tvMic != null) {
            tvMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMic != null) {
                        tvMic.setBackgroundResource(R.drawable.shape_mic_pattern);
                        tvMic.setTextColor(getResources().getColor(R.color.colorWhite));
                    }

                    if (tvFree != null) {
                        tvFree.setBackgroundResource(R.drawable.bg_gift_list_no);
                        tvFree.setTextColor(getResources().getColor(R.color.cl_616568));
                    }

                    // Selects the mode shown by `tvMic`. Nothing is sent until submit.
                    micMode = 2;
                }
            });
        }

        if (tvFree != null) {
            tvFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMic != null) {
                        tvMic.setBackgroundResource(R.drawable.bg_gift_list_no);
                        tvMic.setTextColor(getResources().getColor(R.color.cl_616568));
                    }

                    if (tvFree != null) {
                        tvFree.setBackgroundResource(R.drawable.shape_mic_pattern);
                        tvFree.setTextColor(getResources().getColor(R.color.colorWhite));
                    }

                    // Selects the mode shown by `tvFree`, value 1.
                    micMode = 1;

                }
            });
        }

        if (topicLayout != null) {
            topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(RoomSettingActivity.this, RoomTopicActivity.class);
                    intent.putExtra("title", topic);
                    intent.putExtra("content", announcement);
                    // Request code 1001 is also the one `onActivityResult` uses for the cover. The
                    // topic reply is recognised by result code 1003 instead, so the two do not
                    // collide.
                    startActivityForResult(intent, 1001);
                }
            });
        }
        if (null != chatRoomData && null != chatRoomData.roomTreasureBox) {
            // Shows the allowed range of players, for example "at most 10, at least 2" when
            // `maxNumber` is 10 and `minNumber` is 2.
            treasure_people_num_tv.setText("最多" + chatRoomData.roomTreasureBox.maxNumber + "人，最少" + chatRoomData.roomTreasureBox.minNumber + "人");
        }
        // Switches the box on from the server state and shows its settings panel. Otherwise the
        // toggle is set off, `openBox` is 0 and the panel is hidden.
        if (null != chatRoomData && 1 == chatRoomData.openBox) {
            openBox = 1;
            if (closeTreasureCb != null) closeTreasureCb.switchToOpen();
            if (showTresuerLr != null) showTresuerLr.setVisibility(View.VISIBLE);
            if (null != chatRoomData.roomTreasureBox) treasure_people_num_tv.setText("最多" + chatRoomData.roomTreasureBox.maxNumber + "人，最少" + chatRoomData.roomTreasureBox.minNumber + "人");
            treasureDanweiEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    s.length();
                }
            });
        } else {
            if (closeTreasureCb != null) closeTreasureCb.switchToPrivate();
            openBox = 0;
            if (showTresuerLr != null) showTresuerLr.setVisibility(View.GONE);
        }
        // The grade picker is built only when the server sends grades. It is a horizontal list,
        // and the player field is prefilled with the server's `playerNumber`.
        if (null != chatRoomData.roomTreasureBox && null != chatRoomData.roomTreasureBox.getBoxGradeRange()) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            treasureDangweiRecyclerview.setLayoutManager(manager);
            adapter = new TreasureGradeAdapter(R.layout.treasure_item, chatRoomData.roomTreasureBox.getBoxGradeRange());
            treasureDangweiRecyclerview.setAdapter(adapter);
            treasureDanweiEt.setText("" + chatRoomData.playerNumber);
            if (null != chatRoomData.boxId) {
                boxId = chatRoomData.boxId;
                // Selects the grade whose id, as a string, equals `boxId`. For example, `boxId`
                // "3" selects the item whose `getId()` is 3. If no id matches, the selection stays
                // at -1.
                for (int i = 0; i < chatRoomData.roomTreasureBox.getBoxGradeRange().size(); i++) {
                    if (chatRoomData.boxId.equals("" + chatRoomData.roomTreasureBox.getBoxGradeRange().get(i).getId())) {
                        adapter.setSelectedPosition(i);
                    }
                }
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        } else {
            // With no grade data, both the treasure section and its panel are hidden.
            if (treasure_lr != null) treasure_lr.setVisibility(View.GONE);
            if (showTresuerLr != null) showTresuerLr.setVisibility(View.GONE);
        }
        if (closeTreasureCb != null) {
            closeTreasureCb.setCallBack(new ToggleCallback() {
                @Override
                public void hideView(boolean isShow) {
                    // `hideView(false)` turns the box on and shows the panel; `true` turns it off
                    // and hides it. `boxId` is left as it was in both cases.
                    if (isShow == false) {
                        if (showTresuerLr != null) showTresuerLr.setVisibility(View.VISIBLE);
                        openBox = 1;
                    } else {
                        if (showTresuerLr != null) showTresuerLr.setVisibility(View.GONE);
                        openBox = 0;
                    }
                }
            });
        }
    }

    /**
     * `isOpen` true sets the flag to 0 and false sets it to 1. Recommend uses the same mapping.
     */
    private void onCloseChatChanged(boolean isOpen) {
        if (isOpen) {
            closeChat = 0;
        } else {
            closeChat = 1;
        }
    }

    private String buildCoverPath() {
        // A 32-character random id plus `.jpg` in temp storage gives each pick its own output
        // path.
        return StorageUtil.getWritePath(StringUtil.get32UUID() + JPG_SUFFIX, StorageType.TYPE_TEMP);
    }

    private void onRecommendChanged(boolean isOpen) {
        if (isOpen) {
            recommendState = 0;
        } else {
            recommendState = 1;
        }
    }

    /**
     * The room id comes from `getRoomMode()`. It is passed both as the path argument and inside
     * the signed parameters. A failure only shows the server message, and the views stay unfilled.
     */
    private void loadRoomInfo() {
        Map<String, String> postParams = HttpParams.getRequestNetHashMap(mContext);
        postParams.put("roomId", MyApplication.getInstance().getRoomMode());
        HttpTask taskRoomInfo = new HttpTask<>(mContext,
                RServices.getRequest(mContext).getRoomInfo(MyApplication.getInstance().getRoomMode(),
                        RequestParamBuilder.getInstance().buildSignedParams(mContext, postParams)));
        taskRoomInfo.handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onSuccess(ChatRoomData data) {
                chatRoomData = data;
                fillRoomData();
            }

            @Override
            public void onFail(String s) {
                ToastUtil.showSuccessNotice(mContext, s);
            }


        });
    }


    /**
     * Turning the lock off (`isOpen` false) asks for a password. `lockState` becomes 1 and
     * `roomPwd` is stored only when the dialog is submitted. Cancel switches the toggle to private
     * and changes neither field. Turning it on sets `lockState` to 0 and keeps any stored
     * password.
     */
    private void onLockChanged(boolean isOpen) {
        if (!isOpen) {
            PasswordDialog dialog = new PasswordDialog(this);
            dialog.setListener(new PasswordDialog.PasswordDialogListener() {
                @Override
                public void onCancel() {
                    if (lockBtn != null) {
                        lockBtn.switchToPrivate();
                    }

                }

                @Override
                public void onSubmit(String pwd) {
                    roomPwd = pwd;
                    lockState = 1;
                }
            });
            dialog.show();

        } else {
            lockState = 0;
        }
    }

    @OnClick({R.id.layout_room_bg, R.id.layout_voice, R.id.layout_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_room_bg:
                // Opens the room background picker.
                showBackgroundDialog();
                break;
            case R.id.layout_voice:
                // Skipped on a rapid second tap, with no network, or before room info has loaded.
                // The recording screen gets the unsaved settings as they stand, and a null
                // voiceUrl is passed as "".
                if (null != chatRoomData && !RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                    mContext.startActivity(new Intent(mContext, RecordingRoomActivity.class)
                            .putExtra("isMode", micMode)
                            .putExtra("closeChat", closeChat)
                            .putExtra("isRecommend", recommendState)
                            .putExtra("isLock", lockState)
                            .putExtra("closeChat", closeChat)
                            .putExtra("filePath", filePath)
                            .putExtra("title", title.getText().toString())
                            .putExtra("openBox", openBox)
                            .putExtra("treasureDanweiEt", treasureDanweiEt.getText().toString())
                            .putExtra("boxGrade", boxId)
                            .putExtra("topic", topic)
                            .putExtra("content", announcement)
                            .putExtra("roomPwd", roomPwd)
                            .putExtra("voiceurl", chatRoomData.voiceUrl == null ? "" : chatRoomData.voiceUrl));
                }
                break;
            case R.id.layout_game:
                // The game row has no action.
                break;
            default:
        }
    }

    public void showBackgroundDialog() {
        // One dialog instance is kept. It is dismissed if it is showing, and shown again only when
        // it is not already added, visible or being removed. Showing an already-added fragment
        // again would throw.
        if (null == backgroundDialog) {
            backgroundDialog = new RoomBackgroundDialog();
        }
        if (backgroundDialog != null && backgroundDialog.getDialog() != null) {
            if (backgroundDialog.getDialog().isShowing()) {
                backgroundDialog.dismiss();
            }
        }
        if (null != backgroundDialog && null != backgroundDialog.getDialog() && backgroundDialog.getDialog().isShowing()) {
            backgroundDialog.getDialog().dismiss();
        }

        if (!backgroundDialog.isAdded() && !backgroundDialog.isVisible() && !backgroundDialog.isRemoving()) {
            backgroundDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Asks for storage and camera permissions first. The photo selector opens, allowing up to
     * `max` images, only when they are granted; otherwise an error toast is shown. The result is
     * delivered to `onActivityResult` under `requestCode`.
     */
    public void pickImages(int max, final int requestCode) {
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // The observer is raw-typed, so each emission is cast to `Boolean` here.
                onPermissionResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onPermissionResult(Boolean granted) {
                if (granted) {
                    ImagePickerHelper.openMultiPhotoSelector(RoomSettingActivity.this, requestCode, max);
                } else {
                    showErrorToast("请确认权限通过");
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every `@BindView` field. The null checks elsewhere guard views that might be
        // missing from the layout.
        ButterKnife.bind(this);
    }

    /**
     * Asks for one image cropped to a square, written to a fresh temp path, under request code
     * 1001. The crop option reads the field `crop`, while the `crop` argument is passed straight
     * to `pickImage`.
     */
    private void pickCoverImage(boolean crop) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.msg_type_image;
        option.multiSelect = multiSelect;
        option.multiSelectMaxCount = 1;
        option.crop = this.crop;
        option.cropOutputImageWidth = CROP_SIZE;
        option.cropOutputImageHeight = CROP_SIZE;
        option.outputPath = buildCoverPath();
        PickImageHelper.pickImage(this, 1001, option, crop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With `RESULT_OK` and request 1001, the chosen file path is stored and previewed, unless
        // the activity is already destroyed. Result code 1003 from the topic screen replaces topic
        // and announcement, but only when data is present.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                filePath = data.getStringExtra("file_path");
                if (!ActivityCleaner.isDestroyed((Activity) mContext)) {
                    GlideApp.with(mContext).load(filePath).dontAnimate().error(R.drawable.icon_avatar_default).into(roomPic);
                }
            }
        } else if (resultCode == 1003) {
            if (data != null) {
                topic = data.getStringExtra("title");
                announcement = data.getStringExtra("content");
            }
        }
    }


    /**
     * On success it sets result 200, shows a toast, opens `RoomActivity` and closes this screen.
     * On failure it re-enables the submit button and shows the server message. Both paths
     * re-enable the button, so a retry is possible.
     */
    private void saveRoom(MultipartBody requestBody) {
        HttpTask tRoomInfo = new HttpTask<>(mContext, RServicesUpload.getRequest(mContext).updateRoomInfo(requestBody));
        tRoomInfo.handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @RequiresApi(api = 5)
            @Override
            public void onSuccess(ChatRoomData chatRoomData) {
                setResult(200);
                showSuccessToast("修改成功");
                startActivity(new Intent(mContext, RoomActivity.class));
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
                if (tvBill != null) {
                    tvBill.setClickable(true);
                }
                finish();
            }

            @Override
            public void onFail(String s) {
                if (tvBill != null) {
                    tvBill.setClickable(true);
                }

                showErrorToast(s);
            }
        });
    }

    /**
     * Topic, announcement and password are read from fields; everything else comes from the
     * arguments. The finished form is always handed to `saveRoom`, whether or not a picked image
     * could be compressed.
     */
    public void submitSettings(final int micMode, final int closeChat,
                               final int recommendState, final int lockState,
                               final String filePath, final String title,
                               final int openBox1, final String playerNumber1, final String boxGrade) {

        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("userId", MyApplication.getUserUnid());
        params.put("roomId", MyApplication.getInstance().getRoomMode());
        params.put("micModel", String.valueOf(micMode));
        params.put("roomName", title);
        params.put("topicTitle", topic);
        params.put("isLock", String.valueOf(lockState));
        params.put("announcement", announcement);
        params.put("closeChat", String.valueOf(closeChat));
        params.put("isRecommend", String.valueOf(recommendState));
        params.put("roomPwd", roomPwd);
        //宝箱id
        params.put("boxId", "" + boxGrade);
        //是否开宝箱
        params.put("openBox", String.valueOf(openBox1));
        //宝箱人数
        params.put("playerNumber", String.valueOf(playerNumber1));


        // The signature is built from every parameter added above it. Any new parameter has to go
        // in before this line, or it will not be signed.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));

        final MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each map entry, including `signstr`, becomes a plain text form field.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        builder.setType(MultipartBody.FORM);

        final File file = new File(filePath);
        // When no cover was picked (an empty path), the form is sent at once without a file part.
        if (filePath != null && !filePath.equals("")) {
            ImageCompressor.getInstance().compress(file, new CompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File f) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                    // The compressed image is attached under the field name "file", with the
                    // filename "file", and then the request is sent.
                    builder.addFormDataPart("file", "file", fileBody);
                    MultipartBody requestBody = builder.build();
                    saveRoom(requestBody);
                }

                @Override
                public void onError(Throwable e) {
                    // If compression fails, the settings are still saved, just without the image.
                    MultipartBody requestBody = builder.build();
                    saveRoom(requestBody);
                }
            });
        } else {//背景图片为空
            MultipartBody requestBody = builder.build();
            saveRoom(requestBody);
        }
    }


    /**
     * 宝箱档位Adapter
     */
    private class TreasureGradeAdapter extends CZBaseQucikAdapter {
        /**
         * -1 means no item is highlighted.
         */
        public int selectedPosition = -1;

        public TreasureGradeAdapter(int layoutResId, List<ChatRoomData.RoomTreasureBoxBean.BoxGradeRangeBean> data) {
            super(layoutResId, data);
        }

        /**
         * Redraws every item, so the old and the new selection both update.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        /**
         * The label is read from `chatRoomData`'s grade list at the holder's position, and that
         * same list backs the adapter. The selected item gets the yellow background and all others
         * the plain one. A tap selects the item and stores its id in the activity's `boxId`, which
         * `submitSettings` sends.
         */
        protected void bindItem(BaseViewHolder holder, ChatRoomData.RoomTreasureBoxBean.BoxGradeRangeBean item) {
            TextView tv = (TextView) holder.getView(R.id.treasure_danwei_et);
            tv.setText("" + chatRoomData.roomTreasureBox.getBoxGradeRange().get(holder.getAdapterPosition()).getTitle());
            if (selectedPosition == holder.getAdapterPosition()) {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.treasure_yellow_bg));
            } else {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_white10_4_bg));
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(holder.getAdapterPosition());
                    boxId = item.getId() + "";
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, Object o) {
            bindItem(holder, (ChatRoomData.RoomTreasureBoxBean.BoxGradeRangeBean) o);
        }
    }


}
