// Stand-in for ImmersionBar's SimpleImmersionOwner (com.gyf.immersionbar.components).
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
