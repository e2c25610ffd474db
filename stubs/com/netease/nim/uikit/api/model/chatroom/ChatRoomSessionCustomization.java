// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the customization of a chat
// room session: the extra input actions.
package com.netease.nim.uikit.api.model.chatroom;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatRoomSessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions = new ArrayList<>();
}
