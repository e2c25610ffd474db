package com.elvovel.chatroom.entity.constant;

import android.os.Environment;

/**
 * Where the app keeps its files, and the FileProvider authority its camera captures go through.
 */
public class ConstantSaveFilePath {
    public static final String FILEPROVIDER = "com.elvovel.chatroom.fileprovider";
    public static final String APP_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/elvovel";
}
