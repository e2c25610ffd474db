/*
 * Tries to start publishing on the given ZegoAudioRoom up to three times, returning true on the
 * first success and false if every attempt fails.
 */
package com.elvovel.chatroom.util;

import com.zego.zegoaudioroom.ZegoAudioRoom;

/**
 * 音频发布器
 *
 * 提供音频的重复发布功能
 */
public class AudioPublisher {
    /**
     * 重复尝试发布音频
     */
    public static boolean publishWithRetry(ZegoAudioRoom audioRoom) {
        for (int i = 0; i < 3; i++) {
            boolean success = audioRoom.startPublish();
            if (success) {
                return true;
            }
        }

        return false;
    }
}
