/*
 * Shows a confirmation dialog with a message and cancel and confirm buttons, styled without a
 * title and given a transparent window background. The message comes either from the "msg"
 * argument set by newInstanceWithMessage or from setMessage once the view exists. Confirm
 * dismisses and then notifies the OnConfirmListener; cancel only dismisses.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvovel.chatroom.R;

/**
 * Class Note:
 * 取消关注的对话框
 *
 */

public class CancelAttenDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Captured in onAttach by casting the context.
     */
    private Activity activity;
    public OnConfirmListener listener;

    /**
     * Creates the dialog with no arguments, so the message stays whatever the layout defines until
     * setMessage is called.
     */
    public static CancelAttenDialogFragment newInstance() {
        return new CancelAttenDialogFragment();
    }

    public static CancelAttenDialogFragment newInstanceWithMessage(String msg) {
        CancelAttenDialogFragment fragment = new CancelAttenDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * This and the other text setters need the views bound in onCreateView; before that, the
     * fields are null.
     */
    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);

    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancelatten, container, false);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // With no arguments, the message is left unchanged; any exception from setting the text is
        // swallowed.
        if (args != null) {
            try {
                tvMsg.setText(args.getString("msg"));
            } catch (Exception e) {
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // If no listener is set, a confirm tap does nothing, not even dismiss.
                    // Otherwise the dialog is dismissed before onConfirm runs.
                    dismiss();
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
