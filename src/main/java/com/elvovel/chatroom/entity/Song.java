/*
 * Describes one song as a Realm model object. Every public getter and setter goes through a
 * realmGet$ or realmSet$ method instead of touching the field directly. A Realm proxy subclass
 * overrides those methods, so the same calls read and write the stored row. On a plain unmanaged
 * instance, the methods just use the fields below.
 */
package com.elvovel.chatroom.entity;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.bl;
import io.realm.internal.RealmObjectProxy;

public class Song extends RealmObject implements bl {


    /**
     * Primary key, so each stored Song must have a distinct id.
     */
    @PrimaryKey
    public long id;//歌曲ID

    public String name;//歌曲名称

    public long size;//歌曲大小

    public String singer;//歌手名称

    public String path;//歌曲路径

    public long albumId;//专辑ID

    public int duration;//歌曲时长

    /**
     * Has no plain getter or setter; it is reached only through realmGet$isCheck and
     * realmSet$isCheck.
     */
    public boolean isCheck;//是否选中

    /**
     * The instanceof test is false for a plain new Song(), so only proxy instances run the context
     * injection.
     */
    public Song() {
        // Realm proxy subclasses set up their state on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Callers should use these accessors instead of the public fields, because on a managed proxy
     * only the realmGet$ and realmSet$ overrides reach the stored value.
     */
    public long getAlbumId() {
        return realmGet$albumId();
    }

    public void setAlbumId(long albumId) {
        this.realmSet$albumId(albumId);
    }


    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        this.realmSet$duration(duration);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getSinger() {
        return realmGet$singer();
    }

    public void setSinger(String singer) {
        realmSet$singer(singer);
    }

    public long getSize() {
        return realmGet$size();
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    /**
     * These base versions act only on the in-memory fields; a proxy overrides each one to redirect
     * it to storage.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }

    @Override
    public String realmGet$singer() {
        return singer;
    }

    @Override
    public void realmSet$singer(String singer) {
        this.singer = singer;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public long realmGet$albumId() {
        return albumId;
    }

    @Override
    public void realmSet$albumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean realmGet$isCheck() {
        return isCheck;
    }

    @Override
    public void realmSet$isCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
