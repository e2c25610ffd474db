package com.elvovel.chatroom.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the user's comment messages.
 */
public class MessageList extends BaseLoadMoreBean {
    public List<ListBean> list;

    /**
     * One comment or reply. type: 1 like, 2 post, 3 favourites folder (scjinfo), 4 voice package
     * (yybinfo).
     */
    public static class ListBean implements MultiItemEntity {
        public int type;
        public String mainid;
        public String plid;
        public String fid;
        public String unid;
        public String nickname;
        public String imgphoto;
        public String adate;
        public String content;
        public String info;
        public String isdu;
        public String isdel;
        public String medal;
        public String is_inspector;
        public String addv;
        public YybinfoBean yybinfo;
        public ScjinfoBean scjinfo;

        /** Row layout: 1 for a voice package, 2 for a favourites folder, 0 otherwise. */
        @Override
        public int getItemType() {
            if (type == 4) {
                return 1;
            }
            if (type == 3) {
                return 2;
            }
            return 0;
        }
    }

    public static class YybinfoBean {
        public String title;
        public String newimg;
    }

    public static class ScjinfoBean {
        public String folder_name;
        public String pic;
        public String click;
    }
}
