package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseEntity;

/**
 * Reply to an avatar upload: the envelope whose data is the new head image.
 */
public class UserUploadEntity extends BaseEntity<String> {
}
