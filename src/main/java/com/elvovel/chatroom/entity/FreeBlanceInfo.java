/*
 * Holds two integer balances, a free balance and a voice balance, with plain getters and setters;
 * each is 0 until set.
 */
package com.elvovel.chatroom.entity;

public class FreeBlanceInfo {
    private int freeBalance;
    private int voiceBalance;

    public int getFreeBalance() {
        return freeBalance;
    }

    public int getVoiceBalance() {
        return voiceBalance;
    }

    public void setFreeBalance(int freeBalance) {
        this.freeBalance = freeBalance;
    }

    public void setVoiceBalance(int voiceBalance) {
        this.voiceBalance = voiceBalance;
    }
}
