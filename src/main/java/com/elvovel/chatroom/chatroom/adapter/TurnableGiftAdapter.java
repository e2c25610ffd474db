/*
 * Binds TurnableData items to the item_turn_grid_gift layout. convert passes each cast item to
 * bindGiftItem, which loads the icon URL with Glide and shows the name joined to the bonus count.
 */
package com.elvovel.chatroom.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.TurnableData;

import java.util.List;

/**
 * 幸运转盘礼物
 */

public class TurnableGiftAdapter extends CZBaseQucikAdapter {
    public TurnableGiftAdapter(List data) {
        super(R.layout.item_turn_grid_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindGiftItem(helper, (TurnableData) o);

    }

    protected void bindGiftItem(BaseViewHolder helper, TurnableData data) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        GlideApp.with(mContext).load(data.getIconUrl()).error(R.drawable.icon_avatar_default).into(imageView);
        // The label is the name, then "*", then the bonus number; for example, name "Rose" with
        // bonus 3 gives "Rose*3".
        helper.setText(R.id.tv_name, data.getName() + "*" + data.getBonusNumber());
    }
}
