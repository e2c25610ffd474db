/*
 * Bundles the URL, image, content and title for a share action and makes them Parcelable, so a
 * ShareBean can pass between Android components. writeToParcel writes the four strings in a fixed
 * order, and the Parcel constructor, called through CREATOR, reads them back in that same order.
 */
package com.elvovel.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    public String shareUrl;//分享地址.
    public String shareImg;//图片地址.
    public String shareContent;//分享的内容.
    public String shareTitle;//分享的标题.


    public ShareBean() {

    }

    /**
     * The read order must match writeToParcel exactly; swapping two lines would put each value
     * into the wrong field.
     */
    protected ShareBean(Parcel in) {
        shareUrl = in.readString();
        shareImg = in.readString();
        shareContent = in.readString();
        shareTitle = in.readString();
    }

    /**
     * Assigns by position and not by parameter name: the third argument becomes shareContent and
     * the fourth becomes shareTitle.
     */
    public ShareBean(String share, String share_photo, String sharetitle, String currentUrl) {
        this.shareUrl = share;
        this.shareImg = share_photo;
        this.shareContent = sharetitle;
        this.shareTitle = currentUrl;
    }

    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareImg);
        dest.writeString(shareContent);
        dest.writeString(shareTitle);
    }
}
