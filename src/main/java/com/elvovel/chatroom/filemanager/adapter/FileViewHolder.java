/*
 * Fills one file row from a FileItem: the name, then either a child count or a formatted size, a
 * trailing icon, and a leading icon chosen by file type. The views are looked up once in the
 * constructor. bindItem fetches the item from the adapter by position and sets the visibility and
 * image of every view on each bind, so a recycled row is fully reset from whatever the previous
 * item left behind.
 */
package com.elvovel.chatroom.filemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.filemanager.FileHelper;
import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.adapter.base.BaseViewHolder2;
import com.elvovel.chatroom.filemanager.model.FileItem;
import com.elvovel.chatroom.filemanager.model.FileType;

public class FileViewHolder extends BaseViewHolder2<FileViewHolder> {
    ImageView icon, enterIcon;
    TextView name, size, childCount;

    public FileViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.fileIcon);
        name = (TextView) itemView.findViewById(R.id.fileName);
        childCount = (TextView) itemView.findViewById(R.id.fileChildCount);
        size = (TextView) itemView.findViewById(R.id.fileSize);
        enterIcon = (ImageView) itemView.findViewById(R.id.dir_enter_image);
    }

    @Override
    public void bindItem(FileViewHolder holder, BaseRecyclerAdapter adapter, int position) {
        FileItem item = (FileItem) adapter.getItem(position);

        holder.name.setText(item.getName());
        FileType type = item.getType();
        // Directories show their child count followed by 项 and the enter arrow, and hide the size
        // text.
        if (type == FileType.directory) {
            holder.childCount.setVisibility(View.VISIBLE);
            holder.childCount.setText(item.getChildCount() + "项");
            holder.size.setVisibility(View.GONE);
            holder.enterIcon.setVisibility(View.VISIBLE);
            holder.enterIcon.setImageResource(R.mipmap.file_enter_icon);
        } else {
            holder.childCount.setVisibility(View.GONE);
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(FileHelper.formatSize(item.getSize()));

            // The trailing icon is first hidden for every non-directory and turned back on only
            // for music, where it shows isChecked: a checked music file gets row_check_on, while a
            // checked video shows no trailing icon.
            holder.enterIcon.setVisibility(View.GONE);
            if (type == FileType.music) {
                holder.enterIcon.setVisibility(View.VISIBLE);

                if (item.isChecked())
                    holder.enterIcon.setImageResource(R.mipmap.row_check_on);
                else
                    holder.enterIcon.setImageResource(R.mipmap.row_check_off);
            }

        }

        // Picks the leading icon; any type not listed here, including null, falls through to the
        // generic icon.
        if (type == FileType.directory) {
            holder.icon.setImageResource(R.mipmap.file_icon_dir);
        } else if (type == FileType.music) {
            holder.icon.setImageResource(R.mipmap.file_icon_music);
        } else if (type == FileType.video) {
            holder.icon.setImageResource(R.mipmap.file_icon_video);
        } else if (type == FileType.txt) {
            holder.icon.setImageResource(R.mipmap.file_icon_txt);
        } else if (type == FileType.zip) {
            holder.icon.setImageResource(R.mipmap.file_icon_zip);
        } else if (type == FileType.image) {
            holder.icon.setImageResource(R.mipmap.file_icon_img);
        } else if (type == FileType.apk) {
            holder.icon.setImageResource(R.mipmap.file_icon_apk);
        } else {
            holder.icon.setImageResource(R.mipmap.file_icon_other);

        }

    }
}
