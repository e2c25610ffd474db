// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the message input of a
// session: a text field and a send button; send builds a text message for the session and hands
// it to the host (ModuleProxy.sendMessage), clearing the field when the host took it.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.PanelViews;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class InputPanel {
    protected Container container;
    protected final EditText messageEditText;
    protected final View sendButton;

    public InputPanel(Container container, View rootView) {
        this.container = container;
        EditText edit = PanelViews.find(rootView, "editTextMessage", EditText.class);
        View send = PanelViews.find(rootView, "buttonSendMessage", View.class);
        if (edit == null || send == null) {
            Context context = rootView.getContext();
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            edit = new EditText(context);
            bar.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(context);
            button.setText("发送");
            bar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            send = button;
            PanelViews.add(rootView, bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        messageEditText = edit;
        sendButton = send;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
    }

    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    private void onSendClicked() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (container.proxy.sendMessage(createTextMessage(text))) {
            messageEditText.setText("");
        }
    }

    public void reload(Container container) {
        this.container = container;
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        messageEditText.addTextChangedListener(watcher);
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    /** Hides the keyboard; answers whether there was anything to collapse (never: no extra panes). */
    public boolean collapse(boolean immediately) {
        InputMethodManager imm = (InputMethodManager) messageEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Always false in this stub, while the UIKit InputPanel reports whether a voice recording is
     * in progress.
     */
    public boolean isRecording() {
        return false;
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
