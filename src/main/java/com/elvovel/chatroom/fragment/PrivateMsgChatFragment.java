/*
 * Shows a one-to-one chat in a dialog anchored to the bottom of the screen. initViews embeds a NIM
 * MessageFragment for the peer, asks the server how the user relates to that peer, and looks up
 * the proximity sensor. The peer's account, nickname and avatar are static fields written by
 * setPeerInfo, so that call must come before the views are built, and its values are shared by
 * every instance. Activity results arrive directly or as a RoomPriChatEvent on EventBus and are
 * passed to the embedded message fragment and the session customization. The sensor listener is
 * active only between onResume and onPause, and onPause also checks the relation again.
 */
package com.elvovel.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.base.BaseDialogFragment2;
import com.elvovel.chatroom.entity.ImReleationInfo;
import com.elvovel.chatroom.entity.event.RoomPriChatEvent;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.ChooserDialog;
import com.elvovel.chatroom.widget.dialog.DialogClickListener;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateMsgChatFragment extends BaseDialogFragment2 {
    protected String sessionId;
    /**
     * Static, so each setPeerInfo call replaces it for all instances; checkRelation,
     * createMessageFragment, buildUserInfoMap and the report intent all read it.
     */
    static String peerAccount;
    /**
     * A null or empty nickname makes initViews use the full-size header layout instead of the
     * rounded container.
     */
    static String peerNickname = "";
    static String peerAvatar = "";
    private Context context;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private MessageFragment messageFragment;
    private SessionCustomization sessionCustomization;
    /**
     * Routes voice playback to the earpiece while something is close to the sensor, and otherwise
     * to the output the user chose in preferences.
     */
    private SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            boolean handsetMode;
            // Only a reading of exactly 0.0 counts as near, and only then is the user's preference
            // overridden; any other distance restores the saved setting.
            if (event.values[0] == 0.0f) { // 贴近手机
                handsetMode = true;
            } else {
                handsetMode = UserPreferences.isEarPhoneModeEnable();
            }

            MessageAudioControl.getInstance(context).setEarPhoneModeEnable(handsetMode);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.more_rl)
    RelativeLayout moreRl;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.message_fragment_container)
    LinearLayout messageFragmentContainer;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder binder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_msg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base class has inflated the layout, because the binding needs the
        // inflated view; each binding may be unbound only once.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        frHeader.setBackgroundDrawable(activity.getResources().getDrawable(R.color.trans));
        // Copies the static peer account as it stands when the views are built.
        sessionId = peerAccount;
        // Commits the message fragment into message_fragment_container through the child fragment
        // manager and keeps a reference so activity results can be passed to it.
        MessageFragment fragment = (MessageFragment) addFragment(createMessageFragment());
        messageFragment = fragment;
        sessionCustomization = new DefaultP2PSessionCustomization();
        // The answer arrives asynchronously and sets the global NimUIKit.isReleation flag;
        // initViews does not wait for it.
        checkRelation(peerAccount);
        // With no nickname, the header fills its parent and gets a 24-pixel top margin; otherwise
        // the message container gets the rounded white top background.
        if (peerNickname == null || peerNickname.equals("")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 24, 0, 0);
            frHeader.setLayoutParams(params);
        } else {
            messageFragmentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_ring_top_white));
        }
        headerTvText.setText(peerNickname);
        // This only looks up the sensor; listening starts in onResume.
        initSensor();
    }

    private void checkRelation(String userId) {
        Map<String, String> paramsMaps = HttpParams.getRequestNetHashMap(activity);
        paramsMaps.put("userId", "" + MyApplication.getUserId());
        paramsMaps.put("uid", "" + userId);
        paramsMaps.put("type ", "1");
        // The signature is built from the map as it stands at this call, so any parameter that
        // must be signed has to be put before this line.
        paramsMaps.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, paramsMaps));
        Call call = RServices.get(activity).getCheckRelation(paramsMaps);
        new HttpTask<ImReleationInfo>(activity, call).handleNoBaseResponse(new HttpTask.ResponseListener<ImReleationInfo>() {
            @Override
            public void onSuccess(ImReleationInfo data) {
                handleRelationInfo(data);
            }

            @Override
            public void onFail() {

            }

            public void handleRelationInfo(ImReleationInfo data) {
                // With a missing body or data, and on onFail, isReleation keeps its previous
                // value.
                if (data == null || data.getData() == null) {
                    return;
                }
                // A relation code of 2 sets the flag to true; any other code, for example 0 or 1,
                // sets it to false.
                NimUIKit.isReleation = 2 == data.getData().relation;
            }
        });
    }

    /**
     * 结果成功时，把请求码 1001、1002 的结果交给消息界面
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike onActivityResult, this path ignores results that are not RESULT_OK and never
        // reaches the session customization.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
            case 1002:
                if (messageFragment != null) {
                    messageFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置聊天对象信息
     *
     * @param contactId contactId
     */
    public void setPeerInfo(String contactId, String nickName, String headUrl) {
        // These fields are static, so the last call wins for every instance; initViews reads them,
        // so call this before the dialog builds its views.
        this.peerAccount = contactId;
        this.peerNickname = nickName;
        this.peerAvatar = headUrl;
    }

    /**
     * The arguments carry the peer account and the P2P session type, and the extras carry both
     * users' names and avatars. The container id must exist in this layout, because
     * replaceFragment commits into getContainerId.
     */
    public MessageFragment createMessageFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("account", peerAccount);
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        Map<String, Object> map = buildUserInfoMap();
        PrivateChatFragment fragment = new PrivateChatFragment();
        fragment.setExtras(map);
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }


    /**
     * Sender entries come from the logged-in user in MyApplication; receiver entries come from the
     * static peer fields, so they show whatever setPeerInfo stored last.
     */
    private Map<String, Object> buildUserInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("unid", MyApplication.getUserId());
        map.put("sender_user_nikeName", MyApplication.getUserInfo().nickname);
        map.put("sender_user_avatar", MyApplication.getUserInfo().headImage);
        map.put("rUnid", peerAccount);
        map.put("recever_user_nikeName", peerNickname);
        map.put("recever_user_avatar", peerAvatar);
        return map;
    }

    /**
     * 初始化距离传感器
     */
    private void initSensor() {
        // Uses the context saved in onAttach. Without a sensor service or a proximity sensor,
        // proximitySensor stays null and onResume and onPause skip the listener.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    /**
     * The first choice adds the peer to the NIM blacklist and shows a toast with the outcome; the
     * second opens ReportRoomActivity with the peer's id and nickname.
     */
    public void showBlacklistDialog() {
        ChooserDialog.show((Activity) context, "加入黑名单", "举报", new DialogClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(FriendService.class).addToBlackList("" + peerAccount)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ToastUtil.showContextToast(context, "设置成功");
                            }

                            @Override
                            public void onFailed(int code) {
                                ToastUtil.showContextToast(context, "设置失败");
                            }

                            // An exception shows no toast at all.
                            @Override
                            public void onException(Throwable exception) {
                            }
                        });
            }
        }, new DialogClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(activity, ReportRoomActivity.class)
                        .putExtra("PRI_USER_ID", peerAccount)
                        .putExtra("PRI_USER_NICKNAME", peerNickname)
                );
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both the message fragment and the session customization, whatever
        // its request or result code.
        super.onActivityResult(requestCode, resultCode, data);

        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (sessionCustomization != null) {
            sessionCustomization.onActivityResult(activity, requestCode, resultCode, data);
        }
    }


    public TFragment addFragment(TFragment fragment) {
        // Replaces whatever is in the fragment's container, without a back-stack entry.
        return replaceFragment(fragment, false);
    }

    protected TFragment replaceFragment(TFragment fragment, boolean addBackStack) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            // This commit is allowed even after the host's state has been saved; any exception it
            // throws is dropped, and the fragment is still returned.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in onStart.
        EventBus.getDefault().unregister(this);
        binder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for the sensor, the toasts and the chooser dialog, all of which run after attach.
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor updates while the dialog is paused, so the earpiece switch happens only
        // while the chat is in front.
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.unregisterListener(proximityListener);
        }
        // Queries the relation again on every pause, so NimUIKit.isReleation is refreshed whenever
        // the dialog leaves the foreground.
        if (!peerAccount.equals("")) {
            checkRelation(peerAccount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        window.setGravity(Gravity.BOTTOM);
        // The height is sizes[1] divided by 1.3 and truncated; for example, 1920 gives 1476
        // pixels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (sizes[1] / 1.3));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The check keeps repeated onStart calls from registering twice, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.header_back, R.id.more_rl})
    public void onViewClicked(View view) {
        switch ((view.getId())) {
            case R.id.header_back:
                this.dismiss();
                break;
            case R.id.more_rl:
                // Taps that come too soon after the last one are dropped, and nothing happens
                // without a network, so the chooser opens at most once per burst of taps.
                if (RapidTapGuard.isRapidTap())
                    return;
                if (!NetworkUtils.isNetworkAvailable(context))
                    return;
                showBlacklistDialog();
                break;
        }
    }

    /**
     * Delivered on the main thread; an event without data is dropped, and any other event goes
     * through onActivityResult with its own request and result codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPics(RoomPriChatEvent event) {
        if (event == null) {
            return;
        }
        if (event.getData() != null) {
            onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
        }
    }
}
