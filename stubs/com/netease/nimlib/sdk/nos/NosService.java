// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the file storage service;
// an upload answers with the URL of the local file.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

public interface NosService {
    AbortableFuture<String> upload(File file, String mimeType);
}
