/*
 * Holds no fields, so the class type itself is the whole message.
 */
package com.elvovel.chatroom.chatroom.event;

public class JsCallEvent {
}
