/*
 * Holds the state of one chat room as plain fields: its identity and text, counters, owner, admin
 * and seat lists, and two treasure-box records kept in static nested classes. No method computes
 * anything. Each getter returns its field and each setter overwrites it, so callers go through
 * accessors for the private fields and touch the public ones directly. Nothing is checked on the
 * way in, so any field may still be null, zero or false when it is read. Because the class is
 * Serializable, a whole instance, with its lists and nested boxes, is written and read back as one
 * object graph.
 */
package com.elvovel.chatroom.entity.chatroom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization walks every non-transient field, so ActionBean, Lable and any list element type
 * must also be Serializable, or writing an instance throws NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes instances serialized before the change unreadable.
 */
public class ChatRoomData implements Serializable {

    /**
     * Both lists are declared as ArrayList rather than List, so anything assigned to them must be
     * an ArrayList. They start as null, not empty, so callers check before they iterate.
     */
    public ArrayList<ActionBean> actList;
    public ArrayList<ActionBean> advertList;

    /**
     * announcement is reached only through getAnnouncement and setAnnouncement, while
     * sysAnnouncement below is a separate public field. Neither setter touches the other value.
     */
    private String announcement;
    public int attention;
    public String backgroup;


        /**
         * rankList, like micList and adminList, stays null until assigned, and nothing here
         * rejects duplicate entries.
         */
        public List<RoomUserBean> rankList;

        /**
         * clickCount, onlineCount and maxMemberCount are counts held as String, so callers must
         * parse them and must handle null or non-numeric text themselves.
         */
        private String clickCount;

        private String cover;

        private String createTime;


        private String familyId;


        private String heatTop;

        /**
         * hotLast is an int, so when it is unset it reads as 0, not null as the String counters
         * do.
         */
        private int hotLast;

        private String id;

        private String intro;

        /**
         * isRecommend is stored as an int, not a boolean, and its getter is getIsRecommend. It
         * reads 0 until it is set.
         */
        private int isRecommend;

        private String lastActiveTime;

        private String maxMemberCount;
        public String sysAnnouncement;
        private int micModel;
        public List<String> adminList;

        private String onlineCount;

        private String roomClassify;

        private String roomName;

        private String roomNo;
        public int coverState;

        private String roomType;
        /**
         * This boxId is separate from the boxId fields inside treasureBox and roomTreasureBox, and
         * nothing keeps the three in step.
         */
        public String boxId;
        private String tags;
        public RoomUserBean owner;
        private String topic;

        public Lable lable;

        /**
         * treasureBox is public and also has getTreasureBox and setTreasureBox. Both paths reach
         * the same field, so a direct write shows up through the getter. roomTreasureBox has no
         * accessors.
         */
        public RoomJoinTreasureBoxBean treasureBox;
        public RoomTreasureBoxBean roomTreasureBox;

        private String uid;

        private String updateTime;
        public String strutNumber;
        private String welcome;

        private String yunxinNo;
        /**
         * playerNumber also exists in RoomTreasureBoxBean. The two ints are independent and both
         * default to 0.
         */
        public int playerNumber;
        public int closeChat;
        public String vehicleUrl;
    public String voiceUrl;
    public int voiceState;
    public int voiceTime;
    public int openBox;
    public String topicTitle;
        public String getAnnouncement() {
            return announcement;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }



        public String getFamilyId() {
            return familyId;
        }



        public String getHeatTop() {
            return heatTop;
        }

