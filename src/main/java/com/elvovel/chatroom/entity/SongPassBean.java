/*
 * Groups a folder name with the songs listed under it, as a Serializable object. Serialization
 * succeeds only if the list and each SongItem in it are serializable too.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.music.SongItem;

import java.io.Serializable;
import java.util.List;

public class SongPassBean implements Serializable {
    private String folderName;//文件夹名称
    private List<SongItem> list;//歌曲

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<SongItem> getList() {
        return list;
    }

    public void setList(List<SongItem> list) {
        this.list = list;
    }

}
