/*
 * Base for activities that show app-wide gift and prize broadcasts and ask for runtime
 * permissions. onCreate sets the subclass layout, injects a StateView, registers with EventBus,
 * binds views, runs the subclass init and then finds the two global overlay frames; onDestroy
 * undoes the registration and the binding. Gift events handled on the main thread become GiftModel
 * entries, which go to a RoomGiftManager created on first use around those frames. A logout event
 * finishes the activity. Permission requests use request code 1 and report to the stored
 * PermissionCallback.
 */
package com.elvovel.chatroom.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.GiftEvent;
import com.elvovel.chatroom.chatroom.gift.RoomGiftManager;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.event.LoginOutSuccessEvent;
import com.elvovel.chatroom.listener.PermissionCallback;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseGiftActivity extends BaseActivity {

    /**
     * Separate from BaseActivity's mContext; both are set to this activity.
     */
    protected Context mContext;
    public MyApplication app;
    public FrameLayout gloabalGiftLayout;
    public FrameLayout globalNotice;
    private RoomGiftManager roomGiftManger;
    protected StateView mStateView;
    /**
     * Callback for the latest requestRuntimePermission call; each new request replaces it.
     */
    public PermissionCallback mPermissionListener;
    Unbinder unbinder;
    /**
     * 获取layoutId
     *
     * @return
     */
    protected abstract int getLayoutRes();

    /**
     * init
     */

    protected abstract void init();

    protected boolean isNeedNetWork() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and the findViewById lookups, which
        // search the inflated views.
        setContentView(getLayoutRes());
        mStateView = StateView.inject(this);
        app = (MyApplication) getApplication();
        mContext = this;
        // Paired with the unregister call in onDestroy.
        registerEventBus(this);
        unbinder=ButterKnife.bind(this);
        initWithNetwork();
    }

    private void initWithNetwork() {
        // init runs before the overlay frames are looked up, so gloabalGiftLayout and globalNotice
        // are still null during init.
        init();
        initGiftBraodCastView();
    }

    private void initGiftBraodCastView() {
        // findViewById returns null if the subclass layout lacks these ids. The event handler then
        // skips the broadcast that needs that frame.
        gloabalGiftLayout = (FrameLayout) findViewById(R.id.global_gift_layout);
        globalNotice = (FrameLayout) findViewById(R.id.global_gift_notice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // unbinder is set in onCreate; unbind releases the ButterKnife bindings.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutEvent(LoginOutSuccessEvent toLoginPageEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftBroadCastEvent(GiftEvent giftEvent) {
        GiftEventBean eventBean = giftEvent.bean;
        // An event with no bean or no type is dropped.
        if (eventBean == null || eventBean.type == null) {
            return;
        }
        if (eventBean.type.equals("giftBroadNotification")) {//礼物广播
            // Nothing is shown when the gift frame is missing or there are no recipients.
            if (gloabalGiftLayout == null || eventBean.toUsers == null || eventBean.toUsers.size() <= 0) {
                return;
            }
            // One model is built per recipient. Example: a gift sent to 3 users queues 3 entries
            // with the same sender and gift data, each with that recipient's uid, name and
            // picture. Null names and pictures become empty strings.
            for (int i = 0; i < eventBean.toUsers.size(); i++) {
                GiftModel model = new GiftModel();
                // Type 3 is set in the gift-broadcast branch and type 4 in the prize branch;
                // RoomGiftManager receives both kinds.
                model.setModel(3);
                model.setSvgaUrl(eventBean.animationUrl);
                model.setGiftPic(eventBean.giftIcon);
                model.setHitCombo(eventBean.preGiftSum);
                model.setGiftId(String.valueOf(eventBean.giftId));
                model.setGiftCount(eventBean.giftNum);
                model.setSendUserId(eventBean.fromUsers.uid);
                model.setRoomId(eventBean.roomId);
                model.isCombo = eventBean.isCombo;
                model.setSendUserName(eventBean.fromUsers.nickname == null ? "" : eventBean.fromUsers.nickname);
                model.setSendUserPic(eventBean.fromUsers.headimage == null ? "" : eventBean.fromUsers.headimage);
                model.setGetUserId(eventBean.toUsers.get(i).uid);
                model.setGetUserName(eventBean.toUsers.get(i).nickname == null ? "" : eventBean.toUsers.get(i).nickname);
                model.setGetUserPic(eventBean.toUsers.get(i).headimage == null ? "" : eventBean.toUsers.get(i).headimage);
                getRoomGiftManger().showGiftModel(model);
            }
        } else if (eventBean.type.equals("prizeBroadNotification")) {//奖品公告
            // A prize notice needs only the notice frame and carries content, room id and amount.
            if (globalNotice == null) {
                return;
            }
            GiftModel model = new GiftModel();
            model.setModel(4);
            model.setContent(eventBean.content);
            model.setRoomId(eventBean.roomId);
            model.setAmount(eventBean.amount);
            getRoomGiftManger().showGiftModel(model);
        }
    }

    /**
     * 权限请求回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, the code used by requestRuntimePermission.
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, or a missing callback means
            // no callback is called.
            if (grantResults.length > 0 && mPermissionListener != null) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, and each entry that was not
                // granted is collected. Example: CAMERA granted and RECORD_AUDIO denied lead to
                // onDenied([RECORD_AUDIO]).
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    //获取权限成功
                    mPermissionListener.onGranted();
                } else {
                    mPermissionListener.onDenied(deniedPermissions);
                }
            }
        }
    }


    /**
     * eventbus 是否注册
     *
     * @param subscriber$
     * @return
     */
    public boolean isEventBusRegistered(Object subscriber$) {
        return EventBus.getDefault().isRegistered(subscriber$);
    }

    public void registerEventBus(Object subscriber$) {
        if (!isEventBusRegistered(subscriber$)) {
            EventBus.getDefault().register(subscriber$);
        }
    }

    public void unregisterEventBus(Object subscriber$) {
        if (isEventBusRegistered(subscriber$)) {
            EventBus.getDefault().unregister(subscriber$);
        }
    }

    public String getMyString(int res) {
        return getResources().getString(res);
    }

    public RoomGiftManager getRoomGiftManger() {
        // Created lazily, so it receives the overlay frames found after init. If it were first
        // called from init, it would be built with null frames.
        if (roomGiftManger == null) {
            roomGiftManger = new RoomGiftManager(this, getSupportFragmentManager());
            roomGiftManger.initGlobalGiftLayout(gloabalGiftLayout);
            roomGiftManger.initGlobalNoticeLayout(globalNotice);
        }
        return roomGiftManger;
    }

    public void showErrorToast(String msg) {
        ToastUtil.showSuccessNotice(this, msg);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.showSuccessMessage(this, msg);
    }



    /**
     * 请求权限
     *
     * @param permissions
     */
    public void requestRuntimePermission(String[] permissions, PermissionCallback permissionListener) {
        mPermissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 matches the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]),
                    1);
        } else {
            // When every permission is already granted, onGranted is called at once without a
            // system dialog. The callback passed in must be non-null on this path.
            mPermissionListener.onGranted();
        }
    }


}
