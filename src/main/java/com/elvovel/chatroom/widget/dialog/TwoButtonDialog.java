/*
 * Shows a message with two buttons, set up through setters that only store text and listeners in
 * fields. initData copies those fields into the bound views, so values set after it runs do not
 * reach the screen. onStart sizes the window to 70% of the screen width and gives it a transparent
 * background. A click on either button dismisses the dialog and then calls that button's listener,
 * and onDestroy announces the closing on the default EventBus.
 */
package com.elvovel.chatroom.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;

import org.greenrobot.eventbus.EventBus;

public class TwoButtonDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private String rightText;
    private String leftText;
    private String content;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_two_button;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTvContent.setText(content);
        // Only null falls back to the default labels; any other string, even an empty one, is
        // shown as given.
        mTvLeft.setText(leftText == null ? "确定" : leftText);
        mTvRight.setText(rightText == null ? "取消" : rightText);
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted each time the fragment is destroyed, not only after a button click.
        EventBus.getDefault().post(new DialogClosedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtils.getScreenWidth();//手机屏幕的宽
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a 1080-pixel-wide screen this gives 756; the cast drops any fraction.
        p.width = (int) (width * 0.7);
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Dismissal is requested before the listener runs; with no listener set, the click
                // only closes the dialog.
                dismiss();
                if (leftListener!=null) {
                    leftListener.onClick(mTvLeft);
                }
                break;
            case R.id.tv_right:
                dismiss();
                if (rightListener!=null) {
                    rightListener.onClick(mTvRight);
                }
                break;
            default:
                break;
        }
    }
}
