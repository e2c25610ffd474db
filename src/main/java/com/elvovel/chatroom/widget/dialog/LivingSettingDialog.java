/*
 * Settings menu shown as a bottom sheet with four options. Manage opens RoomManageActivity and
 * then closes the menu, while lock, screen and cancel only close it. The layout and the slide
 * animation come through the getLayoutRes hook, and onStart resizes the window each time the
 * dialog starts.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RoomManageActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;

public class LivingSettingDialog extends BaseDialogFragment {


    @Override
    protected int getLayoutRes() {
        // Sets the window animation as a side effect of supplying the layout, so getDialog must
        // already return a dialog whenever this is called.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_living_setting;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Saved in onAttach and used as the Intent context for RoomManageActivity.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus MATCH_PARENT width stretches the dialog along the bottom edge of the
        // screen, and the transparent drawable removes the window's default background.
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @OnClick({R.id.dialog_living_setting_manage_tv, R.id.dialog_living_setting_lock_tv, R.id.dialog_living_setting_screen_tv, R.id.dialog_living_setting_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_living_setting_manage_tv:
                startActivity(new Intent(context, RoomManageActivity.class));
                // falls through to dismiss the dialog
            case R.id.dialog_living_setting_lock_tv:
            case R.id.dialog_living_setting_screen_tv:
            case R.id.dialog_living_setting_cancel_tv:
                dismiss();
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
