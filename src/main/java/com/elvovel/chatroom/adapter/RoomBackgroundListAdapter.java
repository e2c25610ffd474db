/*
 * Binds the room background picker. The constructor derives one card height from the screen width,
 * and each bind loads the background image, applies that height to the card and marks the
 * background that is in use.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RoomBackgroundListInfo;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

import java.util.List;

public class RoomBackgroundListAdapter extends CZBaseQucikAdapter {

    int itemHeight;

    public RoomBackgroundListAdapter(List<RoomBackgroundListInfo.DataBean> data, Context context) {
        super(R.layout.item_room_background_list, data);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_7_5);
        // Three margins are removed and the rest is halved; e.g. 1080 px with 20 px margins gives
        // (1080 - 60) / 2 = 510.
        itemHeight = (int) ((DisplayUtils.getScreenWidth(context) - margin * 3) / 2.0f);
    }

    /**
     * 绑定直播间内背景列表数据
     */
    protected void bindBackgroundItem(BaseViewHolder helper, RoomBackgroundListInfo.DataBean listBean) {
        Glide.with(mContext).load(listBean.getBackground()).into((ImageView) helper.getView(R.id.background_room_iv));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.cardview).getLayoutParams();
        params.height = itemHeight;
        // The height is applied on every bind, so each recycled card gets the same height.
        helper.getView(R.id.cardview).setLayoutParams(params);

        // setVisible toggles between VISIBLE and INVISIBLE, so the checkmark keeps its space; it
        // shows only when isUse equals 1.
        helper.setVisible(R.id.background_room_choose_iv, listBean.getIsUse() == 1);
    }

    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBackgroundItem(helper, (RoomBackgroundListInfo.DataBean) item);
    }
}
