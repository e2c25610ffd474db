/*
 * A two-button dialog with no title and a transparent window that shows a message from the "msg"
 * argument or from setMessage. Confirm always dismisses, and cancel dismisses and then notifies
 * the CancelCallback when one is set. The host must be an Activity, because onAttach casts the
 * context.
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

public class SwitchDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Activity activity;
    public CancelCallback cancelCallback;
    public static SwitchDialogFragment newInstance() {
        return new SwitchDialogFragment();
    }

    /**
     * The message travels in the arguments under "msg" and is applied in onCreateView, so it is
     * shown again when the fragment is recreated.
     */
    public static SwitchDialogFragment newInstanceWithMsg(String msg) {
        Bundle args = new Bundle();
        args.putString("msg",msg);
        SwitchDialogFragment fragment = new SwitchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * Call only after onCreateView has bound tvMsg.
     */
    public void setMessage(String msg){
        tvMsg.setText(msg);
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title and applies the app's dialog theme before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_switch, container, false);
        // ColorDrawable(0) makes the window background fully transparent, so the layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        unbinder = ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        // Without arguments the layout's own text stays in place. Any exception from setting the
        // text is swallowed.
        if(arguments != null){
            try {
                tvMsg.setText(arguments.getString("msg"));
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only closes the dialog when a callback is set
                if (cancelCallback != null) {
                    // Dismiss happens before onCancel, so the callback runs while the dialog is
                    // already closing.
                    dismiss();
                    cancelCallback.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    public interface CancelCallback {
        void onCancel();
    }
}
