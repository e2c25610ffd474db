// Part of the backend stand-in (see StubBackend): the routes of home, search and ranks. Their
// data is seed_home.json: the rooms and their columns, the home page (banners, columns), the chat
// square, the seek types, the guides and the rank periods.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    /** The rank periods by the endpoint's name part: charm/consume × day/week/month (+ Last). */
    private static final String[] RANKS = {"CharmDay", "CharmWeek", "CharmMonth", "ConsumeDay", "ConsumeWeek",
            "ConsumeMonth", "CharmLastDay", "CharmLastWeek", "CharmLastMonth", "ConsumeLastDay", "ConsumeLastWeek",
            "ConsumeLastMonth"};

    /** The home page's follow channel (关注): the rooms the caller follows. */
    private static final String ATTENTION_COLUMN = "1011";

    private HomeRoutes() {
    }

    static void define(StubBackend b) {
        // The home page: the seed's banners and columns; the chat square as it now stands.
        b.routes.put("/api/getHomeRecommend", form -> {
            JsonObject home = b.seed.getAsJsonObject("homeRecommend").deepCopy();
            home.add("chatSquare", square(b).deepCopy());
            return home;
        });
        // The chat square (home barrage and HotChatRoomActivity): the whole body is the bean.
        b.routes.put("/api/getHostDanmuList", form -> new StubBackend.Whole(StubBackend.envelope(200, "", square(b).deepCopy())));
        // A chat-square post: kept in the square's list; a headline costs the fee from the balance.
        b.routes.put("/api/onPushHotChat", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "userId"));
            String content = StubBackend.first(form, "content");
            if (content.trim().isEmpty()) {
                return new StubBackend.Whole(StubBackend.envelope(400, "消息不能为空", new JsonPrimitive("")));
            }
            JsonObject entry = new JsonObject();
            entry.add("nickname", user.get("nickname"));
            entry.addProperty("content", content);
            entry.add("headimage", user.get("headimage"));
            synchronized (b) {
                if ("1".equals(form.get("isHeadline"))) {
                    int fee = StubBackend.parseInt(StubBackend.str(b.seed, "homeHeadlineFee"), 0);
                    int balance = StubBackend.parseInt(StubBackend.str(user, "balance"), 0);
                    if (balance < fee) {
                        return new StubBackend.Whole(StubBackend.envelope(107, "余额不足，请先充值", new JsonPrimitive("")));
                    }
                    user.addProperty("balance", String.valueOf(balance - fee));
                    JsonObject headLine = entry.deepCopy();
                    headLine.addProperty("level", StubBackend.parseInt(StubBackend.str(user, "level"), 0));
                    headLine.add("sex", user.get("sex"));
                    headLine.addProperty("fee", String.valueOf(fee));
                    headLine.add("uid", user.get("id"));
                    square(b).add("headLine", headLine);
                }
                square(b).getAsJsonArray("chatList").add(entry);
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", new JsonPrimitive("")));
        });
        // The word check before a chat-square message (ChatRoomApi "room/p"): banned words → 109.
        b.routes.put("/room/p", form -> {
            String word = StubBackend.first(form, "word");
            for (JsonElement banned : b.seed.getAsJsonArray("homeBannedWords")) {
                if (word.contains(banned.getAsString())) {
                    throw new StubBackend.Refusal(109, "含有敏感词");
                }
            }
            return null;
        });
        // A channel's rooms, a page at a time; the follow channel lists the caller's followed
        // rooms (the user's followedRooms, which following a room changes).
        b.routes.put("/api/getHomeChannelList", form -> {
            if (!ATTENTION_COLUMN.equals(StubBackend.first(form, "columnid"))) {
                return channelPage(b, form);
            }
            String caller = StubBackend.first(form, StubBackend.CALLER_KEY);
            JsonArray followed = caller.isEmpty() ? null : b.userById(caller).getAsJsonArray("followedRooms");
            List<JsonElement> rows = new ArrayList<>();
            if (followed != null) {
                for (JsonElement id : followed) {
                    rows.add(roomById(b, id.getAsString()));
                }
            }
            return pageOf(rows, form);
        });
        // The tabs of the typed search.
        b.routes.put("/api/getSeekType", form -> b.seed.get("homeSeekTypes"));
        // The typed search's rooms (SearchRoomBean), by name or number, ten a page.
        b.routes.put("/api/searchRoom", form -> {
            List<JsonObject> found = findRooms(b, StubBackend.first(form, "keywords"));
            int page = Math.max(1, StubBackend.parseInt(form.get("page"), 1));
            JsonArray list = new JsonArray();
            for (JsonObject room : page(found, page, 10)) {
                JsonObject r = new JsonObject();
                r.add("id", room.get("id"));
                r.add("name", room.get("roomName"));
                r.add("roomNo", room.get("id"));
                r.add("yunxinRoomNo", room.get("id"));
                r.addProperty("isLock", room.get("isLock").getAsInt() == 1 ? "yes" : "no");
                r.add("cover", room.get("cover"));
                r.addProperty("initMemberCount", 0);
                r.addProperty("maxMemberCount", 100);
                r.addProperty("onlineCount", 0);
                JsonObject owner = new JsonObject();
                owner.add("nickname", b.userById(room.get("ownerId").getAsString()).get("nickname"));
                r.add("owner", owner);
                list.add(r);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("hasNextPage", found.size() > page * 10 ? 1 : 0);
            return data;
        });
        // Search: the first users and rooms matching the word ("more" pages through the rest).
        b.routes.put("/api/getUserSearch", form -> {
            String word = StubBackend.first(form, "keyword");
            JsonArray users = new JsonArray();
            for (JsonObject u : page(findUsers(b, word), 1, 3)) {
                users.add(searchUser(u));
            }
            JsonArray rooms = new JsonArray();
            for (JsonObject r : page(findRooms(b, word), 1, 3)) {
                rooms.add(searchRoom(b, r));
            }
            JsonObject data = new JsonObject();
            data.add("ulist", users);
            data.add("roomlist", rooms);
            return new StubBackend.Whole(StubBackend.envelope(200, "", data));
        });
        b.routes.put("/api/getUserListSearch", form -> {
            List<JsonObject> found = findUsers(b, StubBackend.first(form, "keyword"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject u : found) {
                rows.add(searchUser(u));
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", pageOf(rows, form)));
        });
        b.routes.put("/api/getRoomListSearch", form -> {
            List<JsonObject> found = findRooms(b, StubBackend.first(form, "keyword"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject r : found) {
                rows.add(searchRoom(b, r));
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", pageOf(rows, form)));
        });
        // The guides (StrategyActivity).
        b.routes.put("/api/getStrategy", form -> b.seed.get("homeStrategy"));
        // The ranks: the period's users ordered by amount, the total, and the asking user's place.
        for (String rank : RANKS) {
            String key = Character.toLowerCase(rank.charAt(0)) + rank.substring(1);
            b.routes.put("/api/get" + rank + "Rank", form -> rank(b, key, form));
        }
        // The room topic (ChatRoomTopicActivity): kept on the room as its topicTitle, the field
        // the room's data carries (RoomRoutes).
        b.routes.put("/api/updateTopic", form -> {
            JsonObject room = roomById(b, StubBackend.first(form, "roomNo"));
            String topic = StubBackend.first(form, "topic");
            if (topic.isEmpty()) {
                throw new StubBackend.Refusal(400, "话题不能为空");
            }
            room.addProperty("topicTitle", topic);
            room.addProperty("topicContent", StubBackend.first(form, "topicContent"));
            return "更新成功";
        });
    }

    /** HomeChannelListBean: {totalPages, result} for the column asked for. */
    private static JsonObject channelPage(StubBackend b, Map<String, String> form) {
        String column = StubBackend.first(form, "columnid");
        JsonArray all = new JsonArray();
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (column.isEmpty() || room.getAsJsonArray("columns").contains(new JsonParser().parse(column))) {
                all.add(room);
            }
        }
        return StubBackend.page(all, form);
    }

    static JsonObject square(StubBackend b) {
        return b.seed.getAsJsonObject("homeSquare");
    }

    static JsonObject roomById(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("id").getAsString().equals(id) || room.get("roomNo").getAsString().equals(id)) {
                return room;
            }
        }
        throw new StubBackend.Refusal(404, "房间不存在");
    }

    private static List<JsonObject> findRooms(StubBackend b, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!word.isEmpty() && (room.get("roomName").getAsString().contains(word)
                    || room.get("roomNo").getAsString().equals(word))) {
                found.add(room);
            }
        }
        return found;
    }

    private static List<JsonObject> findUsers(StubBackend b, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("users")) {
            JsonObject user = b.userById(e.getAsJsonObject().get("id").getAsString());
            if (!word.isEmpty() && (user.get("nickname").getAsString().contains(word)
                    || user.get("id").getAsString().equals(word))) {
                found.add(user);
            }
        }
        return found;
    }

    private static JsonObject searchUser(JsonObject user) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "nuid", "nickname", "headimage", "strutNumber", "fans"}) {
            u.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        u.addProperty("isOnline", 0);
        u.addProperty("relation", 0);
        return u;
    }

    private static JsonObject searchRoom(StubBackend b, JsonObject room) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "roomName", "roomNo", "strutNumber", "cover", "heatTop", "isLock"}) {
            r.add(key, room.get(key));
        }
        r.add("ownerNickname", b.userById(room.get("ownerId").getAsString()).get("nickname"));
        return r;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    /** {totalPages, result} for the form's pagenum/pagesize. */
    private static JsonObject pageOf(List<JsonElement> rows, Map<String, String> form) {
        return StubBackend.page(rows, form);
    }

    /** RoomRankData of one period (an unknown period is empty). */
    private static JsonObject rank(StubBackend b, String period, Map<String, String> form) {
        JsonArray entries = b.seed.getAsJsonObject("homeRanks").getAsJsonArray(period);
        List<JsonObject> sorted = new ArrayList<>();
        if (entries != null) {
            for (JsonElement e : entries) {
                sorted.add(e.getAsJsonObject());
            }
        }
        sorted.sort((x, y) -> Long.compare(y.get("value").getAsLong(), x.get("value").getAsLong()));
        boolean consume = period.startsWith("consume");
        long total = 0;
        JsonArray rankList = new JsonArray();
        JsonObject self = null;
        String userId = StubBackend.first(form, "userId");
        for (int i = 0; i < sorted.size(); i++) {
            long value = sorted.get(i).get("value").getAsLong();
            total += value;
            JsonObject user = b.userById(sorted.get(i).get("uid").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("uid", user.get("id").getAsString());
            row.add("nickname", user.get("nickname"));
            row.add("headimage", user.get("headimage"));
            row.add("strutNumber", user.get("strutNumber"));
            row.add("sex", user.get("sex"));
            row.addProperty("level", StubBackend.parseInt(StubBackend.str(user, "level"), 0));
            if (consume) {
                row.addProperty("balance", value);
            } else {
                row.addProperty("charm", String.valueOf(value));
            }
            row.addProperty("extra", i == 0 ? "0" : String.valueOf(sorted.get(i - 1).get("value").getAsLong() - value));
            rankList.add(row);
            if (user.get("id").getAsString().equals(userId)) {
                self = row.deepCopy();
                self.addProperty("level", i + 1);
            }
        }
        if (self == null && !userId.isEmpty()) {
            JsonObject user = b.userById(userId);
            self = new JsonObject();
            self.add("headimage", user.get("headimage"));
            self.addProperty("level", -1);
            self.addProperty("extra", sorted.isEmpty() ? "0"
                    : String.valueOf(sorted.get(sorted.size() - 1).get("value").getAsLong()));
        }
        if (self != null && StubBackend.str(self, "headimage").isEmpty()) {
            // The app fills the own place line only for a user with a picture: the default one.
            self.addProperty("headimage", "avatar/default.png");
        }
        int size = Math.max(1, StubBackend.parseInt(form.get("pagesize"), 10));
        int page = Math.max(1, StubBackend.parseInt(form.get("pagenum"), 1));
        List<JsonElement> rows = new ArrayList<>();
        rankList.forEach(rows::add);
        JsonArray pageRows = new JsonArray();
        page(rows, page, size).forEach(pageRows::add);
        JsonObject data = new JsonObject();
        data.add("rankList", pageRows);
        data.add("self", self);
        data.addProperty("total", sorted.size());
        data.addProperty("totalPages", Math.max(1, (sorted.size() + size - 1) / size));
        data.addProperty("amount", String.valueOf(total));
        return data;
    }
}
