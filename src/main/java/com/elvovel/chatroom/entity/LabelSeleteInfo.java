/*
 * Holds one selected inner label as an id and a name, two flags and its outer label name, and lets
 * it pass between Android components as a Parcelable.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelSeleteInfo implements Parcelable {
    //内标签id
    public String id;
    //内标签名字
    public String name;
    //是否有标签移除
    public boolean isremove = false;
    //新增标签是否有服务器那
    public boolean isadd = false;
    //大标签
    public String biglabel;


    /**
     * Reads fields in the order writeToParcel writes them: id, name, the two flags as bytes, then
     * biglabel. A nonzero byte becomes true.
     */
    protected LabelSeleteInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        isremove = in.readByte() != 0;
        isadd = in.readByte() != 0;
        biglabel = in.readString();
    }

    /**
     * Leaves biglabel null and both flags false; callers set them through the public fields.
     */
    public LabelSeleteInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static final Creator<LabelSeleteInfo> CREATOR = new Creator<LabelSeleteInfo>() {
        @Override
        public LabelSeleteInfo createFromParcel(Parcel in) {
            return new LabelSeleteInfo(in);
        }

        @Override
        public LabelSeleteInfo[] newArray(int size) {
            return new LabelSeleteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isremove ? 1 : 0));
        dest.writeByte((byte) (isadd ? 1 : 0));
        dest.writeString(biglabel);
    }
}
