/*
 * Binds purchasable props to shop_channel_item cells: name, icon, an owned badge or a duration
 * label, a price with the "萌币" suffix, and the shop-style selection background. convert casts each
 * row to PropsListData and hands it to bindItem. ShopHeadFragment sets selectedPosition on click
 * and sets isHave after a purchase, then refreshes so these bindings redraw.
 */
package com.elvovel.chatroom.chatroom.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.PropsListData;

/**
 *
 *  头像框
 *  头像框图标
 *  头像框时间
 *  头像框选中背景
 *
 */
public class ShopHeadAdapter extends BaseQuickAdapter {

    public int selectedPosition = -1;

    public ShopHeadAdapter(Context context) {
        super(R.layout.shop_channel_item);
    }

    protected void bindItem(BaseViewHolder holder, PropsListData data) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        holder.setText(R.id.title_tv,data.name);
        GlideApp.with(mContext)
                .load(data.iconUrl)
                .dontAnimate()
                .error(R.drawable.icon_avatar_default)
                .into(iv_img);
        //发放道具相关
        if (data.isHave == 1) {
            holder.getView(R.id.iv_is_have).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_day_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_is_have).setVisibility(View.GONE);
            holder.getView(R.id.tv_day_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_day_time, data.days == 0 ? "永久" : data.days + "天");
        }
        //道具价格
        holder.setText(R.id.tv_price, data.price + "萌币");
        //选中效果
        holder.setBackgroundRes(R.id.rl_layout, selectedPosition == holder.getLayoutPosition() ? R.drawable.bg_shop_selected : R.drawable.bg_shop_unselected);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (PropsListData) o);
    }
}
