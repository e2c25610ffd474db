package com.elvovel.chatroom.entity;

import io.realm.RealmObject;

/**
 * Persisted Realm model of a favourite; tag is "1" once favourited and "0" after cancelling. Like
 * Song, the field is written through realmSet$ so that a proxy subclass can override it.
 */
public class RealmCollectInfo extends RealmObject {

    public String tag;

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }
}
