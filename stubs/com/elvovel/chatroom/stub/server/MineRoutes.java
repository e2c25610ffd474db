// Part of the backend stand-in (see StubBackend): the routes of the mine tab, match tab, favourites, gifts, praise, achievements.
// Match cards are the voices users published (seed_mine.json gives three; RecordingActivity's
// upload adds the caller's); love and dislike follow and unfollow in ProfileRoutes' follow graph.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MineRoutes {

    /** The running backend (the test helpers below reach its users). */
    private static StubBackend backend;
    private static final AtomicLong nextVoice = new AtomicLong(1);

    private MineRoutes() {
    }

    static void define(StubBackend b) {
        backend = b;
        defineMatch(b);
        defineRecording(b);
        defineLists(b);
        defineFolders(b);
    }

    // ---- favourite folders (PersonStoreActivity) -------------------------------------------

    /**
     * The caller's folders are their seed's "mine_folders" (the floating window's getFloatList
     * lists them); deleting one of their own (DelFav), a liked folder (cancelCollect) or a liked
     * voice package (cancelCollectVoice) takes it off that list.
     */
    private static void defineFolders(StubBackend b) {
        b.routes.put("/api/DelFav", form -> removeFolder(caller(b, form), StubBackend.first(form, "favorite_id")));
        b.routes.put("/api/cancelCollect", form -> removeFolder(caller(b, form), StubBackend.first(form, "scjid")));
        b.routes.put("/api/cancelCollectVoice", form -> removeFolder(caller(b, form), StubBackend.first(form, "yybid")));
    }

    private static synchronized String removeFolder(JsonObject user, String id) {
        JsonArray folders = foldersOf(user);
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                folders.remove(i);
                return "删除成功";
            }
        }
        throw new StubBackend.Refusal(404, "收藏夹不存在");
    }

    private static JsonArray foldersOf(JsonObject user) {
        return user.has("mine_folders") ? user.getAsJsonArray("mine_folders") : new JsonArray();
    }

    /** The ids of the folders the stand-in keeps for the user (for tests). */
    public static synchronized List<String> folderIdsOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < foldersOf(backend.userById(userId)).size(); i++) {
            ids.add(foldersOf(backend.userById(userId)).get(i).getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    // ---- match tab (MatchInfoFragment) ---------------------------------------------------------

    private static void defineMatch(StubBackend b) {
        // The cards: every other user of the chosen sex (0 women, 1 men) with a published voice.
        b.routes.put("/room/q", form -> {
            String me = caller(b, form).get("id").getAsString();
            int sex = StubBackend.parseInt(form.get("sex"), 0);
            JsonArray list = new JsonArray();
            for (JsonObject user : sortedUsers(b)) {
                JsonObject voice = user.has("mine_voice") ? user.getAsJsonObject("mine_voice") : null;
                if (voice == null || user.get("id").getAsString().equals(me) || user.get("sex").getAsInt() != sex) {
                    continue;
                }
                JsonObject card = new JsonObject();
                card.addProperty("id", StubBackend.str(user, "followRoomId") == null ? "" : StubBackend.str(user, "followRoomId"));
                card.addProperty("uid", user.get("id").getAsString());
                card.add("voiceId", voice.get("voiceId"));
                card.add("voicePath", voice.get("voicePath"));
                card.add("introduction", voice.get("introduction"));
                card.add("nickname", user.get("nickname"));
                card.add("headimage", user.get("headimage"));
                card.add("sex", user.get("sex"));
                list.add(card);
            }
            JsonObject data = balance(b, me);
            data.add("list", list);
            return data;
        });
        // Listening to a card's voice: the free listens left.
        b.routes.put("/room/r", form -> {
            String me = caller(b, form).get("id").getAsString();
            JsonObject data = balance(b, me);
            JsonObject user = b.userById(me);
            user.addProperty("mine_freeListens", Math.max(0, data.get("freeBalance").getAsInt() - 1));
            return data;
        });
        // Love (follow) and dislike (unfollow) the card's user.
        b.routes.put("/room/s", form -> {
            String me = caller(b, form).get("id").getAsString();
            String focus = b.userById(StubBackend.first(form, "focus")).get("id").getAsString();
            synchronized (ProfileRoutes.class) {
                if (!ProfileRoutes.followsOf(me).contains(focus)) {
                    ProfileRoutes.followsOf(me).add(focus);
                }
            }
            return null;
        });
        b.routes.put("/room/t", form -> {
            String me = caller(b, form).get("id").getAsString();
            synchronized (ProfileRoutes.class) {
                ProfileRoutes.followsOf(me).remove(StubBackend.first(form, "focus"));
            }
            return null;
        });
    }

    private static JsonObject balance(StubBackend b, String userId) {
        JsonObject user = b.userById(userId);
        int free = user.has("mine_freeListens") ? user.get("mine_freeListens").getAsInt()
                : b.seed.get("mine_freeListens").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("freeBalance", free);
        data.addProperty("voiceBalance", 0);
        return data;
    }

    // ---- recording a voice (RecordingActivity) --------------------------------------------------

    private static void defineRecording(StubBackend b) {
        // Sample texts to read; 201 (the real-name prompt) for a user without a verified identity.
        b.routes.put("/room/getVoiceSampleTexts", form -> {
            if (!verified(caller(b, form))) {
                return new StubBackend.Whole(StubBackend.envelope(201, "实名认证后才能发布语音", com.google.gson.JsonNull.INSTANCE));
            }
            return b.seed.get("mine_voiceSamples");
        });
        // The recorded voice becomes the caller's match card.
        b.routes.put("/room/publishVoice", form -> {
            JsonObject user = caller(b, form);
            if (!verified(user)) {
                throw new StubBackend.Refusal(201, "实名认证后才能发布语音");
            }
            if (StubBackend.first(form, "file:fileVoice").isEmpty()) {
                throw new StubBackend.Refusal(400, "请先录制语音");
            }
            int seconds = StubBackend.parseInt(form.get("voiceTime"), 0);
            if (seconds < 5) {
                throw new StubBackend.Refusal(400, "录制时间太短");
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("voiceId", "v" + user.get("id").getAsString() + "-" + nextVoice.getAndIncrement());
            voice.addProperty("voicePath", "");
            voice.addProperty("voiceTime", seconds);
            voice.addProperty("textId", StubBackend.first(form, "textId"));
            voice.addProperty("introduction", StubBackend.str(user, "introduction") == null ? "" : StubBackend.str(user, "introduction"));
            user.add("mine_voice", voice);
            return null;
        });
    }

    // ---- my gifts (MyGiftActivity) and praise (PraiseActivity) ---------------------------------

    private static final int PAGE_SIZE = 10;

    private static void defineLists(StubBackend b) {
        // The gifts the caller sent, a page at a time, and how many gifts they were in all.
        b.routes.put("/api/getMyGifts", form -> {
            JsonArray all = listOf(b, "mine_gifts", caller(b, form));
            int total = 0;
            for (int i = 0; i < all.size(); i++) {
                total += StubBackend.parseInt(all.get(i).getAsJsonObject().get("num").getAsString(), 0);
            }
            JsonObject data = page(all, form);
            data.addProperty("totalNum", total);
            return data;
        });
        // The praises the caller received, a page at a time.
        b.routes.put("/api/getPraiseList", form -> page(listOf(b, "mine_praises", caller(b, form)), form));
    }

    private static JsonArray listOf(StubBackend b, String key, JsonObject user) {
        JsonObject byUser = b.seed.getAsJsonObject(key);
        String id = user.get("id").getAsString();
        return byUser.has(id) ? byUser.getAsJsonArray(id) : new JsonArray();
    }

    /** {list, hasNextPage}: hasNextPage is 1 while pages follow (HenpiUtil.setRefreshState). */
    private static JsonObject page(JsonArray all, Map<String, String> form) {
        int page = Math.max(1, StubBackend.parseInt(form.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasNextPage", page * PAGE_SIZE < all.size() ? 1 : 0);
        return data;
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The caller: the session header the app sends, else the form's userId. */
    static JsonObject caller(StubBackend b, Map<String, String> form) {
        return ProfileRoutes.caller(b, form);
    }

    static boolean verified(JsonObject user) {
        return user.has("authState") && user.get("authState").getAsInt() == 2;
    }

    private static List<JsonObject> sortedUsers(StubBackend b) {
        List<JsonObject> all = new ArrayList<>(b.users.values());
        all.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return all;
    }

    // ---- for the tests ---------------------------------------------------------------------

    /** The ids the user follows on the stand-in. */
    public static synchronized List<String> followsOf(String userId) {
        synchronized (ProfileRoutes.class) {
            return new ArrayList<>(ProfileRoutes.followsOf(userId));
        }
    }

    /** The ids of the user's fans on the stand-in. */
    public static List<String> fansOf(String userId) {
        return ProfileRoutes.fansOf(userId);
    }

    /** The voice the user published (voiceTime, textId, ...), or null. */
    public static JsonObject voiceOf(String userId) {
        JsonObject user = backend.userById(userId);
        return user.has("mine_voice") ? user.getAsJsonObject("mine_voice") : null;
    }
}
