/*
 * Holds one home-feed entry as a flat set of mostly string fields shared by different kinds of
 * entry, plus a few int counters that default to 0. getItemType turns the type string into one of
 * three adapter view types.
 */
package com.elvovel.chatroom.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeSingleEntity implements MultiItemEntity {

    public String id;
    public String img;
    public String info;
    public String text;
    public String status;
    public String recommend_cover_image;
    public String count;
    public String update;
    public String type;
    public String name;
    public String zftype;
    public String isFri;
    public String isNeedAdvUnlock;
    public String click;//点击量
    public String plcount;
    public String share_url;
    public String folder_name;

    public String title;

    public String cover;
    public String unid;
    public String zid;
    public String nickname;
    public String imgphoto;
    public String is_good;
    public String is_top;
    public String is_inspector;
    public String is_headimg;
    public String zfid;

    public String h_couunt;//热度
    public String musciurl;//music url
    public String cities;//来自yyyy城市
    public String did;
    public String cc;
    public String video;
    public String zan_count;
    public String is_zan;
    public String a_click;
    public String video_photo;
    public String h_count;
    public String d_date;
    public FxdataBean fxdata;
    public String fxtitle;
    public String isneedfx;
    /**
     * Typed as Object, as is pic below, so either can hold whatever value the data source puts
     * there; callers must check the runtime type before use.
     */
    public Object label;//标签
    public Object pic;//图片
    public String isshow;//是否开放
    public String newimg;//图片
    public String isuser;//是否是自己的唤唤
    public String labelid;
    public String adate;
    public String px;
    public String sfimg;
    public String paytype;
    public String sfbi;
    public String isgif;

    //是否关注
    public String isguanzhu;
    public String mainid;
    public String lasttime;
    public int dzcount;//点赞数量
    public String imgphoto_width;
    public String imgphoto_height;
    public String indexpx;
    public String sextype;
    public String isdel;
    public int sccount;
    public int onlineCount;
    public int initMemberCount;
    public String roomNo;
    public String isshumei;
    public String isshumeijg;
    public String addv;
    public String medal;
    //音频字段
    public String audios;//语音地址
    public String audios_time;//语音时长
    public int zfcount;//转发数

    @Override
    public int getItemType() {

        // "yyb" gives 0 and "scj" gives 1. "dynamic", any other string and null all give 2; equals
        // is called on the literal, so a null type does not throw.
        if ("yyb".equals(type)) return 0;
        if ("scj".equals(type)) return 1;
        if ("dynamic".equals(type))return 2;
        return 2;
    }

    /**
     * Nested share data: a title with two URLs.
     */
    public static class FxdataBean {

        public String title;
        public String url;
        public String shareurl;
    }

}
