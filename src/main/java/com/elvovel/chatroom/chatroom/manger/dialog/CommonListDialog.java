/*
 * A bottom sheet that lists room users for one of five list types, chosen through
 * setListTypeAndRole, which must run before initData reads listType and role. initData sets the
 * title, asks RoomApi for the matching list and wires up the clicks. Rows are filled only when a
 * RoomUserListEvent reaches getListQuen over EventBus, which is registered in onCreate and
 * unregistered in onDestroy. Type 4 is the mic waiting queue: it adds a join/leave control, tracks
 * in onMic whether the current user is queued, and reloads after EnabledFlag or MicPositionEvent
 * events. Tapping a row opens that user's card and closes the list.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.CommonListAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.chatroom.event.EnabledFlag;
import com.elvovel.chatroom.chatroom.event.MicChangeEvent;
import com.elvovel.chatroom.chatroom.event.MicPositionEvent;
import com.elvovel.chatroom.chatroom.event.RoomUserListEvent;
import com.elvovel.chatroom.chatroom.manger.helper.DialogManager;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明 通用用户列表弹窗
 */

public class CommonListDialog extends BaseDialogFragment {

    /**
     * Compared against role; TYPE_OWNER also hides the queue control, and both values unlock the
     * queue clear button.
     */
    public static final int TYPE_OWNER = 3;
    public static final int TYPE_ADMIN = 1;

    @BindView(R.id.my_recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_mic_layout)
    RelativeLayout micLayout;
    @BindView(R.id.mic_quen_control)
    TextView tvMicQuenCrl;
    @BindView(R.id.iv_cancel)
    ImageView ivCancle;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private List<RoomUserBean> userList;
    private CommonListAdapter adapter;
    private int listType;
    private int role;
    private Context context;
    /**
     * Whether the current user is in the mic queue. It decides whether tapping the mic layout
     * leaves or joins the queue.
     */
    private boolean onMic = false;
    /**
     * Zero-based index of the current user in the last queue list. It is only read while onMic is
     * true, so a stale value is never shown.
     */
    int myMicPosition = -1;

    public CommonListDialog() {
        super();
    }

