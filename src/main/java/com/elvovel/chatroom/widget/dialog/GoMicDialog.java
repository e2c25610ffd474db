/*
 * Shows a timed, non-cancelable confirmation dialog at 60% of screen width that closes itself
 * after ten seconds. initData starts a countdown that rewrites the left button's text each second
 * and dismisses the dialog when it finishes. The left button dismisses at once. The right button
 * hands the tap to the listener set with setButtonClickListener.
 */
package com.elvovel.chatroom.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

/**
 * 上麦 确定框
 *
 */

public class GoMicDialog extends BaseDialogFragment {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private View.OnClickListener buttonClickListener;

    /**
     * Runs ten seconds in one-second steps. onTick gets the remaining milliseconds, so 7500 ms
     * left shows 7 after integer division. It writes to mTvLeft, which the binding fills in.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {

            mTvLeft.setText("下麦（" + l / 1000 + ")秒");
        }

        @Override
        public void onFinish() {

            dismiss();
        }
    };
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_go_mic;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog; only the left button or the timer
        // can.
        setCancelable(false);

        countDownTimer.start();
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Width is 60% of the screen width, truncated, so 1080 px gives 648.
        int width = ScreenUtils.getScreenWidth();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.6); //设置dialog宽度
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:

                dismiss();

                break;
            case R.id.tv_right:
                if (buttonClickListener != null) {
                    // The listener receives mTvRight rather than the clicked view, and the dialog
                    // stays open.
                    buttonClickListener.onClick(mTvRight);
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions thrown while showing are caught and dropped, so show never throws to the
        // caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
