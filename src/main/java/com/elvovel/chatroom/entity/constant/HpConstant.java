/*
 * Saves and reads a ShareEntity through the SharedPrefsManager singleton under one fixed key,
 * "share_entity". A value written by setShareData is the one getShareData later returns, cast back
 * to ShareEntity.
 */
package com.elvovel.chatroom.entity.constant;

import com.elvovel.chatroom.entity.ShareEntity;
import com.elvovel.chatroom.util.SharedPrefsManager;

public class HpConstant {


    public static ShareEntity getShareData() {
        return (ShareEntity) SharedPrefsManager.getInstance().getObject(
                "share_entity", ShareEntity.class);
    }

    public static void setShareData(ShareEntity shareEntity) {
        SharedPrefsManager.getInstance().putObject("share_entity",
                shareEntity);
    }
}
