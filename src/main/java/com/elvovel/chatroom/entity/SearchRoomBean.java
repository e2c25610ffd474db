/*
 * Holds a page of room search results: the outer object carries a list of room records, and each
 * record nests a label and an owner description. Every class here is a plain mutable holder, and
 * nothing checks or converts the values that are stored. Any int field that is never set reads as
 * 0. Any String or object field that is never set reads as null.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

public class SearchRoomBean extends BaseLoadMoreBean {

    /**
     * Room records for this page. The list stays null until setList is called, so callers must
     * check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One room in the results. Its flag-like fields (lock, close, public screen, owner presence)
     * are held as Strings rather than booleans, so callers compare text values, and an unset flag
     * is null rather than false.
     */
    public static class ListBean {

        private int id;
        private String name;
        private int roomNo;
        private int yunxinRoomNo;
        /**
         * Kept as text; an unset lock state is null, so checks written as string comparisons
         * should put the constant on the left.
         */
        private String isLock;
        private String roomType;
        private String isOpenPublicScreen;
        private String cover;
        /**
         * Starting member count, kept separately from onlineCount and maxMemberCount; no relation
         * between the three is enforced here, so a value above the maximum is stored as given.
         */
        private int initMemberCount;
        private int maxMemberCount;
        private String isClose;
        private LabelBean label;
        private int onlineCount;
        private String announcement;
        private String topic;
        /**
         * Typed as Object, so it can hold whatever shape is assigned; readers must check the
         * runtime type before casting.
         */
        private Object topicContent;
        /**
         * A String like the other flags, not a boolean, so it follows the same null-when-unset
         * rule.
         */
        private String ownerInRoom;
        /**
         * Null when no owner was set; getOwner hands back the same reference, so edits made
         * through it change this room's owner data.
         */
        private OwnerBean owner;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(int roomNo) {
            this.roomNo = roomNo;
        }

        public int getYunxinRoomNo() {
            return yunxinRoomNo;
        }

        public void setYunxinRoomNo(int yunxinRoomNo) {
            this.yunxinRoomNo = yunxinRoomNo;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getIsOpenPublicScreen() {
            return isOpenPublicScreen;
        }

        public void setIsOpenPublicScreen(String isOpenPublicScreen) {
            this.isOpenPublicScreen = isOpenPublicScreen;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getInitMemberCount() {
            return initMemberCount;
        }

        public void setInitMemberCount(int initMemberCount) {
            this.initMemberCount = initMemberCount;
        }

        public int getMaxMemberCount() {
            return maxMemberCount;
        }

        public void setMaxMemberCount(int maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        public String getIsClose() {
            return isClose;
        }

        public void setIsClose(String isClose) {
            this.isClose = isClose;
        }

        public LabelBean getLabel() {
            return label;
        }

        public void setLabel(LabelBean label) {
            this.label = label;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public Object getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(Object topicContent) {
            this.topicContent = topicContent;
        }

        public String getOwnerInRoom() {
            return ownerInRoom;
        }

        public void setOwnerInRoom(String ownerInRoom) {
            this.ownerInRoom = ownerInRoom;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        /**
         * Label attached to a room, made of a numeric id and a display name only.
         */
        public static class LabelBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Owner summary for a room; field names are kept exactly as written so any name-based
         * mapping lines up with them.
         */
        public static class OwnerBean {

            private int unid;
            private String sextype;
            private int addv;
            private int medal;
            /**
             * Underscore name kept as is; its accessors are getIs_inspector and setIs_inspector.
             */
            private String is_inspector;
            private String imgphoto;
            private String nickname;

            public int getUnid() {
                return unid;
            }

            public void setUnid(int unid) {
                this.unid = unid;
            }

            public String getSextype() {
                return sextype;
            }

            public void setSextype(String sextype) {
                this.sextype = sextype;
            }

            public int getAddv() {
                return addv;
            }

            public void setAddv(int addv) {
                this.addv = addv;
            }

            public int getMedal() {
                return medal;
            }

            public void setMedal(int medal) {
                this.medal = medal;
            }

            public String getIs_inspector() {
                return is_inspector;
            }

            public void setIs_inspector(String is_inspector) {
                this.is_inspector = is_inspector;
            }

            public String getImgphoto() {
                return imgphoto;
            }

            public void setImgphoto(String imgphoto) {
                this.imgphoto = imgphoto;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
