/*
 * Base for the file manager adapters: it adds click and long-click callbacks to every row and
 * leaves item lookup and binding to subclasses. onBindViewHolder installs the listeners on the row
 * view and then calls the subclass's bindItem, so subclasses override bindItem rather than
 * onBindViewHolder.
 */
package com.elvovel.chatroom.filemanager.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener2 itemClickListener;
    public OnItemLongClickListener2 itemLongClickListener;

    public abstract Object getItems();

    public abstract Object getItem(int position);

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener2 itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The listener is replaced on every bind, and the callback field is read only when the
        // click happens, so a callback set after the rows are shown still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read from the holder at click time instead of captured
                    // during bind, so it stays correct after inserts or removals that did not
                    // rebind this row.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(v, holder, pos);

                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    return itemLongClickListener.onItemLongClick(v, holder, pos);

                }
                // With no long-click callback set, the event is reported as not handled.
                return false;
            }
        });

        bindItem(holder, position);
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener2 {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
