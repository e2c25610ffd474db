package com.elvovel.chatroom.entity;

/**
 * Reply to claiming an achievement's reward; the caller reads nothing from it.
 */
public class AchievementEntity {

}
