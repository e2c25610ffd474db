// Part of the backend stand-in (see StubBackend): the routes of the voice room's management: members, admins, tools, ranks, treasure box, settings, reports.
// The rooms are the seed's "rooms" objects (created rooms are added there); what a screen saves is
// written onto them and read back from them. A user's own room is the user's "userRoomId", the
// rooms a user follows are the user's "followedRooms".
package com.elvovel.chatroom.stub.server;

import static com.elvovel.chatroom.stub.server.StubBackend.first;
import static com.elvovel.chatroom.stub.server.StubBackend.parseInt;
import static com.elvovel.chatroom.stub.server.StubBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


final class RoomManageRoutes {

    /** The form key under which StubBackend hands on the caller's "userId" request header. */
    static final String CALLER = StubBackend.CALLER_KEY;

    private RoomManageRoutes() {
    }

    static void define(StubBackend b) {
        JsonArray rooms = b.seed.getAsJsonArray("rooms");
        if (b.seed.has("roomManageRooms")) {
            rooms.addAll(b.seed.getAsJsonArray("roomManageRooms"));
        }
        for (JsonObject user : b.users.values()) {
            if (user.has("userRoomId")) {
                room(b, user.get("userRoomId").getAsString()).addProperty("ownerId", user.get("id").getAsString());
            }
        }

        // ---- creating and editing a room (RoomManageActivity) ----
        // The caller's own room, or a refusal whose message contains "没有" (the app then opens
        // the create screen).
        b.routes.put("/api/getMyRoom", form -> {
            JsonObject user = b.userById(first(form, "userId", CALLER));
            String own = str(user, "userRoomId");
            if (own == null || own.isEmpty()) {
                throw new StubBackend.Refusal(400, "您还没有房间");
            }
            return roomData(room(b, own));
        });
        // The tags a room may take, grouped (RoomChooseMarkDialog).
        b.routes.put("/api/getRoomMarks", form -> {
            JsonObject r = new JsonObject();
            r.add("data", b.seed.get("roomManageMarks"));
            return r;
        });
        // action create (no roomNo) or edit (roomNo of the caller's room): name, tag, welcomeWord.
        b.routes.put("/upload/createOrEditRoom", form -> {
            JsonObject user = b.userById(first(form, "userId", CALLER));
            String name = first(form, "name");
            if (name.isEmpty()) {
                throw new StubBackend.Refusal(400, "请填写房间名字~");
            }
            JsonObject tag = tag(b, first(form, "tag"));
            if (tag == null) {
                throw new StubBackend.Refusal(400, "请选择一个标签~");
            }
            JsonObject room;
            if ("create".equals(form.get("action"))) {
                if (str(user, "userRoomId") != null && !str(user, "userRoomId").isEmpty()) {
                    throw new StubBackend.Refusal(400, "您已经有房间了");
                }
                room = newRoom(b, user);
            } else {
                room = room(b, first(form, "roomNo"));
                if (!user.get("id").getAsString().equals(str(room, "ownerId"))) {
                    throw new StubBackend.Refusal(403, "只有房主可以修改房间");
                }
            }
            room.addProperty("roomName", name);
            room.addProperty("tagId", tag.get("id").getAsString());
            JsonObject lable = new JsonObject();
            lable.addProperty("lable", tag.get("name").getAsString());
            room.add("lable", lable);
            if (form.containsKey("welcomeWord")) {
                room.addProperty("welcomeWord", form.get("welcomeWord"));
            }
            if (form.containsKey("file:cover")) {
                room.addProperty("cover", "cover-" + room.get("id").getAsString() + ".jpg");
            }
            JsonObject data = new JsonObject();
            data.add("roomNo", room.get("id"));
            data.add("cover", room.get("cover"));
            JsonObject r = new JsonObject();
            r.add("data", data);
            return r;
        });

        // ---- reports (ReportRoomActivity) ----
        b.routes.put("/api/getReportTypeList", form ->
                new StubBackend.Whole(StubBackend.envelope(200, "", b.seed.get("roomManageReportTypes"))));
        // classify, creator, content (10+ characters), roomId and/or appellee, file1..file3.
        b.routes.put("/upload/reportRoom", form -> {
            String content = first(form, "content");
            if (content.length() < 10) {
                throw new StubBackend.Refusal(400, "举报内容少于10字符");
            }
            boolean known = false;
            for (JsonElement e : b.seed.getAsJsonArray("roomManageReportTypes")) {
                known |= e.getAsJsonObject().get("id").getAsString().equals(first(form, "classify"));
            }
            if (!known) {
                throw new StubBackend.Refusal(400, "请选择举报类型！");
            }
            JsonObject report = new JsonObject();
            for (String key : new String[]{"roomId", "classify", "creator", "appellee", "content"}) {
                if (form.containsKey(key)) {
                    report.addProperty(key, form.get(key));
                }
            }
            JsonArray files = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                if (form.containsKey("file:file" + i)) {
                    files.add(form.get("file:file" + i));
                }
            }
            report.add("files", files);
            reports(b).add(report);
            return null;
        });
        // Not the app's: what the stand-in received, for a look from outside (tests).
        b.routes.put("/stub/roomManage/reports", form -> reports(b));

