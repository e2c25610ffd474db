/*
 * Stores the FragmentManager passed to its constructor and does nothing else.
 */
package com.elvovel.chatroom.chatroom.turnable;

import android.support.v4.app.FragmentManager;

public class TurnableHelper {

    private FragmentManager fragmentManager;

    public TurnableHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
