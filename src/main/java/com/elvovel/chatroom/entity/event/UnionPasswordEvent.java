/*
 * Immutable event carrying one room number, set at construction and only readable afterwards.
 */
package com.elvovel.chatroom.entity.event;

public class UnionPasswordEvent {

    private final String roomNo;

    public UnionPasswordEvent( String probtype ) {
        this.roomNo = probtype;
    }

    public String getRoomNo() {
        return roomNo;
    }
}
