/*
 * Pairs an int action code with an optional string; the one-argument constructor leaves extra
 * null.
 */
package com.elvovel.chatroom.chatroom.event;

public class ActionClickEvent {
    public int actionType;
    public String extra;

    public ActionClickEvent(int actionType) {
        this.actionType = actionType;
    }

    public ActionClickEvent(int actionType, String extra) {
        this.actionType = actionType;
        this.extra = extra;
    }
}
