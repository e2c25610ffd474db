package com.elvovel.chatroom.entity;

/**
 * Reply of the third-party login check: the screen to go to next.
 */
public class ThirdStates {
    public String skipUrl;
}
