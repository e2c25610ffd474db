/*
 * Shows a titleless dialog on a transparent background with a message, a cancel button and a
 * confirm button. newInstanceWithMessage stores the text in arguments. onCreateView inflates the
 * layout, binds it with ButterKnife and copies that text into tvMsg. setMessage can change the
 * text afterwards, and clicks reach onViewClicked through ImpDialogFragment_ViewBinding.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class ImpDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;
    private Activity activity;
    public OnConfirmListener listener;


    /**
     * Has no arguments, so tvMsg keeps whatever text the layout gives it.
     */
    public static ImpDialogFragment newInstance() {
        return new ImpDialogFragment();
    }

    /**
     * The "msg" key is the one onCreateView reads; arguments persist if the fragment is recreated.
     */
    public static ImpDialogFragment newInstanceWithMessage(String msg) {
        ImpDialogFragment instance = newInstance();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        instance.setArguments(args);
        return instance;
    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views bound: before onCreateView tvMsg is null and this throws.
     */
    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because setStyle must come before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.dialog_imp, container, false);
        // The window background is made transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, ret);
        Bundle args = getArguments();
        if (args != null) {
            // Any exception while reading or setting the text is ignored, and the layout's default
            // text stays.
            try {
                tvMsg.setText(args.getString("msg"));
            } catch (Exception ignored) {
            }
        }
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public interface OnConfirmListener {
        void onConfirm();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // tv_cancel only closes the dialog.
                dismiss();
                break;
            case R.id.tv_confirm:
                // tv_confirm closes and notifies; without a listener it does neither. Dismiss comes
                // before the callback.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
                break;
        }
    }
}
