package com.elvovel.chatroom.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** An empty screen of the app's theme, the host a dialog or helper is started from in a test. */
public class EmptyHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.elvovel.chatroom.R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }
}
