/*
 * Binds gift-history rows: the sender's avatar, the receiver's avatar, both nicknames, the gift
 * count and the gift icon. All three images load through the same Glide chain. Each is decoded as
 * a bitmap, center-cropped, shown without a fade-in, cached on disk with every strategy, and shows
 * the default avatar until it has loaded.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.GiftHistoryBean;

import java.util.List;

public class GiftHistoryListAdapter extends CZBaseQucikAdapter<GiftHistoryBean> {


    public GiftHistoryListAdapter(List<GiftHistoryBean> data) {
        // The row layout is fixed here, so callers pass only the data list.
        super(R.layout.item_gift_history_list, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, GiftHistoryBean item) {
        bindGift(helper, item);
    }

    protected void bindGift(BaseViewHolder helper, GiftHistoryBean item) {
        GlideApp.with(mContext).asBitmap().load(item.fromUserHeadImg)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_avatar_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        GlideApp.with(mContext).asBitmap().load(item.toUserHeadImg)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_avatar_default)
                .into((ImageView) helper.getView(R.id.iv_to_pic));

        helper.setText(R.id.from_name, item.fromUserNickName);
        helper.setText(R.id.to_name, item.toUserNickName);
        // The count gets an x in front, so a giftNum of 3 shows as x3.
        helper.setText(R.id.tv_gift, "x" + item.giftNum);
        // The gift icon also shows the avatar placeholder while it loads.
        GlideApp.with(mContext).asBitmap().load(item.giftIcon)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_avatar_default)
                .into((ImageView) helper.getView(R.id.iv_gift));
    }

}
