/*
 * Represents one feed post, both for a multi-type list and for passing between screens in a
 * Parcel. A post may wrap another post in zfinfo, which is parcelled recursively with this same
 * class, and it may carry a ZxbSimpleInfo that travels as a Serializable. getItemType picks one of
 * seven display types from the media fields that are filled, and it looks at the wrapped post
 * first.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CircleListBean implements Parcelable, MultiItemEntity {
    public static final int TYPE_TEXT = 0;//文本
    public static final int TYPE_PIC = 1;//图片
    public static final int TYPE_VIDEO = 2;//视频
    public static final int TYPE_FORWARD = 3;//转发
    public static final int TYPE_FORWARD_TEXT = 4;//转发文本
    public static final int TYPE_FORWARD_PIC = 5;//转发图片
    public static final int TYPE_FORWARD_VIDEO = 6;//转发视频

    public String did;
    /**
     * Parcelled with writeSerializable and cast back on read, so whatever ZxbSimpleInfo holds must
     * be serializable.
     */
    public ZxbSimpleInfo zxbinfo;
    public String unid;
    public String nickname;
    public String imgphoto;
    public String cc;
    public ArrayList<String> photo;
    public String video;
    public String video_time;
    public String video_photo;
    public String a_click;
    public String zan_count;
    public String is_zan;
    public String h_count;
    public String d_date;
    public String location;
    //是否关注
    public String isguanzhu;
    public String zfcount;
    public String isdel;

    /**
     * When set, getItemType returns one of the three forwarded types, chosen by this inner post's
     * media.
     */
    public CircleListBean zfinfo;


    public CircleListBean() {

    }

    /**
     * Read order differs from the order the fields are declared in; for example, zxbinfo comes
     * after isguanzhu here. What must match is the write order in writeToParcel, not the
     * declarations.
     */
    protected CircleListBean(Parcel in) {
        did = in.readString();
        unid = in.readString();
        nickname = in.readString();
        imgphoto = in.readString();
        cc = in.readString();
        photo = in.createStringArrayList();
        video = in.readString();
        video_time = in.readString();
        video_photo = in.readString();
        a_click = in.readString();
        zan_count = in.readString();
        is_zan = in.readString();

        h_count = in.readString();
        d_date = in.readString();
        location = in.readString();
        isguanzhu = in.readString();
        zxbinfo = (ZxbSimpleInfo) in.readSerializable();
        zfcount = in.readString();
        isdel = in.readString();
        zfinfo = in.readParcelable(CircleListBean.class.getClassLoader());
    }

    public static final Creator<CircleListBean> CREATOR = new Creator<CircleListBean>() {
        @Override
        public CircleListBean createFromParcel(Parcel in) {
            return new CircleListBean(in);
        }

        @Override
        public CircleListBean[] newArray(int size) {
            return new CircleListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(unid);
        dest.writeString(nickname);
        dest.writeString(imgphoto);
        dest.writeString(cc);
        dest.writeStringList(photo);
        dest.writeString(video);
        dest.writeString(video_time);
        dest.writeString(video_photo);
        dest.writeString(a_click);
        dest.writeString(zan_count);
        dest.writeString(is_zan);

        dest.writeString(h_count);
        dest.writeString(d_date);
        dest.writeString(location);

        dest.writeString(isguanzhu);
        dest.writeSerializable(zxbinfo);
        dest.writeString(zfcount);
        dest.writeString(isdel);
        dest.writeParcelable(zfinfo, flags);
    }

    /**
     * A wrapped post takes priority over everything else. If it has photos, the result is
     * TYPE_FORWARD_PIC; otherwise a video other than null, "0" or empty gives TYPE_FORWARD_VIDEO;
     * otherwise the result is TYPE_FORWARD_TEXT. Without a wrapped post, the post's own photos
     * beat its video, so a post with both is TYPE_PIC. Only when neither applies does a non-null
     * zxbinfo give TYPE_FORWARD. Example: zfinfo null, an empty photo list, video "0" and zxbinfo
     * null give TYPE_TEXT (0).
     */
    @Override
    public int getItemType() {
        if (zfinfo != null) {
            if (zfinfo.photo != null && zfinfo.photo.size() > 0) {
                return TYPE_FORWARD_PIC;
            } else if (zfinfo.video != null && !zfinfo.video.equals("0") && !zfinfo.video.equals("")) {
                return TYPE_FORWARD_VIDEO;
            }
            return TYPE_FORWARD_TEXT;
        } else if (photo != null && photo.size() > 0) {
            return CircleListBean.TYPE_PIC;
        } else if (video != null && !video.equals("0") && !video.equals("")) {
            return CircleListBean.TYPE_VIDEO;
        } else if (zxbinfo != null) {
            return TYPE_FORWARD;
        }
        return CircleListBean.TYPE_TEXT;
    }


}
