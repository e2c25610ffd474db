package com.elvovel.chatroom.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the room tag picker: a group title (type "title") or a selectable tag (type
 * "content").
 */
public class RoomChooseMarkBean implements MultiItemEntity {
    public String type;
    public int id;
    public String titleName;
    public String contentStr;
    public boolean isClicked;

    /** Row layout: 0 for a group title, 1 for a tag. */
    @Override
    public int getItemType() {
        return "title".equals(type) ? 0 : 1;
    }
}
