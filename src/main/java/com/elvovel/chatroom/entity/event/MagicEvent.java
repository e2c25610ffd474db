/*
 * Wraps one GameResultBean in a public field set by the only constructor.
 */
package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.attachment.GameResultBean;

public class MagicEvent {
    public GameResultBean magicBean;

    public MagicEvent(GameResultBean magicBean) {
        this.magicBean = magicBean;
    }
}
