/*
 * Binds prop entries to shop_car_item cells for a dress list, showing name, icon, an in-use badge,
 * either a permanent label or a day count, a selection background and a play button. convert casts
 * each row to PropsListData and hands it to bindItem. The owning screen sets selectedPosition, and
 * each cell compares it with its own layout position. Tapping play posts a PlayAnimationEvent on
 * EventBus with the item's animationUrl.
 */
package com.elvovel.chatroom.chatroom.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.PlayAnimationEvent;
import com.elvovel.chatroom.entity.PropsListData;

import org.greenrobot.eventbus.EventBus;

public class DressChannelAdapter extends BaseQuickAdapter {

    /**
     * -1 matches no layout position, so no cell is highlighted until one is picked.
     */
    public int selectedPosition = -1;

    public DressChannelAdapter(Context context) {
        super(R.layout.shop_car_item);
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
            // isUse 1 shows the in-use icon; otherwise the owned icon is set but the view is
            // hidden.
            holder.setImageResource(R.id.iv_is_have, R.mipmap.icon_is_dress).getView(R.id.iv_is_have).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.iv_is_have, R.mipmap.icon_is_have).getView(R.id.iv_is_have).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_day_time).setVisibility(View.GONE);

        // days 0 means permanent and is shown in tv_price; any other value goes to tv_date, so
        // days 7 shows "7天".
        if (data.days == 0) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_date).setVisibility(View.GONE);
            holder.setText(R.id.tv_price, "永久");
        } else {
            holder.getView(R.id.tv_price).setVisibility(View.GONE);
            holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_date, data.days + "天");

        }

        //第一项不显示播放按钮
        if (holder.getLayoutPosition() == 0){
            holder.setGone(R.id.iv_play, false);
        }else {
            holder.setGone(R.id.iv_play, true);
        }
        // Views are recycled, so a new listener is set on each bind and holds the data of the item
        // bound this time.
        holder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlayAnimationEvent(data.animationUrl));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (PropsListData) o);
    }
}
