package com.elvovel.chatroom.entity;

/**
 * Short info on a circle post's author.
 */
public class ZxbSimpleInfo {

}
