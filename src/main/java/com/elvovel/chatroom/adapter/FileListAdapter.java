/*
 * Renders FileItem rows in a list, each showing the name, a formatted size, a 1-based index and a
 * check icon for the checked state. getView uses the view-holder pattern: an inflated row stores a
 * FileRowHolder in its tag, so recycled rows skip the findViewById lookups.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.filemanager.FileHelper;
import com.elvovel.chatroom.filemanager.model.FileItem;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileItem> {
    /**
     * Row layout chosen by the caller. It must contain tv_title, tv_sub, tv_n and cb_check for the
     * holder lookups to succeed.
     */
    private int layoutRes;
    private Context context;

    private class FileRowHolder {
        public TextView title;
        public TextView subtitle;
        public TextView number;
        public ImageView checkIcon;
    }

    public FileListAdapter(Context context, int layoutRes, List<FileItem> objects) {
        super(context, layoutRes, objects);
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileRowHolder fileRowHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with a null parent, so layout params declared on the XML root are not
            // applied.
            convertView = inflater.inflate(layoutRes, null);
            fileRowHolder = new FileRowHolder();
            fileRowHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            fileRowHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_sub);
            fileRowHolder.number = (TextView) convertView.findViewById(R.id.tv_n);
            fileRowHolder.checkIcon = (ImageView) convertView.findViewById(R.id.cb_check);
            convertView.setTag(fileRowHolder);
        } else {
            // A recycled row carries the holder set above, because this method is what creates
            // rows.
            fileRowHolder = (FileRowHolder) convertView.getTag();
        }

        // If the position is out of range, the exception is caught and the row is returned showing
        // whatever it held before.
        try {
            fileRowHolder.title.setText(getItem(position).getName());
            fileRowHolder.subtitle.setText(
                    FileHelper.formatSize(getItem(position).getSize()));
            // The label is 1-based; position 0 shows "1.".
            fileRowHolder.number.setText((position + 1) + ".");
            // Both states set an image, so a recycled row never keeps the previous item's icon.
            if (getItem(position).isChecked()) {
                fileRowHolder.checkIcon.setImageResource(R.mipmap.row_check_on);
            }else {
                fileRowHolder.checkIcon.setImageResource(R.mipmap.row_check_off);
            }

        } catch (IndexOutOfBoundsException e) {

        }

        return convertView;
    }


}
