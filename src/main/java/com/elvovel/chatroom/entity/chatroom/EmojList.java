package com.elvovel.chatroom.entity.chatroom;

import java.util.List;

/**
 * A page (or the cached whole list) of magic emojis.
 */
public class EmojList {
    public List<Emoj> list;
}
