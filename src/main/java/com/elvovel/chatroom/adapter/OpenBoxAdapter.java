/*
 * Shows TurnableData items as item_open_box rows, binding only each item's icon URL into iv_head
 * through Glide.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.chatroom.TurnableData;

import java.util.List;

public class OpenBoxAdapter extends BaseQuickAdapter {

    public OpenBoxAdapter(List data) {
        super(R.layout.item_open_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TurnableData data = (TurnableData) item;
        loadHeadIcon(helper, data);
    }

    /**
     * dontAnimate turns off Glide's transition, so a recycled row switches straight to the new
     * icon.
     */
    protected void loadHeadIcon(BaseViewHolder helper, TurnableData data){
        GlideApp.with(mContext)
                .load(data.getIconUrl())
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
