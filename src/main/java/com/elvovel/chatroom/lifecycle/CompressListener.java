package com.elvovel.chatroom.lifecycle;

import java.io.File;

/**
 * Progress of ImageCompressor.compress, reported on the main thread.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
