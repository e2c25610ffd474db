/*
 * Shows a full-screen transparent overlay that places an icon at a given point and a title and
 * text block at the same height, and it closes on any tap. setParams stores the position and the
 * texts, and initData applies them when the view is built, so setParams must be called first. On
 * destroy it posts a DialogClosedEvent so other code can react when the overlay goes away.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.statusbar.util.StatusBarHelper;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;

import org.greenrobot.eventbus.EventBus;

public class TopicDialog extends BaseDialogFragment {
    @BindView(R.id.iv_icon)
    ImageView icon;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.rl_layout)
    RelativeLayout rootView;
    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.tv_title)
    TextView title;
    private Context context;
    private int x;
    private int y;
    private String contentText;
    private String titleText;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_topic;
    }

    /**
     * x and y go straight to setX and setY, so they are pixel offsets within each view's parent;
     * null texts show as empty later.
     */
    public void setParams(int x, int y, String content, String titleText) {
        this.x = x;
        this.y = y;
        this.contentText = content;
        this.titleText = titleText;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.with(this)
                .reset()
                .fitsSystemWindows(true)
                .statusBarColor(getResources().getColor(R.color.cl_1D2327))
                .apply();
        // The text block takes only y and keeps the horizontal position set in the layout file.
        icon.setX(x);
        icon.setY(y);
        layout.setY(y);
        content.setText(contentText != null ? contentText : "");
        title.setText(titleText != null ? titleText : "");
        // A tap anywhere on the root closes the dialog, since the window fills the screen.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, not only when a tap dismisses the
        // overlay.
        EventBus.getDefault().post(new DialogClosedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Zero decor padding with full width and height lets the root fill the whole window, so no
        // inset shifts the x and y offsets.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = (float) 0.0;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }
}
