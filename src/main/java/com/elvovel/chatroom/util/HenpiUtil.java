/*
 * Routes users into chat rooms, plays a delayed voice guide, logs into the NIM messaging service
 * and handles a few view and logout chores, all through one lazily created singleton. Room entry
 * runs from checkEnterRoom, enterMyRoom or promptRoomPassword into enterRoom, which calls
 * RoomApi.joinRoomWithPassword. Before that, each path compares the target room number with
 * MyApplication's room mode, treating "0" as no current room, and asks for confirmation before
 * leaving a different room. Guide playback posts a GuideAnimationTask on the shared handler, and
 * onVoiceStateChanged picks between startGuideAnimation and stopGuideAnimation from VoicePlayer2's
 * playing and enabled flags. The loading dialog, the pending guide task and the static skipLaunch
 * and launchState flags are shared across calls.
 */
package com.elvovel.chatroom.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.LoginActivity;
import com.elvovel.chatroom.activity.PrivateMsgActivity;
import com.elvovel.chatroom.activity.RoomManageActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.lifecycle.PropCallback;
import com.elvovel.chatroom.lifecycle.ShareCallback;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.EggPrivateEvent;
import com.elvovel.chatroom.chatroom.event.MuteEvent;
import com.elvovel.chatroom.entity.BuyPropBean;
import com.elvovel.chatroom.entity.CanEnterRoomBean;
import com.elvovel.chatroom.entity.ChatRoomSwitchBean;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.entity.PlatMute;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.entity.event.LoginOutSuccessEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.dialog.RoomSetKeyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Map;
import java.util.regex.Pattern;

public class HenpiUtil {

