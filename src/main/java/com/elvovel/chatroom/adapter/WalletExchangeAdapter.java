/*
 * Binds exchange options laid out two per row. Each row's bg_rl is resized to a width and height
 * computed once in the constructor, then shows the option title and toggles a selection mark from
 * is_select.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.WalletEntity;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

import java.util.List;

public class WalletExchangeAdapter extends CZBaseQucikAdapter {

    Context context;
    int itemWidth, itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        WalletEntity.ListBean item = (WalletEntity.ListBean) obj;
        bindExchangeItem(helper, item);
    }

    protected void bindExchangeItem(BaseViewHolder helper, WalletEntity.ListBean item) {
        // The cast requires bg_rl's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.bg_rl).getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        helper.getView(R.id.bg_rl).setLayoutParams(layoutParams);
        helper.setText(R.id.tv_price, item.title);
        // The selection mark follows is_select on every bind, so recycled rows pick up the current
        // state.
        helper.setVisible(R.id.select_iv, item.is_select);
    }

    public WalletExchangeAdapter(int layoutResId, List<WalletEntity.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Width is half of the screen width minus three dp_17 gaps. Example: with a 1080 px screen
        // and dp_17 resolving to 51 px, (1080 - 153) / 2 = 463.5, which is truncated to 463.
        itemWidth = (int) ((DisplayUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(R.dimen.dp_17) * 3)) / 2f);
        // Height is the width divided by 2.5, so a width of 463 gives 185.
        itemHeight = (int) (itemWidth * (1 / 2.5f));
    }
}
