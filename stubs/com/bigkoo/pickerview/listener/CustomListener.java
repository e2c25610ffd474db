// Stand-in for PickerView (com.bigkoo.pickerview): lets the app wire up the views of a picker's
// custom layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
