package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.stub.server.StubBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the room-management tests: the signed-in user, taps on rows and texts, the stand-in's answers. */
public final class RoomManageTestSupport {

    private RoomManageTestSupport() {
    }

    /** Stores the signed-in user as a login does: its id, and its profile with the unid the requests send. */
    public static void logIn(String id, String nickname) throws Exception {
        resetTapGuards();
        MyApplication.setUserId(id);
        UserInfo info = new UserInfo();
        info.uid = id;
        info.unid = id;
        info.nickname = nickname;
        MyApplication.setUserInfo(info);
    }

    /**
     * The tap guards keep their last tap in static fields, on a clock that starts again in each
     * test: a tap of an earlier test would make the first one here look too fast.
     */
    public static void resetTapGuards() throws Exception {
        AppTestSupport.allowTaps();
    }

    /**
     * A new user (a first SMS login on the stand-in, with this nickname), signed in: the seed's
     * users stay as other tests expect them.
     */
    public static String newUser(String nickname) throws Exception {
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        post("api/postSmssend", "mobile", mobile);
        String id = post("api/postLogin", "mobile", mobile, "validateCode", StubBackend.lastSmsCode(mobile))
                .getAsJsonObject("data").get("id").getAsString();
        post("upload/setEditUserinfo", "id", id, "nickname", nickname);
        logIn(id, nickname);
        return id;
    }

    /** The row at this position, after the list is laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the shown view with this text (header buttons that have no id). */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view says " + text);
        }
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text in a dialog (or the list row holding it). */
    public static void clickText(android.app.Dialog dialog, String text) {
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        View view = find(decor, text);
        if (view == null) {
            throw new AssertionError("no view says " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asks the stand-in directly (as the app would, a form POST) and returns its whole answer. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty(StubBackend.BASE_URL_PROPERTY) + path)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    public static RoomData roomData(JsonObject json) {
        return new Gson().fromJson(json, RoomData.class);
    }
}
