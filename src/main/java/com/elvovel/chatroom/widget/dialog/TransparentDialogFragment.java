/*
 * Inflates the dialog_jb layout as the dialog content and clears the dialog window's background,
 * so only what the layout draws is visible.
 */
package com.elvovel.chatroom.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.R;

public class TransparentDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jb, container, false);
        // Assumes the fragment is shown as a dialog, so getDialog() has a window to style.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }
}
