/*
 * Shows the room's users in a four-column grid so the operator can pick some of them and clear
 * their charm through RoomApi.clearCharmValue, or clear it for everyone. The caller passes in the
 * room id and users through setRoomUsers before the view is built. initData then filters those
 * copies into displayUsers, which the adapter shares, so changing charmSelect on a bean and
 * calling notifyDataSetChanged is how the grid redraws. Each tap keeps the charmSelect flags,
 * selectedUids and the select-all button's look in step with one another.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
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
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.adapter.MicCharmAdapter;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 清空魅力对话框
 */

public class CharmDialog extends BaseDialogFragment {


    @BindView(R.id.list_view)
    RecyclerView mRecycler;


    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_select_clear)
    TextView tvClearSelect;
    @BindView(R.id.tv_clear_all)
    TextView tvClearAll;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;

    /**
     * True once every displayed user is selected; while true, the select-all button ignores clicks
     * and is drawn greyed out.
     */
    private boolean selectAll = false;

    /**
     * Copies built by setRoomUsers, so the position and charmSelect values written here never
     * touch the caller's beans.
     */
    private List<RoomUserBean> allUsers;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (cleared and
     * refilled), never replaced.
     */
    private List<RoomUserBean> displayUsers = new ArrayList<>();

    /**
     * Uids of the ticked users, in tick order; this order becomes the order of the comma-joined
     * string sent by onClearSelectedClick.
     */
    private List<String> selectedUids = new ArrayList<>();

    private MicCharmAdapter adapter;

    private String roomId;


    public CharmDialog() {
        super();
    }


    @Override
    protected int getLayoutRes() {
        // Sets the centre animation on the dialog window as a side effect, so the dialog must
        // already exist when this is asked for.
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim); //添加动画
        return R.layout.dialog_clear_charm;
    }

    private void onClearAllClick(View view) {
        // Mode 0 with an empty uid string covers the whole room, whatever is ticked.
        RoomApi.getInstance().clearCharmValue(getContext(), roomId, MyApplication.getUserUnid(), 0, "");
    }


    /**
     * Flips the tapped user's flag and adds or removes its uid. The button state is then
     * recomputed from counts: with 3 users shown and 3 uids selected, selectAll becomes true and
     * the button greys out.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (displayUsers.get(position).charmSelect == true) {
            displayUsers.get(position).charmSelect = false;
            removeSelectedUid(displayUsers.get(position).uid);
        } else {
            displayUsers.get(position).charmSelect = true;
            selectedUids.add(displayUsers.get(position).uid);
        }
        if (selectedUids.size() == displayUsers.size()) {
            selectAll = true;
            tvSelectAll.setText("全选");
            tvSelectAll.setTextColor(getResources().getColor(R.color.color_999));
            tvSelectAll.setBackgroundResource(R.drawable.bg_clear_charm_no_btn);
        } else {
            selectAll = false;
            tvSelectAll.setTextColor(getResources().getColor(R.color.white));
            tvSelectAll.setBackgroundResource(R.drawable.bg_clear_charm_btn);
            tvSelectAll.setText("全选");

        }
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Removes the matching uid by index while walking the list; a null or empty list is left as it
     * is.
     */
    private void removeSelectedUid(String uid) {
        if (selectedUids != null && selectedUids.size() > 0) {
            for (int k = 0; k < selectedUids.size(); k++) {
                if (uid.equals(selectedUids.get(k))) {
                    selectedUids.remove(k);
                }
            }
        }
    }


    /**
     * Rebuilds selectedUids from scratch so no uid is listed twice. For false, every flag is
     * cleared and the list is emptied again after the loop.
     */
    private void selectAll(boolean selectAllItem) {
        selectedUids.clear();
        if (displayUsers != null && displayUsers.size() > 0) {
            for (int k = 0; k < displayUsers.size(); k++) {
                displayUsers.get(k).charmSelect = selectAllItem;
                selectedUids.add(displayUsers.get(k).uid);
            }
        }
        if (selectAllItem == false) {
            selectedUids.clear();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Joins the selected uids with commas and no trailing comma, e.g. ["12","34"] becomes "12,34",
     * then sends mode 1. Nothing is sent when none are selected.
     */
    private void onClearSelectedClick(View view) {
        if (selectedUids != null && selectedUids.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int k = 0; k < selectedUids.size(); k++) {
                if (k == selectedUids.size() - 1) {
                    buffer.append(selectedUids.get(k));
                } else {
                    buffer.append(selectedUids.get(k) + ",");
                }
            }
            RoomApi.getInstance().clearCharmValue(getContext(), roomId, MyApplication.getUserUnid(), 1,buffer.toString());
        }
    }

    private void onSelectAllClick(View view) {
        // Acts only from the not-all-selected state; it styles the button as done, flips the flag
        // to true and ticks every user.
        if (selectAll == false) {
            tvSelectAll.setText("全选");
            tvSelectAll.setTextColor(getResources().getColor(R.color.color_999));
            tvSelectAll.setBackgroundResource(R.drawable.bg_clear_charm_no_btn);
            selectAll = !selectAll;
            selectAll(selectAll);
        }
    }

    /**
     * Keeps only users whose uid is non-null, not empty and not "0". Each kept bean records its
     * index in allUsers as position. For uids ["5","0","7"] the grid shows "5" and "7" with
     * positions 0 and 2.
     */
    private void loadDisplayUsers() {
        displayUsers.clear();
        if (allUsers != null && allUsers.size() > 0) {
            for (int j = 0; j < allUsers.size(); j++) {
                if (allUsers.get(j).uid != null && !allUsers.get(j).uid.equals("") &&!allUsers.get(j).uid.equals("0") ) {
                    allUsers.get(j).position = j;
                    // Starts every user unticked each time the list is rebuilt; selectedUids
                    // itself is not cleared here.
                    allUsers.get(j).charmSelect = false;
                    displayUsers.add(allUsers.get(j));
                }
            }
        }
    }


    private void initRecycler() {
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter holds displayUsers itself, so loadDisplayUsers must have filled it first.
        adapter = new MicCharmAdapter(displayUsers);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvSelectAll.setOnClickListener(view -> onSelectAllClick(view));
        tvClearSelect.setOnClickListener(view -> onClearSelectedClick(view));
        tvClearAll.setOnClickListener(view -> onClearAllClick(view));
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Filtering must happen before initRecycler hands displayUsers to the adapter. If
        // setRoomUsers was never called, allUsers is null and the grid stays empty.
        loadDisplayUsers();
        initRecycler();
    }

    /**
     * Must be called before the dialog's view is built, since initData reads allUsers. It reuses
     * the list on later calls, and null or empty input leaves it empty.
     */
    public void setRoomUsers(String roomId, List<RoomUserBean> users) {
        this.roomId = roomId;
        if (allUsers == null) {
            allUsers = new ArrayList<>();
        } else {
            allUsers.clear();
        }
        if (users != null && users.size() > 0) {
            for (int j = 0; j < users.size(); j++) {
                // Only uid, nickname and headimage are copied into each new bean.
                RoomUserBean bean = new RoomUserBean();
                bean.uid = users.get(j).uid;
                bean.nickname = users.get(j).nickname;
                bean.headimage = users.get(j).headimage;
                allUsers.add(bean);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Centres the window with no dim and a transparent background, so only the layout's own
        // drawing shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
    }

}
