package com.elvovel.chatroom.entity;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of the report screen's picture grid: type 0 is the add tile, type 1 a picture.
 */
public class PicSelectEntity implements MultiItemEntity {
    public int type;
    public Uri url;

    @Override
    public int getItemType() {
        return type;
    }
}
