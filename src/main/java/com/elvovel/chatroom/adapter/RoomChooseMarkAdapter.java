/*
 * Binds a room tag chooser that mixes section titles with selectable tag chips. The constructor
 * maps view type 0 to the title layout and type 1 to the chip layout, and bindMarkItem fills each
 * row according to the type its holder reports. A chip's look follows the bean's isClicked flag,
 * so its highlight changes only when the flag is changed and the row is rebound.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseMultiItemAdapter;
import com.elvovel.chatroom.entity.RoomChooseMarkBean;
import com.elvovel.chatroom.util.LogUtil2;

import java.util.List;

public class RoomChooseMarkAdapter extends CZBaseMultiItemAdapter {

    /**
     * Holds the same list instance that is passed to the superclass.
     */
    private List<RoomChooseMarkBean> markList;

    /**
     * 房间标签 列表适配器
     *
     * @param context  上下文
     * @param listBean 数据类
     */
    public RoomChooseMarkAdapter(Context context, List<RoomChooseMarkBean> listBean) {
        super(listBean);
        markList = listBean;
        addItemType(0, R.layout.item_room_mark_title);
        addItemType(1, R.layout.item_room_mark_content);

    }

    /**
     * 绑定房间标签数据
     */
    protected void bindMarkItem(BaseViewHolder helper, RoomChooseMarkBean markBean) {
        // Logs the view type of every row as it is bound.
        LogUtil2.log("RoomChooseMarkBean", "helper.getItemViewType() = " + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:

                helper.setText(R.id.item_choose_mark_title_tv, markBean.titleName);
                break;
            case 1:

                helper.setText(R.id.item_choose_mark_child_name_tv, markBean.contentStr);

                // Clicked chips get the light-red background and c_ee424f text; the others get the
                // plain chip background and c_cccccc text.
                if (markBean.isClicked) {
                    helper.setBackgroundRes(R.id.item_choose_mark_child_name_tv, R.drawable.corner_room_manage_light_red_bg);
                    helper.setTextColor(R.id.item_choose_mark_child_name_tv, mContext.getResources().getColor(R.color.c_ee424f));
                } else {
                    helper.setBackgroundRes(R.id.item_choose_mark_child_name_tv, R.drawable.corner_room_mark_child_bg);
                    helper.setTextColor(R.id.item_choose_mark_child_name_tv, mContext.getResources().getColor(R.color.c_cccccc));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException for any item that is not a RoomChooseMarkBean.
        bindMarkItem(helper, (RoomChooseMarkBean) item);
    }

}
