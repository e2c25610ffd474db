// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the kinds of files the
// UIKit writes.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_TEMP("temp");

    final String dirName;

    StorageType(String dirName) {
        this.dirName = dirName;
    }
}
