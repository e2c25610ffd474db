// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the direction of a history
// query from its anchor (QUERY_OLD: messages older than the anchor).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
