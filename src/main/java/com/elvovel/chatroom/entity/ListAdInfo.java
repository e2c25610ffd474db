package com.elvovel.chatroom.entity;

/**
 * List advert entries, as tracked by EventTracker.
 */
public class ListAdInfo {

    public static class AdInfo {
        public String id;
        public String html;
    }
}
