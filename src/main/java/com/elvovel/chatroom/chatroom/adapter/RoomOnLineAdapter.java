/*
 * Binds RoomUserBean items to the item_room_on_line layout and shows only each user's avatar.
 * convert casts the item and passes it to bindOnLineItem, which loads headimage with Glide or
 * falls back to the default avatar.
 */
package com.elvovel.chatroom.chatroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 在线人数
 */

public class RoomOnLineAdapter extends CZBaseQucikAdapter {
    /**
     * Every item in list must be a RoomUserBean, because convert casts it without a check.
     */
    public RoomOnLineAdapter(List list) {
        super(R.layout.item_room_on_line, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindOnLineItem(helper, (RoomUserBean) o);
    }

    /**
     * Only the avatar is bound. When headimage is null the pending load is cleared and the default
     * avatar is shown.
     */
    protected void bindOnLineItem(BaseViewHolder helper, RoomUserBean data) {
        CircleImageView circleImageView = helper.getView(R.id.iv_pic);
        if (data.headimage != null) {
            GlideApp.with(mContext).load(data.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(circleImageView);
        } else {
            // Without the clear, a load started for the holder's previous item could finish later
            // and replace the default image.
            GlideApp.with(mContext).clear(circleImageView);
            circleImageView.setImageResource(R.drawable.icon_avatar_default);
        }
    }
}
