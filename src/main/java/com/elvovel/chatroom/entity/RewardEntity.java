/*
 * Models reward data: money, share links, a count, a list of reward options and a list of users,
 * all Parcelable so the whole set can pass between screens. The outer writeToParcel writes its
 * strings and then both lists with writeList. The parcel constructor reads them back in the same
 * order, using each element class's loader. Each option carries a selected flag that survives the
 * round trip.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RewardEntity implements Parcelable {

    /**
     * money and count are strings, not numbers, and so is each option's money. Only num in an
     * option is an int.
     */
    public String money;
    public String sharurl;
    public String smmurl;
    public String count;
    public List<ListBean> list;
    public List<DslistBean> dslist;

    public static class ListBean implements Parcelable {

        public String icon;
        public String money;
        public boolean selected = false;

        public String id;

        public int num;
        public String title;

        /**
         * Reads icon, money, the selected byte, id, num and title in the order writeToParcel
         * writes them. A mismatch would shift every later field.
         */
        protected ListBean(Parcel in) {
            icon = in.readString();
            money = in.readString();
            selected = in.readByte() != 0;
            id = in.readString();
            num = in.readInt();
            title = in.readString();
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
            dest.writeString(icon);
            dest.writeString(money);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(id);
            dest.writeInt(num);
            dest.writeString(title);
        }

        /**
         * Default option: strings null, num 0, selected false.
         */
        public ListBean() {
        }
    }

    public static class DslistBean implements Parcelable {

        public String unid;
        public String nickname;
        public String imgphoto;

        /**
         * Reads unid, nickname and imgphoto in the order writeToParcel writes them.
         */
        protected DslistBean(Parcel in) {
            unid = in.readString();
            nickname = in.readString();
            imgphoto = in.readString();
        }

        public static final Creator<DslistBean> CREATOR = new Creator<DslistBean>() {
            @Override
            public DslistBean createFromParcel(Parcel in) {
                return new DslistBean(in);
            }

            @Override
            public DslistBean[] newArray(int size) {
                return new DslistBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unid);
            dest.writeString(nickname);
            dest.writeString(imgphoto);
        }

        public DslistBean() {
        }
    }

    public RewardEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists are swapped for empty ones before writing, so the reader gets both lists
        // back. This also replaces the sender's own null fields.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (dslist == null) {
            dslist = new ArrayList<>();
        }
        // Write order is money, sharurl, smmurl, count, list, dslist; the constructor below reads in
        // exactly this order.
        dest.writeString(this.money);
        dest.writeString(this.sharurl);
        dest.writeString(this.smmurl);
        dest.writeString(this.count);
        // writeList writes each element with its class name, which is why the reader can resolve
        // ListBean and DslistBean with their class loaders.
        dest.writeList(this.list);
        dest.writeList(this.dslist);
    }

    protected RewardEntity(Parcel in) {
        this.money = in.readString();
        this.sharurl = in.readString();
        this.smmurl = in.readString();
        this.count = in.readString();
        // Fresh lists are built before readList because readList adds into an existing list rather
        // than creating one.
        this.list = new ArrayList<>();
        in.readList(this.list, ListBean.class.getClassLoader());
        this.dslist = new ArrayList<>();
        in.readList(this.dslist, DslistBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RewardEntity> CREATOR = new Parcelable.Creator<RewardEntity>() {
        @Override
        public RewardEntity createFromParcel(Parcel source) {
            return new RewardEntity(source);
        }

        @Override
        public RewardEntity[] newArray(int size) {
            return new RewardEntity[size];
        }
    };
}
