/*
 * Shows a message with one button whose label and click action the caller supplies. setTitle,
 * setContent and setClickListener only store values, and initData copies title and content into
 * the bound views. onStart sizes the window to 60 percent of the screen width, and show catches
 * and discards any exception from the base show.
 */
package com.elvovel.chatroom.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class OneButtonDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Used as the button label rather than a dialog title; null falls back to a fixed default
     * label.
     */
    private String title;
    private String content;
    private View.OnClickListener clickListener;

    public OneButtonDialog() {
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_one_button;
    }

    /**
     * Reads title and content once, so setter calls made after this step do not change the
     * displayed text.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTvConfirm.setText(null == title ? "我知道了" : title);
        mTvContent.setText(content);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtils.getScreenWidth();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a 1080-pixel-wide screen gives 648; the cast drops any fraction.
        lp.width = (int) (width * 0.6);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked() {
        // The button does not dismiss the dialog, so closing is left to the listener; with no
        // listener, clicks do nothing.
        if (null != clickListener) {
            clickListener.onClick(mTvConfirm);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If super.show throws, for example after the host's state has been saved, the dialog is
        // not shown and no error reaches the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
