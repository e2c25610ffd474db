// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: where the UIKit writes a
// file: a directory per StorageType under the app's cache directory.
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    public static String getWritePath(String fileName, StorageType type) {
        Context context = NimUIKit.getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, type.dirName);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
