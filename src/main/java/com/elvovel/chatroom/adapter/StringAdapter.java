/*
 * Shows a list of strings, one per row, in a caller-given layout that must contain a TextView with
 * id tv_text. getView inflates a row only when no recycled view is passed in and keeps its
 * TextView in a holder stored as the view's tag, so recycled rows skip the lookup.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import java.util.List;

public class StringAdapter extends ArrayAdapter<String> {
    private int layoutResId;
    private Context context;

    public StringAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        layoutResId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            vh = new StringViewHolder();
            vh.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(vh);
        } else {
            // A recycled view carries the holder that was set when it was first inflated here.
            vh = (StringViewHolder) convertView.getTag();
        }
        vh.textView.setText(getItem(position));
        return convertView;
    }

    private class StringViewHolder {
        public TextView textView;
    }

}
