package com.elvovel.chatroom.filemanager.model;

/**
 * One step of the file manager's breadcrumb: the name shown and the directory it opens.
 */
public class PathItem {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
