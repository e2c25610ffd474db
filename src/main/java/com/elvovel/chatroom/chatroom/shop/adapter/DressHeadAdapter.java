/*
 * Binds prop entries to shop_channel_item cells for a dress list, using the holder's chained
 * setters: name and icon, a badge chosen by isUse, a permanent label or day count, and the
 * selection background. convert casts each row to PropsListData and hands it to bindItem.
 * selectedPosition is set by the owning screen; -1 highlights nothing.
 */
package com.elvovel.chatroom.chatroom.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.PropsListData;

/**
 *
 *  图标是否有发放
 *  头像框图标
 *  头像框时间
 *  头像框选中背景
 *
 */
public class DressHeadAdapter extends BaseQuickAdapter {

    public int selectedPosition = -1;

    public DressHeadAdapter(Context context) {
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
        //里面的icon
        if(data.isUse== 1){
            // setGone's flag means visible, so with isUse 1 the in-use icon is shown, and
            // otherwise the owned icon is set and also shown.
            holder.setImageResource(R.id.iv_is_have,R.mipmap.icon_is_dress).setVisible(R.id.iv_is_have,true);
        }else{
            holder.setImageResource(R.id.iv_is_have,R.mipmap.icon_is_have).setGone(R.id.iv_is_have,true);
        }
        //里面的文字
        holder.setGone(R.id.tv_day_time,false);
        //时间和价格
        if(data.days==0){
            // days 0 shows "永久" in tv_price and hides tv_date; otherwise tv_price is hidden and
            // tv_date shows the count, such as "15天".
            holder.setVisible(R.id.tv_price,true).setGone(R.id.tv_date,false).setText(R.id.tv_price,"永久");
        }else{
            holder.setGone(R.id.tv_price,false).setVisible(R.id.tv_date,true).setText(R.id.tv_date,data.days+"天");
        }
        //选中后的背景
        holder.setBackgroundRes(R.id.rl_layout, selectedPosition == holder.getLayoutPosition() ? R.drawable.bg_dress_selected : R.drawable.bg_dress_unselected);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (PropsListData) o);
    }
}
