/*
 * Binds recharge options. Each WalletEntity.ListBean shows its paopao amount followed by the
 * currency-name string resource, its price in 元, and a background marking the selected option. The
 * context passed in is kept to read that string resource.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.WalletEntity;

import java.util.List;

public class WalletAdapter extends CZBaseQucikAdapter {

    Context context;

    public WalletAdapter(int layoutResId, List<WalletEntity.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindWalletItem(BaseViewHolder helper, WalletEntity.ListBean item) {
        helper.setText(R.id.tv_price, item.paopao + context.getResources().getString(R.string.mb_name))
                .setText(R.id.tv_rmb_price, item.amount + "元");
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        helper.setBackgroundRes(R.id.rl_layout, item.is_select ? R.drawable.recharge_select_bg_icon : R.drawable.shape_trans_stroke_gray_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        WalletEntity.ListBean item = (WalletEntity.ListBean) obj;
        bindWalletItem(helper, item);
    }

}
