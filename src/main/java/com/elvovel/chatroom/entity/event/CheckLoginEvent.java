package com.elvovel.chatroom.entity.event;

/**
 * Check the login state again.
 */
public class CheckLoginEvent {

}
