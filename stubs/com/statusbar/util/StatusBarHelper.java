// Stand-in for the status-bar helper com.statusbar.util: the work is done by
// com.statusbar.helper.StatusBarHelper. Here statusBarColor takes the colour value itself, as
// its caller passes it (getResources().getColor(..)).
package com.statusbar.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class StatusBarHelper extends com.statusbar.helper.StatusBarHelper {

    private StatusBarHelper(Activity activity) {
        super(activity);
    }

    private StatusBarHelper(Fragment fragment) {
        super(fragment);
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(fragment);
    }

    @Override
    public com.statusbar.helper.StatusBarHelper statusBarColor(int color) {
        return statusBarColorInt(color);
    }

    public StatusBarHelper darkStatusBarFont(boolean dark) {
        statusBarDarkFont(dark);
        return this;
    }
}
