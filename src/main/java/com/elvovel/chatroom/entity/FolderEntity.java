package com.elvovel.chatroom.entity;

/**
 * A favourites folder as kept in the local lists (title, id, number of items).
 */
public class FolderEntity {
    public String title;
    public String id;
    public int num;
    public String msg;
    public String date;
    public String pic;
    public String type;
    /** True for folders built from the server's folder list. */
    public boolean fromServer;

    public FolderEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public FolderEntity(String title, String id, String count, String date) {
        this.title = title;
        this.id = id;
        this.num = toCount(count);
        this.date = date;
    }

    public FolderEntity(String title, String id, String count, String type, boolean fromServer) {
        this.title = title;
        this.id = id;
        this.num = toCount(count);
        this.type = type;
        this.fromServer = fromServer;
    }

    private static int toCount(String count) {
        if (count == null || !count.matches("\\d+")) {
            return 0;
        }
        return Integer.parseInt(count);
    }
}