    /**
     * Must be called before the dialog is shown; type selects the title, the RoomApi load call and
     * the queue behaviour.
     */
    public void setListTypeAndRole(int type, int role) {
        listType = type;
        this.role = role;
    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim); //添加动画
        return R.layout.dialog_common_list;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void updateTitle() {
        // Type 4 sets no title here, because getListQuen writes the waiting count into tvTitle
        // once the queue arrives.
        switch (listType) {
            case 1: //管理
                tvTitle.setText("我的管理");
                break;
            case 2: //禁言
                tvTitle.setText(getResources().getString(R.string.room_forbidden_words_list));
                break;
            case 3: //黑名单
                tvTitle.setText("黑名单");
                break;
            case 4: //等待上麦
                // Only owners and admins get the clear button, which empties the whole mic queue
                // and closes the dialog. initData hides it first, so other roles never see it.
                if (role == TYPE_OWNER || role == TYPE_ADMIN) {
                    tvClear.setVisibility(View.VISIBLE);
                    tvClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomApi.getInstance().clearMicQueue(getContext(), MyApplication.getInstance().getRoomMode());
                            dismiss();
                        }
                    });
                }
                break;
            case 5:
                //在线用户
                tvTitle.setText("在线用户列表");
                break;
        }
    }


    /**
     * Each type triggers a different RoomApi request; an unknown type requests nothing and the
     * list stays empty.
     */
    private void loadList() {
        switch (listType) {
            case 1: //管理
                RoomApi.getInstance().loadRoomUsersByUser(getContext(), MyApplication.getInstance().getRoomMode(), MyApplication.getUserId());
                break;
            case 2: //禁言
                RoomApi.getInstance().loadMicUsers(getContext(), MyApplication.getInstance().getRoomMode());
                break;
            case 3: //黑名单
                RoomApi.getInstance().loadRoomUsers(getContext(), MyApplication.getInstance().getRoomMode());
                break;
            case 4: //等待上麦
                RoomApi.getInstance().loadOnlineUsers(getContext(), MyApplication.getInstance().getRoomMode());
                break;
            case 5:
                //在线用户
                RoomApi.getInstance().loadActiveUsers(getContext(), MyApplication.getInstance().getRoomMode());
                break;
        }
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (role == TYPE_OWNER) {
            tvMicQuenCrl.setVisibility(View.GONE);
        } else {
            tvMicQuenCrl.setVisibility(View.VISIBLE);

        }
        tvClear.setVisibility(View.GONE);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        userList = new ArrayList<>();
        // Starts with no data; getListQuen supplies the rows.
        adapter = new CommonListAdapter(null, listType, role);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The listener parameter named adapter shadows the field, so the field is reached
                // through CommonListDialog.this. The third argument is true only when the row's
                // inChatRoomPower is 2.
                new DialogManager(getFragmentManager()).showUserCard(
                        ((RoomUserBean) CommonListDialog.this.adapter.getData().get(position)).uid,
                        role,
                        ((RoomUserBean) CommonListDialog.this.adapter.getData().get(position)).inChatRoomPower == 2);
                dismiss();
            }
        });
        recycle.setAdapter(adapter);
        updateTitle();
        loadList();

        if (listType == 4) {
            micLayout.setVisibility(View.VISIBLE);
            micLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MicChangeEvent is posted before the request, whichever way onMic points.
                    EventBus.getDefault().post(new MicChangeEvent());
                    if (onMic) {
                        RoomApi.getInstance().dequeueMic(getContext(), MyApplication.getInstance().getRoomMode(), MyApplication.getUserId());
                    } else {
                        RoomApi.getInstance().queueForMic(getContext(), MyApplication.getInstance().getRoomMode(), MyApplication.getUserId());
                    }
                }
            });

        } else {
            micLayout.setVisibility(View.GONE);
        }
        ivCancle.setOnClickListener(view -> onCancelClick(view));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMicQuen(EnabledFlag enabledFlag) {
        if (listType == 4) {
            onMic = enabledFlag.getEnabled();
            if (onMic) {
                MyApplication.getInstance().inMicQueue = true;
                ToastHelper.showToast(getContext(), "排麦成功");
            } else {
                MyApplication.getInstance().inMicQueue = false;
                ToastHelper.showToast(getContext(), "取消成功");
            }
            loadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getListQuen(RoomUserListEvent event) {
        if (listType == 4) {
            boolean having = false;
            if (event.getUsers() != null && event.getUsers().size() > 0) {
                for (int k = 0; k < event.getUsers().size(); k++) {
                    if (CommonUtils.isCurrentUser(event.getUsers().get(k).uid)) {
                        having = true;
                        myMicPosition = k;
                    }
                }
            } else {
                having = false;
            }

            onMic = having;

            if (onMic) {
                // Converts to the one-based rank shown to the user: index 0 displays as 1.
                int position = myMicPosition+1;
                tvMicQuenCrl.setBackgroundResource(R.drawable.bg_gift_msg_cancle);
                tvMicQuenCrl.setText("当前排位" + position + ",暂时不排了");
            } else {
                tvMicQuenCrl.setBackgroundResource(R.drawable.bg_gift_msg);
                tvMicQuenCrl.setText(getResources().getString(R.string.room_mic_up));
            }
            // A null list counts as 0 waiting users.
            String content = "等待人数: " + (event.getUsers() == null ? 0 : event.getUsers().size());
            SpannableString ss = new SpannableString(content);
            int textLenth = content.length();
            // The colour span runs from index 4 to the end, covering the colon, the space and the
            // count; with 3 waiting that is ": 3".
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 4, textLenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(ss);
        }
        adapter.setNewData(event.getUsers());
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
        // Tells other listeners the queue dialog closed. It is posted before unregistering so the
        // post is not lost.
        if (listType == 4) {
            EventBus.getDefault().post(new DialogClosedEvent());
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Pins the sheet to the bottom at full width, with no dim and a transparent background.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicSuccess(MicPositionEvent event) {
        if (event != null && (
                (event.getState() == 2 && listType == 4) ||
                        (event.getState() == 0 && listType == 1) ||
                        (event.getState() == 0 && listType == 2) ||
                        (event.getState() == 0 && listType == 3)
        )
                ) {
            loadList();
        }
    }
}
