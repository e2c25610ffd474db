/*
 * Shows a confirmation dialog at three quarters of the screen width with three actions. Confirm
 * hands control to an optional OnConfirmListener. Cancel stores false under "IS_FIRST_SHOW_WINDOW"
 * and closes the dialog. A third link opens a help page in WebViewActivity. The layout comes from
 * getLayoutRes, and FloatDialogFragment_ViewBinding routes each tap to onViewClicked.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.util.SharedPrefsManager;

public class FloatDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Optional; while it is null, confirm taps do nothing.
     */
    private OnConfirmListener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dilog_window;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {


    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), -2);

        }
    }

    @SuppressWarnings("unused")
    public interface OnConfirmListener {
        void onConfirm();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel, R.id.tv_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Confirm does not dismiss; the dialog stays open after the listener runs.
                if (listener != null) {
                    listener.onConfirm();
                }

                break;
            case R.id.tv_cancel:

                // Only cancel writes this flag, and it is written before the dialog closes;
                // confirm leaves the flag unchanged.
                SharedPrefsManager.getInstance().putBoolean("IS_FIRST_SHOW_WINDOW", false);
                dismiss();
                break;

            case R.id.tv_course:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", "https://www.guide.example/wap/Strategy/Android/Floatingwindow.html");
                startActivity(intent);
                break;
        }
    }
}
