/*
 * Static hooks that take a home grid item, an ad or a music entity. Each copies that item's id and
 * title into a new raw HashMap under the keys "id" and "title". The Context argument is not read.
 */
package com.elvovel.chatroom.util;

import android.content.Context;

import com.elvovel.chatroom.entity.HomeGridEntity;
import com.elvovel.chatroom.entity.ListAdInfo;
import com.elvovel.chatroom.entity.MusicEntity;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static void trackHomeGridItem(Context context, HomeGridEntity item) {
        Map map = new HashMap<>();
        map.put("id", item.id);
        map.put("title", item.title);
    }

    public static void trackAdItem(Context context, ListAdInfo.AdInfo adInfo) {
        Map map = new HashMap<>();
        map.put("id", adInfo.id);
        // For ads, the "title" entry holds the ad's html field.
        map.put("title", adInfo.html);
    }

    public static void trackMusicItem(Context context, MusicEntity entity) {
        Map map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
    }

    public static void trackMusicPlay(Context context, MusicEntity entity) {
        Map map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
    }

    public static void trackMusicShare(Context context, MusicEntity entity) {
        Map map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
    }
}
