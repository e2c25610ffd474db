// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// IZegoMediaPlayerCallback: what ZegoMediaPlayer reports about a track.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayStop();

    void onPlayEnd();

    void onPlayError(int errorCode);

    void onVideoBegin();

    void onAudioBegin();

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int errorCode, long position);
}
