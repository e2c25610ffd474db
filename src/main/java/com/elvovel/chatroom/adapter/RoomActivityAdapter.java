/*
 * Binds room activity entries: convert casts each item to RoomData.ActivityBean, and
 * bindActivityItem loads its iconUrl into the row's only image view through GlideApp.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.RoomData;

import java.util.List;

public class RoomActivityAdapter extends CZBaseQucikAdapter {

    /**
     * @param data        数据
     */
    public RoomActivityAdapter(List<RoomData.ActivityBean> data) {
        // The layout is fixed here, so callers pass only the activity list.
        super(R.layout.item_room_activity, data);
    }

    /**
     * 绑定房间活动数据
     */
    protected void bindActivityItem(BaseViewHolder helper, RoomData.ActivityBean listBean) {
        GlideApp
                .with(mContext)
                .load(listBean.iconUrl)
                .into((ImageView) helper.getView(R.id.iv));

    }

    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindActivityItem(helper, (RoomData.ActivityBean) item);
    }
}
