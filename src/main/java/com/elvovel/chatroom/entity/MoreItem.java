package com.elvovel.chatroom.entity;

/**
 * One tool of the room's "more" panel: its id, icon and name (resource ids) and position.
 */
public class MoreItem {
    private int id;
    private int icon;
    private int name;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
