// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the list of a session's
// messages: one text row per message (sender and content); tapping a received message's row tells
// the app's SessionEventListener (onAvatarClicked), a long press onAvatarLongClicked.
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final List<IMMessage> data = new ArrayList<>();

    public List<IMMessage> getData() {
        return data;
    }

    public int getBottomDataPosition() {
        return data.size() - 1;
    }

    public void add(IMMessage message) {
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    public void setAll(List<IMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final IMMessage message = data.get(position);
        String from = message.getFromAccount() == null ? "" : message.getFromAccount() + ": ";
        holder.text.setText(from + (message.getContent() == null ? "" : message.getContent()));
        // The whole row is the click target in this stub, where the UIKit list calls
        // onAvatarClicked from a tap on the sender's avatar.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                    listener.onAvatarClicked(v.getContext(), message);
                }
            }
        });
        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                    listener.onAvatarLongClicked(v.getContext(), message);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
