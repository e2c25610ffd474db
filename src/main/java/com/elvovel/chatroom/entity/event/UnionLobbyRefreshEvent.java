/*
 * Carries no data; HomeUnionFragment posts one each time it is unhidden.
 */
package com.elvovel.chatroom.entity.event;

/**
 * 大厅数据刷新
 */
public class UnionLobbyRefreshEvent {

    public UnionLobbyRefreshEvent() {
    }
}
