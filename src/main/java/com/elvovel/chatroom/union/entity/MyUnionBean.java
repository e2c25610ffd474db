/*
 * Data holder for a union summary: name, cover, weekly rank, a distance value, id, member count
 * and state, with plain getters and setters. It implements Parcelable so it can be passed through
 * a Parcel. The Parcel constructor and writeToParcel must handle the seven fields in the same
 * order and with the same types; changing one without the other shifts values into the wrong
 * fields.
 */
package com.elvovel.chatroom.union.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyUnionBean implements Parcelable {

    private String name;
    private String cover;
    private int weekRank;
    private int distToPreCharm;
    private int id;
    private int memberCount;
    private int state;

    /**
     * Leaves both strings null and all ints 0 until the setters are called.
     */
    public MyUnionBean() {

    }

    /**
     * Reads two strings and then five ints, in exactly the order writeToParcel writes them.
     */
    public MyUnionBean(Parcel in) {
        name = in.readString();
        cover = in.readString();
        weekRank = in.readInt();
        distToPreCharm = in.readInt();
        id = in.readInt();
        memberCount = in.readInt();
        state = in.readInt();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public void setWeekRank(int weekRank) {
        this.weekRank = weekRank;
    }

    public int getDistToPreCharm() {
        return distToPreCharm;
    }

    public void setDistToPreCharm(int distToPreCharm) {
        this.distToPreCharm = distToPreCharm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(weekRank);
        dest.writeInt(distToPreCharm);
        dest.writeInt(id);
        dest.writeInt(memberCount);
        dest.writeInt(state);
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<MyUnionBean> CREATOR = new Creator<MyUnionBean>() {
        @Override
        public MyUnionBean createFromParcel(Parcel in) {
            return new MyUnionBean(in);
        }

        @Override
        public MyUnionBean[] newArray(int size) {
            return new MyUnionBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field; null strings appear as null inside the quotes.
        return "MyUnionBean{" +
                "name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", weekRank=" + weekRank +
                ", distToPreCharm=" + distToPreCharm +
                ", id=" + id +
                ", memberCount=" + memberCount +
                ", state=" + state +
                '}';
    }
}
