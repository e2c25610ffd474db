package com.elvovel.chatroom.entity.event;

/**
 * A reward was paid.
 */
public class RewardSuccess {

}
