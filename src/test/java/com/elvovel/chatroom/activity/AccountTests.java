package com.elvovel.chatroom.activity;

import com.elvovel.chatroom.AppTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elvovel.chatroom.stub.server.StubBackend;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.winfo.photoselector.PhotoSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** What the account tests share: tap timing, the photo picker's answer, a look at the stand-in. */
final class AccountTests {

    private AccountTests() {
    }

    /** The tap guards keep their last tap across tests (statics); each test's clock starts anew. */
    static void allowTaps() throws Exception {
        AppTestSupport.allowTaps();
    }

    /** A user's pause before the next tap (RapidTapGuard drops taps within 500 ms). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The photo picker the screen opened last: the system picker it asks answers with a small
     * PNG file, and the picker's answer goes back to the screen.
     */
    static void pickPhoto(Activity screen, String name) throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, opened.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        File png = new File(screen.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            out.write(PNG);
        }
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /** Asks the stand-in backend directly (a form POST) and returns the answer's data. */
    static JsonElement ask(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        URL url = new URL(System.getProperty(StubBackend.BASE_URL_PROPERTY) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().get("data");
    }

    /** The user's profile as the stand-in keeps it. */
    static JsonObject user(String id) throws Exception {
        return ask("api/getUserInfoMine", "userId", id).getAsJsonObject();
    }
}
