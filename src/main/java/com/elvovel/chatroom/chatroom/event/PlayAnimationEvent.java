/*
 * Carries one string, stored unchecked, so null or empty values pass through.
 */
package com.elvovel.chatroom.chatroom.event;

/**
 * Preview a prop's animation.
 */
public class PlayAnimationEvent {
    public String svgaUrl;

    public PlayAnimationEvent(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
