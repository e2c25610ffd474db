/*
 * Builds the action menu shown when a public-screen message is tapped, choosing entries from the
 * message type, the viewer's role and whether gifting is allowed. filterMenuItems creates the six
 * possible items in TYPE order, marks the allowed ones and removes the rest; initData then shows
 * what remains in a vertical list. Tapping an entry hands that item to the registered
 * OnMenuItemSelectListener and closes the dialog, while the cancel view only closes it. Call
 * filterMenuItems before the dialog builds its view, since initData hands the current menuItems to
 * the adapter.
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
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RoomMsgItemClickBean;
import com.elvovel.chatroom.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间公屏消息点击弹出的 操作菜单弹窗
 * 根据传入的类型决定显示的菜单项
 */

public class RoomMsgItemClickDialog extends BaseDialogFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private Context context;

    MenuItemAdapter adapter;
    /**
     * Labels for the six entries, paired with the TYPE constants in buildMenuItems.
     */
    private String menuItemName0 = "送TA礼物";
    private String menuItemName1 = "查看TA的资料";
    private String menuItemName2 = "发私信";
    private String menuItemName3 = "踢出房间";
    private String menuItemName4 = "设为房管";
    private String menuItemName5 = "取消房管";

    /**
     * Each type equals the position of its item in menuItems right after buildMenuItems, which
     * filterMenuItems relies on when it indexes by number.
     */
    public static final int TYPE_SEND_GIFT = 0;
    public static final int TYPE_VIEW_PROFILE = 1;
    public static final int TYPE_PRIVATE_MSG = 2;
    public static final int TYPE_KICK_OUT = 3;
    public static final int TYPE_SET_MANAGER = 4;
    public static final int TYPE_CANCEL_MANAGER = 5;

    List<RoomMsgItemClickBean> menuItems = new ArrayList<>();

    private OnMenuItemSelectListener listener;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);//添加动画
        return R.layout.dialog_room_comment;
    }

    /**
     * Profile and private message are always kept; gift is kept when isCanGift is true and is also
     * added for msgType 0, 1 or 9 with role 3. Example: msgType 3, role 1, isCanGift false leaves
     * profile, private message, kick out and cancel manager. Any msgType or role not listed keeps
     * only the base items.
     */
    public void filterMenuItems(int msgType,int role,boolean isCanGift) {
        buildMenuItems();
        if(isCanGift){// 送礼物
            menuItems.get(0).isShow=true;
        }
        // 可查看资料
        menuItems.get(1).isShow=true;
        // 可发私信
        menuItems.get(2).isShow=true;

        switch (msgType){
            case 0:
            case 9:
                if (role == 3){
                    menuItems.get(0).isShow=true;
                }
                break;

            case 1:
                switch (role){
                    case 0:
                        menuItems.get(3).isShow=true;
                        break;
                    case 3:
                        menuItems.get(0).isShow=true;
                        break;
                }
                break;

            case 3:
                switch (role){
                    case 0:
                        menuItems.get(3).isShow=true;
                        menuItems.get(4).isShow=true;
                        break;
                    case 1:
                        menuItems.get(3).isShow=true;
                        menuItems.get(5).isShow=true;
                        break;
                }
                break;

        }
        // Walks from index 5 down so removing an item never shifts an index still to be checked.
        for (int i=5;i>=0;i--){
            if (!menuItems.get(i).isShow){
                menuItems.remove(i);
            }
        }

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MenuItemAdapter(menuItems);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL));

        // The position is looked up in menuItems, the list given to the adapter; with no listener
        // set a tap does nothing and the dialog stays open.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    listener.onMenuItemSelected(menuItems.get(position));
                    dismiss();
                }
            }
        });
    }


        public void setOnMenuItemSelectListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Adapts RoomMsgItemClickBean rows; convert casts the untyped item and delegates to bindItem.
     */
    private class MenuItemAdapter extends CZBaseQucikAdapter {
        public MenuItemAdapter(List<RoomMsgItemClickBean> dataList) {
            super(R.layout.item_room_comment, dataList);
        }

        protected void bindItem(BaseViewHolder helper, RoomMsgItemClickBean item) {
            helper.setText(R.id.tv_name,item.itemName);
            // Shows the name only when isShow is set; after filtering every remaining item has it
            // set.
            helper.setGone(R.id.tv_name,item.isShow);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (RoomMsgItemClickBean) item);
        }
    }

    /**
     * Appends the six items in the order of the TYPE constants, leaving isShow for filterMenuItems
     * to set.
     */
    public void buildMenuItems() {
        RoomMsgItemClickBean item0 = new RoomMsgItemClickBean();
        item0.itemType = TYPE_SEND_GIFT;
        item0.itemName = menuItemName0;
        menuItems.add(item0);
        RoomMsgItemClickBean item1 = new RoomMsgItemClickBean();
        item1.itemType = TYPE_VIEW_PROFILE;
        item1.itemName = menuItemName1;
        menuItems.add(item1);
        RoomMsgItemClickBean item2 = new RoomMsgItemClickBean();
        item2.itemType = TYPE_PRIVATE_MSG;
        item2.itemName = menuItemName2;
        menuItems.add(item2);
        RoomMsgItemClickBean item3 = new RoomMsgItemClickBean();
        item3.itemType = TYPE_KICK_OUT;
        item3.itemName = menuItemName3;
        menuItems.add(item3);
        RoomMsgItemClickBean item4 = new RoomMsgItemClickBean();
        item4.itemType = TYPE_SET_MANAGER;
        item4.itemName = menuItemName4;
        menuItems.add(item4);
        RoomMsgItemClickBean item5 = new RoomMsgItemClickBean();
        item5.itemType = TYPE_CANCEL_MANAGER;
        item5.itemName = menuItemName5;
        menuItems.add(item5);

    }

    public interface OnMenuItemSelectListener {
        void onMenuItemSelected(RoomMsgItemClickBean item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-anchored, full-width window with a transparent background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Cancel closes the menu without notifying the listener.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
