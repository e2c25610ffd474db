package com.elvovel.chatroom.chatroom.shop.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

/**
 * The notice shown the first time an item of the shop's classify "15" is picked; tv_go closes it.
 */
public class BuyNoticeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_go)
    TextView tvGo;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_buy_notice;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
