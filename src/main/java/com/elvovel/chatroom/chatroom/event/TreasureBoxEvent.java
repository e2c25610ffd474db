/*
 * Wraps one TreasureBoxListInfo in a public, mutable field, stored exactly as passed.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.TreasureBoxListInfo;

public class TreasureBoxEvent {
    public TreasureBoxListInfo info;

    public TreasureBoxEvent(TreasureBoxListInfo info) {
        this.info = info;
    }
}
