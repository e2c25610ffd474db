// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: how AitManager edits the
// input text when a mention is inserted.
package com.netease.nim.uikit.business.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
