// Stand-in for the status-bar helper com.statusbar.immersion.fragment: a fragment that styles the
// status bar itself (isImmersionEnabled() says whether it does, initImmersionBar() applies it).
package com.statusbar.immersion.fragment;

public interface ImmersionOwner {

    boolean isImmersionEnabled();

    void initImmersionBar();
}
