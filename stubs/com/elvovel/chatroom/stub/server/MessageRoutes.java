// Part of the backend stand-in (see StubBackend): the routes of private messages, inbox, unions, voice files.
// State (what the screens write and read back) is kept here, built from the seed (seed_message.json);
// reset() builds it again from the seed (a test's own setup).
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MessageRoutes {

    private static StubBackend backend;
    /** Private messages the server let through (sendPrivateMessage), in order. */
    private static final List<JsonObject> privateMessages = new ArrayList<>();

    private MessageRoutes() {
    }

    static void define(StubBackend b) {
        backend = b;
        reset();
        // Relation of two users before a private chat (ImReleationInfo, read without BaseEntity).
        b.routes.put("/api/getCheckRelation", form -> {
            JsonObject data = new JsonObject();
            data.addProperty("relation", relation(StubBackend.first(form, "userId"), StubBackend.first(form, "uid")));
            return new StubBackend.Whole(StubBackend.envelope(200, "", data));
        });
        // A private text passes the server before it goes through the IM.
        b.routes.put("/room/sendPrivateMessage", form -> {
            String word = StubBackend.first(form, "word");
            String toUid = StubBackend.first(form, "toUid");
            if (toUid.isEmpty()) {
                throw new StubBackend.Refusal(400, "接收人不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("toUid", toUid);
            message.addProperty("word", word);
            message.addProperty("type", StubBackend.first(form, "type"));
            synchronized (privateMessages) {
                privateMessages.add(message);
            }
            return null;
        });
    }

    /** Builds the state again from the seed. */
    public static synchronized void reset() {
        synchronized (privateMessages) {
            privateMessages.clear();
        }
    }

    /** The texts the server let through to this user (sendPrivateMessage). */
    public static List<String> privateMessagesTo(String uid) {
        List<String> words = new ArrayList<>();
        synchronized (privateMessages) {
            for (JsonObject m : privateMessages) {
                if (m.get("toUid").getAsString().equals(uid)) {
                    words.add(m.get("word").getAsString());
                }
            }
        }
        return words;
    }

    private static int relation(String userId, String uid) {
        JsonElement relations = backend.seed.get("messageRelations");
        if (relations != null) {
            for (JsonElement e : relations.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(userId) && r.get("uid").getAsString().equals(uid)) {
                    return r.get("relation").getAsInt();
                }
            }
        }
        return 0;
    }
}
