// Stand-in for the status-bar helper family (com.statusbar.*, com.library.statusbar, com.common.ui,
// and com.gyf.immersionbar.ImmersionBar): this class does the work for all of them. It collects the
// settings of a fluent chain and, on init()/apply(), sets the status-bar and navigation-bar colour
// and the light/dark icon flags on the window of the activity (or of a dialog fragment's dialog).
package com.statusbar.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    protected final Activity activity;
    protected final Window window;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    protected StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.window = activity != null ? activity.getWindow() : null;
    }

    protected StatusBarHelper(Fragment fragment) {
        this.activity = fragment.getActivity();
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        if (dialog != null) {
            this.window = dialog.getWindow();
        } else {
            this.window = activity != null ? activity.getWindow() : null;
        }
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** Status-bar colour from a colour resource. */
    public StatusBarHelper statusBarColor(int colorRes) {
        statusBarColor = resolve(colorRes);
        return this;
    }

    /** Status-bar colour given as the colour value itself. */
    protected StatusBarHelper statusBarColorInt(int color) {
        statusBarColor = color;
        return this;
    }

    /** Navigation-bar colour from a colour resource. */
    public StatusBarHelper navigationBarColor(int colorRes) {
        navigationBarColor = resolve(colorRes);
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        statusBarDarkFont = dark;
        return this;
    }

    public StatusBarHelper navigationBarDarkFont(boolean dark) {
        navigationBarDarkFont = dark;
        return this;
    }

    public StatusBarHelper darkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper setDarkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Forgets every setting made so far on this chain. */
    public StatusBarHelper reset() {
        statusBarColor = null;
        navigationBarColor = null;
        statusBarDarkFont = false;
        navigationBarDarkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusBarColor != null) {
                window.setStatusBarColor(statusBarColor);
            }
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            }
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            flags = navigationBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (fitsSystemWindows) {
            View content = decor.findViewById(android.R.id.content);
            if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
                ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Same as init(). */
    public void apply() {
        init();
    }

    private Integer resolve(int colorRes) {
        return activity != null ? ContextCompat.getColor(activity, colorRes) : null;
    }
}
