// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the message input of a chat
// room: the plain InputPanel building chat room text messages; it also takes the text an
// AitManager inserts or removes.
package com.netease.nim.uikit.business.chatroom.module;

import android.text.Editable;
import android.view.View;

import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class ChatRoomInputPanel extends InputPanel implements AitTextChangeListener {
    public ChatRoomInputPanel(Container container, View rootView, List<BaseAction> actions,
                              boolean isTextAudioSwitchShow) {
        super(container, rootView);
    }

    @Override
    protected IMMessage createTextMessage(String text) {
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }

    public void reload(Container container, ChatRoomSessionCustomization customization) {
        reload(container);
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        Editable text = messageEditText.getText();
        int at = Math.max(0, Math.min(start, text.length()));
        text.insert(at, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        Editable text = messageEditText.getText();
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.min(text.length(), from + length);
        text.delete(from, to);
    }
}
