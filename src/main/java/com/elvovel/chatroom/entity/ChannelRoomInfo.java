/*
 * Declares an empty type: it has no fields, constructors or methods.
 */
package com.elvovel.chatroom.entity;

public class ChannelRoomInfo {
}
