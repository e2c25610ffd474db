// Stand-in for ImmersionBar's SimpleImmersionOwner (com.gyf.immersionbar.components) under the
// obfuscated name the code imports: l_() = initImmersionBar, a() = immersionBarEnabled.
package com.c.a.a;

public interface g_2 {

    void l_();

    boolean a();
}
