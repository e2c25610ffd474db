/*
 * Builds a vertical list of four text rows in code, with no layout file, and fills each row with
 * its label plus the matching value. setInfo stores values whether or not the rows exist.
 * onCreateView shows whatever is stored, and onDestroyView drops the rows, so later setInfo calls
 * only store.
 */
package com.elvovel.chatroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.chatroom.base.BaseFragment;

/**
 * The "资料" page of a profile: id, star sign, interests and pretty number, one row each. The
 * profile screen hands the values over with setInfo, before or after the page is shown.
 */
public class PersonInfoFragment extends BaseFragment {
    /**
     * LABELS, values and rows are parallel arrays: indexes 0 to 3 are id, star sign, interests and
     * pretty number, in the order setInfo writes them.
     */
    private static final String[] LABELS = {"ID：", "星座：", "兴趣：", "靓号："};
    private final String[] values = {"", "", "", ""};
    private final TextView[] rows = new TextView[LABELS.length];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels. At density 2.0, pad is 32: the list gets 32 px at the sides and 16 px
        // at top and bottom, and each row gets 16 px above and below.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad / 2, pad, pad / 2);
        for (int i = 0; i < LABELS.length; i++) {
            TextView row = new TextView(getContext());
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(14);
            row.setPadding(0, pad / 2, 0, pad / 2);
            rows[i] = row;
            list.addView(row);
        }
        showValues();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = null;
        }
    }

    public void setInfo(String id, String starSign, String interest, String strutNumber) {
        values[0] = id;
        values[1] = starSign;
        values[2] = interest;
        values[3] = strutNumber;
        showValues();
    }

    private void showValues() {
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                // A null value shows the label alone, e.g. "ID："; values start as "", so the
                // labels show even before setInfo is called.
                rows[i].setText(LABELS[i] + (values[i] == null ? "" : values[i]));
            }
        }
    }
}
