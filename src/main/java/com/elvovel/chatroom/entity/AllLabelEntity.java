/*
 * Models a two-level label catalogue: a list of big-label groups, each holding its own list of
 * small labels with a selection flag. Only the nested ListBean and LabelListBean are Parcelable,
 * so a single group can be put into a Parcel with its labels, while the outer holder is a plain
 * object. In both classes the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so any added field has to go in at the same position in both.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllLabelEntity {


    /**
     * biglabel_id : 3
     * biglabel : 情感时刻
     */

    public List<ListBean> list;

    public static class ListBean implements Parcelable {
        public String biglabel_id;
        public String biglabel;
        /**
         * Written with writeTypedList and rebuilt with createTypedArrayList through
         * LabelListBean.CREATOR, so each label goes through LabelListBean's own writeToParcel and
         * Parcel constructor.
         */
        public ArrayList<LabelListBean> label_list;

        public static class LabelListBean implements Parcelable {

            /**
             * labelid : 8
             * label : 同性聊天
             * small_label_id : 1
             * biglabel_id : 1
             * count : 0
             * isdy : 0
             * check : false
             */

            public String labelid;
            public String img;
            public String label;
            public String small_label_id;
            public String biglabel_id;
            public String count;
            public String isdy;
            /**
             * Defaults to false for labels built through the no-argument constructor; it goes
             * through a Parcel as one byte, 1 for true and 0 for false.
             */
            public boolean check = false;

            public LabelListBean() {

            }


            protected LabelListBean(Parcel in) {
                labelid = in.readString();
                img = in.readString();
                label = in.readString();
                small_label_id = in.readString();
                biglabel_id = in.readString();
                count = in.readString();
                isdy = in.readString();
                // Any nonzero byte reads back as true, which matches the 1 written for a checked
                // label.
                check = in.readByte() != 0;


            }

            public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
                @Override
                public LabelListBean createFromParcel(Parcel in) {
                    return new LabelListBean(in);
                }

                @Override
                public LabelListBean[] newArray(int size) {
                    return new LabelListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(labelid);
                dest.writeString(img);
                dest.writeString(label);
                dest.writeString(small_label_id);
                dest.writeString(biglabel_id);
                dest.writeString(count);
                dest.writeString(isdy);
                dest.writeByte((byte) (check ? 1 : 0));


            }
        }

        public ListBean() {
        }

        /**
         * Reads biglabel_id, then biglabel, then the label list, the same order writeToParcel
         * below uses.
         */
        protected ListBean(Parcel in) {
            biglabel_id = in.readString();
            biglabel = in.readString();
            label_list = in.createTypedArrayList(LabelListBean.CREATOR);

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
            dest.writeTypedList(label_list);

        }
    }
}
