/*
 * Holds a list of voice packs. Each pack has an id, owner id, name, image, labels, status, a share
 * flag with nested share data, a count, a title and an unlock flag. The holder, each pack and the
 * share data are all Parcelable. The holder writes its list as a typed list, and each pack writes
 * its fields in a fixed order and nests its share data with writeParcelable. ischeck is a
 * front-end selection mark that travels with the parcel.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音包列表
 */
public class MyVoicePackageEntity implements Parcelable {

    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String id;
        public String unid;
        public String adate;
        public String name;
        public String sum;
        public String newimg;
        public String isshow;
        public String labels;
        public boolean ischeck;  //仅用于前端编辑标识选中
        public String info;
        public int status;
        public String isneedfx;// 是否需要分享得礼包   1-是  2-否
        public FxdataBean fxdata;
        public int count;
        public String title;
        public int click;  //个人专辑被解锁标识   ， 1-是   2-否
        public String isNeedAdvUnlock; //是否需要广告解锁   1-是  2-否

        public ListBean() {
        }

        /**
         * Reads in the order writeToParcel writes: eight strings, the ischeck byte, info, status,
         * isneedfx, the nested fxdata, count, title, then click. A field added to only one side
         * shifts every later read.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            unid = in.readString();
            adate = in.readString();
            name = in.readString();
            sum = in.readString();
            newimg = in.readString();
            isshow = in.readString();
            labels = in.readString();
            ischeck = in.readByte() != 0;
            info = in.readString();
            status = in.readInt();
            isneedfx = in.readString();
            // fxdata may come back null, since writeParcelable records a null and readParcelable
            // returns it. The FxdataBean class loader resolves the stored class name.
            fxdata = in.readParcelable(FxdataBean.class.getClassLoader());
            count = in.readInt();
            title = in.readString();
            click = in.readInt();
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
            if (dest != null) {
                dest.writeString(id);
                dest.writeString(unid);
                dest.writeString(adate);
                dest.writeString(name);
                dest.writeString(sum);
                dest.writeString(newimg);
                dest.writeString(isshow);
                dest.writeString(labels);
                dest.writeByte((byte) (ischeck ? 1 : 0));
                dest.writeString(info);
                dest.writeInt(status);
                dest.writeString(isneedfx);
                dest.writeParcelable(fxdata, flags);
                dest.writeInt(count);
                dest.writeString(title);
                dest.writeInt(click);
            }
        }

        public static class FxdataBean implements Parcelable {

            public String shareurl;
            public String title;
            public String url;

            public FxdataBean() {
            }

            /**
             * Reads shareurl, title and url in the order writeToParcel writes them.
             */
            protected FxdataBean(Parcel in) {
                shareurl = in.readString();
                title = in.readString();
                url = in.readString();
            }

            public static final Creator<FxdataBean> CREATOR = new Creator<FxdataBean>() {
                @Override
                public FxdataBean createFromParcel(Parcel in) {
                    return new FxdataBean(in);
                }

                @Override
                public FxdataBean[] newArray(int size) {
                    return new FxdataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(shareurl);
                dest.writeString(title);
                dest.writeString(url);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is replaced by an empty one before writing, so the receiver gets a list from
        // createTypedArrayList rather than null. This also changes the sender's own field.
        if(list == null){list = new ArrayList<>();}
        // writeTypedList writes the size, then each pack through its own writeToParcel, without
        // class names, so the reader must use ListBean.CREATOR.
        dest.writeTypedList(list);
    }

    public MyVoicePackageEntity() {
    }

    protected MyVoicePackageEntity(Parcel in) {
        // Pairs with writeTypedList above: createTypedArrayList reads the size and calls
        // ListBean.CREATOR for each entry.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<MyVoicePackageEntity> CREATOR = new Creator<MyVoicePackageEntity>() {
        @Override
        public MyVoicePackageEntity createFromParcel(Parcel source) {
            return new MyVoicePackageEntity(source);
        }

        @Override
        public MyVoicePackageEntity[] newArray(int size) {
            return new MyVoicePackageEntity[size];
        }
    };
}
