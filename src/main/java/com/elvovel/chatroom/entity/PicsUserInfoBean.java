package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

/**
 * Reply to uploading profile pictures; the caller reloads the profile instead of reading it.
 */
public class PicsUserInfoBean extends BaseModel<Object> {
}
