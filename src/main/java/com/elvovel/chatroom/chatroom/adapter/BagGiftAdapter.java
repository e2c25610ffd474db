/*
 * Binds gift entries into grid cells of item_bag_grid_gift: convert casts each item to
 * GiftData.ListBean, then bindGift loads its icon through Glide and writes the caption.
 */
package com.elvovel.chatroom.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.GiftData;

import java.util.List;

public class BagGiftAdapter extends CZBaseQucikAdapter {
    public BagGiftAdapter(List data) {
        super(R.layout.item_bag_grid_gift, data);
    }

    protected  void  bindGift(BaseViewHolder helper,GiftData.ListBean item){
        ImageView  giftImageView =  helper.getView(R.id.iv_gift);
        // If the icon fails to load, the default avatar drawable is shown in place of the gift
        // image.
        GlideApp.with(mContext).load(item.iconUrl)
                .error(R.drawable.icon_avatar_default)
                .into(giftImageView);
        // The caption joins name and count with an asterisk, e.g. name "Rose" and bonusNumber 3
        // give "Rose*3".
        helper.setText(R.id.tv_name,item.name+"*"+item.bonusNumber);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GiftData.ListBean p = (GiftData.ListBean)item;
        bindGift(helper,p);
    }
}
