/*
 * Holds one string, welcomeStr, in a public field the constructor sets.
 */
package com.elvovel.chatroom.entity.event;

public class ModifyWelcomeEvent {
    public String welcomeStr;

    public ModifyWelcomeEvent(String welcomeStr) {
        this.welcomeStr = welcomeStr;
    }
}
