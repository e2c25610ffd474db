package com.elvovel.chatroom.filemanager.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a BaseRecyclerAdapter; the adapter hands it the item's position to draw.
 */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T holder, BaseRecyclerAdapter adapter, int position);
}
