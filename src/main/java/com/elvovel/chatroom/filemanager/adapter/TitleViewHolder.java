/*
 * Holds the single text view of a title row and, on bind, shows the name of the PathItem the
 * adapter returns for that position. Because of the cast to PathItem, it must only be bound by an
 * adapter whose getItem returns PathItem, as TitleAdapter's does.
 */
package com.elvovel.chatroom.filemanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.adapter.base.BaseViewHolder2;
import com.elvovel.chatroom.filemanager.model.PathItem;

public class TitleViewHolder extends BaseViewHolder2<TitleViewHolder> {
    TextView titleName;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleName = (TextView) itemView.findViewById(R.id.title_Name);
    }

    @Override
    public void bindItem(TitleViewHolder holder, BaseRecyclerAdapter adapter, int position) {
        PathItem item = (PathItem) adapter.getItem(position);
        holder.titleName.setText(item.getName());

    }
}
