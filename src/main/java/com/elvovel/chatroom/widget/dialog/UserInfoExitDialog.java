/*
 * Works like the two-button dialog, with an extra tip line and a window 75% of the screen wide.
 * Setters store the content, labels, listeners and tip text in fields. initData copies them into
 * the bound views once, so they must be set before it runs. A non-empty tip also changes the text
 * colours of the tip and the content. Each button dismisses the dialog and then calls its own
 * listener, and onDestroy posts a DialogClosedEvent on the default EventBus.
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

public class UserInfoExitDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private String rightText;
    private String leftText;
    private String content;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private String tipText;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_user_exit_button;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTvContent.setText(content);
        // Only a null label is replaced by the default; an empty label stays empty.
        mTvLeft.setText(leftText == null ? "确定" : leftText);
        mTvRight.setText(rightText == null ? "取消" : rightText);

        // With a null or empty tip, tvTip and the content keep the text and colours from their
        // layout. Otherwise the tip turns black and the content takes the cl_8c8c8c colour.
        if (tipText != null && !tipText.equals("")) {
            tvTip.setText(tipText);
            tvTip.setTextColor(getResources().getColor(R.color.black));
            mTvContent.setTextColor(getResources().getColor(R.color.cl_8c8c8c));
        }

    }

    public void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    /**
     * 设置taip文字
     *
     * @param tipText
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * Returns the stored value, which can differ from the shown tip if it was set after initData.
     */
    public String getTipText() {
        return tipText;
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
        // Posted every time the fragment is destroyed, not only after a button click.
        EventBus.getDefault().post(new DialogClosedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtils.getScreenWidth();//手机屏幕的宽
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // A 1080-pixel screen gives a width of 810 pixels.
        p.width = (int) (width * 0.75);
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // With no listener set, a click only closes the dialog.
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
