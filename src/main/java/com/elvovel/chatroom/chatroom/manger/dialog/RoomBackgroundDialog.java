/*
 * Lists room backgrounds in a three-column grid and lets the user mark one, submitting the change
 * only when the dialog closes. The list arrives asynchronously: initData asks RoomApi to load it,
 * and the RoomBackgroundEvent subscriber fills the adapter and records which background is in use.
 * Taps only move the in-use flag locally and remember selectedId; onDismiss compares it with
 * currentId and, when they differ, changeBackground sends a signed request for the room. The
 * dialog registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RoomBackgroundListAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.RoomBackgroundEvent;
import com.elvovel.chatroom.entity.RoomBackgroundListInfo;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间背景列表弹窗
 */

public class RoomBackgroundDialog extends BaseDialogFragment {


    @BindView(R.id.my_recycle)
    RecyclerView recycle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.close_iv)
    ImageView close_iv;

    private RoomBackgroundListAdapter adapter;
    /**
     * Host context from onAttach; used for the adapter, the HTTP task, request signing and the
     * failure toast.
     */
    private Context context;
    private int pageIndex = 1;

    /**
     * selectedId holds the user's pick and stays empty until a tap; currentId holds the background
     * the loaded list marks as in use.
     */
    private String selectedId = "";
    private String currentId = "";

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);//添加动画
        return R.layout.dialog_room_background_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();
        // The load starts before the adapter exists; the result comes back as an event, and the
        // subscriber ignores it while adapter is still null.
        loadBackgroundList();
        tvTitle.setText(getResources().getString(R.string.home_background));
        recycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with no data; rows arrive only through getRoomBackgroundList.
        adapter = new RoomBackgroundListAdapter(null, context);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (RoomBackgroundDialog.this.adapter != null && RoomBackgroundDialog.this.adapter.getData() != null) {
                    // Clears the flag on every item and then sets it on the tapped one, so one row
                    // shows as in use. Example: tapping position 2 after position 0 resets item 0,
                    // sets item 2, and selectedId becomes item 2's id.
                    for (int i = 0; i <RoomBackgroundDialog.this.adapter.getData().size(); i++) {
                        ((RoomBackgroundListInfo.DataBean) RoomBackgroundDialog.this.adapter.getData().get(i)).setIsUse(0);// 0  未使用
                    }
                    RoomBackgroundDialog.this.selectedId = ((RoomBackgroundListInfo.DataBean) RoomBackgroundDialog.this.adapter.getData().get(position)).getId();

                    ((RoomBackgroundListInfo.DataBean) RoomBackgroundDialog.this.adapter.getData().get(position)).setIsUse(1);// 1  使用
                    RoomBackgroundDialog.this.adapter.notifyDataSetChanged();
                }

            }
        });
        // Closing goes through dismiss, which leads to onDismiss and with it the possible submit.
        close_iv.setOnClickListener(v -> dismiss());

    }

    private void loadBackgroundList() {
        RoomApi.getInstance().loadRoomBackgrounds(getContext(),MyApplication.getInstance().getRoomMode());
    }
    /**
     * 更换房间背景
     * */
    public void changeBackground(String roomId, String backgroundId) {
        // TreeMap keeps the keys sorted, so buildSignedParams sees them in a fixed order; the same
        // two values are also passed to the request directly.
        Map map = new TreeMap();
        map.put("roomId", roomId);
        map.put("backgroupId", backgroundId);
        new HttpTask<>(context, RServices.getRequest(context).changeRoomBackground(roomId,backgroundId,RequestParamBuilder.getInstance().buildSignedParams(context, map))).handleErroResponse(new HttpTask.ResponseErroListener() {

            @Override
            public void onSuccess(Object response) {
                handleResponse((BaseModel) response);
            }

            public void handleResponse(BaseModel response) {
                if (response != null) {
                    // Any non-null response closes the dialog; a null one leaves it as it is.
                    RoomBackgroundDialog.this.dismiss();
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog closes and the message from the request is shown as a
                // toast.
                RoomBackgroundDialog.this.dismiss();
                ToastUtil.showSuccessNotice(RoomBackgroundDialog.this.context,msg);
            }
        });
    }
     @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoomBackgroundList(RoomBackgroundEvent event){
        if(adapter==null||event==null){
            return;
        }
        // Replaces the whole list rather than appending, so a repeated event does not duplicate
        // rows.
        adapter.replaceData(event.listInfo.getData());
        adapter.notifyDataSetChanged();
         for (int i=0;i<adapter.getData().size();i++){

             // If several items are flagged the last one wins; if none is, currentId keeps its
             // earlier value, initially empty.
             if (((RoomBackgroundListInfo.DataBean) adapter.getData().get(i)).getIsUse()==1){// 正在使用当前id
                 currentId=((RoomBackgroundListInfo.DataBean) adapter.getData().get(i)).getId();
             }

         }

     }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to this fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);// 选中的背景和当前使用的背景不同时提交更换
        // Example: with currentId "a", tapping "b" and closing submits "b", while tapping "a" or
        // nothing sends no request.
        if (!"".equals(selectedId)&&!currentId.equals(selectedId)){
            changeBackground(MyApplication.getInstance().getRoomMode(),selectedId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom-anchored, full-width window with no dimming and a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f; // 黑暗度
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }
}
