/*
 * Shows a dialog with no title and a transparent background that announces how many likes a named
 * user received, with one confirm button that closes it. newInstance packs name and num into the
 * arguments, and onCreateView reads them back and binds the views. onActivityCreated runs after
 * onCreateView and builds the message from those values.
 */
package com.elvovel.chatroom.widget.dialog;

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

public class LikeDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Holds the binder returned in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Filled from the arguments in onCreateView; with no arguments both stay null, and the message
     * then shows the text null in their place.
     */
    private String name, num;

    public static LikeDialogFragment newInstance(String name, String num) {
        LikeDialogFragment dialogFragment = new LikeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("num", num);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    public LikeDialogFragment() {
    }

    public void setListener(OnPraiseListener listener) {
        this.listener = listener;
    }


    /**
     * Writes straight to the bound view, so it needs onCreateView to have bound tvMsg; a call
     * before onActivityCreated is overwritten by the built message.
     */
    public void setMessage(String str) {
        tvMsg.setText(str);
    }

    public OnPraiseListener listener;


    public interface OnPraiseListener {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Example: name A and num 3 put A inside the quotation marks and 3 before the fixed
        // suffix.
        tvMsg.setText("用户“" + name + "”获得了" + num + "个赞");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_makepraise, container, false);
        // Clears the window background so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
            num = bundle.getString("num");
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Only tv_confirm is wired here, and confirming just closes the dialog.
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
