/*
 * Models a label catalogue: a list of outer labels, each with an id, a name, a list of sort-type
 * options and groups of inner labels. The outer holder is a plain object, while each outer label
 * and both child kinds are Parcelable, so one outer label can travel whole in an Intent or Bundle.
 * The isCheck and isChecked flags are parcelled with the data, so a selection state survives a
 * round trip.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LabelTypeEntity {


    /**
     * No default is set, so this stays null until assigned.
     */
    public List<ListBean> list;

    public static class ListBean implements Parcelable {
        public String biglabel_id;
        public String biglabel;

        public List<PxtypeBean> pxtype;
        /**
         * Each inner list is one group of inner labels, so small_label.get(i).get(j) is label j of
         * group i.
         */
        public List<List<SmallLabelBean>> small_label;

        /**
         * Reads in writeToParcel order. readList adds into the fresh lists built here, so after
         * unparcelling both lists exist, empty when nothing was stored. The class loaders let the
         * Parcelable children be found by the class names stored in the parcel.
         */
        protected ListBean(Parcel in) {
            biglabel_id = in.readString();
            biglabel = in.readString();
            pxtype = new ArrayList<>();
            in.readList(pxtype, PxtypeBean.class.getClassLoader());
            small_label = new ArrayList<>();
            in.readList(small_label, SmallLabelBean.class.getClassLoader());
        }

        public ListBean() {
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
            dest.writeString(biglabel_id);
            dest.writeString(biglabel);
            // writeList writes each element with its type, so pxtype items go as PxtypeBean
            // parcels and each small_label group goes as a nested list.
            dest.writeList(pxtype);
            dest.writeList(small_label);
        }

        public static class PxtypeBean implements Parcelable {
            public String title;
            public String pxtype;

            /**
             * Selection flag, parcelled as a byte after title and pxtype, so it survives passing
             * the option between screens.
             */
            public boolean isCheck = false;

            protected PxtypeBean(Parcel in) {
                title = in.readString();
                pxtype = in.readString();
                isCheck = in.readByte() != 0;
            }

            public PxtypeBean() {
            }

            public static final Creator<PxtypeBean> CREATOR = new Creator<PxtypeBean>() {
                @Override
                public PxtypeBean createFromParcel(Parcel in) {
                    return new PxtypeBean(in);
                }

                @Override
                public PxtypeBean[] newArray(int size) {
                    return new PxtypeBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(pxtype);
                dest.writeByte((byte) (isCheck ? 1 : 0));
            }
        }

        public static class SmallLabelBean implements Parcelable {
            public String labelid;
            public String label;
            public String small_label_id;
            public String biglabel_id;
            public boolean isChecked;

            /**
             * Reads five fields in the order writeToParcel writes them. Changing only one side
             * would shift labelid, label and the ids into the wrong fields.
             */
            protected SmallLabelBean(Parcel in) {
                labelid = in.readString();
                label = in.readString();
                small_label_id = in.readString();
                biglabel_id = in.readString();
                isChecked = in.readByte() != 0;
            }

            public SmallLabelBean() {
            }

            public static final Creator<SmallLabelBean> CREATOR = new Creator<SmallLabelBean>() {
                @Override
                public SmallLabelBean createFromParcel(Parcel in) {
                    return new SmallLabelBean(in);
                }

                @Override
                public SmallLabelBean[] newArray(int size) {
                    return new SmallLabelBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(labelid);
                dest.writeString(label);
                dest.writeString(small_label_id);
                dest.writeString(biglabel_id);
                dest.writeByte((byte) (isChecked ? 1 : 0));
            }
        }
    }
}
