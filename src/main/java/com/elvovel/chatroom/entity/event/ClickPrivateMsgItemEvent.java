/*
 * Field-less event type; an instance carries no data beyond its class.
 */
package com.elvovel.chatroom.entity.event;

public class ClickPrivateMsgItemEvent {
}
