package com.elvovel.chatroom.fragment;

import com.elvovel.chatroom.AppTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.stub.server.MessageRoutes;
import com.elvovel.chatroom.util.HenpiUtil;

import java.util.HashMap;
import java.util.Map;

/** The messages area's test setup: a seed user logged in as the login screen leaves it. */
public final class MessageTestSupport {
    private MessageTestSupport() {
    }

    /** The stand-in's messages state from the seed, the user stored and signed in to the IM. */
    public static void logIn(String id) {
        MessageRoutes.reset();
        try {
            AppTestSupport.allowTaps();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        switchTo(id);
    }

    /** Another user logs in on the same device; the stand-in keeps what was done so far. */
    public static void switchTo(String id) {
        MyApplication.setUserId(id);
        MyApplication.getInstance().setUnid(id);
        MyApplication.setYunxinToken("yx-" + id);
        HenpiUtil.getInstance().loginNim(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extension a P2P message of that user carries (as the app's chat screen sets it). */
    public static Map<String, Object> from(String id, String nick) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("unid", id);
        ext.put("sender_user_nikeName", nick);
        ext.put("sender_user_avatar", "");
        return ext;
    }

    /** Whether a shown TextView under the view reads exactly the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
