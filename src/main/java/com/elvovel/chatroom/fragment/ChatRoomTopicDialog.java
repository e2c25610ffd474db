/*
 * Shows a topic's title and text in a dialog sized to 72% of the screen width and half its height.
 * The title and text come from the fragment arguments under TITLE and TOPIC_CONTENT, and the close
 * icon dismisses the dialog.
 */
package com.elvovel.chatroom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

/**
 * 话题内容
 */

public class ChatRoomTopicDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_chat_room_topic;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the views keep whatever text the layout gives them.
        if (bundle != null) {
            String title = bundle.getString("TITLE");
            String topic = bundle.getString("TOPIC_CONTENT");

            mTvTitle.setText(title);
            mTvContent.setText(topic);
            // Lets a long topic scroll inside the fixed-height dialog instead of being cut off.
            mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = dialog.getWindow();
            // This runs in onStart, after super has shown the dialog's window. On a 1080x1920
            // screen it gives 777x960 pixels, because the int casts truncate the fractions.
            window.setLayout((int) (dm.widthPixels* 0.72 ), (int) (dm.heightPixels * 0.5 ));
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
