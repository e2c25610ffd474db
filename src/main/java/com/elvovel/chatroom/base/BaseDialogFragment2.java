/*
 * Runs its setup in lifecycle order. onAttach keeps the host activity, onCreateDialog makes the
 * dialog, onCreateView inflates the subclass layout, onViewCreated calls initViews, and onStart
 * records the window and screen size. The fields it fills are shared with subclasses, so each
 * field is only valid after the step that sets it.
 */
package com.elvovel.chatroom.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog fragment without a title whose content is getLayoutId(). initViews() runs once the view
 * exists; from onStart the subclass may size the dialog through window and sizes (screen width,
 * height in pixels).
 */
public abstract class BaseDialogFragment2 extends DialogFragment {
    public Activity activity;
    public Dialog dialog;
    protected Window window;
    protected int[] sizes = new int[2];

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, since any other Context makes this cast throw.
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before any content is set on the dialog, because a window feature cannot
        // be requested after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout parameters only. The view is not attached here because the
        // fragment attaches it itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // dialog is already set at this point, since onCreateDialog runs before onStart.
        window = dialog.getWindow();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Refilled on every onStart. For example, a screen 1080 by 1920 pixels gives sizes {1080,
        // 1920}.
        sizes[0] = metrics.widthPixels;
        sizes[1] = metrics.heightPixels;
    }
}
