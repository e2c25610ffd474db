// Stand-in for the winfo PhotoSelector (com.winfo.photoselector). Its members keep the obfuscated
// letters the code calls, since the calls do not show each one's real name. PhotoSelector.a()
// makes the builder; a(int) is the most pictures that may be chosen; the other setters (crop,
// columns, colours) only shape the real library's own screen and are kept as given.
// a(activity, requestCode) opens PhotoSelectActivity, which lets the system picker choose and
// answers the caller: the chosen Uri as the result's data (read back by PhotoSelector.a(Intent))
// and the chosen files' paths under "select_result".
package com.winfo.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhotoSelector {

    static final String EXTRA_MAX = "max_select_count";
    public static final String SELECT_RESULT = "select_result";

    private int maxSelectCount = 1;
    private final boolean[] switches = new boolean[4];
    private final int[] values = new int[6];

    private PhotoSelector() {
    }

    /** A new builder. */
    public static PhotoSelector a() {
        return new PhotoSelector();
    }

    /** The Uri of the picked image in a picker result, or null. */
    public static Uri a(Intent data) {
        return data == null ? null : data.getData();
    }

    public PhotoSelector a(boolean on) {
        switches[0] = on;
        return this;
    }

    public PhotoSelector b(boolean on) {
        switches[1] = on;
        return this;
    }

    public PhotoSelector c(boolean on) {
        switches[2] = on;
        return this;
    }

    public PhotoSelector d(boolean on) {
        switches[3] = on;
        return this;
    }

    /** The most pictures that may be chosen. */
    public PhotoSelector a(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public PhotoSelector b(int value) {
        values[1] = value;
        return this;
    }

    public PhotoSelector c(int value) {
        values[2] = value;
        return this;
    }

    public PhotoSelector d(int value) {
        values[3] = value;
        return this;
    }

    public PhotoSelector e(int value) {
        values[4] = value;
        return this;
    }

    public PhotoSelector f(int value) {
        values[5] = value;
        return this;
    }

    /** Opens the picker; its answer reaches activity.onActivityResult under requestCode. */
    public void a(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_MAX, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