        public int getHotLast() {
            return hotLast;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getLastActiveTime() {
            return lastActiveTime;
        }

        public String getMaxMemberCount() {
            return maxMemberCount;
        }

        public int getMicModel() {
            return micModel;
        }

        public String getOnlineCount() {
            return onlineCount;
        }

        public String getRoomClassify() {
            return roomClassify;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getTags() {
            return tags;
        }

        public String getTopic() {
            return topic;
        }

        public RoomJoinTreasureBoxBean getTreasureBox() {
            return treasureBox;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWelcome() {
            return welcome;
        }

        public String getYunxinNo() {
            return yunxinNo;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }



        public void setHeatTop(String heatTop) {
            this.heatTop = heatTop;
        }

        public void setHotLast(int hotLast) {
            this.hotLast = hotLast;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setLastActiveTime(String lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public void setMaxMemberCount(String maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        public void setMicModel(int micModel) {
            this.micModel = micModel;
        }

        public void setOnlineCount(String onlineCount) {
            this.onlineCount = onlineCount;
        }

        public void setRoomClassify(String roomClassify) {
            this.roomClassify = roomClassify;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTreasureBox(RoomJoinTreasureBoxBean treasureBox) {
            this.treasureBox = treasureBox;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public void setYunxinNo(String yunxinNo) {
            this.yunxinNo = yunxinNo;
        }

        public String levelBackgroup;
    public String headImg;
    public String tailImg;
        // 麦活动时间
        public int micClock;
        /**
         * The class is static, so it keeps no reference to an enclosing ChatRoomData and can be
         * built or deserialized on its own. Nothing here checks that startTime comes before
         * endTime or that seats stays within maxSeat.
         */
        public static class RoomJoinTreasureBoxBean  implements Serializable {

            public String boxId;
            public int seats;
            public int grade;
            /**
             * joinUserId is null until assigned, so code that counts joined users must treat null
             * the same as an empty list.
             */
            public List<String> joinUserId;
            public long startTime;
            public long endTime;
            public String type;
            public long sysTime;
            public int duration;
            public int maxSeat;
            /**
             * boxPrice is a double here, while BoxGradeRangeBean keeps an int boxPrice, so
             * comparing the two widens the int to a double.
             */
            public double boxPrice;

        }

        public static class RoomTreasureBoxBean implements Serializable {
            public String boxId;
            /**
             * getBoxGradeRange hands back the stored list itself, so changes made through the
             * returned list alter this object.
             */
            private List<BoxGradeRangeBean> boxGradeRange;
            public int playerNumber;
            public int minNumber;
            public int maxNumber;

            public List<BoxGradeRangeBean> getBoxGradeRange() {
                return boxGradeRange;
            }

            public void setBoxGradeRange(List<BoxGradeRangeBean> boxGradeRange) {
                this.boxGradeRange = boxGradeRange;
            }

            /**
             * Each entry carries its own minNumber and maxNumber. Nothing here checks that
             * minNumber is at most maxNumber or that the ranges of different entries don't
             * overlap.
             */
            public static class BoxGradeRangeBean implements Serializable {
                private int boxPrice;
                private int currencyType;
                private String giftId;
                private int giftPrice;
                private String id;
                private int maxNumber;
                private int minNumber;
                private String title;

                public int getBoxPrice() {
                    return boxPrice;
                }

                public int getCurrencyType() {
                    return currencyType;
                }

                public String getGiftId() {
                    return giftId;
                }

                public int getGiftPrice() {
                    return giftPrice;
                }

                public String getId() {
                    return id;
                }

                public int getMaxNumber() {
                    return maxNumber;
                }

                public int getMinNumber() {
                    return minNumber;
                }

                public String getTitle() {
                    return title;
                }

                public void setBoxPrice(int boxPrice) {
                    this.boxPrice = boxPrice;
                }

                public void setCurrencyType(int currencyType) {
                    this.currencyType = currencyType;
                }

                public void setGiftId(String giftId) {
                    this.giftId = giftId;
                }

                public void setGiftPrice(int giftPrice) {
                    this.giftPrice = giftPrice;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setMaxNumber(int maxNumber) {
                    this.maxNumber = maxNumber;
                }

                public void setMinNumber(int minNumber) {
                    this.minNumber = minNumber;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * The booleans read false and the ints 0 until set, so a freshly built instance cannot be
         * told apart from one the sender filled with those values.
         */
        public boolean isInRoom;
        public boolean isAdmin;
        public List<RoomUserBean> micList;
        public int micWaitConunt;
        /**
         * isLock and isClock are ints, not booleans, so code testing them compares against
         * numbers.
         */
        public int isLock;
        public int isClock;
        public String joinTip;
        public boolean isMute;
        public int boxImpower;
        /**
         * This inChatRoomPower is independent of the field of the same name in RoomUserBean.
         * Setting one never updates the other.
         */
        public int inChatRoomPower;
        public String guestBiz;
    public int bonusPoolOpen;

}
