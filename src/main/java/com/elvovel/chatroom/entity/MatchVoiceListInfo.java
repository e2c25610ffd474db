/*
 * Types the match screen reply through BaseModel with DataBean as its payload: two int balances
 * and a list of voice cards. Each card names a user, the voice to play and the room the user
 * follows into. Card fields are read through getters except followRoomId and backgroup, which are
 * public.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

import java.util.List;

/**
 * The voice cards of the match screen with the listener's free and voice balance.
 */
public class MatchVoiceListInfo extends BaseModel<MatchVoiceListInfo.DataBean> {
    public static class DataBean {
        /**
         * An int that is 0 when unset, as is voiceBalance.
         */
        private int freeBalance;
        private int voiceBalance;
        /**
         * Has no initializer, so it is null until assigned.
         */
        private List<ListBean> list;

        public int getFreeBalance() {
            return freeBalance;
        }

        public int getVoiceBalance() {
            return voiceBalance;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A voice card: the user, the voice to play and the room the user is in.
         */
        public static class ListBean {
            private String id;
            private String uid;
            private String voiceId;
            /**
             * The path of the voice to play, kept apart from voiceId.
             */
            private String voicePath;
            private String nickname;
            private String introduction;
            private String headimage;
            /**
             * An int that is 0 when unset.
             */
            private int sex;
            /**
             * Public and writable, unlike the private fields above; it is null when unset.
             */
            public String followRoomId;
            public String backgroup;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getVoiceId() {
                return voiceId;
            }

            public String getVoicePath() {
                return voicePath;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getHeadimage() {
                return headimage;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
