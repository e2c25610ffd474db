package com.elvovel.chatroom.entity.event;

/**
 * The user's voices changed.
 */
public class VoiceUpdate {

}
