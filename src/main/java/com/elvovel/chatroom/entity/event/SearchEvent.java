package com.elvovel.chatroom.entity.event;

/**
 * Search the keywords in the tab of this type.
 */
public class SearchEvent {
    public String keywords;
    public int type;

    public SearchEvent(String keywords, int type) {
        this.keywords = keywords;
        this.type = type;
    }
}
