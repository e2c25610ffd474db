/*
 * Read-only holder for the user's union record: every field has only a getter, and with no
 * constructor or setter, each keeps its default (0, or null for text) until something fills it
 * from outside.
 */
package com.elvovel.chatroom.union.entity;

/**
 * The union the user belongs to, with its leader and the terms of leaving it.
 */
public class UnionInfoData {
    private int id;
    private String name;
    private String nuid;
    private String ownerName;
    private String joinTime;
    /**
     * remainingDays is a plain int, so an absent value reads as 0, not as unknown.
     */
    private int remainingDays;
    private String footerMsg;
    private int state;
    private int agreementState;
    private String probationMsg;
    private String agreementPeriodMsg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNuid() {
        return nuid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getFooterMsg() {
        return footerMsg;
    }

    public int getState() {
        return state;
    }

    public int getAgreementState() {
        return agreementState;
    }

    public String getProbationMsg() {
        return probationMsg;
    }

    public String getAgreementPeriodMsg() {
        return agreementPeriodMsg;
    }
}
