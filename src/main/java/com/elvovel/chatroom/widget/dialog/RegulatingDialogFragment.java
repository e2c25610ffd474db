/*
 * Shows a message dialog 80 percent of the screen wide whose text comes from the "msg" argument
 * set by newInstance. onAttach stores the activity before onCreateView reads the screen width from
 * it. onCreateView inflates the layout, makes the window transparent and sizes it, binds the views
 * with ButterKnife and fills tvMsg. The close icon dismisses the dialog through the generated
 * click binding.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

public class RegulatingDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ic_close)
    ImageView icClose;
    private Activity activity;

    public static RegulatingDialogFragment newInstance(String msg) {
        RegulatingDialogFragment fragment = new RegulatingDialogFragment();
        Bundle bundle = new Bundle();
        // The message goes into the arguments bundle, which is kept when the fragment is
        // re-created, so onCreateView reads it back from there.
        bundle.putString("msg",msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 消除顶部边距
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_regulation, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 调整宽度
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 0.8 times the screen width, truncated to int; for example, 1080 gives 864.
        layoutParams.width = (int)(0.8* MyApplication.getScreenWidth((activity)));
        window.setAttributes(layoutParams);

        // Binding must follow inflation, and it must come before tvMsg is used below.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                String msg = bundle.getString("msg");
                if (msg != null) {
                    // Each two-character backslash-n sequence becomes a real line break, so
                    // "a\\nb" shows on two lines.
                    tvMsg.setText(msg.replace("\\n", "\n"));
                }
            } catch (Exception e) {

            }

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ic_close)
    public void onViewClicked() {
        dismiss();
    }
}
