/*
 * Models the home page reply: a banner list, the chat square, the room columns and one recommended
 * room. Nested types hold each part, and ColumnsBean entries reuse HomeChannelListBean.LableBean
 * for their tags, so room tags have one shape across lists. HotDanmuListInfo reuses
 * ChatSquareBean, so the chat-square list reply and the home page share its fields. Values are
 * read through getters; only ChatListBean has setters.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The home page: banner, chat square, room columns and the room recommended on first start.
 */
public class HomeRecommendEntity {
    /**
     * Each list and bean has no initializer, so any part missing from the reply stays null.
     */
    private List<BannerBean> banner;
    private ChatSquareBean chatSquare;
    private List<ColumnsBean> columns;
    private RecommendRoomBean recommendRoom;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public ChatSquareBean getChatSquare() {
        return chatSquare;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public RecommendRoomBean getRecommendRoom() {
        return recommendRoom;
    }

    /**
     * A banner image; type 1 opens the room refval, type 2 the web page refval.
     */
    public static class BannerBean {
        private String cover;
        /**
         * An int that is 0 when unset, which matches neither 1 nor 2.
         */
        private int type;
        private String refval;

        public String getCover() {
            return cover;
        }

        public int getType() {
            return type;
        }

        public String getRefval() {
            return refval;
        }
    }

    /**
     * The chat square: its recent lines and the paid headline.
     */
    public static class ChatSquareBean {
        /**
         * Recent chat lines; the headline is kept separately in headLine.
         */
        private List<ChatListBean> chatList;
        private HeadLineBean headLine;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public HeadLineBean getHeadLine() {
            return headLine;
        }

        /**
         * The only bean here with setters, so a chat line's nickname, image and content can be
         * rewritten in place.
         */
        public static class ChatListBean {
            private String nickname;
            private String headimage;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class HeadLineBean {
            private String uid;
            private String nickname;
            private String headimage;
            private String content;
            private int level;
            private int sex;
            /**
             * An int amount attached to the headline.
             */
            private int fee;

            public String getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimage() {
                return headimage;
            }

            public String getContent() {
                return content;
            }

            public int getLevel() {
                return level;
            }

            public int getSex() {
                return sex;
            }

            public int getFee() {
                return fee;
            }
        }
    }

    /**
     * A column of the home page. Layout 0 is the hot room list, layout 1 the channel tabs.
     */
    public static class ColumnsBean {
        /**
         * A long id for the column itself, separate from the ids of its entries.
         */
        private long id;
        private int layout;
        private List<ContentsBean> contents;

        public long getId() {
            return id;
        }

        public int getLayout() {
            return layout;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * An entry of a column: a room (layout 0) or a channel tab (layout 1, id and title).
         */
        public static class ContentsBean {
            /**
             * A long here, while RecommendRoomBean keeps its id as a String.
             */
            private long id;
            private String title;
            private String roomName;
            private String cover;
            private String heatTop;
            private int isLock;
            /**
             * Uses the same LableBean as the channel room list, so one tag view can render both.
             */
            private HomeChannelListBean.LableBean lable;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getCover() {
                return cover;
            }

            public String getHeatTop() {
                return heatTop;
            }

            public int getIsLock() {
                return isLock;
            }

            public HomeChannelListBean.LableBean getLable() {
                return lable;
            }
        }
    }

    /**
     * Holds the room recommended on first start; its id is a String and isLock is a public int.
     */
    public static class RecommendRoomBean {
        private String id;
        /**
         * Public and read directly, defaulting to 0.
         */
        public int isLock;

        public String getId() {
            return id;
        }
    }
}
