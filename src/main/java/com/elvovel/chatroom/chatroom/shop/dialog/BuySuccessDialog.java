/*
 * Shows a centered purchase-success popup whose main button depends on a mode set before display.
 * With mode 1 the button reads "完成" and only closes the dialog. Any other mode labels the button
 * as a link to the dress-up screen and opens DressActivity with a selectId of "12" for mode 2 or
 * "14" otherwise, which DressActivity uses to preselect the matching tab. The cancel icon always
 * closes the dialog. setMode has to be called before initData runs, because the mode is read only
 * there.
 */
package com.elvovel.chatroom.chatroom.shop.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.shop.dress.DressActivity;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import org.greenrobot.eventbus.EventBus;

public class BuySuccessDialog extends BaseDialogFragment {

    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    /**
     * Defaults to 0, which takes the non-1 branch and, not being 2, sends selectId "14".
     */
    private int mode;


    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim); // 添加动画
        return R.layout.dialog_buy_success;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        if (mode == 1) {
            tvGo.setText("完成");
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            tvGo.setText("前往我的装扮查看");
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(),DressActivity.class);
                    intent.putExtra("selectId", mode == 2 ? "12":"14");
                    startActivity(intent);
                    dismiss();
                }
            });
        }
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Centers the window with no dimming behind it. The transparent background lets the
        // layout's own shape show instead of the default dialog frame, and setAttributes is needed
        // for the edited params to take effect.
        windowParams.gravity = Gravity.CENTER;
        windowParams.dimAmount = 0.0f;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setAttributes(windowParams);
    }

    private void handleRoomUser(RoomUserBean roomUserBean) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
