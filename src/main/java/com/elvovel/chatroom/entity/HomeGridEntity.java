package com.elvovel.chatroom.entity;

/**
 * One entry of a home grid, as tracked by EventTracker.
 */
public class HomeGridEntity {
    public String id;
    public String title;
}
