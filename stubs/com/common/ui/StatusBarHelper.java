// Stand-in for the status-bar helper com.common.ui: the work is done by
// com.statusbar.helper.StatusBarHelper; this name points to it.
package com.common.ui;

import android.app.Activity;

public class StatusBarHelper extends com.statusbar.helper.StatusBarHelper {

    private StatusBarHelper(Activity activity) {
        super(activity);
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }
}
