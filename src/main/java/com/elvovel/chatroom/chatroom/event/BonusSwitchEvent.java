/*
 * Carries an ActionBean list by reference, so later changes to that list show here.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.ActionBean;

import java.util.ArrayList;

public class BonusSwitchEvent {
    public ArrayList<ActionBean> actions;

    public BonusSwitchEvent(ArrayList<ActionBean> actions) {
        this.actions = actions;
    }
}
