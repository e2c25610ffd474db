// Stand-in for the winfo PhotoSelector (com.winfo.photoselector) under the obfuscated name the
// code calls. b_2.a() makes the builder; a(int) is the most pictures that may be chosen; the other
// setters (crop, columns, colours) only shape the real library's own screen and are kept as given.
// a(activity, requestCode) opens PhotoSelectActivity, which lets the system picker choose and
// answers the caller: the chosen Uri as the result's data (read back by b_2.a(Intent)) and the
// chosen files' paths under "select_result".
package com.winfo.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class b_2 {

    static final String EXTRA_MAX = "max_select_count";
    public static final String SELECT_RESULT = "select_result";

    private int maxSelectCount = 1;
    private final boolean[] switches = new boolean[4];
    private final int[] values = new int[6];

    private b_2() {
    }

    /** A new builder. */
    public static b_2 a() {
        return new b_2();
    }

    /** The Uri of the picked image in a picker result, or null. */
    public static Uri a(Intent data) {
        return data == null ? null : data.getData();
    }

    public b_2 a(boolean on) {
        switches[0] = on;
        return this;
    }

    public b_2 b(boolean on) {
        switches[1] = on;
        return this;
    }

    public b_2 c(boolean on) {
        switches[2] = on;
        return this;
    }

    public b_2 d(boolean on) {
        switches[3] = on;
        return this;
    }

    /** The most pictures that may be chosen. */
    public b_2 a(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public b_2 b(int value) {
        values[1] = value;
        return this;
    }

    public b_2 c(int value) {
        values[2] = value;
        return this;
    }

    public b_2 d(int value) {
        values[3] = value;
        return this;
    }

    public b_2 e(int value) {
        values[4] = value;
        return this;
    }

    public b_2 f(int value) {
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
