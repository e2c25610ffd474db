/*
 * Asks the user to log in with a Holo dialog that has no title and a transparent window. Tapping
 * login only notifies the OnLoginListener and leaves the dialog open for the caller to close,
 * while the close icon dismisses it. onAttach stores the context that onCreateView then uses to
 * inflate the layout.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.R;

public class LoginHintDialog extends DialogFragment {
    /**
     * Set in onAttach, which runs before onCreateView, so inflation always has a context.
     */
    public Context context;
    public OnLoginListener listener;

    public static LoginHintDialog newInstance() {
        LoginHintDialog dialog = new LoginHintDialog();
        return dialog;
    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be adjusted here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so layout params on the root of the layout file are not applied
        // against a container.
        View contentView = View.inflate(context, R.layout.dialog_login_hint, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @OnClick({R.id.tv_login, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // With no listener set, tapping login does nothing.
                if (listener != null)
                    listener.onLogin();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnLoginListener {
        void onLogin();
    }
}
