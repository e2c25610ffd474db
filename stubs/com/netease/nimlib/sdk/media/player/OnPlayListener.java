// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: what AudioPlayer tells its
// listener.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