        // ---- parties (MyPartyActivity) and following rooms ----
        // userId's own room (userRoom) and one page of the rooms userId follows (result).
        b.routes.put("/api/getPartyList", form -> {
            JsonObject user = b.userById(first(form, "userId", CALLER));
            int page = Math.max(1, parseInt(form.get("pagenum"), 1));
            int size = Math.max(1, parseInt(form.get("pagesize"), 10));
            JsonArray followed = followed(user);
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(followed.size(), page * size); i++) {
                JsonObject row = listRow(room(b, followed.get(i).getAsString()));
                row.addProperty("attention", 1);
                result.add(row);
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalPages", Math.max(1, (followed.size() + size - 1) / size));
            String own = str(user, "userRoomId");
            if (own != null && !own.isEmpty()) {
                r.add("userRoom", listRow(room(b, own)));
            }
            r.add("result", result);
            return r;
        });
        // focus: the room followed by userId.
        b.routes.put("/room/followUser", form -> {
            JsonObject room = room(b, first(form, "focus"));
            JsonArray followed = followed(b.userById(first(form, "userId", CALLER)));
            if (!followed.contains(room.get("id"))) {
                followed.add(room.get("id"));
            }
            return null;
        });
        b.routes.put("/room/unfollowUser", form -> {
            JsonObject room = room(b, first(form, "focus"));
            followed(b.userById(first(form, "userId", CALLER))).remove(room.get("id"));
            return null;
        });

