/*
 * Declares a class with no fields or methods beyond the implicit default constructor.
 */
package com.elvovel.chatroom.entity.event;

public class TreasureRoomEvent {
}
