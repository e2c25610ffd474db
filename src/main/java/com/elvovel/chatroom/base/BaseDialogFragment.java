/*
 * Base for dialog fragments whose content comes from the layout in getLayoutRes. onCreate sets a
 * no-title style; onCreateView gives the dialog window a transparent background, inflates the
 * layout and binds views with ButterKnife; onViewCreated then calls the subclass's initData. show
 * adds the fragment through a transaction committed with state loss allowed, so it can be called
 * after the host has saved its state.
 */
package com.elvovel.chatroom.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.concurrent.ExecutionException;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * 获取layoutId
     *
     * @return
     */
    protected abstract int getLayoutRes();


    View rootView;

    @Override
    public void onCreate(
            @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Relies on the dialog already existing, which holds when the fragment is shown as a
        // dialog.
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

       // A dialog fragment gets a null container, so this returns the root view of the inflated
       // layout.
       rootView  = inflater.inflate(getLayoutRes(), container);

        // Binding happens before the view is returned, so initData in onViewCreated can use the
        // bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initData(
            @Nullable Bundle savedInstanceState) throws ExecutionException, InterruptedException;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked exceptions from initData are printed and dropped, so view creation still
        // completes.
        try {
            initData(savedInstanceState);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void show(FragmentManager manager, String tag) {
        try {
            // Used in place of DialogFragment.show. An IllegalStateException from the manager is
            // swallowed, so in that case the dialog simply does not appear.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Nothing to see here folks.
        }
    }


    public void onReady() {
    }
}
