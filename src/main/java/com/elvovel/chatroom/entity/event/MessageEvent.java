/*
 * No fields or methods; an instance is a bare signal of its type.
 */
package com.elvovel.chatroom.entity.event;

public class MessageEvent {
}
