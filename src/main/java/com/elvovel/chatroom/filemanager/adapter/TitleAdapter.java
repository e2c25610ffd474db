/*
 * Shows a list of PathItem names as rows, all using the same title layout and filled by
 * TitleViewHolder. The list passed to the constructor is kept and changed in place by addTitle,
 * removeLast and removeItem. Each of these sends a single-item insert or remove notice, so
 * RecyclerView updates only that entry instead of redrawing the whole list.
 */
package com.elvovel.chatroom.filemanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.model.PathItem;

import java.util.List;

public class TitleAdapter extends BaseRecyclerAdapter {
    private List<PathItem> titles;
    private LayoutInflater inflater;

    public TitleAdapter(Context context, List<PathItem> files) {
        this.titles = files;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItems() {
        return titles;
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            holder.bindItem(holder, this, i);
        }
    }


    /**
     * Appends to the end and reports the new last position as inserted.
     */
    public void addTitle(PathItem pathItem) {
        titles.add(pathItem);
        notifyItemInserted(titles.size() - 1);
    }

    /**
     * A null list is ignored, but the list must hold at least one title, since lastIndex is the
     * current size minus one.
     */
    public void removeLast() {
        if (titles == null)
            return;
        int lastIndex = getItemCount() - 1;
        titles.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }

    /**
     * position must be a valid index into the current list; the remove notice shifts the positions
     * of later rows down by one.
     */
    public void removeItem(int position) {
        titles.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        if (titles == null)
            return 0;
        return titles.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.title_holder, viewGroup, false);
        return new TitleViewHolder(itemView);
    }
}
