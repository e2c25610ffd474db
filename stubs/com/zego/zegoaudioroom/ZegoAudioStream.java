// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoAudioStream: one audio stream of the room as ZegoAudioRoom hands it to the app.
package com.zego.zegoaudioroom;

public class ZegoAudioStream {
    private String streamId;
    private String userId;
    private String userName;
    private String extraInfo;

    public ZegoAudioStream() {
    }

    public ZegoAudioStream(String streamId, String userId, String userName) {
        this(streamId, userId, userName, "");
    }

    public ZegoAudioStream(String streamId, String userId, String userName, String extraInfo) {
        this.streamId = streamId;
        this.userId = userId;
        this.userName = userName;
        this.extraInfo = extraInfo;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
