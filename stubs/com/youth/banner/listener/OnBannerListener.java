// Stand-in for Banner 1.x (com.youth.banner): told which image of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
