/*
 * Binds prop entries to shop_enter_item cells: name, icon, an in-use badge, a permanent label or
 * day count, and a selected or unselected background. convert casts each row to PropsListData and
 * hands it to bindItem. The owning screen sets selectedPosition and refreshes the adapter to move
 * the highlight. Unlike the channel list it has no play button.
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

public class DressEnterAdapter extends BaseQuickAdapter {

    /**
     * -1 matches no layout position, so nothing is highlighted at first.
     */
    public int selectedPosition = -1;

    public DressEnterAdapter(Context context) {
        super(R.layout.shop_enter_item);
    }

    protected void bindItem(BaseViewHolder holder, PropsListData data) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        holder.setText(R.id.title_tv, data.name);
        //Glide加载图片
        GlideApp.with(mContext)
                .load(data.iconUrl)
                .dontAnimate()
                .error(R.drawable.icon_avatar_default)
                .into(iv_img);
        //背景布局
        holder.setBackgroundRes(R.id.rl_layout, selectedPosition == holder.getLayoutPosition() ? R.drawable.bg_dress_selected : R.drawable.bg_dress_unselected);
        //发放道具相关
        if (data.isUse == 1) {
            // Only items with isUse 1 show the in-use icon; others hide the badge view.
            holder.setImageResource(R.id.iv_is_have, R.mipmap.icon_is_dress).getView(R.id.iv_is_have).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.iv_is_have, R.mipmap.icon_is_have).getView(R.id.iv_is_have).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_day_time).setVisibility(View.GONE);

        // days 0 shows "永久" in tv_price and hides tv_date; otherwise tv_date shows the count, for
        // example days 30 gives "30天".
        if (data.days == 0) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_date).setVisibility(View.GONE);
            holder.setText(R.id.tv_price, "永久");
        } else {
            holder.getView(R.id.tv_price).setVisibility(View.GONE);
            holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_date, data.days + "天");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (PropsListData) o);
    }
}
