/*
 * Carries nothing; code that receives it can only react to its type.
 */
package com.elvovel.chatroom.entity.event;

public class ExitRoomEvent {
}
