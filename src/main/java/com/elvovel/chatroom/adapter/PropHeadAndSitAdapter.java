/*
 * Lists props for sale, each with a name, a price line, an icon, and preview and buy buttons.
 * Button taps go to the PropBuyListener set through setPropListener: preview passes the icon URL
 * and buy passes the whole bean.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.GlideRequest;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.PropHeadAndSitBean;
import com.elvovel.chatroom.lifecycle.PropBuyListener;

import java.util.List;

public class PropHeadAndSitAdapter extends CZBaseQucikAdapter {

    private PropBuyListener propListener;

    public PropHeadAndSitAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProp(helper, (PropHeadAndSitBean.ListBean) item);
    }

    protected void bindProp(BaseViewHolder holder, final PropHeadAndSitBean.ListBean bean) {
        holder.setText(R.id.item_prop_name_tv, bean.getName());
        // For example, a price of 100 and 7 days gives "100皮蛋/7天".
        holder.setText(R.id.item_prop_price_tv, bean.getPrice() + "皮蛋/" + bean.getDays() + "天");

        // An icon URL ending in ".gif", in any letter case, is loaded with asGif so the animation
        // plays. Other URLs use Glide's default decoding. getIcon() must be non-null.
        GlideRequest<?> builder;
        if (bean.getIcon().toLowerCase().endsWith(".gif")) {
            builder = GlideApp.with(mContext)
                    .asGif()
                    .load(bean.getIcon());
        } else {
            builder = GlideApp.with(mContext)
                    .load(bean.getIcon());
        }
        builder.error(R.drawable.icon_avatar_default)
                .into((ImageView) holder.getView(R.id.item_prop_head_img));

        // propListener has no null check, so setPropListener must be called before any button is
        // tapped.
        holder.setOnClickListener(R.id.item_prop_scan_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                propListener.onScan(bean.getIcon());
            }
        });

        holder.setOnClickListener(R.id.item_prop_buy_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                propListener.onBuy(bean);
            }
        });
    }

    public void setPropListener(PropBuyListener propListener) {
        this.propListener = propListener;
    }
}
