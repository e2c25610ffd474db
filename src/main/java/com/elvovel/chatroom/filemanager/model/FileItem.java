/*
 * Plain data record for one entry in a file list: name, path, type, size, child count, a checked
 * flag, and the row view type the list adapter reads. Equality depends only on the name, so two
 * entries with the same name in different folders compare equal.
 */
package com.elvovel.chatroom.filemanager.model;

public class FileItem {
    private String name;
    private FileType type;
    private String path;
    private long size;
    private int childCount;
    private boolean checked;
    private int viewType;
    public boolean selected = false;
    public boolean visible = false;
    public boolean locked = false;
    public int index;

    /**
     * Strips everything from the last dot on: 'song.mp3' becomes 'song', 'a.b.c' becomes 'a.b', a
     * name with no dot comes back unchanged, '.hidden' becomes an empty string, and null stays
     * null.
     */
    public String getNameWithoutExtension() {
        String name = this.name;

        if (name != null && name.length() > 0) {
            int i = name.lastIndexOf('.');
            if (i > -1 && i < (name.length())) {
                name = name.substring(0, i);
            }
        }

        return name;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(FileType type) {
        this.type = type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public FileType getType() {
        return type;
    }

    public int getChildCount() {
        return childCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the name is compared; path, type, size and the flags are ignored.
        if (obj instanceof FileItem) {
            FileItem fileItem = (FileItem) obj;
            if (name.equals(fileItem.name)) {
                return true;
            }
        }
        return false;
    }

    public long getSize() {
        return size;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isChecked() {
        return checked;
    }
}
