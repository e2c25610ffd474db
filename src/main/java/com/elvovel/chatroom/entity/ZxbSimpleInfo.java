package com.elvovel.chatroom.entity;

import java.io.Serializable;

/**
 * Short info on a circle post's author; CircleListBean writes it into its Parcel as a
 * Serializable.
 */
public class ZxbSimpleInfo implements Serializable {
}
