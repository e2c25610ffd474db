/*
 * Holds one flag, fixed by the constructor and only read through getIsShow afterwards.
 */
package com.elvovel.chatroom.entity.event;

public class AnimEvent {
    private boolean isShow;

    public AnimEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsShow() {
        return isShow;
    }
}
