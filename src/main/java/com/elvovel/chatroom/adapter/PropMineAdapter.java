/*
 * Lists the props a user owns, each with a name, an expiry time and a use toggle, using GIF-aware
 * icon loading. Taps go to the PropMineListener set through setMineListener. Preview passes the
 * icon URL, and the toggle calls onCancel for a prop in use or onUse otherwise, each with the prop
 * id.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.GlideRequest;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.PropMineBean;
import com.elvovel.chatroom.lifecycle.PropMineListener;
import com.elvovel.chatroom.util.TimeUtils;

import java.util.List;

public class PropMineAdapter extends CZBaseQucikAdapter {

    private PropMineListener mineListener;

    public PropMineAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMineProp(helper, (PropMineBean.ListBean) item);
    }

    protected void bindMineProp(final BaseViewHolder holder, final PropMineBean.ListBean bean) {
        holder.setText(R.id.item_prop_name_tv, bean.getName());
        // The end time is in seconds and is multiplied by 1000 to give milliseconds for
        // TimeUtils.formatDateTime. The long literal makes the multiplication happen in long
        // arithmetic.
        holder.setText(R.id.item_prop_data_tv, "到期时间：\n" + TimeUtils.formatDateTime(bean.getEnd_time() * 1000L, null).toString());
        // getIs_use() is turned into a string first, so it matches "1" whether the field is
        // numeric or text. A value of 1 shows "取消使用", and any other value shows "使用".
        holder.setText(R.id.item_prop_use_tv, "1".equals(bean.getIs_use() + "") ? "取消使用" : "使用");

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

        // mineListener has no null check, so setMineListener must be called before any button is
        // tapped.
        holder.setOnClickListener(R.id.item_prop_scan_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineListener.onScan(bean.getIcon());
            }
        });
        holder.setOnClickListener(R.id.item_prop_use_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The use state is read at tap time from the bound bean, so the action matches the
                // label shown when the row was last bound.
                if ("1".equals(bean.getIs_use() + "")) {
                    mineListener.onCancel(bean.getId());
                } else {
                    mineListener.onUse(bean.getId());
                }
            }
        });
    }

    public void setMineListener(PropMineListener mineListener) {
        this.mineListener = mineListener;
    }

}
