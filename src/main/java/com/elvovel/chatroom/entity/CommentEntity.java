/*
 * Represents one comment with its counters, reply target and optional voice clip, plus a list of
 * child comments of the same type in zipl, so a whole thread can be parcelled in one pass. The
 * Parcel constructor and writeToParcel handle the same 22 fields in the same order, followed by
 * zipl. Reading any field out of order would shift every later value.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentEntity implements Parcelable {

    /**
     * id :
     * unid :
     * fid :
     * content :
     * adate :
     * nickname :
     * imgphoto :
     * zid :
     * lasttime :
     * dzcount :
     * iszan :
     * emoticon :
     * istop :
     * pic :
     * medal :
     * addv :
     * is_inspector :
     * r_unid:回复谁的unid
     * r_nickname:回复谁的名字
     * zipl_count:子评论多少条
     */
    public String id="";
    /**
     * The fields from id through lasttime start as empty strings when the no-argument constructor
     * is used, so they render as blank rather than null; the rest start null. Unparcelling
     * overwrites all of them with whatever was written.
     */
    public String unid="";
    public String fid="";
    public String content="";
    public String adate="";
    public String nickname="";
    public String imgphoto="";
    public String zid="";
    public String lasttime="";
    public String dzcount;
    public String iszan;
    public String emoticon;
    public String istop;
    public String pic;
    public String medal;
    public String addv;
    public String is_inspector;
    public String r_unid;
    public String r_nickname;
    /**
     * An int, so it goes through writeInt and readInt rather than the string calls used for the
     * other scalar fields, and it defaults to 0.
     */
    public int zipl_count;
    public String audios;//语音地址
    public String audios_time;//音频时长


    /**
     * Holds the child comments. createTypedArrayList calls this class's CREATOR for each element,
     * so the nesting in the Parcel follows the depth of the thread.
     */
    public ArrayList<CommentEntity> zipl;

    protected CommentEntity(Parcel in) {
        id = in.readString();
        unid = in.readString();
        fid = in.readString();
        content = in.readString();
        adate = in.readString();
        nickname = in.readString();
        imgphoto = in.readString();
        zid = in.readString();
        lasttime = in.readString();
        dzcount = in.readString();
        iszan = in.readString();
        emoticon = in.readString();
        istop = in.readString();
        pic = in.readString();
        medal = in.readString();
        addv = in.readString();
        is_inspector = in.readString();
        r_unid = in.readString();
        r_nickname = in.readString();
        zipl_count = in.readInt();
        audios= in.readString();
        audios_time= in.readString();
        zipl = in.createTypedArrayList(CommentEntity.CREATOR);

    }

    public CommentEntity() {
    }


    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            return new CommentEntity(in);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(unid);
        dest.writeString(fid);
        dest.writeString(content);
        dest.writeString(adate);
        dest.writeString(nickname);
        dest.writeString(imgphoto);
        dest.writeString(zid);
        dest.writeString(lasttime);
        dest.writeString(dzcount);
        dest.writeString(iszan);
        dest.writeString(emoticon);
        dest.writeString(istop);
        dest.writeString(pic);
        dest.writeString(medal);
        dest.writeString(addv);
        dest.writeString(is_inspector);
        dest.writeString(r_unid);
        dest.writeString(r_nickname);;
        dest.writeInt(zipl_count);
        dest.writeString(audios);
        dest.writeString(audios_time);
        dest.writeTypedList(zipl);
    }
}
