package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

/**
 * Reply to wearing an avatar frame.
 */
public class PersonTsBean extends BaseModel<Object> {
}
