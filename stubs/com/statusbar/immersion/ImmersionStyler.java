// Stand-in for the status-bar helper com.statusbar.immersion (ImmersionStyler): the work is done
// by com.statusbar.helper.StatusBarHelper; darkStatusText switches the dark status-bar icons.
package com.statusbar.immersion;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ImmersionStyler extends com.statusbar.helper.StatusBarHelper {

    private ImmersionStyler(Activity activity) {
        super(activity);
    }

    private ImmersionStyler(Fragment fragment) {
        super(fragment);
    }

    public static ImmersionStyler with(Activity activity) {
        return new ImmersionStyler(activity);
    }

    public static ImmersionStyler with(Fragment fragment) {
        return new ImmersionStyler(fragment);
    }

    public ImmersionStyler darkStatusText(boolean dark) {
        statusBarDarkFont(dark);
        return this;
    }
}
