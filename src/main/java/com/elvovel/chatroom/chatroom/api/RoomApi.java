/*
 * Wraps the chat room's server endpoints in one shared object that screens reach through
 * getInstance(). Nearly every request method follows the same path: put the request fields into a
 * sorted map, sign them with RequestParamBuilder, send the same values plus the signature through
 * an HttpTask built on RServices, and handle the outcome in callbacks. Outcomes leave only as side
 * effects: toasts, EventBus events that other screens subscribe to, MyApplication fields, the
 * first_join preference, or a started RoomActivity. The three join methods also share the
 * loadingDialog field and check the stored room mode before sending anything. Only
 * createMicDownDialog returns a value.
 */
package com.elvovel.chatroom.chatroom.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.adapter.RoomMicAdapter;
import com.elvovel.chatroom.chatroom.event.ClockEvent;
import com.elvovel.chatroom.chatroom.event.EnabledFlag;
import com.elvovel.chatroom.chatroom.event.EnabledSwitch;
import com.elvovel.chatroom.chatroom.event.EnabledToggle;
import com.elvovel.chatroom.chatroom.event.GiftHistoryEvent;
import com.elvovel.chatroom.chatroom.event.MicCleanedEvent;
import com.elvovel.chatroom.chatroom.event.MicPositionEvent;
import com.elvovel.chatroom.chatroom.event.RoomBackgroundEvent;
import com.elvovel.chatroom.chatroom.event.RoomUserList;
import com.elvovel.chatroom.chatroom.event.RoomUserListEvent;
import com.elvovel.chatroom.chatroom.event.TarotEvent;
import com.elvovel.chatroom.chatroom.event.TreasureBoxEvent;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.MyBagGiftData;
import com.elvovel.chatroom.entity.PageDataClass;
import com.elvovel.chatroom.entity.RoomBackgroundListInfo;
import com.elvovel.chatroom.entity.ToleBean;
import com.elvovel.chatroom.entity.TreasureBoxListInfo;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.chatroom.GiftHistoryData;
import com.elvovel.chatroom.entity.chatroom.GiftListData;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.chatroom.UserData;
import com.elvovel.chatroom.entity.event.GiftBagListEvent;
import com.elvovel.chatroom.entity.event.GiftListEvent;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.LoadingDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间通用操作
 */
public class RoomApi {
    /**
     * Holds the one shared instance. It is volatile so the double-checked locking in getInstance
     * never hands another thread a reference to a partly built object.
     */
    private static volatile RoomApi instance = null;
    /**
     * Shared by joinRoom, joinRoomWithPassword and joinRoomAsNew, and each join overwrites it.
     * Their callbacks read the field when they run, not when the request was sent, so they dismiss
     * whichever dialog the latest join created.
     */
    private LoadingDialog loadingDialog;
    /**
     * A private constructor makes getInstance the only way to obtain the object.
     */
    private RoomApi() {}
    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, stops two threads that both passed the first test from each creating an instance.
     */
    public static RoomApi getInstance() {
        if (instance == null) {
            synchronized (RoomApi.class) {
                // Re-checked under the class lock, because another thread may have created the
                // instance between the outer check and taking the lock.
                if (instance == null) {
                    instance = new RoomApi();
                }
            }
        }
        // Every caller gets the same object, so the loadingDialog field is shared across all
        // screens that use it.
        return instance;
    }


    /**
     * Builds a two-button confirmation and returns it without showing it, so the caller must show
     * it. The right button reads "确定", the left reads "我再想想", and the content asks "确定要下麦吗?". The
     * click listener is attached only to the right button.
     */
    public TwoButtonDialog createMicDownDialog(final String roomid, final String adminId, final String userId, final RoomMicAdapter adapter){
        TwoButtonDialog loveDialog = new TwoButtonDialog();
        loveDialog.setRightText("确定");
        loveDialog.setLeftText("我再想想");
        loveDialog.setContent("确定要下麦吗?");
        loveDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return loveDialog;
    }

