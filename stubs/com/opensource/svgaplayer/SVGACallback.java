// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer). The tree implements it both
// under the real names and under the obfuscated letters (a() = onPause, b() = onFinished,
// c() = onRepeat, a(int, double) = onStep), so each real method hands on to its letter and an
// implementation overrides whichever of the two it uses.
package com.opensource.svgaplayer;

public interface SVGACallback {

    default void onPause() {
        a();
    }

    default void onFinished() {
        b();
    }

    default void onRepeat() {
        c();
    }

    default void onStep(int frame, double percentage) {
        a(frame, percentage);
    }

    default void a() {
    }

    default void b() {
    }

    default void c() {
    }

    default void a(int frame, double percentage) {
    }
}
