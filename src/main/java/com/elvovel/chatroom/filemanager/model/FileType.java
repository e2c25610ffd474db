package com.elvovel.chatroom.filemanager.model;

/**
 * Kind of an entry in the file browser.
 */
public enum FileType {
    directory, music, video, txt, zip, image, apk
}
