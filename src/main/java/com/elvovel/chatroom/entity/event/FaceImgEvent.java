/*
 * Holds the picked emoji's id and url in two public fields, settable after construction.
 */
package com.elvovel.chatroom.entity.event;

/**
 * An emoji was picked.
 */
public class FaceImgEvent {
    public String id;
    public String url;

    public FaceImgEvent(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
