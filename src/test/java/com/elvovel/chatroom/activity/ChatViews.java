/*
 * Finds chat screen views by class in a view tree. On top of that search it reads the message
 * contents out of the list's MsgAdapter, and it sends a message by filling the text field and
 * clicking the button.
 */
package com.elvovel.chatroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** The chat screen's parts as the user sees them: the message list, the input and its send button. */
public final class ChatViews {
    private ChatViews() {
    }

    /**
     * Searches depth-first, root first and then children in index order, and returns the first
     * view that is an instance of type, or null. Subclasses match too, so asking for TextView
     * would also return an EditText.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The contents of the messages the list shows, in order. */
    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        // The first RecyclerView found must hold a MsgAdapter; any other adapter throws
        // ClassCastException, and a tree without one gives a NullPointerException.
        MsgAdapter adapter = (MsgAdapter) find(root, RecyclerView.class).getAdapter();
        for (IMMessage message : adapter.getData()) {
            texts.add(message.getContent());
        }
        return texts;
    }

    public static void type(View root, String text) {
        // Uses the first EditText and the first Button in tree order, so a root holding more than
        // one of either may fill or press the wrong view.
        find(root, EditText.class).setText(text);
        find(root, Button.class).performClick();
    }
}
