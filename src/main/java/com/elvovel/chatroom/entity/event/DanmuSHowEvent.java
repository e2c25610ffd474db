/*
 * Carries a show flag and a currentFragment int; the one-argument constructor leaves
 * currentFragment at its default of 0.
 */
package com.elvovel.chatroom.entity.event;

public class DanmuSHowEvent {
    public boolean isShow = true;
    public int currentFragment;


    public DanmuSHowEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public DanmuSHowEvent(boolean isShow, int currentFragment) {
        this.isShow = isShow;
        this.currentFragment = currentFragment;
    }
}
