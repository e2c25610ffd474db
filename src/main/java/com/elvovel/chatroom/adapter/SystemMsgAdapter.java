/*
 * Lists system messages with a title, content and time per row, in a caller-given layout holding
 * tv_title, tv_content and tv_time. Rows are inflated once and then recycled, with their three
 * TextViews kept in a holder set as the view's tag. Each getView call then copies the item's
 * title, content and adate fields into them.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.SystemMsgInfo;

import java.util.List;

public class SystemMsgAdapter extends ArrayAdapter<SystemMsgInfo> {
    private int layoutResId;
    private Context context;

    public SystemMsgAdapter(Context context, int resource, List<SystemMsgInfo> objects) {
        super(context, resource, objects);
        layoutResId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMsgViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            vh = new SystemMsgViewHolder();
            vh.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            vh.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            vh.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            vh = (SystemMsgViewHolder) convertView.getTag();
        }
        // If the position is past the end of the list the exception is swallowed and a recycled
        // row keeps the texts it showed before.
        try {
            vh.titleView.setText(getItem(position).title);
            vh.contentView.setText(getItem(position).content);
            vh.timeView.setText(getItem(position).adate);
        } catch (IndexOutOfBoundsException e) {
        }
        return convertView;
    }

    private class SystemMsgViewHolder {
        public TextView titleView, contentView, timeView;
    }


}
