package com.elvovel.chatroom.entity;

/**
 * One tarot card drawn: its suit and number.
 */
public class ToleBean {
    public int suit;
    public int number;
}
