/*
 * Wraps one info record about a music item and makes both the wrapper and the record Parcelable.
 * The record holds fields such as title, images, uploader nickname, counters and a share link. The
 * wrapper parcels only its InfoBean through writeParcelable. Its parcel constructor reads that
 * record back with InfoBean's class loader, so the two sides must stay in step. InfoBean keeps
 * most fields private behind accessors and exposes the rest as public fields.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicTopInfo implements Parcelable {

    /**
     * Null by default. writeParcelable and readParcelable both handle a null value, so an empty
     * wrapper round-trips as an empty wrapper.
     */
    private InfoBean info;


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags down, so the nested record is written under the same
        // conditions as its wrapper.
        dest.writeParcelable(this.info, flags);
    }

    public MusicTopInfo() {
    }

    protected MusicTopInfo(Parcel in) {
        // The InfoBean class loader is needed because readParcelable finds the CREATOR by the
        // class name stored in the parcel.
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
    }

    /**
     * Lets Intents and Bundles rebuild the wrapper. It delegates to the parcel constructor, which
     * in turn reaches InfoBean.CREATOR through readParcelable.
     */
    public static final Creator<MusicTopInfo> CREATOR = new Creator<MusicTopInfo>() {
        @Override
        public MusicTopInfo createFromParcel(Parcel source) {
            return new MusicTopInfo(source);
        }

        @Override
        public MusicTopInfo[] newArray(int size) {
            return new MusicTopInfo[size];
        }
    };

    public static class InfoBean implements Parcelable {
        private String unid;
        private String id;
        private String title;
        private String newimg;
        private String isshow;
        private String nickname;
        private String imgphoto;
        private String info;
        private String click;
        private String labels;
        /**
         * plcount and status are the only int fields. Every other field, including counts such as
         * click, dzcount and sccount, is kept as a string.
         */
        private int plcount;
        private int status;
        /**
         * The public fields from sharurl down have no accessors. sharurl is parcelled between
         * click and labels rather than with the other public fields.
         */
        public String sharurl;
        public String isZan;
        public String issc;
        public String isFri;
        public String medal;
        public String is_inspector;
        public String addv;
        public String dzcount;
        public String sccount;

        /**
         * The order must stay in step with writeToParcel: nine strings, then sharurl, then labels,
         * then plcount and status as ints, then isZan, issc, isFri, medal, is_inspector, addv,
         * dzcount and sccount. Adding a field to only one of the two methods shifts every later
         * read.
         */
        protected InfoBean(Parcel in) {
            unid = in.readString();
            id = in.readString();
            title = in.readString();
            newimg = in.readString();
            isshow = in.readString();
            nickname = in.readString();
            imgphoto = in.readString();
            info = in.readString();
            click = in.readString();
            sharurl = in.readString();
            labels = in.readString();
            plcount = in.readInt();
            status = in.readInt();
            isZan = in.readString();
            issc = in.readString();
            isFri = in.readString();
            medal = in.readString();
            is_inspector = in.readString();
            addv = in.readString();
            dzcount = in.readString();
            sccount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unid);
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(newimg);
            dest.writeString(isshow);
            dest.writeString(nickname);
            dest.writeString(imgphoto);
            dest.writeString(info);
            dest.writeString(click);
            dest.writeString(sharurl);
            dest.writeString(labels);
            dest.writeInt(plcount);
            dest.writeInt(status);
            dest.writeString(isZan);
            dest.writeString(issc);
            dest.writeString(isFri);
            dest.writeString(medal);
            dest.writeString(is_inspector);
            dest.writeString(addv);
            dest.writeString(dzcount);
            dest.writeString(sccount);
        }

        /**
         * Leaves every string null and both ints zero until set.
         */
        public InfoBean() {
        }

        public String getClick() {
            return click;
        }

        public String getId() {
            return id;
        }

        /**
         * Accessor names differ from field names here: getImg and setImg use newimg, getIntroduces
         * and setIntroduces use info, and getLabel and setLabel use labels.
         */
        public String getImg() {
            return newimg;
        }

        public String getImgphoto() {
            return imgphoto;
        }

        public String getIntroduces() {
            return info;
        }

        public String getIsshow() {
            return isshow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPlcount() {
            return plcount;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUnid() {
            return unid;
        }

        /**
         * labels is held as one string, not a list.
         */
        public String getLabel() {
            return labels;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setLabel(String label) {
            this.labels = label;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String newimg) {
            this.newimg = newimg;
        }

        public void setImgphoto(String imgphoto) {
            this.imgphoto = imgphoto;
        }

        public void setIntroduces(String info) {
            this.info = info;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlcount(int plcount) {
            this.plcount = plcount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable uses this on the wrapper side to rebuild the record.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };


    }
}
