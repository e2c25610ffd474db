/*
 * Dialog fragment that asks for a room password through a VerifyEditText and can show a title.
 * setTitle must be called before the view is created, because the title is applied only in
 * onCreateView; a null or empty title keeps the layout's text. Confirm dismisses and then hands
 * the typed content to the listener, and cancel only dismisses.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.VerifyEditText;

/***
 * 房间密码设置 Dialog
 */
public class RoomSetKeyDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.dialog_room_key_tv)
    TextView mTitleTv;
    String title;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.verifyEditText)
    VerifyEditText verifyEditText;

    public RoomSetKeyDialog() {
    }

    public static RoomSetKeyDialog newInstance() {
        return new RoomSetKeyDialog();
    }

    public void setListener(OnKeySetListener listener) {
        this.listener = listener;
    }

    public OnKeySetListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style with the dialog theme is set in onCreate so that it applies before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_room_set_key, container, false);

        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The Unbinder returned by the bind call is kept in the unbinder field.
        unbinder = ButterKnife.bind(this, view);
        if (mTitleTv != null) {

            if (!TextUtils.isEmpty(title))
                mTitleTv.setText(title);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Without a listener, confirm does nothing and the dialog stays open; with one,
                // dismiss is requested before the typed content is passed to it.
                if (listener != null) {

                    dismiss();

                    listener.onKeySet(verifyEditText.getContent().toString());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnKeySetListener {
        void onKeySet(String content);
    }
}
