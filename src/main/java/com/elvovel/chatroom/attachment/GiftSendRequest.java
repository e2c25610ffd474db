package com.elvovel.chatroom.attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * A hand-show gift request: the gift flown from the seat grid to each receiver's seat. Type "1"
 * requests are not animated.
 */
public class GiftSendRequest {
    public String type;
    public String giftIcon;
    private long giftId;
    private int giftNum;
    private List<GiftReceiver> toUsers;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    /** The number of gifts, as set by setGiftNum. */
    public int getCount() {
        return giftNum;
    }

    public List<GiftReceiver> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<GiftReceiver> toUsers) {
        this.toUsers = toUsers;
    }

    /** Makes a request without receivers carry an empty receiver list. */
    public void normalize() {
        if (toUsers == null) {
            toUsers = new ArrayList<>();
        }
    }

    public static class GiftReceiver {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
