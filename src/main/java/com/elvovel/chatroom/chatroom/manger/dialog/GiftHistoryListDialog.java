/*
 * A bottom sheet of the room's gift-sending records. initData requests one page of history through
 * RoomApi, and the rows arrive later as a GiftHistoryEvent on EventBus, which giftHistoryList
 * hands to the adapter. Registering in onCreate and unregistering in onDestroy limits listening to
 * the fragment's lifetime.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.GiftHistoryListAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.GiftHistoryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明 送礼记录弹窗
 */

public class GiftHistoryListDialog extends BaseDialogFragment {

    @BindView(R.id.my_recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private GiftHistoryListAdapter adapter;
    private Context context;

    /**
     * Page number sent with each history request; it stays 1, since nothing shown changes it.
     */
    private int page = 1;

    public GiftHistoryListDialog() {
        super();
    }


    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim); //添加动画
        return R.layout.dialog_gift_history_list;
    }



    private void loadHistory() {
        // Requests the current page together with the fixed value 400 for the room's current mode.
        RoomApi.getInstance().loadGiftHistory(getContext(), MyApplication.getInstance().getRoomMode(), page, 400);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The request is sent before the adapter exists, so the adapter has to be set up before a
        // GiftHistoryEvent is delivered.
        onReady();
        loadHistory();
        tvTitle.setText(getResources().getString(R.string.gift_record));
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; giftHistoryList fills it.
        adapter = new GiftHistoryListAdapter(null);
        recycle.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftHistoryList(GiftHistoryEvent event){
        adapter.setNewData(event.data.result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Same bottom placement as the other sheets: full width, no dim, transparent background.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
    }



}
