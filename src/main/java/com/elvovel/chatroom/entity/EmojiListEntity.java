/*
 * Describes emoji packs: each ListBean is one pack with display and payment attributes and a list
 * of InfoBean entries, one per emoji. Both lists are parcelled with writeList and readList, which
 * write each element as a generic value. As a result, ListBean goes through its Parcelable methods
 * and InfoBean goes through Java serialization. The readers supply class loaders so those element
 * types can be found when the Parcel is read.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmojiListEntity implements Parcelable {


    public List<ListBean> list;


    protected EmojiListEntity(Parcel in) {
        // readList fills an existing list rather than returning one, so a fresh ArrayList must be
        // created before the call.
        list = new ArrayList<>();
        in.readList(list,ListBean.class.getClassLoader());
    }

    public static final Creator<EmojiListEntity> CREATOR = new Creator<EmojiListEntity>() {
        @Override
        public EmojiListEntity createFromParcel(Parcel in) {
            return new EmojiListEntity(in);
        }

        @Override
        public EmojiListEntity[] newArray(int size) {
            return new EmojiListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }


    public EmojiListEntity() {
    }

    /**
     * The Parcel constructor reads fields in the same order writeToParcel writes them: eleven
     * strings followed by the info list. A field added to one must be added at the same position
     * in the other.
     */
    public static class ListBean implements Parcelable {
        public String id;
        public String title;
        public String img;
        public String px;
        public String paytype;
        public String sfimg;
        public String sfbi;
        public String isshow;
        public String adate;
        public String ismr;
        public String isneedsf;
        public List<InfoBean> info;

        // Serializable so that writeList/readList can carry the info items
        public static class InfoBean implements Serializable {
            public String id;
            public String etid;
            public String title;
            public String emoticon_type;
            public String url;
        }

        protected ListBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            img = in.readString();
            px = in.readString();
            paytype = in.readString();
            sfimg = in.readString();
            sfbi = in.readString();
            isshow = in.readString();
            adate = in.readString();
            ismr = in.readString();
            isneedsf = in.readString();
            // Created empty first for the same reason as the outer list; InfoBean's class loader
            // is passed so that serialized entries resolve to that class.
            info = new ArrayList<>();
            in.readList(info,InfoBean.class.getClassLoader());
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(img);
            dest.writeString(px);
            dest.writeString(paytype);
            dest.writeString(sfimg);
            dest.writeString(sfbi);
            dest.writeString(isshow);
            dest.writeString(adate);
            dest.writeString(ismr);
            dest.writeString(isneedsf);
            dest.writeList(info);
        }


    }
}
