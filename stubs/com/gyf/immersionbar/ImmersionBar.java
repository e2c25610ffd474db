// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): with(activity or fragment) starts
// the chain; statusBarDarkFont, statusBarColor, keyboardEnable and init are those of
// com.statusbar.helper.StatusBarHelper, which does the work.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.statusbar.helper.StatusBarHelper;

public class ImmersionBar extends StatusBarHelper {

    private ImmersionBar(Activity activity) {
        super(activity);
    }

    private ImmersionBar(Fragment fragment) {
        super(fragment);
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment);
    }
}
