/*
 * Shows a full-width, centered dialog with three actions. Cancel closes it. Continue calls the
 * OnContinueListener and then closes it. A third action opens a guide page in WebViewActivity
 * using the url and title fields. The constructor applies the layout, binding and window settings,
 * so the dialog is ready as soon as it is built.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.lifecycle.OnContinueListener;

public class HeadphonesDialog extends Dialog {
    /**
     * Must be set through setCallback before continue is tapped; a null callback throws there.
     */
    OnContinueListener callback;

    private Context context;
    private String title = "安卓手机 攻略";
    private String url = "https://www.guide.example/wap/Strategy/Androidnav.html";

    public HeadphonesDialog(Context context) {
        super(context, R.style.Comment_Dialog2);
        this.context = context;
        initView();
    }

    private void initView() {

        setContentView(R.layout.dialog_headphones);
        // ButterKnife.bind on a Dialog looks views up in its window's decor view, so it must
        // follow setContentView.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    public void setCallback(OnContinueListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.dialog_headphones_cancel_tv, R.id.dialog_headphones_continue_tv, R.id.dialog_headphones_skill_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_headphones_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_headphones_continue_tv:
                // The callback runs before dismiss.
                callback.onContinue();
                dismiss();
                break;
            case R.id.dialog_headphones_skill_tv:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("title", title);
                // The dialog stays open while the page is shown.
                context.startActivity(intent);
                break;
        }
    }
}
