package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of a room's treasure box history and the server's time.
 */
public class TreasureBoxListInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long sysTime;
        private List<ResultBean> result;

        public long getSysTime() {
            return sysTime;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One past box: its grade 1 to 4, when it ran, and its best and worst players.
         */
        public static class ResultBean {
            private long id;
            private String tboxId;
            private int grade;
            private long createDate;
            private String bestNickname;
            private String lowestNickname;

            public long getId() {
                return id;
            }

            public String getTboxId() {
                return tboxId;
            }

            public int getGrade() {
                return grade;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getBestNickname() {
                return bestNickname;
            }

            public String getLowestNickname() {
                return lowestNickname;
            }
        }
    }
}
