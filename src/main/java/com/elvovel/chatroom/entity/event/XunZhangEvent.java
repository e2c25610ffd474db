package com.elvovel.chatroom.entity.event;

/**
 * Show the medals.
 */
public class XunZhangEvent {

}
