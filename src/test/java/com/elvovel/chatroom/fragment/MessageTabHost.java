package com.elvovel.chatroom.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Hosts the message tab's MessageFragment as its tab container does (MessageFragmentV3's page;
 * MainActivity joins that tab in another area): one fragment filling the screen.
 */
public class MessageTabHost extends AppCompatActivity {
    static final int CONTAINER = 0x7f0affff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.elvovel.chatroom.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(CONTAINER);
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(CONTAINER, new MessageFragment()).commitNow();
    }
}
