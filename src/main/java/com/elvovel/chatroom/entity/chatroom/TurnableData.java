package com.elvovel.chatroom.entity.chatroom;

/**
 * One prize of an egg pool or turntable: its name, icon and count.
 */
public class TurnableData {
    private String name;
    private String iconUrl;
    private int bonusNumber;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getBonusNumber() {
        return bonusNumber;
    }
}
