// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the message list of a P2P
// session: it shows the session's history from MsgService, adds the messages received for the
// session (MsgServiceObserve) and those the screen sends (onMsgSend), and marks the session read
// while the screen is shown.
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public class MessageListPanelEx {
    private static final int HISTORY_LIMIT = 20;

    private Container container;
    public final RecyclerView messageListView;
    public final MsgAdapter adapter = new MsgAdapter();
    private boolean resumed;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                if (isMine(message)) {
                    adapter.add(message);
                    added = true;
                }
            }
            if (added) {
                scrollToBottom();
                if (resumed) {
                    markRead();
                }
            }
        }
    };

    public MessageListPanelEx(Container container, View rootView) {
        this.container = container;
        RecyclerView list = PanelViews.find(rootView, "messageListView", RecyclerView.class);
        if (list == null) {
            list = new RecyclerView(rootView.getContext());
            PanelViews.add(rootView, list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        messageListView = list;
        messageListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        messageListView.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadHistory();
    }

    private boolean isMine(IMMessage message) {
        return container.account != null && container.account.equals(message.getSessionId())
                && container.sessionType == message.getSessionType();
    }

    /**
     * Loads one page of history once, at construction; the stub does not load older pages when the
     * list is pulled, as the UIKit panel does.
     */
    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                HISTORY_LIMIT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null) {
                    adapter.setAll(result);
                    scrollToBottom();
                }
            }
        });
    }

    private void markRead() {
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, container.sessionType);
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

    public void onResume() {
        resumed = true;
        markRead();
    }

    public void onPause() {
        resumed = false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }
}