    /**
     * volatile keeps another thread from seeing the reference before the constructor's writes are
     * visible, which the unlocked first check in getInstance relies on.
     */
    private volatile static HenpiUtil instance; //声明成 volatile
    private HenpiUtil() {
    }
    public static HenpiUtil getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) { //第一遍判断
            synchronized (HenpiUtil.class) {
                if (instance == null) { //第二遍判断
                    instance = new HenpiUtil(); //创建单例实例
                }
            }
        }
        return instance;
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * the first getInstance call must come from a thread with a Looper or construction throws;
     * guide tasks later run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Kept so a later start or stop can remove a still-pending task from the handler queue before
     * it plays.
     */
    private GuideAnimationTask guideTask;
    /**
     * Posted by startGuideAnimation. When it runs it first clears VoicePlayer2's enabled flag,
     * which startGuideAnimation sets only for a delayed post, so within this class the flag marks
     * a delayed play that has not run yet; it then plays text as the source and animates the
     * passed views.
     */
    class GuideAnimationTask implements Runnable {

        private String text;
        private ImageView icon;
        private ImageView icon2;
        private TextView label;
        private AnimationDrawable animation;

        GuideAnimationTask(String txt, ImageView icon, ImageView icon2, TextView label, AnimationDrawable animation) {
            this.text = txt;
            this.icon = icon;
            this.icon2 = icon2;
            this.label = label;
            this.animation = animation;
        }

        @Override
        public void run() {
            VoicePlayer2.getInstance().enabled = false;
            VoicePlayer2.getInstance().setSource(text);
            VoicePlayer2.getInstance().play(icon, icon2, label, animation);
        }
    }
    /**
     * Each custom notification delivered to this observer is forwarded unchanged to
     * handleNotification.
     */
    public Observer<CustomNotification> notificationObserver = (CustomNotification notification) -> {
            handleNotification(notification);
        };
    private String getStringRes(int id, Context context) {
        return context.getResources().getString(id);
    }
    /**
     * Strings longer than four characters are shown in units of 万 with the last two digits
     * dropped, not rounded: "123456" gives "12" + "." + "34" + "万" = "12.34万". Four or fewer
     * characters return unchanged and null gives "0". Characters are not checked, so non-numeric
     * text is cut the same way.
     */
    public static String formatCount(String countStr) {
        if (countStr == null)
            return "0";

        int countLength = countStr.length();
        if (countLength > 4) {
            String subStr1 = countStr.substring(0, countLength - 4);
            String subStr2 = countStr.substring(countLength - 4, countLength - 2);
            return subStr1 + "." + subStr2 + "万";
        } else {
            return countStr;
        }
    }
    /** 去除字符串中的空白字符 */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        // \\s already covers tab, carriage return and newline, so every whitespace run is removed:
        // " a b\n" becomes "ab". Null returns "" instead of throwing.
        return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
    }
    /**
     * Resolves a mipmap resource by name in the app's own package; getIdentifier returns 0 when no
     * resource has that name, and that 0 is returned as is.
     */
    public int getMipmapId(Context context, String photoName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resID = context.getResources().getIdentifier(photoName, "mipmap", appInfo.packageName);
        return resID;
    }
    /**
     * The first call creates the dialog with the given context and keeps it; later calls only
     * re-show that same dialog, and only when the new context is an Activity that is not
     * finishing. Any exception, including a failed cast to Activity, is swallowed and nothing is
     * shown.
     */
    protected void showLoading(Context context) {
        try {
            if (null == loadingDialog) {
                loadingDialog = ProgressDialog.show(context, "", "正在进入房间...");
                loadingDialog.setCancelable(true);
            } else {
                if (null != context && !((Activity) context).isFinishing()) {
                    loadingDialog.show();
                }
            }
        }catch (Exception ignored){}
    }
    /**
     * One dialog shared by the room-entry paths of this singleton; dismissLoading closes it but
     * keeps the reference, so showLoading reuses it.
     */
    private Dialog loadingDialog = null;
    protected void dismissLoading() {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }catch (Exception ignored){}
    }
    /**
     * Confirming enters with fromEnterKey true, which is the only path that makes enterRoom post a
     * FinishRoomEvent.
     */
    private void showEnterRoomConfirm(Context context, String roomNo, String password){
        ConfirmDialog.show((Activity) context, "进入这个房间前，将退出\n当前房间", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                enterRoom(context, roomNo, password, true);
            }
        });
    }
    /**
     * The password is added only when non-empty, so the paths that pass "" send just roomno. The
     * RoomData in the success response is not read; the join uses the roomNo and password given
     * here. Both outcomes close the loading dialog first, and a failure toasts the exceptionCode
     * text from the task.
     */
    private void enterRoom(Context context, String roomNo, String password, boolean fromEnterKey){
        Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);
        dataMap.put("roomno", roomNo);
        if (!TextUtils.isEmpty(password)) {
            dataMap.put("password", password);
        }

        new BaseTask<RoomData>(context, RServices.get(context).getInRoom(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData room) {
                        handleRoomData(room);
                    }

                    @Override
                    public void onFail(String exceptionCode) {
                        dismissLoading();
                        ToastUtil.showToast(context, exceptionCode);
                    }

                    private void handleRoomData(RoomData room) {
                        dismissLoading();
                        if (fromEnterKey) {
                            // Only showEnterRoomConfirm passes true, so this event is posted only
                            // after the user agreed to leave a different current room, and before
                            // the join call.
                            EventBus.getDefault().post(new FinishRoomEvent());
                        }
                        RoomApi.getInstance().joinRoomWithPassword(context, roomNo, password);
                    }
                });
    }
    /**
     * Reached from checkCertification when certification is neither "0" nor "1"; the button opens
     * the verification page in WebViewActivity, handed over through the "webUrl" extra.
     */
    private void showRealNameDialog(Activity activity){
        ConfirmDialog.showWithButton(activity, "根据国家相关法规要求，需实名\n认证后才可创建房间", "去认证", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The unid is encrypted with CryptoUtil before it goes into the query string.
                intent.putExtra("webUrl","https://app.example/3/sf_idcarded.php?unid=" + CryptoUtil.encrypt(MyApplication.getUnid(), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
                activity.startActivity(intent);
            }
        });
    }
    /**
     * Non-empty content is parsed as PlatMute, and the platform mute flag is copied to
     * MyApplication and NimUIKit for every such notification, whatever its type. The type then
     * picks an event, posted only when the payload id, turned into a string, equals the logged-in
     * user id: userId for "muteNotification", toUserId for "prizeMineNotification". Null or empty
     * content is ignored, and Gson throws on content that is not valid JSON.
     */
    private static void handleNotification(CustomNotification notification) {
        String content = notification.getContent();
        Gson gson = new Gson();
        if (content != null && !content.equals("")) {
            PlatMute mute = gson.fromJson(content, PlatMute.class);
            MyApplication.platformMuted = mute.isPlatMute;
            NimUIKit.setIsPlatMute(mute.isPlatMute);
            if ("muteNotification".equals(mute.type) && String.valueOf(mute.userId).equals(MyApplication.getUserId())) {
                EventBus.getDefault().post(new MuteEvent());
            }else if ("prizeMineNotification".equals(mute.type) && String.valueOf(mute.toUserId).equals(MyApplication.getUserId())) {
                EventBus.getDefault().post(new EggPrivateEvent(mute));
            }
        }
    }
    /**
     * The share buttons call this, and it passes straight through to openThirdPartyApp.
     */
    private void openShareTarget(String target, Context context, ShareCallback callback) {
        openThirdPartyApp(target, context, callback);
    }
    /**
     * Cancels any pending guide task first, so only the newest request can play. The delay is
     * whole seconds times 1000, for example 3 seconds gives 3000 ms; with voice delay off it is 0
     * and the task still runs through the handler after the current message. enabled is set only
     * for a positive delay, marking a play that onVoiceStateChanged can still cancel.
     */
    private void startGuideAnimation(String text, ImageView icon, ImageView icon2, TextView label, AnimationDrawable animation){
        if (handler != null && guideTask != null) {
            handler.removeCallbacks(guideTask);
        }
        guideTask = new GuideAnimationTask(text, icon, icon2, label, animation);
        int delayMills = 0;
        if (MyApplication.isVoiceDelay()) {
            delayMills = 1000 * MyApplication.getVoiceDelaySeconds();
        }
        if (0 < delayMills) {
            VoicePlayer2.getInstance().enabled = true;
        }
        handler.postDelayed(guideTask, delayMills);
    }
    /**
     * Removes a pending task and stops whatever VoicePlayer2 is playing; the guideTask reference
     * is kept, and removeCallbacks on a task that already ran does nothing.
     */
    private void stopGuideAnimation(){
        if (handler != null && guideTask != null) {
            handler.removeCallbacks(guideTask);
        }
        VoicePlayer2.getInstance().stop();
    }
    /**
     * Empty input or any length other than 4 only shows a toast; a 4-character password goes
     * through the same current-room check as the other entry paths. The room mode is joined to ""
     * before comparing, so null becomes "null", counts as a different room and shows the
     * confirmation. For example, room mode "0" loads and enters directly, while room mode "1005"
     * with roomNo "1008" asks first.
     */
    private void promptRoomPassword(final Context context, final String roomNo) {
        RoomSetKeyDialog setKeyDialog = new RoomSetKeyDialog();
        setKeyDialog.setTitle("房间已上锁，请输入密码");
        // The context must be an AppCompatActivity, since the dialog is shown through its support
        // fragment manager.
        setKeyDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
        setKeyDialog.setListener(new RoomSetKeyDialog.OnKeySetListener() {
            @Override
            public void onKeySet(String password) {
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showContextToast(context, "请输入密码！");
                    return;
                }

                if (password.length() == 4) {
                    LogUtil2.log("HenpiUtil", "roomNo = " + roomNo
                            + "getCurRoomNo() = " + MyApplication.getInstance().getRoomMode());
                    String targetRoomId = MyApplication.getInstance().getRoomMode();
                    if (!("0".equals("" + targetRoomId)) && !roomNo.equals("" + targetRoomId)) {
                        showEnterRoomConfirm(context, roomNo, password);
                    } else {
                        showLoading(context);
                        enterRoom(context, roomNo, password, false);
                    }
                } else {
                    ToastUtil.showContextToast(context, "密码长度请设置为4位！");
                }
            }
        });
    }
    /**
     * Calendar.MONTH counts from 0, hence the +1. Fields are joined without padding or separators,
     * so a one-digit month or day adds one character, not two.
     */
    private String currentDateKey() {
        Calendar in = Calendar.getInstance();
        int mYear = in.get(Calendar.YEAR); // 获取当前年份
        int mMonth = in.get(Calendar.MONTH) + 1; // 获取当前月份
        int mDay = in.get(Calendar.DAY_OF_MONTH); // 获取当前月份的日期号码
        return "" + mYear + mMonth + mDay;
    }
    /**
     * keyword is matched as plain text. It is HTML-encoded before it is inserted into the HTML.
     */
    public Spanned highlightKeyword(String source, String keyword) {
        // Every occurrence of keyword is wrapped in a red font tag with the keyword HTML-encoded,
        // but the rest of source is not encoded, so Html.fromHtml also reads any markup already in
        // source. With an empty keyword or no match, source goes to fromHtml unchanged.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(keyword) && source.contains(keyword)) {
            source = source.replace(keyword, "<font color=\"#ff5151\">" + TextUtils.htmlEncode(keyword) + "</font>");
        }
        return Html.fromHtml(source);
    }
    public void onLayoutReady(Activity currentActivity, String key, final FrameLayout layout) {
    }

    /**
     * Null or any value other than "0" and "1" falls to the real-name dialog, since equals is
     * called on the literals. "1" goes through the login check to enterMyRoom.
     */
    public void checkCertification(Activity context) {
       if ("0".equals(MyApplication.getUser().certification)){
                    showCertificationDialog(context);
       }
       else if ("1".equals(MyApplication.getUser().certification)){
                    HenpiUtil.getInstance().checkLoginAndCreateRoom(context);
        }
        else {
                showRealNameDialog(context);
       }
    }
    /**
     * The confirm action is empty, so this dialog only informs.
     */
    private void showCertificationDialog(Activity context){
        ConfirmDialog.show(context, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        });
    }
    /**
     * Expects exactly 32 comma-separated hex tokens, each optionally padded with spaces and
     * prefixed with 0x; any other count throws NumberFormatException, and so does a token that is
     * not hex. Each value is narrowed to a byte, so "0xff" gives 255 and stores -1, and a value
     * over 255 keeps only its low 8 bits. The split array is overwritten in place while parsing.
     */
    public static byte[] parseSignKey(String ascii) {
        String[] strs = ascii.split(",");
        if(strs.length != 32) {
            throw new NumberFormatException("App Sign Key Illegal");
        } else {
            byte[] signKey = new byte[32];

            for(int i = 0; i < 32; ++i) {
                strs[i] = strs[i].trim().replace("0x", "");
                int acsii = Integer.valueOf(strs[i], 16);
                signKey[i] = (byte)acsii;
            }

            return signKey;
        }
    }
    /**
     * The own-room lookup either enters that room with an empty password through the usual
     * current-room check, or, when the failure text contains "没有", opens RoomManageActivity in
     * create mode with an empty RoomData. Other failures and a null RoomData end with no toast and
     * no loading dialog.
     */
    public void enterMyRoom(Context context) {
        Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);

        new BaseTask<RoomData>(context, RServices.get(context).getMyRoom(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData roomData) {
                        handleRoomData(roomData);
                    }

                    @Override
                    public void onFail(String exceptionCode) {
                        if(exceptionCode.contains("没有")) {
                            Intent intent1 = new Intent(context, RoomManageActivity.class);
                            intent1.putExtra("key_from", "from_title_create");
                            intent1.putExtra("key_room_data", new RoomData());
                            context.startActivity(intent1);
                        }
                    }

                    private void handleRoomData(RoomData roomData) {
                        if (null != roomData) {
                            String targetRoomId = MyApplication.getInstance().getRoomMode();
                            if (!("0".equals("" + targetRoomId)) && !String.valueOf(roomData.roomNo).equals("" + targetRoomId)) {
                                showEnterRoomConfirm(context, String.valueOf(roomData.roomNo), "");
                            } else {
                                showLoading(context);
                                enterRoom(context, String.valueOf(roomData.roomNo), "", false);
                            }
                        }
                    }
                });
    }
    /**
     * The status string decides the outcome: "allow" and "in" enter with no password, asking first
     * when a different current room is set; "locked" opens the password prompt; "kickout" and
     * "full" show fixed toasts; any other status shows the server's msg. Every branch that does
     * not enter calls dismissLoading, which is harmless when no dialog is showing.
     */
    private void checkEnterRoom(Context context, String roomNo) {
        final Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);
        dataMap.put("roomno", roomNo);

        new BaseTask<CanEnterRoomBean>(context, RServices.get(context).getCanEnterRoom(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<CanEnterRoomBean>() {
                    @Override
                    public void onSuccess(CanEnterRoomBean ret) {
                        handleCanEnter(ret);
                    }

                    @Override
                    public void onFail(String exceptionCode) {
                        dismissLoading();
                        ToastUtil.showToast(context, exceptionCode);
                    }

                    private void handleCanEnter(CanEnterRoomBean ret) {
                        if (null == ret) {
                            dismissLoading();
                            ToastUtil.showToast(context, "进入房间失败");
                            return;
                        }
                        if ("allow".equals(ret.getStatus()) || "in".equals(ret.getStatus())) {
                            String targetRoomId = MyApplication.getInstance().getRoomMode();
                            if (!("0".equals("" + targetRoomId)) && !roomNo.equals("" + targetRoomId)) {
                                showEnterRoomConfirm(context, roomNo, "");
                            } else {
                                showLoading(context);
                                enterRoom(context, roomNo, "", false);
                            }
                        }else if ("locked".equals(ret.getStatus())) {
                            dismissLoading();
                            promptRoomPassword(context, roomNo);
                        } else {
                            dismissLoading();
                            if ("kickout".equals(ret.getStatus())) {
                                ToastUtil.showToast(context, "你已被踢出该房间，暂时不能进入");
                            } else if ("full".equals(ret.getStatus())) {
                                ToastUtil.showToast(context, "该房间已满员，请尝试其他房间");
                            } else {
                                ToastUtil.showToast(context, ret.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * The id is sent as a decimal string. On success the BuyPropBean is not read: a fixed toast is
     * shown and the callback, when given, receives an empty string. On failure only the error text
     * is toasted and the callback is not called.
     */
    public void usePropItem(Context context, int id, final PropCallback propCallback) {
        Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);
        dataMap.put("id", ""+id);

        new BaseTask<BuyPropBean>(context, RServices.get(context).getUsePropHeadOrSit(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<BuyPropBean>() {
                    @Override
                    public void onSuccess(BuyPropBean ret) {
                        handlePropResult(ret);
                    }

                    @Override
                    public void onFail(String exceptionCode) {
                        ToastUtil.showContextToast(context, exceptionCode);
                    }

                    private void handlePropResult(BuyPropBean ret)  {
                        ToastUtil.showContextToast(context, "使用成功");
                        if (null != propCallback) {
                            propCallback.onResult("");
                        }
                    }
                });
    }
    /**
     * Same flow as usePropItem against the cancel endpoint, with its own success toast.
     */
    public void cancelPropItem(Context context, int id, final PropCallback propCallback) {
        Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);
        dataMap.put("id", ""+id);

        new BaseTask<BuyPropBean>(context, RServices.get(context).getCancelPropHeadOrSit(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<BuyPropBean>() {
                    @Override
                    public void onSuccess(BuyPropBean ret) {
                        handlePropResult(ret);
                    }

                    @Override
                    public void onFail(String exceptionCode) {
                        ToastUtil.showContextToast(context, exceptionCode);
                    }

                    private void handlePropResult(BuyPropBean ret)  {
                        ToastUtil.showContextToast(context, "取消成功");
                        if (null != propCallback) {
                            propCallback.onResult("");
                        }
                    }
                });
    }
    /**等级栏标示*/
    public void showLevelBadge(Context context,ImageView viewById, String level) {
        // The badge shows only for levels 1 to 69: empty and "0" are hidden first, and a negative
        // or larger number is hidden after parsing. Non-numeric text makes parseInt throw. The
        // original string names the image, so "5" loads icon_level_5 while "05" would look for
        // icon_level_05.
        if (!TextUtils.isEmpty(level) && !"0".equals(level)) {
            viewById.setVisibility(View.VISIBLE);
            int levelNum = Integer.parseInt(level);
            if (levelNum >= 0 && levelNum <= 69) {
                viewById.setImageBitmap(loadLevelBitmap(context,"icon_level_"+level));
                return;
            }
        }
        viewById.setVisibility(View.GONE);
    }
    /**
     * When true, the next openThirdPartyApp call skips launching the app; that call and
     * onVoiceStateChanged both reset it to false.
     */
    public static boolean skipLaunch = false;
    /**
     * The app is launched only when the "key_guide_voice_detail" preference is true and skipLaunch
     * is false. getLaunchIntentForPackage returns null for an app that is not installed, and
     * starting a null intent throws into the catch, which shows the string resource; an exception
     * skips every later step, including the skipLaunch reset and the callback. Only two of the
     * four share targets reach the callback, request audio focus and set launchState to 1; any
     * target stops a playing voice.
     */
    private void openThirdPartyApp(String target, Context context, ShareCallback callback) {
        try {
            if (SharedPrefsManager.getInstance().getBoolean("key_guide_voice_detail", false)) {
                if (!skipLaunch) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(target);
                    context.startActivity(intent);
                }
            }
            skipLaunch = false;
            if (null != callback) {
                if ("com.tencent.mm".equals(target)) {
                    callback.onShare("com.tencent.mm");
                }
                if ("com.tencent.mobileqq".equals(target)) {
                    callback.onShare("com.tencent.mobileqq");
                }
            }
            if (VoicePlayer2.playing) {
                VoicePlayer2.getInstance().stop();
            }
            if ("com.tencent.mm".equals(target)
                    || "com.tencent.mobileqq".equals(target)) {
                VoicePlayer2.getInstance().requestAudioFocus(context);
                launchState = 1;
            }
        } catch (Exception e) {
            ToastUtil.showContextToast(context, getStringRes(R.string.new_task_voice_detail_15, context));
        }
    }
    /**
     * Within this class it is only ever set, to 1, after a launch to one of the two targets that
     * request audio focus.
     */
    public static int launchState = 0;

    /**
     * Each button is bound to a fixed package name; context and callback are captured, so they
     * stay referenced as long as the listeners live.
     */
    public void bindShareButtons(ImageView btnFriend, ImageView btnQq,ImageView btnMomo, ImageView btnPyq, Context context, ShareCallback callback) {
        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareTarget("com.tencent.mm", context, callback);
            }
        });
        btnQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareTarget("com.tencent.mobileqq", context, callback);
            }
        });
        btnMomo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareTarget("com.immomo.momo", context, callback);
            }
        });
        btnPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareTarget("com.ss.android.ugc.aweme", context, callback);
            }
        });
    }
    /**
     * -1 leaves the layout untouched. Otherwise load-more is enabled, and 1 means more data can
     * load while any other value, such as 0 or 2, marks no more data.
     */
    public void setRefreshState(SmartRefreshLayout refreshLayout, int refreshState) {
        if (-1 == refreshState) return;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(refreshState != 1);
    }
    /**
     * Three cases: not playing and no pending delayed play starts the guide for url at once; not
     * playing with a pending delayed play cancels it, resets the play icon, timer and animation,
     * and returns when ce equals state, otherwise restarts; playing stops the voice and returns
     * when ce equals state, otherwise starts the new url. In the first case ce and state are not
     * compared.
     */
    public void onVoiceStateChanged(String url, int ce, int state, ImageView iconStop, ImageView iconPlay, TextView voiceTime, AnimationDrawable voiceAnim) {
        skipLaunch = false;
        if (!VoicePlayer2.getInstance().playing) {
            if (VoicePlayer2.getInstance().enabled) {
                VoicePlayer2.getInstance().enabled = false;
                stopGuideAnimation();
                if (null != voiceAnim) {
                    iconPlay.setVisibility(View.GONE);
                    voiceTime.setVisibility(View.VISIBLE);
                    voiceAnim.stop();
                }
                if (ce == state) return;
            }
        } else {
            stopGuideAnimation();
            if (ce == state) return;
        }
        startGuideAnimation(url, iconStop, iconPlay, voiceTime, voiceAnim);
    }
    /**
     * Reports the stream id for the room together with the user's unid; both handlers are empty,
     * so the result is ignored.
     */
    public void reportMicSuccess(String streamId, String roomNo, Context context) {

        Map<String, String> params = HttpParams.getRequestNetArrayMap(context);
        params.put("roomNo",roomNo);
        params.put("unid",MyApplication.getUnid());
        params.put("streamId",streamId);
        new BaseTask<>(context, RServices.get(context).onMicSuccess(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity body) {

                    }

                    @Override
                    public void onFail(String exceptionCode) {

                    }
                } );
    }
    /*** 登录云信*/
    public void loginNim(boolean fromLoginPage) {

        // Uses MyApplication.getUserId as the account and getYunxinToken as the token; success
        // posts LoginSuccessEvent, while failure and exception are only logged.
        String userId = MyApplication.getUserId();
        String userToken = MyApplication.getYunxinToken();
        LogUtil2.log("account = " + userId);
        NimUIKit.login(new LoginInfo(userId, userToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                LogUtil2.log("login_yx success ");
                EventBus.getDefault().post(new LoginSuccessEvent());
            }

            @Override
            public void onFailed(int code) {

                LogUtil2.log("login_yx fail, code =" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil2.log("login_yx exception ");
            }
        });
    }

    /**
     * 登录云信,并设置回调
     */
    public void loginNimWithCallback(boolean fromLoginPage,LoginCallback callback) {
        // Unlike loginNim, the account is the user object's unid; LoginSuccessEvent is posted
        // before the callback, and the callback runs only on success, so a caller waiting on it
        // gets no signal after a failure.
        String userId = MyApplication.getUser().unid;
        String userToken = MyApplication.getYunxinToken();
        LogUtil2.log("wangyiyunxin_login", "account = " + userId);
        NimUIKit.login(new LoginInfo(userId, userToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                LogUtil2.log("wangyiyunxin_login", "login_yx success ");
                EventBus.getDefault().post(new LoginSuccessEvent());
                if (null != callback) {
                    callback.onComplete();
                }

            }

            @Override
            public void onFailed(int code) {

                LogUtil2.log("wangyiyunxin_login", "login_yx fail, code =" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil2.log("wangyiyunxin_login", "login_yx exception ");
            }
        });
    }
    /**
     * Called by loginNimWithCallback only after a successful login.
     */
    public interface LoginCallback {
        void onComplete();
    }
    /**
     * Looks the name up as a mipmap in the app's package, as getMipmapId does, then decodes it to
     * a Bitmap; showLevelBadge builds the name from the level.
     */
    public Bitmap loadLevelBitmap(Context context, String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resID = context.getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
        return bitmap;
    }
    /**
     * Takes both account and token from the user object and posts no event, so unlike the other
     * two logins nothing is notified on success.
     */
    public void loginNimWithToken() {

        String userAccount = MyApplication.getUser().unid;
        String userToken = MyApplication.getUser().yunxin_token;
        LogUtil2.log("wangyiyunxin_login","account = " + userAccount);
        NimUIKit.login(new LoginInfo(userAccount, userToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil2.log("wangyiyunxin_login","login_yx success ");
            }

            @Override
            public void onFailed(int code) {
                LogUtil2.log("wangyiyunxin_login","login_yx fail, code =" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil2.log("wangyiyunxin_login","login_yx exception ");
            }
        });
    }
    /**
     * 打开私信页面
     */
    public void openPrivateChat(Context context, String casino_no, String userNickName, String avatar) {

        // Logged-out users are sent to LoginActivity instead. From RoomActivity the chat opens
        // through the chat-room variant with a slide transition; from any other context the plain
        // start is used. Afterwards NimUIKit is told the user is in a room whenever room mode is
        // not "0".
        if (!MyApplication.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (context instanceof RoomActivity) {
                PrivateMsgActivity.startFromChatRoom(context, casino_no, userNickName, avatar, new DefaultP2PSessionCustomization(), null, true);
                ((Activity) context).overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
            } else {
                PrivateMsgActivity.start(context, casino_no, userNickName, avatar, new DefaultP2PSessionCustomization(), null);
            }
            NimUIKit.setIsInRoom(!"0".equals(MyApplication.getInstance().getRoomMode()));
        }
    }

    /**
     * Login gate in front of enterMyRoom; checkCertification reaches it for certification "1".
     */
    public void checkLoginAndCreateRoom(Context context) {
        if (!MyApplication.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            enterMyRoom(context);
        }
    }
    /**
     * Login gate in front of checkEnterRoom, the entry point for joining a room by number.
     */
    public void enterRoomWithLogin(Context context, String roomNo) {
        if (!MyApplication.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            checkEnterRoom(context, roomNo);
        }
    }
    public void slideOutView(View view) {
        // Slides the view 1000 pixels to the right over 400 ms and hides it when the animation
        // ends; the listener is attached after start, which matters only for the start callback,
        // and that one is empty.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 1000);
        animator.setDuration(400);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public void updateVoiceBanner(Context context, LinearLayout layout, TextView indicator, ImageView btnClose) {
        // The banner is shown only while voice delay is on and the tip flag is still set; closing
        // it clears MyApplication.showVoiceDelayTip so later calls skip it, then slides it out.
        // With delay on but the flag cleared, visibility is left as it is; with delay off the
        // banner is hidden. The seconds value fills the string resource's format placeholder.
        if (MyApplication.isVoiceDelay()) {
            if (MyApplication.showVoiceDelayTip) {
                layout.setVisibility(View.VISIBLE);
                indicator.setText(String.format(context.getResources().getString(R.string.new_task_voice_detail_17), MyApplication.getVoiceDelaySeconds() + ""));
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.showVoiceDelayTip = false;
                        slideOutView(layout);
                    }
                });
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public void logout2() {
        // Tears down in order: the audio room, the NIM session, the push alias, the stored token
        // and second password, room state and user session; the loggedOut flag and
        // LoginOutSuccessEvent come last, so subscribers see the cleared state.
        MyApplication.getInstance().getZegoAudioRoom().logoutRoom();
        //sdk注销
        NIMClient.getService(AuthService.class).logout();
        //极光
        JPushInterface.setAlias(MyApplication.appContext, "", null);
        //保存默认值
        SharedPrefsManager.getInstance().putString("userYunxinTOken", "");
        //清除变量
        SharedPrefsManager.getInstance().putInt("second_password", 0);
        MyApplication.getInstance().resetRoomState();
        //清除缓存
        MyApplication.clearUserSession();
        MyApplication.loggedOut = true;
        EventBus.getDefault().post(new LoginOutSuccessEvent());
    }

    /**
     * On success the two switch values from the server are copied onto MyApplication; failure is
     * ignored, so earlier values stay.
     */
    public void loadChatRoomSwitch(Context context) {
        final Map<String, String> dataMap = HttpParams.getRequestNetArrayMap(context);
        new BaseTask<ChatRoomSwitchBean>(context, RServices.get(context).getChatRoomSwitch(dataMap))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<ChatRoomSwitchBean>() {
                    @Override
                    public void onSuccess(ChatRoomSwitchBean ret) {
                        handleSwitch(ret);
                    }

                    @Override
                    public void onFail(String exceptionCode) {

                    }

                    private void handleSwitch(ChatRoomSwitchBean ret) {
                        MyApplication.getInstance().isShowAd = ret.getIsShowAd();
                        MyApplication.getInstance().isDelayYunXinLogin = ret.getIsDelayYunXinLogin();
                    }
                });
    }
    public void onVoiceToggle(boolean selected) {

    }}
