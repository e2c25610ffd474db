package com.elvovel.chatroom.chatroom.event;

/**
 * A mic or admin list changed; state is the value the list dialog checks against its list type.
 */
public class MicPositionEvent {
    private int state;

    public MicPositionEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
