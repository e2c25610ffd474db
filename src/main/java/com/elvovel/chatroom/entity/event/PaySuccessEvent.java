package com.elvovel.chatroom.entity.event;

/**
 * A WeChat payment succeeded.
 */
public class PaySuccessEvent {

}
