// Stand-in for an obfuscated SVGAPlayer name (com.opensource.svgaplayer.i_2), used in the tree only
// as the type of two fields that are never read or written (RoomGameManager.svgaView,
// ChatRoomAdapter.svgaParser).
package com.opensource.svgaplayer;

public class i_2 {

    private i_2() {
    }
}
