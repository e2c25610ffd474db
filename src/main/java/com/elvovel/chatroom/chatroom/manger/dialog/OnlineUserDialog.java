/*
 * A bottom dialog that lists the users in the current room. initData creates the list adapter with
 * the layoutType and powerType given to setRoomParams, then loadUsers fetches the users for the
 * room id held by MyApplication and fills the adapter. Tapping a user opens their card through
 * DialogManager and closes this dialog; the cancel icon only closes it. onStart sizes the window
 * to the full width and the screen height divided by 1.3.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.CommonListAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.manger.helper.DialogManager;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class OnlineUserDialog extends BaseDialogFragment{

    @BindView(R.id.my_recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private String roomId = null;
    private int layoutType;
    private int powerType;
    private CommonListAdapter adapter;

    private void onCancelClick(View view) {
        this.dismiss();

    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_online_user_list;
    }


    /**
     * Must be called before the dialog builds its view, because initData passes these values to
     * the adapter only once, when it creates it.
     */
    public void setRoomParams(int layoutType, int powerType){
       this.layoutType = layoutType;
        this.powerType = powerType;
    }
    /**
     * Fills the adapter that initData creates, so it should only run after initData. The room id
     * comes from MyApplication each time, not from a value set on this dialog.
     */
    public void loadUsers(Context context) {
        roomId = MyApplication.getInstance().getRoomMode();
        Map temMap = new TreeMap();
        temMap.put("roomId", roomId);
        new HttpTask<>(context, RServices.getRequest(context).getRoomUserList(roomId, RequestParamBuilder.getInstance().buildSignedParams(context,temMap))).handleErroResponse(new HttpTask.ResponseErroListener() {
            public void onSuccess(ArrayList<RoomUserBean> users) {
                // Replaces the whole list with the server's result.
                adapter.setNewData(users);

            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((ArrayList<RoomUserBean>) data);
            }

            @Override
            public void onFail(String message) {
             // A failed request shows the server message and leaves the current list unchanged.
             ToastUtil.showSuccessNotice(context, message);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CommonListAdapter(null, layoutType,powerType);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user card receives this dialog's powerType, and its last argument is true
                // only when the tapped user's inChatRoomPower equals 2.
                new DialogManager(getFragmentManager()).showUserCard(((RoomUserBean) OnlineUserDialog.this.adapter.getData().get(position)).uid, powerType,((RoomUserBean) OnlineUserDialog.this.adapter.getData().get(position)).inChatRoomPower == 2);

                // The card is requested first and this list is closed afterwards, so only the card
                // stays on screen.
                OnlineUserDialog.this.dismiss();
            }
        });
        ivCancel.setOnClickListener(view -> onCancelClick(view));
        loadUsers(getContext());
    }



    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        WindowManager.LayoutParams windowParams=window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        int height = MyApplication.getScreenHeight(window.getContext());
        // The height is the screen height divided by 1.3 and truncated; for example, 1950 pixels
        // gives 1500.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) ((double)height/1.3));
        // A dimAmount of 0 and a transparent background leave the room behind the list fully
        // visible.
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);

    }
}
