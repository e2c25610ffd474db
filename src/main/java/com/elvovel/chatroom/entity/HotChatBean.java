package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

/**
 * Reply to pushing a message to the hot chat: code 66 asks to confirm a paid push (data is its
 * id), 107 means too little balance.
 */
public class HotChatBean extends BaseModel<String> {
}
