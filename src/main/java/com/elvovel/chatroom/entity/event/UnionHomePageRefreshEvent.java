/*
 * Carries no data; subscribers react only to its type when it is posted.
 */
package com.elvovel.chatroom.entity.event;

/**
 * 公会主页刷新
 */
public class UnionHomePageRefreshEvent {

    public UnionHomePageRefreshEvent() {
    }
}
