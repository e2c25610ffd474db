// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a parsed animation. The
// renderer is a stand-in, so an entity only knows its frame count and frame rate, which set how
// long a play lasts.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final int frames;
    final int fps;

    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }
}
