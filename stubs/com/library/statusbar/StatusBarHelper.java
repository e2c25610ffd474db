// Stand-in for the status-bar helper com.library.statusbar: the work is done by
// com.statusbar.helper.StatusBarHelper. get() is its with(); setFlag(true) is read as the
// dark-icon switch that the sibling screens set.
package com.library.statusbar;

import android.app.Activity;

public class StatusBarHelper extends com.statusbar.helper.StatusBarHelper {

    private StatusBarHelper(Activity activity) {
        super(activity);
    }

    public static StatusBarHelper get(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper setFlag(boolean flag) {
        statusBarDarkFont(flag);
        return this;
    }
}
