package com.elvovel.chatroom.util;

public class RankTypeUtil {

    /**
     * rankName 0 is the charm rank, 1 the wealth rank; tab 0, 1, 2 is day, week, month.
     * Gives 1..3 for charm day/week/month and 4..6 for wealth day/week/month.
     */
    public static int getRankType(int rankName, int tab) {
        return rankName * 3 + tab + 1;
    }
}
