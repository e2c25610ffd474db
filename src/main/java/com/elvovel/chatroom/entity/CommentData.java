/*
 * Wraps a single CommentEntity in pl so it can be parcelled. The entity is written with
 * writeParcelable and read back with CommentEntity's class loader, so its own CREATOR rebuilds it,
 * nested replies included.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentData implements Parcelable {


    public CommentEntity pl;


    public CommentData() {

    }

    protected CommentData(Parcel in) {
        pl = in.readParcelable(CommentEntity.class.getClassLoader());
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel in) {
            return new CommentData(in);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pl, flags);
    }

}
