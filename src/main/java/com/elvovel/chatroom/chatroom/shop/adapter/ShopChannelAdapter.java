/*
 * Binds purchasable props to shop_car_item cells: name, icon, shop-style selection background, an
 * owned badge or a duration label, a price and a play button. convert casts each row to
 * PropsListData and hands it to bindItem. selectedPosition comes from the owning screen; -1
 * highlights nothing. The play button posts a PlayAnimationEvent on EventBus with the item's
 * animationUrl.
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

public class ShopChannelAdapter extends BaseQuickAdapter {

    public int selectedPosition = -1;

    public ShopChannelAdapter(Context context) {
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
            holder.setBackgroundRes(R.id.rl_layout, selectedPosition == holder.getLayoutPosition() ? R.drawable.bg_shop_selected : R.drawable.bg_shop_unselected);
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

            //播放道具动效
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
