/*
 * A centered settings dialog with two checkboxes that show and store the boolean preferences
 * "giftmsg" and "giftanim" through SharedPrefsManager. initData wires the click listeners, then
 * sets each box from its stored value, which is false when nothing was saved yet. Only the text
 * button writes both states back and closes the dialog, so closing it any other way keeps the old
 * values. onStart makes the window full width, centered, transparent and undimmed.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.util.SharedPrefsManager;

public class GiftMsgSetDialog extends BaseDialogFragment {

    @BindView(R.id.gift_msg)
    CheckBox giftMsg;
    @BindView(R.id.gift_anim)
    CheckBox giftAnim;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    private Context context;

    /**
     * Writes the same two keys that initData reads, so a key renamed in one place must be renamed
     * in the other.
     */
    private void saveSettings(View view) {

        SharedPrefsManager.getInstance().putBoolean("giftmsg",
                giftMsg.isChecked());
        SharedPrefsManager.getInstance().putBoolean("giftanim",
                giftAnim.isChecked());
        this.dismiss();

    }

    private void onAnimClick(View view) {
        giftAnim.setChecked(giftAnim.isChecked());

    }

    private void onMsgClick(View view) {
        giftMsg.setChecked(giftMsg.isChecked());
    }

    @Override
    protected int getLayoutRes() {
        // getDialog() must already return a dialog when the base class asks for the layout, or
        // this line throws a NullPointerException.
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim);
        return R.layout.dialog_gift_message_set;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        onReady();
        giftMsg.setOnClickListener(view -> onMsgClick(view));
        giftAnim.setOnClickListener(view -> onAnimClick(view));
        tvBtn.setOnClickListener(view -> saveSettings(view));
        // The default of false means that before the first save both boxes appear unchecked.
        boolean isShowMsg = SharedPrefsManager.getInstance().getBoolean("giftmsg", false);
        boolean isShowAnim = SharedPrefsManager.getInstance().getBoolean("giftanim", false);
        giftMsg.setChecked(isShowMsg);
        giftAnim.setChecked(isShowAnim);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dimAmount of 0 leaves the screen behind the dialog undimmed, and ColorDrawable(0) is
        // fully transparent, so only the layout's own background shows.
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
    }


}