    /**
     * 加入房间
     * @param context
     */
    public void joinRoom(final Context context,final String roomId){
        // A user who is not logged in gets an immediate return, with no dialog, no toast and no
        // request.
        if(!ActivityCleaner.isLoggedIn()){
            return;
        }
        // If the stored room mode equals roomId, the user is already in this room, so RoomActivity
        // is reopened with no request and no ROOM_DATA extra. The cast on the next lines requires
        // context to be an Activity.
        if(roomId.equals(MyApplication.getInstance().getRoomMode())){
            // Records the class of the launching screen in app-wide state before RoomActivity
            // takes over.
            MyApplication.getInstance().activityClass=context.getClass();
            context.startActivity(new Intent(context, RoomActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            return;
        }
        // The loading dialog is shown before the request goes out, and both callbacks below
        // dismiss it before they do anything else.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.showLoading(context);

        // Reads the preference with a default of true and turns it into text. A fresh install
        // therefore sends "true", and afterwards the value is whatever the last successful join
        // stored.
        String isFirst = String.valueOf(SharedPrefsManager.getInstance().getBoolean("first_join",true));
        // A TreeMap iterates its keys in ascending order, so the signer always sees firstJoin,
        // roomId, roomPwd, userId in that order whatever the insertion order. Each value here must
        // equal the matching argument given to joinRoom below, or the signature covers different
        // data than the request carries.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", MyApplication.getUserUnid());
        // This entry point joins without a password, so the empty string goes both into the signed
        // map and into the call.
        params.put("roomPwd","");
        params.put("firstJoin",isFirst);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // handleErroResponse reports failure as a message only, with no code. A password-protected
        // room therefore just shows the server's message here, with no password prompt.
        new HttpTask<>(context, RServices.getRequest(context).joinRoom(roomId, MyApplication.getUserUnid(), "",isFirst,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }
                // Despite its name, showSuccessNotice is used for the failure text here, as in
                // every other failure callback in this class.
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData chatRoomData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }

                // When the stored mode is neither "0" nor this room, FinishRoomEvent asks the room
                // that is still open to close before the new one starts. For example, with mode
                // "12" and roomId "34" the event is posted, while with mode "0" nothing is posted.
                // The +"" turns the mode into text before it is compared.
                if (!"0".equals(MyApplication.getInstance().getRoomMode()+"")){
                    if (!roomId.equals(MyApplication.getInstance().getRoomMode()+"")){
                        EventBus.getDefault().post(new FinishRoomEvent());
                    }
                }

                // Stores true, so the next join again sends firstJoin "true". joinRoomAsNew stores
                // false instead.
                SharedPrefsManager.getInstance().putBoolean("first_join",true);
                MyApplication.getInstance().activityClass=context.getClass();
                // The joined room's data travels to RoomActivity under the key "ROOM_DATA". This
                // path adds neither a transition animation nor FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(context, RoomActivity.class);
                intent.putExtra("ROOM_DATA",chatRoomData);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置用户状态
     * @param context
     * @param state
     */
    public void setUserState(final Context context, final String userId, final int state) {
        // The int state is sent as decimal text in the signed map (for example 2 becomes "2"),
        // while the raw int goes to setUserState. Both encode the same value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("state", state+"");
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // The response is typed as a gift list, but the success callback ignores it, so a
        // successful call has no visible effect.
        new HttpTask<>(context, RServices.getRequest(context).setUserState(userId,state,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<List<GiftData.ListBean>>() {
            @Override
            public void onFail(String msg) {
                // A failure only shows the server message. The state held on the client is not
                // rolled back, because this method never changed it.
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(List<GiftData.ListBean> data) {

            }
        });
    }

    /**
     * 加载房间礼物历史
     * @param context
     * @param roomId
     * @param pagenum
     * @param pagesize
     */
    public void loadGiftHistory(final Context context, final String roomId, final int pagenum, final int pagesize){
        // pagenum and pagesize are signed as text, for example 1 and 20 become "1" and "20", and
        // are passed to getGiftHistory as ints.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("pagenum", pagenum+"");
        params.put("pagesize", pagesize+"");
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // The result reaches the UI only through GiftHistoryEvent. Paging is left to the caller,
        // which asks for each page in turn.
        new HttpTask<>(context, RServices.getRequest(context).getGiftHistory(roomId,pagenum,pagesize,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<GiftHistoryData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(GiftHistoryData data) {
                // A success with no body posts nothing and shows no toast, so subscribers simply
                // receive no event.
                if (data != null) {
                    EventBus.getDefault().post(new GiftHistoryEvent( data));
                }
            }
        });
    }

    /**
     * 加入房间
     * @param context
     * @param roomId
     * @param roomPassword
     */
    public void joinRoomWithPassword(final Context context, final String roomId, final String roomPassword){
        // Same login gate as joinRoom: a logged-out user gets a return with no feedback.
        if(!ActivityCleaner.isLoggedIn()){
            return;
        }
        // Same shortcut as joinRoom: a match reopens RoomActivity with no request. A tapped push
        // may pass a context that is no Activity, so the transition is applied only for one.
        if(roomId.equals(MyApplication.getInstance().getRoomMode())){
            MyApplication.getInstance().activityClass=context.getClass();
            Intent intent = new Intent(context, RoomActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity. Setting it here lets this shortcut run from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
            return;
        }
        // Overwrites the shared dialog field. A join still in flight from another method will
        // dismiss this new dialog when its own callback runs.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.showLoading(context);


        String isFirst = String.valueOf(SharedPrefsManager.getInstance().getBoolean("first_join",true));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", MyApplication.getUserUnid());
        // The password is signed and sent unchanged. A null password stays null in the map,
        // because TreeMap accepts null values.
        params.put("roomPwd", roomPassword);
        params.put("firstJoin",isFirst);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // handleCodeResponse, unlike handleErroResponse, passes the server's numeric code, which
        // lets onFail tell a wrong password apart from other errors.
        new HttpTask<>(context, RServices.getRequest(context).joinRoom(roomId, MyApplication.getUserUnid(), roomPassword,isFirst,signstr)).handleCodeResponse(new HttpTask.ResponseCodeListener<ChatRoomData>() {
            @Override
            public void onFail(String msg, int code) {
                // 205: 房间密码错误，弹出密码输入框
                if(205==code){
                    EventBus.getDefault().post(new ShowPasswrodDialogEvent(roomId));
                }else{
                    ToastUtil.showSuccessNotice(context, msg);
                }
                // The dialog is dismissed after either branch, so it also closes when the password
                // prompt event is posted.
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }

            }

            @Override
            public void onSuccess(ChatRoomData chatRoomData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }

                // Stores the password value that was just accepted in app-wide state as the room
                // type, before the previous room is asked to finish.
                MyApplication.getInstance().setRoomType(roomPassword);
                // Here the mode is compared without +"", unlike joinRoom, while the inner test
                // still appends it. Keep both tests in step if the type returned by getRoomMode
                // changes.
                if (!"0".equals(MyApplication.getInstance().getRoomMode())){
                    if (!roomId.equals(MyApplication.getInstance().getRoomMode()+"")){
                        EventBus.getDefault().post(new FinishRoomEvent());
                    }
                }

                // Like joinRoom, success stores true for first_join.
                SharedPrefsManager.getInstance().putBoolean("first_join",true);
                MyApplication.getInstance().activityClass=context.getClass();
                Intent intent = new Intent(context, RoomActivity.class);
                // A tapped push enters from the receiver's context, which is no activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Carries the server's room data to RoomActivity under the same "ROOM_DATA" key
                // that joinRoom uses.
                intent.putExtra("ROOM_DATA",chatRoomData);
                context.startActivity(intent);
            }
        });
    }


    /**
     * 设置麦序
     * @param context
     * @param roomId
     * @param userId
     * @param position
     */
    public void setMicSeat(final Context context, final String roomId, final String userId, final int position) {
        // A null userId becomes the text "null" through string concatenation, while the call below
        // passes the raw value. position is sent as decimal text, for example 3 becomes "3".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("position", ""+position);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // A successful seat change does nothing on the client here. Only a failure is reported, as
        // a toast.
        new HttpTask<>(context, RServices.getRequest(context).setMicSeat(roomId,userId,position,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 设置魅力值（清空用户魅力值）
     * @param context
     * @param roomId
     * @param userId
     * @param type
     * @param uids
     */
    public void clearCharmValue(final Context context, final String roomId, final String userId, final int type, final String uids) {
        // uids is the only field put without the "" prefix, so a null uids stays null in the
        // signed map instead of becoming "null". type is sent as text, for example 1 becomes "1".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", ""+roomId);
        params.put("userId", ""+userId);
        params.put("type", ""+type);
        params.put("uids", uids);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).clearCharmValue(roomId,userId,type,uids,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // This is the only feedback for a successful clear. No event is posted, so any
                // charm display refreshes only through other paths.
                ToastUtil.showSuccessMessage(context,"清空魅力值成功");
            }
        });
    }

    /**
     * 加入房间
     * @param context
     * @param roomId
     * @param roomPassword
     */
    public void joinRoomAsNew(final Context context, final String roomId, final String roomPassword,final String roomNotify){
        // Same gate and shortcut as joinRoom, including the cast that requires an Activity
        // context. roomNotify is used only if the password is rejected.
        if(!ActivityCleaner.isLoggedIn()){
            return;
        }
        if(roomId.equals(MyApplication.getInstance().getRoomMode())){
            MyApplication.getInstance().activityClass=context.getClass();
            context.startActivity(new Intent(context, RoomActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            return;
        }
        // Shows a dialog through the shared field, just as the other join methods do.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.showLoading(context);


        // Reads first_join with a default of true. Because this method stores false on success,
        // the next join from any entry point sends "false" until joinRoom or joinRoomWithPassword
        // stores true again. For example: a fresh install sends "true", then after a successful
        // joinRoomAsNew the next join sends "false".
        String isFirst = String.valueOf(SharedPrefsManager.getInstance().getBoolean("first_join",true));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", MyApplication.getUserUnid());
        params.put("roomPwd", roomPassword);
        params.put("firstJoin",isFirst);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).joinRoom(roomId, MyApplication.getUserUnid(), roomPassword,isFirst,signstr)).handleCodeResponse(new HttpTask.ResponseCodeListener<ChatRoomData>() {
            @Override
            public void onFail(String msg, int code) {
                // 205: 房间密码错误，弹出密码输入框
                if(205==code){
                    // Unlike joinRoomWithPassword, the prompt event also carries roomNotify, so
                    // whoever shows the password dialog receives it.
                    EventBus.getDefault().post(new ShowPasswrodDialogEvent(roomId,roomNotify));
                }else{
                    ToastUtil.showSuccessNotice(context, msg);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }
            }

            @Override
            public void onSuccess(ChatRoomData chatRoomData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }

                // Stores the accepted password as the room type, as joinRoomWithPassword does.
                MyApplication.getInstance().setRoomType(roomPassword);
                if (!"0".equals(MyApplication.getInstance().getRoomMode())){
                    // Both tests here compare the mode without +"". The previous room is asked to
                    // finish only when the mode is set to something other than "0" and differs
                    // from roomId.
                    if (!roomId.equals(MyApplication.getInstance().getRoomMode())){
                        EventBus.getDefault().post(new FinishRoomEvent());
                    }
                }

                // Stores false, which is the opposite of what the other two join methods store.
                // This is what makes the next join send firstJoin "false".
                SharedPrefsManager.getInstance().putBoolean("first_join",false);

                MyApplication.getInstance().activityClass=context.getClass();
                // No FLAG_ACTIVITY_NEW_TASK is added on this path, so the context must be one that
                // may start an activity without that flag.
                Intent intent = new Intent(context, RoomActivity.class);
                intent.putExtra("ROOM_DATA",chatRoomData);
                context.startActivity(intent);
            }
        });
    }
    /**
     * 分配嘉宾的麦序
     * @param context
     * @param roomId
     * @param userId
     * @param guestId
     * @param position
     */
    public void assignGuestMic(final Context context, final String roomId, final String userId, final String guestId, final int position, final int index) {
        // index is never sent to the server. It is kept only for the event posted on success.
        // position is the seat that the server receives.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("guestId", guestId);
        // String.valueOf gives the same text as ""+position, for example 4 becomes "4", and
        // matches the int passed to assignGuestMic.
        params.put("position", String.valueOf(position));
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).assignGuestMic(roomId,userId,guestId,position,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Subscribers learn which slot changed from index. The other mic-changing calls in
                // this class post 0 instead.
                EventBus.getDefault().post(new MicPositionEvent(index));
            }
        });
    }

