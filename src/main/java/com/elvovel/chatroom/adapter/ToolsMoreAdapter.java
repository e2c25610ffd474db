/*
 * Fills the fixed item_tools layout with one tool per row, showing the item's icon resource and
 * name.
 */
package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.MoreItem;

import java.util.List;

/**
 * 更多
 */
public class ToolsMoreAdapter extends CZBaseQucikAdapter<MoreItem> {

    public ToolsMoreAdapter(List<MoreItem> dataList) {
        super(R.layout.item_tools, dataList);
    }

    protected void renderTool(BaseViewHolder helper, MoreItem item){
        // getIcon is passed straight to setImageResource, so it must be a drawable resource id.
        helper.setImageResource(R.id.iv_icon,item.getIcon());
        helper.setText(R.id.tv_name,item.getName());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreItem item) {
   renderTool(baseViewHolder,item);
    }
}