        // ---- room settings (RoomSettingActivity) ----
        b.routes.put("/room/getRoomInfo", form -> chatRoomData(room(b, first(form, "roomId"))));
        // The settings form: roomName, micModel, isLock + roomPwd, closeChat, topicTitle,
        // announcement, isRecommend, treasure fields; only the owner or an admin may save.
        b.routes.put("/room/updateRoomInfo", form -> {
            JsonObject room = room(b, first(form, "roomId"));
            String user = first(form, "userId", CALLER);
            if (!user.equals(str(room, "ownerId")) && !admins(room).contains(new JsonPrimitive(user))) {
                throw new StubBackend.Refusal(403, "没有权限修改房间");
            }
            if (first(form, "roomName").isEmpty()) {
                throw new StubBackend.Refusal(400, "请输入房间标题");
            }
            int lock = parseInt(form.get("isLock"), 0);
            if (lock == 1 && first(form, "roomPwd").length() != 4) {
                throw new StubBackend.Refusal(400, "密码不能为空");
            }
            room.addProperty("roomName", form.get("roomName"));
            room.addProperty("isLock", lock);
            room.addProperty("roomPwd", lock == 1 ? form.get("roomPwd") : "");
            for (String key : new String[]{"micModel", "closeChat", "isRecommend", "openBox", "playerNumber"}) {
                if (form.containsKey(key)) {
                    room.addProperty(key, parseInt(form.get(key), 0));
                }
            }
            for (String key : new String[]{"topicTitle", "announcement", "boxId"}) {
                if (form.containsKey(key)) {
                    room.addProperty(key, form.get(key));
                }
            }
            return chatRoomData(room);
        });
        // The backgrounds a room may take, the one in use marked: the whole body is the bean
        // (RoomBackgroundListInfo).
        b.routes.put("/room/getRoomBackgrounds", form -> {
            JsonObject room = room(b, first(form, "roomId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("roomManageBackgrounds")) {
                JsonObject bg = e.getAsJsonObject().deepCopy();
                bg.addProperty("isUse", bg.get("id").getAsString().equals(str(room, "backgroupId")) ? 1 : 0);
                list.add(bg);
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", list));
        });
        b.routes.put("/room/changeRoomBackground", form -> {
            JsonObject room = room(b, first(form, "roomId"));
            for (JsonElement e : b.seed.getAsJsonArray("roomManageBackgrounds")) {
                JsonObject bg = e.getAsJsonObject();
                if (bg.get("id").getAsString().equals(first(form, "backgroupId"))) {
                    room.addProperty("backgroupId", bg.get("id").getAsString());
                    room.add("backgroup", bg.get("background"));
                    return new JsonObject();
                }
            }
            throw new StubBackend.Refusal(404, "背景不存在");
        });
    }

    // ---- the room state ----------------------------------------------------------------------

    /** The seed room with this id or number. */
    static JsonObject room(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("id").getAsString().equals(id) || id.equals(str(room, "roomNo"))) {
                return room;
            }
        }
        throw new StubBackend.Refusal(404, "房间不存在");
    }

    private static JsonObject newRoom(StubBackend b, JsonObject owner) {
        long id = 0;
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        id++;
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("roomNo", String.valueOf(id));
        room.addProperty("strutNumber", String.valueOf(id));
        room.addProperty("heatTop", "0");
        room.addProperty("cover", "");
        room.addProperty("voiceUrl", "");
        room.addProperty("voiceTime", "0");
        room.addProperty("isLock", 0);
        room.addProperty("showTopFlag", false);
        room.add("columns", new JsonArray());
        room.addProperty("ownerId", owner.get("id").getAsString());
        b.seed.getAsJsonArray("rooms").add(room);
        owner.addProperty("userRoomId", String.valueOf(id));
        return room;
    }

    static JsonArray admins(JsonObject room) {
        return list(room, "admins");
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonArray followed(JsonObject user) {
        return list(user, "followedRooms");
    }

    /** The reports received, newest last. */
    static JsonArray reports(StubBackend b) {
        return list(b.seed, "roomManageReports");
    }

    private static JsonObject tag(StubBackend b, String id) {
        for (JsonElement g : b.seed.getAsJsonArray("roomManageMarks")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("subList")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** RoomData: the room as the create/edit screens read it. */
    private static JsonObject roomData(JsonObject room) {
        JsonObject r = new JsonObject();
        r.add("roomNo", room.get("id"));
        r.add("yunxinRoomNo", room.get("id"));
        r.add("name", room.get("roomName"));
        r.add("cover", room.get("cover"));
        r.add("welcomeWord", room.get("welcomeWord"));
        if (room.has("tagId")) {
            JsonObject label = new JsonObject();
            label.add("id", room.get("tagId"));
            label.add("name", room.getAsJsonObject("lable").get("lable"));
            r.add("label", label);
        }
        return r;
    }

    /** A room row of the lists (HomeChannelListBean.ResultBean). */
    private static JsonObject listRow(JsonObject room) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "roomNo", "roomName", "heatTop", "cover", "isLock", "strutNumber", "lable"}) {
            if (room.has(key)) {
                r.add(key, room.get(key));
            }
        }
        return r;
    }

    /** ChatRoomData: the room's settings as the room and its settings screen read them. */
    static JsonObject chatRoomData(JsonObject room) {
        JsonObject r = new JsonObject();
        r.addProperty("id", room.get("id").getAsString());
        r.addProperty("roomNo", room.get("id").getAsString());
        for (String key : new String[]{"roomName", "cover", "strutNumber", "heatTop", "lable", "backgroup",
                "announcement", "topicTitle", "isLock", "roomPwd", "micModel", "closeChat", "isRecommend",
                "openBox", "playerNumber", "boxId"}) {
            if (room.has(key)) {
                r.add(key, room.get(key));
            }
        }
        if (!room.has("micModel")) {
            r.addProperty("micModel", 2);
        }
        r.addProperty("coverState", 1);
        return r;
    }
}
