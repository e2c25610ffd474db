/*
 * Shows an invite dialog whose confirm button calls the OnInviteListener set with
 * setOnInviteListener. The layout comes from getLayoutRes, and clicks arrive through ButterKnife's
 * OnClick binding.
 */
package com.elvovel.chatroom.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

/**
 * description :邀请上麦
 */
public class InviteMicDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Optional; while it is null, confirm taps do nothing.
     */
    private OnInviteListener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_invite_mic;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {


    }

    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unused")
    public interface OnInviteListener {
        void onClick();
    }

    @OnClick({R.id.tv_confirm,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The dialog is not dismissed here, so it stays open after the listener runs.
                if (listener != null) {
                    listener.onClick();
                }

                break;
            case R.id.tv_cancel:

                break;
        }
    }
}
