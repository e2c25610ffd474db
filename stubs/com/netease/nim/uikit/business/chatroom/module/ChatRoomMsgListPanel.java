// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the message list of a chat
// room: it shows the room's messages handed to it by the host (onIncomingMessage, for this room
// only) and those the host sends (onMsgSend).
package com.netease.nim.uikit.business.chatroom.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.module.list.PanelViews;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class ChatRoomMsgListPanel {
    private Container container;
    public final RecyclerView messageListView;
    public final MsgAdapter adapter = new MsgAdapter();

    public ChatRoomMsgListPanel(Container container, View rootView) {
        this.container = container;
        RecyclerView list = PanelViews.find(rootView, "messageListView", RecyclerView.class);
        if (list == null) {
            list = new RecyclerView(rootView.getContext());
            PanelViews.add(rootView, list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        messageListView = list;
        messageListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        messageListView.setAdapter(adapter);
    }

    public void reload(Container container) {
        this.container = container;
    }

    /**
     * Messages reach this panel only when the host calls this method, since the stub registers no
     * observer of its own; the UIKit chat room panel observes incoming chat room messages itself.
     */
    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        boolean added = false;
        for (ChatRoomMessage message : messages) {
            if (container.account != null && container.account.equals(message.getSessionId())) {
                adapter.add(message);
                added = true;
            }
        }
        if (added) {
            scrollToBottom();
        }
    }

    public void onMsgSend(IMMessage message) {
        adapter.add(message);
        scrollToBottom();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getBottomDataPosition());
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
