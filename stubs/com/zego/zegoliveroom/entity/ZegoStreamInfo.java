// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoStreamInfo: one stream published in a room, as the engine reports it.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
