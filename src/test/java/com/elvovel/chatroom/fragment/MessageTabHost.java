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

    /**
     * Taps a row of the tab's own layout (the recent chats' header inside it has a row of the same
     * id, rl_system_message, so the activity-wide lookup would find that one).
     */
    public void tapRow(int id) {
        android.view.ViewGroup tab = (android.view.ViewGroup) getSupportFragmentManager().findFragmentById(CONTAINER).getView();
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i).getId() == id) {
                tab.getChildAt(i).performClick();
            }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
