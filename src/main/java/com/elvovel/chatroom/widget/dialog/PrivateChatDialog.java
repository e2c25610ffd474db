/*
 * Shows a full-width dialog pinned to the bottom edge that hosts a MessageChildFragment in dialog
 * mode and closes from its close label. The base class asks for the layout through getLayoutRes,
 * which also sets the slide animation and so needs the dialog window to exist already. initData
 * then wires the label and adds the child, and onStart sizes the window once it is shown.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.fragment.MessageChildFragment;

public class PrivateChatDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_private_chat_frag_close_tv)
    TextView mCloseTv;

    private Context context;


    @Override
    protected int getLayoutRes() {

        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);

        return R.layout.dialog_private_chat;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {

        mCloseTv.setOnClickListener(view -> dismiss());

        MessageChildFragment fragment = new MessageChildFragment();
        fragment.setDialogMode(true);

        // The child is added through getChildFragmentManager, so it lives and dies with this
        // dialog; commit is asynchronous, so the child's views appear after this method returns.
        getChildFragmentManager().beginTransaction().add(R.id.dialog_private_chat_frag_parent_ll
                , fragment).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width spans the full screen at the bottom; the
        // transparent drawable hides the default window frame.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
