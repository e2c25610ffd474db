// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar) under the obfuscated name the code
// imports: a(activity or fragment) = with, f = statusBarDarkFont, a(colorRes) = statusBarColor,
// m = keyboardEnable, a() = init. The work is done by com.statusbar.helper.StatusBarHelper.
package com.c.a;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.statusbar.helper.StatusBarHelper;

public class i_2 extends StatusBarHelper {

    private i_2(Activity activity) {
        super(activity);
    }

    private i_2(Fragment fragment) {
        super(fragment);
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public static i_2 a(Fragment fragment) {
        return new i_2(fragment);
    }

    public i_2 f(boolean darkFont) {
        statusBarDarkFont(darkFont);
        return this;
    }

    public i_2 a(int colorRes) {
        statusBarColor(colorRes);
        return this;
    }

    public i_2 m(boolean keyboardEnable) {
        keyboardEnable(keyboardEnable);
        return this;
    }

    public void a() {
        init();
    }
}
