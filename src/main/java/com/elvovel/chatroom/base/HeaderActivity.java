package com.elvovel.chatroom.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;

/**
 * Activity with the common header bar of its layout (rl_header_50 holding header_back,
 * header_tv_text and header_right_iv). After init() the subclass fills the header in
 * setupHeader; header_back goes back unless the subclass handles it.
 */
public abstract class HeaderActivity extends BaseGiftActivity {

    /**
     * @param title header_tv_text
     * @param left  header_back
     * @param right header_right_iv; subclasses also place extra header views with its layout params
     */
    protected abstract void setupHeader(TextView title, ImageView left, ImageView right);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.header_tv_text);
        ImageView back = (ImageView) findViewById(R.id.header_back);
        ImageView right = (ImageView) findViewById(R.id.header_right_iv);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        setupHeader(title, back, right);
    }
}
