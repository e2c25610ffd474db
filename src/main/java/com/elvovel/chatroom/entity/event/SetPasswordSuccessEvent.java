package com.elvovel.chatroom.entity.event;

/**
 * A password was set.
 */
public class SetPasswordSuccessEvent {

}
