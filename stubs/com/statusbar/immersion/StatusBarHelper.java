// Stand-in for the status-bar helper com.statusbar.immersion: the work is done by
// com.statusbar.helper.StatusBarHelper; this name points to it.
package com.statusbar.immersion;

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
}