    /**
     * 停止麦音乐
     * @param context
     * @param roomId
     * @param userId
     * @param guestId
     */
    public void stopMicMusic(final Context context, final String roomId, final String userId, final String guestId, RoomMicAdapter adapter) {
        // userId and guestId are prefixed with "" in the signed map, so nulls become "null" there
        // but are passed raw to the call. Keep both forms in step if these fields change.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("guestId", ""+guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).stopMicMusic(roomId,userId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Playback is reset only when a player exists. After a successful call with no
                // player, the related fields keep their values.
                if (MyApplication.getInstance().mediaPlayer != null){
                    MyApplication.getInstance().mediaPlayer.stop();
                    // Clearing the reference after stop() lets later checks, including this one,
                    // see that nothing is playing. lastRoomTime and loveFlag are reset together
                    // with it.
                    MyApplication.getInstance().mediaPlayer = null;
                    MyApplication.getInstance().lastRoomTime = 0;
                    MyApplication.getInstance().loveFlag = false;
                }
            }
        });
    }



    /**
     * 设置嘉宾的上麦时间
     * @param context
     * @param roomId
     * @param userId
     * @param guestId
     * @param timeModel
     */
    public void setGuestTimeLimit(final Context context, final String roomId, final String userId, final String guestId, final String timeModel) {
        // timeModel is sent as text and is not parsed on the client. A null becomes "null" in the
        // signed map but is passed raw to the call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("guestId", ""+guestId);
        params.put("timeModel", ""+timeModel);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).setGuestTimeLimit(roomId,userId,guestId,timeModel,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 嘉宾禁言
     * @param context
     * @param roomId
     * @param userId
     * @param guestId
     * @param timeModel
     * @param type
     */
    public void muteGuest(final Context context, final String roomId, final String userId, final String guestId, final String timeModel, final int type) {
        // type is signed as text, for example 0 becomes "0", and the raw int goes to muteGuest.
        // The success message below depends on the same type.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("guestId", ""+guestId);
        params.put("timeModel", ""+timeModel);
        params.put("type", ""+type);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).muteGuest(roomId,userId,guestId,timeModel,type,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // type 0 shows "全平台禁言", and any other value, such as 1, shows "禁止".
                ToastUtil.showSuccessMessage(context,type==0?"全平台禁言":"禁止");
            }
        });
    }

    /**
     * 加载房间用户
     * @param context
     * @param roomId
     */
    public void loadRoomUsers(final Context context, final String roomId){
        // Only roomId is signed. The list comes back through an event, not a return value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getRoomUsers(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<RoomUserBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<RoomUserBean> data) {
                // loadRoomUsers, loadRoomUsersByUser, loadMicUsers, loadOnlineUsers and
                // loadActiveUsers all post RoomUserListEvent. The event alone does not tell
                // subscribers which of the five lists it holds.
                if (data != null) {
                    EventBus.getDefault().post(new RoomUserListEvent(data));
                }
            }
        });
    }

    /**
     * 关闭/开启聊天室
     * @param context
     * @param roomId
     * @param state
     */
    public void setRoomOpenState(final Context context, final String roomId, final int state) {
        // Starts from the base map that HttpParams supplies instead of a new TreeMap. The order
        // the signer sees is therefore whatever that map gives, and the whole map is sent as the
        // request.
        Map<String, String> request = HttpParams.getRequestNetArrayMap(context);
        request.put("roomId",roomId);
        request.put("state",""+state);
        // Java evaluates the argument before put runs, so the signature covers the map without the
        // signstr entry. The entry is then added to the map that is sent.
        request.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context,request));
        new HttpTask<>(context, RServices.getRequest(context).setRoomOpenState(request)).handleErroResponse(new HttpTask.ResponseErroListener<Object>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(Object object) {
                // ClockEvent(1) marks the open/closed change. setRoomLockState posts 2 and
                // setRoomPrivateState posts 3, so subscribers can tell the three toggles apart by
                // that number.
                EventBus.getDefault().post(new ClockEvent(1));
            }
        });
    }


    /**
     * 加载宝箱列表信息列表
     * @param context
     * @param roomId
     * @param pagenum
     * @param pagesize
     */
    public void loadTreasureBoxList(final Context context, final String roomId, final int pagenum, final int pagesize){
        // The user id comes from the app, not from a parameter. Its text form is signed and its
        // raw form is passed to getTreasureBoxList.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", MyApplication.getUserId()+"");
        params.put("pagenum", pagenum+"");
        params.put("pagesize", pagesize+"");
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // handleNoBaseResponse reports failure with no message, and onFail is empty, so a failed
        // load shows nothing to the user.
        new HttpTask<>(context, RServices.getRequest(context).getTreasureBoxList(roomId,MyApplication.getUserId(),pagenum,pagesize,signstr)).handleNoBaseResponse(new HttpTask.ResponseListener<TreasureBoxListInfo>() {
            @Override
            public void onFail() {
            }
            @Override
            public void onSuccess(TreasureBoxListInfo treasureBoxListInfo) {
                // Only a non-null result is forwarded as TreasureBoxEvent.
                if (treasureBoxListInfo != null) {
                    EventBus.getDefault().post(new TreasureBoxEvent( treasureBoxListInfo));
                }
            }
        });
    }

    /**
     * 按用户加载房间用户
     * @param context
     * @param roomId
     * @param userId
     */
    public void loadRoomUsersByUser(final Context context, final String roomId, final String userId){
        // Same request as loadRoomUsers with userId added, and the same event on success.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getRoomUsersByUser(roomId,userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<RoomUserBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<RoomUserBean> data) {
                // Null results are dropped. Any other result replaces what subscribers of
                // RoomUserListEvent show.
                if (data != null) {
                    EventBus.getDefault().post(new RoomUserListEvent(data));
                }
            }
        });
    }




    /**
     * 清除麦序
     * @param context
     * @param roomId
     * @param userId
     * @param position
     */
    public void clearMicPosition(final Context context, final String roomId, final String userId, final int position) {
        // Sends the seat number as text in the signed map and as an int in the call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("position", ""+position);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).clearMicPosition(roomId,userId,position,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            // Success has no effect on the client here. Unlike leaveMic, no MicPositionEvent is
            // posted.
            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 踢出房间
     * @param context
     * @param roomId
     * @param userId
     * @param guestId
     */
    public void kickUser(final Context context, final String roomId, final String userId, final String guestId) {
        // userId and guestId are both put without the "" prefix, so nulls stay null in the signed
        // map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("guestId", guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).kickUser(roomId,userId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Success shows the "踢出房间" toast and posts no event, so room lists refresh only
                // through other calls.
                ToastUtil.showSuccessMessage(context,"踢出房间");
            }
        });
    }

    /**
     * 封停账号
     * @param context
     * @param roomId
     * @param userId
     * @param uid
     * @param timeModel
     */
    public void banLogin(final Context context, final String roomId, final String userId, final String uid, final String timeModel) {
        // uid is the account being banned and userId is the acting user. timeModel is sent as
        // text.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("uid", ""+uid);
        params.put("timeModel", ""+timeModel);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).banLogin(roomId,userId,uid,timeModel,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Success shows "禁止登陆成功" and nothing else.
                ToastUtil.showSuccessMessage(context,"禁止登陆成功");
            }
        });
    }

    /**
     * 加载用户接口
     */
    public void loadUserProfile(final Context context,final String id){
        // The only field is signed under the key "id".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id );
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getUserProfile(id,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<UserData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }

            // The profile is fetched, but the success callback does nothing with it.
            @Override
            public void onSuccess(UserData userData) {
            }
        });
    }

    /**
     * 加载页面信息
     */
    public void loadPageData(final Context context,final String roomId,final int pagenum,final int pagesize){
        // Uses the same page pair as loadGiftHistory, with ints signed as text.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("pagenum", ""+pagenum);
        params.put("pagesize", ""+pagesize);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getPageData(roomId,pagenum,pagesize,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<PageDataClass>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }

            @Override
            public void onSuccess(PageDataClass pdc) {
                // The page list and its total count travel together in RoomUserList, so
                // subscribers can tell whether more pages remain.
                if(pdc!=null){
                    EventBus.getDefault().post(new RoomUserList(pdc.result, pdc.total));
                }
            }
        });
    }

    // 加载礼物列表
    public void loadGiftList(final Context context, final String roomId, final String guestId){
        // guestId is signed under the key "userId", and the same value is passed to getGiftList.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getGiftList(roomId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<GiftListData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }
            @Override
            public void onSuccess(GiftListData giftlistdata) {
                // A non-null gift list is wrapped in GiftListEvent. A null result posts nothing.
                if(giftlistdata!=null){
                    EventBus.getDefault().post(new GiftListEvent(giftlistdata));
                }
            }
        });
    }
    /**
     * 下麦
     * @param roomId
     * @param userId
     * @param position
     */
    public void leaveMic(final Context context, final String roomId, final String userId, final int position) {
        // Signs the same three fields as setMicSeat and clearMicPosition but calls the leaveMic
        // endpoint.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("position", ""+position);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).leaveMic(roomId,userId,position,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // MicPositionEvent(0) is the generic mic-changed signal that most seat calls here
                // post. Only assignGuestMic passes a real index.
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }

    /**
     * 添加房间管理员
     * @param context
     * @param roomId
     * @param userId
     * @param adminUID
     */
    public void addRoomAdmin(final Context context, final String roomId, final String userId, final String adminUID) {
        // adminUID is the user being promoted, and userId is the acting user.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("adminUID", ""+adminUID);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).addRoomAdmin(roomId,userId,adminUID,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            // Success does nothing on the client. removeRoomAdmin, by contrast, posts
            // MicPositionEvent(0).
            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 加载房间麦序用户
     * @param context
     * @param roomId
     */
    public void loadMicUsers(final Context context, final String roomId){
        // Fetches the users on the mic and delivers them through the same RoomUserListEvent as the
        // other user loaders.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getMicUsers(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<RoomUserBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<RoomUserBean> data) {
                if (data != null) {
                    EventBus.getDefault().post(new RoomUserListEvent(data));
                }
            }
        });
    }


    /**
     * 排麦
     * @param context
     * @param roomId
     * @param userId
     */
    public void queueForMic(final Context context, final String roomId, final String userId) {
        // Signs roomId and userId, with a null userId becoming "null" in the map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).queueForMic(roomId,userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // The app-wide flag is set before the event is posted, so subscribers that read
                // micQueued while handling EnabledFlag already see true.
                MyApplication.getInstance().micQueued = true;
                EventBus.getDefault().post(new EnabledFlag(true));
                // The toast comes last, after both the app state and the subscribers have been
                // updated.
                ToastUtil.showSuccessMessage(context,"排麦成功");
            }
        });
    }

    /**
     * 下麦
     * @param context
     * @param roomId
     * @param userId
     * @param position
     */
    public void releaseMic(final Context context,final String roomId, final String userId, final int position) {
        // Has the same fields and success event as leaveMic but goes to the releaseMic endpoint.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("position", ""+position);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).releaseMic(roomId,userId,position,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Posts the generic mic-changed signal with index 0.
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }

    /**
     * 删除房间管理员
     * @param context
     * @param roomId
     * @param userId
     * @param adminUID
     */
    public void removeRoomAdmin(final Context context, final String roomId, final String userId, final String adminUID) {
        // Mirrors addRoomAdmin with the same three fields, sent to the removal endpoint.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        params.put("adminUID", ""+adminUID);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).removeRoomAdmin(roomId,userId,adminUID,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Unlike addRoomAdmin, a successful removal posts MicPositionEvent(0).
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }

    /**
     * 清空麦序
     * @param context
     * @param roomId
     */
    public void clearMicQueue(final Context context, final String roomId) {
        // Only roomId is signed. The whole queue for the room is cleared at once.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // The response type is not used. Success only shows a toast.
        new HttpTask<>(context, RServices.getRequest(context).clearMicQueue(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<GiftListData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(GiftListData giftlistdata) {
                // Uses showContextToast where the other success paths in this class use
                // showSuccessMessage.
                ToastUtil.showContextToast(context,"清空麦序成功");
            }
        });
    }
    /**
     * 删除排麦
     * @param context
     * @param roomId
     * @param userId
     */
    public void dequeueMic(final Context context,final String roomId, final String userId) {
        // Undoes queueForMic on the server for the given user.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).dequeueMic(roomId,userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Posts EnabledFlag(false), the counterpart of queueForMic's true. The micQueued
                // field is not changed here.
                EventBus.getDefault().post(new EnabledFlag(false));
            }
        });
    }

    /**
     * 设置嘉宾禁言
     * @param context
     * @param roomId
     * @param adminId
     * @param guestId
     */
    public void setGuestMute(final Context context, final String roomId, final String adminId, final String guestId) {
        // adminId is signed under "userId", matching the admin-style calls above.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+adminId);
        params.put("guestId", ""+guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).setGuestMute(roomId,adminId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            // Success has no visible effect on the client here.
            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 加载我的背包
     * @param context
     * @param userId
     */
    public void loadMyGiftBag(final Context context, final String userId) {
        // Only userId is signed. The bag contents come back through GiftBagListEvent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getMyGiftBag(userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<MyBagGiftData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
                // On failure, a null event is posted after the toast, so subscribers still hear
                // back and can handle the case where no bag was loaded.
                EventBus.getDefault().post(new GiftBagListEvent( null));
            }

            @Override
            public void onSuccess(MyBagGiftData mydata) {
               // The success path has no null check, so whatever the server returns, including
               // null, is forwarded to subscribers.
               EventBus.getDefault().post(new GiftBagListEvent( mydata));
            }
        });
    }

    /**
     * 关注用户
     * @param context
     * @param focusId
     * @param userId
     */
    public void followUser(final Context context, final String focusId, final String userId) {
        // The followed user is signed under the key "focus". blockUser and unblockUser reuse the
        // same key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("focus", focusId);
        params.put("userId", ""+userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).followUser(focusId,userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // EnabledSwitch(true) marks a follow, and unfollowUser posts false for the
                // reverse.
                EventBus.getDefault().post(new EnabledSwitch(true));
            }
        });
    }

    /**
     * 清除嘉宾麦位
     * @param context
     * @param roomId
     * @param manId
     * @param guestId
     */
    public void clearGuestMic(final Context context, final String roomId, final String manId, final String guestId) {
        // manId is sent under the key "userId", and guestId names the seat holder to clear.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+manId);
        params.put("guestId", ""+guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).clearGuestMic(roomId,manId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Posts the generic mic-changed signal with index 0.
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }




    /**
     * 加载用户详情接口
     */
    public void loadUserDetail(final Context context,final String uid){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", uid);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // Only a failure is reported, as a toast. The fetched user data is not used on success.
        new HttpTask<>(context, RServices.getRequest(context).getUserDetail(uid,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<UserData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }

            @Override
            public void onSuccess(UserData giftlistdata) {
            }
        });
    }
    /**
     * 取消关注
     * @param context
     * @param unFocus
     * @param userId
     */
    public void unfollowUser(final Context context, final String unFocus, final String userId) {
        // Uses the same "focus" key as followUser, sent to the unfollow endpoint.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("focus", unFocus);
        params.put("userId", ""+userId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).unfollowUser(unFocus,userId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // EnabledSwitch(false) is the opposite of followUser's true, so one subscriber can
                // track the follow state.
                EventBus.getDefault().post(new EnabledSwitch(false));
            }
        });
    }

    /**
     * 关闭聊天室
     * @param context
     * @param roomId
     * @param manId
     * @param day
     */
    public void closeRoom(final Context context, final String roomId, final String manId, final String day) {
        // day is sent as text and is not checked on the client. A null becomes "null" in the
        // signed map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("userId", ""+manId);
        params.put("day", ""+day);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).closeRoom(roomId,manId,day,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Success shows "关闭聊天室". No event is posted, and the current screen is not closed
                // here.
                ToastUtil.showSuccessMessage(context,"关闭聊天室");
            }
        });
    }

    /**
     * 加载聊天室详情接口
     */
    public void loadRoomDetail(final Context context, final String id){
        // Signs the id under "roomId" and passes the same value to getRoomDetail.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", id );
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getRoomDetail(id,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }

            // The room details are fetched, but the success callback leaves them unused.
            @Override
            public void onSuccess(ChatRoomData giftlistdata) {
            }
        });
    }

    /**
     * 拉黑用户
     * @param context
     * @param userId
     * @param blockId
     */
    public void blockUser(final Context context, final String userId, final String blockId) {
        // The blocked user is signed under "focus", the same key that follow and unfollow use.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", ""+userId);
        params.put("focus", blockId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).blockUser(userId,blockId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // EnabledToggle(true) marks a block, and unblockUser posts false.
                EventBus.getDefault().post(new EnabledToggle(true));
            }
        });
    }

    /**
     * 封停账号时长
     * @param context
     * @param manId
     * @param uid
     * @param timeModel
     */
    public void setAccountBanTime(final Context context, final String manId, final String uid, final String timeModel) {
        // Unlike banLogin, no roomId is sent. Only the acting user, the target uid and the time
        // model are signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", ""+manId);
        params.put("uid", uid);
        params.put("timeModel", ""+timeModel);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).setAccountBanTime(manId,uid,timeModel,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            // Success has no effect on the client.
            @Override
            public void onSuccess(ChatRoomData data) {
            }
        });
    }


    /**
     * 刷新房间数据
     * @param context
     * @param roomId
     */
    public void refreshRoomInfo(final Context context, final String roomId) {
        // Only roomId is signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).refreshRoomInfo(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            // The refreshed data is not used here, so the request has no effect on the client.
            @Override
            public void onSuccess(ChatRoomData data) {

            }
        });
    }

    /**
     * 取消拉黑用户
     * @param context
     * @param userId
     * @param blockId
     */
    public void unblockUser(final Context context, final String userId, final String blockId) {
        // Mirrors blockUser with the same keys, sent to the unblock endpoint.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", ""+userId);
        params.put("focus", blockId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).unblockUser(userId,blockId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // EnabledToggle(false) is the reverse of blockUser's true.
                EventBus.getDefault().post(new EnabledToggle(false));
            }
        });
    }

    /**
     * 管理员释放用户麦位
     * @param context
     * @param roomId
     * @param manId
     * @param guestId
     */
    public void releaseMicSeat(final Context context, final String roomId, final String manId, final String guestId) {
        // guestId is put without the "" prefix, so a null guestId stays null in the signed map.
        // roomId and manId become "null" instead.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", ""+roomId);
        params.put("userId", ""+manId);
        params.put("guestId", guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).releaseMicSeat(roomId,manId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Posts the generic mic-changed signal with index 0.
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }



    /**
     * 加载房间在线用户
     * @param context
     * @param roomId
     */
    public void loadOnlineUsers(final Context context, final String roomId){
        // Fetches online users and, like the other user loaders, delivers them through
        // RoomUserListEvent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getOnlineUsers(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<RoomUserBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<RoomUserBean> data) {
                // A null result is dropped, as in most of the user loaders.
                if (data != null) {
                    EventBus.getDefault().post(new RoomUserListEvent(data));
                }
            }
        });
    }

    /**
     * 加载聊天室接口
     */
    public void loadRoomMembers(final Context context, final String roomId, final String chatId){
        // chatId is signed under "userId" and passed unchanged to getRoomMembers.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", ""+roomId);
        params.put("userId", ""+chatId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getRoomMembers(roomId,chatId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<List<ChatRoomData>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context,msg);
            }

            // The member list is fetched but not used on success.
            @Override
            public void onSuccess(List<ChatRoomData> r) {
            }
        });
    }

    /**
     * 清除嘉宾麦位
     * @param context
     * @param roomId
     * @param manId
     * @param guestId
     */
    public void clearMicSeat(final Context context, final String roomId, final String manId, final String guestId) {
        // Has the same fields and success event as releaseMicSeat, but the request goes to
        // clearMicSeat.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", ""+roomId);
        params.put("userId", ""+manId);
        params.put("guestId", guestId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).clearMicSeat(roomId,manId,guestId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Posts the generic mic-changed signal with index 0.
                EventBus.getDefault().post(new MicPositionEvent(0));
            }
        });
    }



    /**
     * Fetches the room's active users and posts them as RoomUserListEvent. Unlike the other user
     * loaders, it posts without checking for null, so subscribers may receive a null list.
     */
    public void loadActiveUsers(final Context context, final String roomId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getActiveUsers(roomId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<RoomUserBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<RoomUserBean> data) {
                EventBus.getDefault().post(new RoomUserListEvent(data));
            }
        });
    }

    /**
     * 设置房间为需要密码或不需要密码
     * @param context
     * @param roomId
     * @param uid
     */
    public void setRoomLockState(final Context context, final String roomId, final String uid) {
        // Like setRoomOpenState, this starts from the base map from HttpParams, adds its own
        // fields, and signs before signstr is added.
        Map<String, String> request = HttpParams.getRequestNetArrayMap(context);
        request.put("roomId",roomId);
        request.put("uid",uid);
        request.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context,request));
        new HttpTask<>(context, RServices.getRequest(context).setRoomLockState(request)).handleErroResponse(new HttpTask.ResponseErroListener<Object>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(Object object) {
                // ClockEvent(2) tells subscribers that the lock state changed rather than the open
                // or private state.
                EventBus.getDefault().post(new ClockEvent(2));
            }
        });
    }

    /**
     * Fetches tarot cards for eventId and picks the event by how many cards come back. The eventId
     * goes out signed as "eid" and comes back inside TarotEvent, so the subscriber can match the
     * result to its request.
     */
    public void showTarotResult(final Context context, final String roomId, final String uid, final String eventId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId", ""+roomId);
        params.put("userId", ""+uid);
        params.put("eid", eventId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).getTarotResult(roomId,uid,eventId,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<ToleBean>>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ArrayList<ToleBean> data) {
                if(data!=null){
                    // Three cards post "tarot3" and five cards post "tarot5". Any other count, for
                    // example 4 or 0, posts nothing and shows no toast.
                    if(data.size()==3){
                        EventBus.getDefault().post(new TarotEvent("tarot3",data,eventId));
                    }else if(data.size()==5){
                        EventBus.getDefault().post(new TarotEvent("tarot5",data,eventId));
                    }
                }
            }
        });
    }

    /**
     * Loads the room's background choices and posts them as RoomBackgroundEvent. Failures are
     * silent, because handleNoBaseResponse gives an onFail with no message and the callback here
     * is empty.
     */
    public void loadRoomBackgrounds(final Context context, final String roomId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId",roomId);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        // Only roomId is signed. A non-null list is the only case in which subscribers hear
        // anything.
        new HttpTask<>(context, RServices.getRequest(context).getRoomBackgrounds(roomId,signstr)).handleNoBaseResponse(new HttpTask.ResponseListener<RoomBackgroundListInfo>() {
            @Override
            public void onFail() {
            }
            @Override
            public void onSuccess(RoomBackgroundListInfo roomBackgroundListInfo) {
                if (roomBackgroundListInfo != null) {
                    EventBus.getDefault().post(new RoomBackgroundEvent( roomBackgroundListInfo));
                }
            }
        });
    }

    /**
     * @param context
     * @param roomId
     * @param uid
     */
    public void setRoomPrivateState(final Context context, final String roomId, final String uid) {
        // Builds and signs the request the same way as the other two room toggles, with signstr
        // added last.
        Map<String, String> request = HttpParams.getRequestNetArrayMap(context);
        request.put("roomId",roomId);
        request.put("uid",uid);
        request.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context,request));
        new HttpTask<>(context, RServices.getRequest(context).setRoomPrivateState(request)).handleErroResponse(new HttpTask.ResponseErroListener<Object>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(Object object) {
                // ClockEvent(3) identifies the private-state toggle, after open (1) and lock (2).
                EventBus.getDefault().post(new ClockEvent(3));
            }
        });
    }

    /**
     * Sends roomId, the user and the effect id "eid", with nulls in roomId and uid turned into
     * "null" in the signed map. Only a failure is reported, so a successful preview has no effect
     * on the client.
     */
    public void previewEffect(final Context context, final String roomId, final String uid, final String eid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId",""+roomId);
        params.put("userId",""+uid);
        params.put("eid",eid);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).previewEffect(roomId,uid,eid,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
            }
        });
    }

    /**
     * Signs the same fields as previewEffect but calls playEffect. Only success here posts an
     * event.
     */
    public void playEffect(final Context context, final String roomId, final String uid, final String eid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomId",""+roomId);
        params.put("userId",""+uid);
        params.put("eid",eid);
        String signstr = RequestParamBuilder.getInstance().buildSignedParams(context,params);
        new HttpTask<>(context, RServices.getRequest(context).playEffect(roomId,uid,eid,signstr)).handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(context, msg);
            }

            @Override
            public void onSuccess(ChatRoomData data) {
                // Success posts MicCleanedEvent and carries no data from the response.
                EventBus.getDefault().post(new MicCleanedEvent());
            }
        });
    }
}
