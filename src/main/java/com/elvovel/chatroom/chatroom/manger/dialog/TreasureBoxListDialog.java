/*
 * Shows a bottom sheet listing treasure box records for the current room. initData asks RoomApi
 * for the first page and then builds an empty list. The results come back as a TreasureBoxEvent on
 * the main thread, and that event replaces the list's data. Tapping a row posts a
 * TreasureBoxSelectEvent with that row's id and closes the sheet. EventBus registration spans
 * onCreate to onDestroy.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.TreasureRoomBoxListAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.TreasureBoxEvent;
import com.elvovel.chatroom.chatroom.event.TreasureBoxSelectEvent;
import com.elvovel.chatroom.entity.TreasureBoxListInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreasureBoxListDialog extends BaseDialogFragment  {
    private Context context;

    @BindView(R.id.my_recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int pageNum = 1;
    private TreasureRoomBoxListAdapter adapter;

    private void requestBoxList() {
        // Always requests page 1 with 30 rows, for the room mode held by MyApplication.
        RoomApi.getInstance().loadTreasureBoxList(getContext(), MyApplication.getInstance().getRoomMode(), 1, 30);

    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        // Reuses the gift history layout, which supplies the my_recycle and tv_title views that
        // this class binds.
        return R.layout.dialog_gift_history_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();
        // The request goes out before the adapter exists; the handler below drops any result that
        // arrives while adapter is still null.
        requestBoxList();
        tvTitle.setText("宝箱记录");

        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the list fills only when the event handler runs.
        adapter = new TreasureRoomBoxListAdapter(null);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a tboxId and a lowestNickname can be selected; other taps do
                // nothing and leave the sheet open. The posted value is the row's id as a string,
                // not its tboxId.
                if (TreasureBoxListDialog.this.adapter != null && TreasureBoxListDialog.this.adapter.getData() != null
                        && ((TreasureBoxListInfo.DataBean.ResultBean) TreasureBoxListDialog.this.adapter.getData().get(position)).getTboxId() != null
                        && ((TreasureBoxListInfo.DataBean.ResultBean) TreasureBoxListDialog.this.adapter.getData().get(position)).getLowestNickname() != null) {
                    EventBus.getDefault().post(new TreasureBoxSelectEvent(((TreasureBoxListInfo.DataBean.ResultBean) TreasureBoxListDialog.this.adapter.getData().get(position)).getId() + ""));
                    TreasureBoxListDialog.this.dismiss();
                }
            }
        });

    }

    /**
     * Replaces the whole list with the returned page and gives the adapter the server time from
     * the same response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTreaserBoxRoomList(TreasureBoxEvent roomTreasureboxListEvent) {
        if (adapter != null) {
            if (roomTreasureboxListEvent != null) {
                adapter.replaceData(roomTreasureboxListEvent.info.getData().getResult());
                adapter.setServerTime(roomTreasureboxListEvent.info.getData().getSysTime());
                adapter.notifyDataSetChanged();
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
        // Registered here and unregistered in onDestroy, so the subscription covers the whole
        // fragment lifetime, including the time before the view exists.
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
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom-anchored, full-width window with no dim and a transparent background.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = (float) 0.0;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }
}
