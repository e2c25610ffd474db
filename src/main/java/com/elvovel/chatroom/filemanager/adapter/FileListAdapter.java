/*
 * Feeds a list of FileItem objects into a RecyclerView and picks one of two row layouts from each
 * item's own view type. getItemViewType reads the type stored on the item, and onCreateViewHolder
 * inflates a file row for type 0 and a line row for any other value. The base class's
 * onBindViewHolder then calls bindItem, which hands the row to the matching holder along with this
 * adapter, so the holder can fetch its item through getItem.
 */
package com.elvovel.chatroom.filemanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.model.FileItem;

import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter {
    private List<FileItem> files;
    private Context context;
    private LayoutInflater inflater;

    public FileListAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItems() {
        return files;
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FileViewHolder) {
            FileViewHolder holder = (FileViewHolder) viewHolder;
            holder.bindItem(holder, this, position);
        } else if (viewHolder instanceof LineViewHolder) {
            LineViewHolder holder = (LineViewHolder) viewHolder;
            holder.bindItem(holder, this, position);
        }
    }

    /**
     * Replaces the list reference without copying it and redraws every row; passing null makes
     * getItemCount report zero.
     */
    public void setItems(List<FileItem> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can query the count before any data is set.
        if (files != null)
            return files.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return files.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        // Any value other than 0 gets the line layout; since FileItem's viewType defaults to 0, an
        // item with no type set shows as a file row.
        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.list_item_file, viewGroup, false);
            return new FileViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.list_item_line, viewGroup, false);
            return new LineViewHolder(itemView);
        }

    }
}
