// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the audio format of a
// recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
