// Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer): the dynamic images and
// texts laid over an animation; none are set by the app.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {

    public SVGADynamicEntity() {
    }
}
