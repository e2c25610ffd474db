package com.elvovel.chatroom.filemanager.adapter;

import android.view.View;

import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.adapter.base.BaseViewHolder2;

/**
 * The divider row between two file rows; it shows nothing of the item.
 */
public class LineViewHolder extends BaseViewHolder2<LineViewHolder> {

    public LineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(LineViewHolder holder, BaseRecyclerAdapter adapter, int position) {
    }
}
