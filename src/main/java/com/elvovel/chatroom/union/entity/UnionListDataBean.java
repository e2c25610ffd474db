package com.elvovel.chatroom.union.entity;

/**
 * A union in the lobby or in a search result. state: the user's standing in it (-1 not joined); intoWay 1 marks a search hit.
 */
public class UnionListDataBean {
    private int id;
    private String name;
    private String cover;
    private int weekCharm;
    private int distToPreCharm;
    private int memberCount;
    private int weekRank;
    private int state;
    private int intoWay;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getWeekCharm() {
        return weekCharm;
    }

    public int getDistToPreCharm() {
        return distToPreCharm;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIntoWay() {
        return intoWay;
    }

    public void setIntoWay(int intoWay) {
        this.intoWay = intoWay;
    }
}
