/*
 * Binds rows of a purchased-prop record list: convert casts each raw item to
 * PropRecordBean.ListBean and passes it to bindRecordItem. bindRecordItem fills the name,
 * price-per-duration and purchase-date text, then loads the icon through GlideApp, using a GIF
 * request when the icon path ends in ".gif".
 */
package com.elvovel.chatroom.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.GlideRequest;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.PropRecordBean;

import java.util.List;

/**
 * 道具背包适配器
 */
public class PropRecordAdapter extends CZBaseQucikAdapter {

    public PropRecordAdapter(int layoutResId, List<PropRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 绑定道具列表数据
     */
    protected void bindRecordItem(BaseViewHolder helper, PropRecordBean.ListBean listBean) {
        helper.setText(R.id.item_prop_record_name_tv, listBean.getName());
        // Price and duration are joined into one label, e.g. price 100 and days 7 give "100皮蛋/7天".
        helper.setText(R.id.item_prop_record_price_tv,
                listBean.getPrice() + "皮蛋" + "/" + listBean.getDays() + "天");
        helper.setText(R.id.item_prop_record_date_tv, listBean.getBuyDate());
        GlideRequest<? extends Drawable> request;
        //判断图片是否是gif
        if (listBean.getIcon().toLowerCase().endsWith(".gif")) {
            request = GlideApp.with(mContext).asGif().load(listBean.getIcon());
        } else {
            request = GlideApp.with(mContext).load(listBean.getIcon());
        }
        // Both branches share this tail, so the default avatar shows whenever either kind of load
        // fails.
        request
                .error(R.drawable.icon_avatar_default)
                .into((ImageView) helper.getView(R.id.item_prop_record_head_img));
    }


    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds any other type.
        bindRecordItem(helper, (PropRecordBean.ListBean) item);
    }
}
