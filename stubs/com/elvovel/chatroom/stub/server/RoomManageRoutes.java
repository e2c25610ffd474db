// Part of the backend stand-in (see StubBackend): the routes of the voice room's management: members, admins, tools, ranks, treasure box, settings, reports.
// A room's live state is RoomRoutes' RoomState (admins, muted, blocked, queue, info); what the
// management screens save is written there (and on the seed's room row for what the room lists
// show) and read back from there. A user's own room is the user's "userRoomId", the rooms a user
// follows are the user's "followedRooms"; the users a user follows are ProfileRoutes' follows.
package com.elvovel.chatroom.stub.server;

import static com.elvovel.chatroom.stub.server.StubBackend.first;
import static com.elvovel.chatroom.stub.server.StubBackend.parseInt;
import static com.elvovel.chatroom.stub.server.StubBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.chatroom.ChatRoomPush;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RoomManageRoutes {

    /** The form key under which StubBackend hands on the caller's "userId" request header. */
    static final String CALLER = StubBackend.CALLER_KEY;

    private RoomManageRoutes() {
    }

    static void define(StubBackend b) {
        if (b.seed.has("roomManageRooms")) {
            b.seed.getAsJsonArray("rooms").addAll(b.seed.getAsJsonArray("roomManageRooms"));
            b.seed.remove("roomManageRooms");
        }
        defineRoomSetup(b);
        defineMembers(b);
    }

    /** Creating and editing a room, its settings, reports and followed rooms. */
    private static void defineRoomSetup(StubBackend b) {
        // ---- creating and editing a room (RoomManageActivity) ----
        // The caller's own room, or a refusal whose message contains "没有" (the app then opens
        // the create screen).
        b.routes.put("/api/getMyRoom", form -> {
            JsonObject user = b.userById(first(form, "userId", CALLER));
            String own = str(user, "userRoomId");
            if (own == null || own.isEmpty()) {
                throw new StubBackend.Refusal(400, "您还没有房间");
            }
            return roomData(RoomRoutes.room(b, own));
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
            RoomRoutes.RoomState room;
            if ("create".equals(form.get("action"))) {
                if (str(user, "userRoomId") != null && !str(user, "userRoomId").isEmpty()) {
                    throw new StubBackend.Refusal(400, "您已经有房间了");
                }
                room = newRoom(b, user);
            } else {
                room = RoomRoutes.room(b, first(form, "roomNo"));
                if (!user.get("id").getAsString().equals(room.ownerId())) {
                    throw new StubBackend.Refusal(403, "只有房主可以修改房间");
                }
            }
            set(b, room, "roomName", new JsonPrimitive(name));
            room.info.addProperty("tagId", tag.get("id").getAsString());
            JsonObject lable = new JsonObject();
            lable.addProperty("lable", tag.get("name").getAsString());
            set(b, room, "lable", lable);
            if (form.containsKey("welcomeWord")) {
                room.info.addProperty("welcome", form.get("welcomeWord"));
            }
            if (form.containsKey("file:cover")) {
                set(b, room, "cover", new JsonPrimitive("cover-" + room.id + ".jpg"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("roomNo", Integer.parseInt(room.id));
            data.add("cover", room.info.get("cover"));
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
        b.routes.put("/room/getRoomInfo", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            return RoomRoutes.chatRoomData(b, room, room.ownerId());
        });
        // The settings form: roomName, micModel, isLock + roomPwd, closeChat, topicTitle,
        // announcement, isRecommend, treasure fields; only the owner or an admin may save. The
        // room's members are told (ChatRoomInfoUpdated with roomUpdateInfo).
        b.routes.put("/room/updateRoomInfo", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String user = first(form, "userId", CALLER);
            manager(room, user);
            if (first(form, "roomName").isEmpty()) {
                throw new StubBackend.Refusal(400, "请输入房间标题");
            }
            boolean lock = parseInt(form.get("isLock"), 0) == 1;
            if (lock && first(form, "roomPwd").length() != 4) {
                throw new StubBackend.Refusal(400, "密码不能为空");
            }
            set(b, room, "roomName", new JsonPrimitive(form.get("roomName")));
            room.info.addProperty("roomPwd", lock ? form.get("roomPwd") : "");
            set(b, room, "isLock", new JsonPrimitive(lock ? 1 : 0));
            for (String key : new String[]{"micModel", "closeChat", "isRecommend", "openBox", "playerNumber"}) {
                if (form.containsKey(key)) {
                    room.info.addProperty(key, parseInt(form.get(key), 0));
                }
            }
            for (String key : new String[]{"topicTitle", "announcement", "boxId"}) {
                if (form.containsKey(key)) {
                    room.info.addProperty(key, form.get(key));
                }
            }
            HashMap<String, Object> update = new HashMap<>();
            update.put("roomName", form.get("roomName"));
            update.put("announcement", str(room.info, "announcement"));
            update.put("topicTitle", str(room.info, "topicTitle"));
            update.put("micModel", room.info.get("micModel").getAsInt());
            update.put("closeChat", room.info.get("closeChat").getAsInt());
            update.put("roomPwd", room.password());
            Map<String, Object> extension = new HashMap<>();
            extension.put("roomUpdateInfo", update);
            notify(room, NotificationType.ChatRoomInfoUpdated, user, extension);
            return RoomRoutes.chatRoomData(b, room, user);
        });
        // The backgrounds a room may take, the one in use marked: the whole body is the bean
        // (RoomBackgroundListInfo).
        b.routes.put("/room/getRoomBackgrounds", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("roomManageBackgrounds")) {
                JsonObject bg = e.getAsJsonObject().deepCopy();
                bg.addProperty("isUse", bg.get("id").getAsString().equals(str(room.info, "backgroupId")) ? 1 : 0);
                list.add(bg);
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", list));
        });
        // The room takes a background; its members are told (roomBackgroupNotification).
        b.routes.put("/room/changeRoomBackground", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            for (JsonElement e : b.seed.getAsJsonArray("roomManageBackgrounds")) {
                JsonObject bg = e.getAsJsonObject();
                if (bg.get("id").getAsString().equals(first(form, "backgroupId"))) {
                    room.info.addProperty("backgroupId", bg.get("id").getAsString());
                    room.info.add("backgroup", bg.get("background"));
                    JsonObject n = new JsonObject();
                    n.addProperty("type", "roomBackgroupNotification");
                    n.add("backgroup", bg.get("background"));
                    RoomRoutes.push(room, n);
                    return new JsonObject();
                }
            }
            throw new StubBackend.Refusal(404, "背景不存在");
        });
    }

    /** Members of a room: admins, mutes, blacklist, kicks, the mic queue and the user lists. */
    private static void defineMembers(StubBackend b) {
        // The owner makes a member an admin, or takes it back; the room is told.
        b.routes.put("/room/addRoomAdmin", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "adminUID");
            owner(room, first(form, "userId", CALLER));
            add(admins(room.info), target);
            notify(room, NotificationType.ChatRoomManagerAdd, target, null);
            return RoomRoutes.chatRoomData(b, room, room.ownerId());
        });
        b.routes.put("/room/removeRoomAdmin", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "adminUID");
            owner(room, first(form, "userId", CALLER));
            if (admins(room.info).remove(new JsonPrimitive(target))) {
                notify(room, NotificationType.ChatRoomManagerRemove, target, null);
            }
            return RoomRoutes.chatRoomData(b, room, room.ownerId());
        });
        // A member may not type in the room's chat for the time chosen (type 1; type 0, the
        // platform-wide mute, is not the room's managers' to give). The member is told.
        b.routes.put("/room/muteGuest", form -> {
            if (parseInt(form.get("type"), 0) != 1) {
                throw new StubBackend.Refusal(403, "没有权限");
            }
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "guestId");
            manager(room, first(form, "userId", CALLER));
            Long minutes = MUTE_MINUTES.get(first(form, "timeModel"));
            if (minutes == null) {
                throw new StubBackend.Refusal(400, "禁言时长不对");
            }
            add(list(room.info, "muted"), target);
            long until = System.currentTimeMillis() + minutes * 60000L;
            mutedUntil(room).addProperty(target, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new java.util.Date(until)));
            pushMute(room, "muteNotification", target, "您已被管理员禁言");
            return RoomRoutes.chatRoomData(b, room, target);
        });
        // The muted list's row button: the mute ends and the member is told.
        b.routes.put("/room/clearGuestMic", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "guestId");
            manager(room, first(form, "userId", CALLER));
            if (list(room.info, "muted").remove(new JsonPrimitive(target))) {
                mutedUntil(room).remove(target);
                pushMute(room, "unmuteNotification", target, "您已被解除禁言");
            }
            return RoomRoutes.chatRoomData(b, room, target);
        });
        // The room's blacklist: the member leaves and may not come back (joinRoom refuses).
        b.routes.put("/room/setGuestMute", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "guestId");
            manager(room, first(form, "userId", CALLER));
            add(list(room.info, "blocked"), target);
            RoomRoutes.leave(b, room, target);
            return RoomRoutes.chatRoomData(b, room, target);
        });
        // The blacklist's row button.
        b.routes.put("/room/releaseMicSeat", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "guestId");
            manager(room, first(form, "userId", CALLER));
            list(room.info, "blocked").remove(new JsonPrimitive(target));
            return RoomRoutes.chatRoomData(b, room, target);
        });
        // The member is put out of the room; everyone in it reads who put whom out.
        b.routes.put("/room/kickUser", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String target = target(b, room, form, "guestId");
            String operator = first(form, "userId", CALLER);
            manager(room, operator);
            RoomRoutes.leave(b, room, target);
            Map<String, Object> ext = new HashMap<>();
            ext.put("type", "expelOutNotification");
            ext.put("uid", target);
            ext.put("nickName", str(b.userById(target), "nickname"));
            ext.put("operatorName", str(b.userById(operator), "nickname"));
            RoomRoutes.pushText(room, operator, ext);
            return RoomRoutes.chatRoomData(b, room, target);
        });

        // ---- the user lists (CommonListDialog, OnlineUserDialog) ----
        // my admins (type 1)
        b.routes.put("/room/getRoomUsersByUser", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            JsonArray rows = new JsonArray();
            for (String uid : ids(admins(room.info))) {
                JsonObject row = member(b, room, uid);
                row.addProperty("extra", room.members.contains(uid));
                rows.add(row);
            }
            return rows;
        });
        // the muted (type 2)
        b.routes.put("/room/getMicUsers", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            JsonArray rows = new JsonArray();
            for (String uid : ids(list(room.info, "muted"))) {
                JsonObject row = member(b, room, uid);
                row.add("expireTime", mutedUntil(room).get(uid));
                rows.add(row);
            }
            return rows;
        });
        // the blacklist (type 3)
        b.routes.put("/room/getRoomUsers", form -> members(b, RoomRoutes.room(b, first(form, "roomId")),
                ids(list(RoomRoutes.room(b, first(form, "roomId")).info, "blocked"))));
        // the mic queue (type 4), in order
        b.routes.put("/room/getOnlineUsers", form -> members(b, RoomRoutes.room(b, first(form, "roomId")),
                RoomRoutes.room(b, first(form, "roomId")).queue));
        // the members online (type 5, and the online dialog)
        b.routes.put("/room/getActiveUsers", form -> members(b, RoomRoutes.room(b, first(form, "roomId")),
                RoomRoutes.room(b, first(form, "roomId")).members));
        b.routes.put("/room/getRoomUserList", form -> members(b, RoomRoutes.room(b, first(form, "roomId")),
                RoomRoutes.room(b, first(form, "roomId")).members));

        // ---- the mic queue ----
        b.routes.put("/room/queueForMic", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String user = first(form, "userId", CALLER);
            if (!room.members.contains(user)) {
                throw new StubBackend.Refusal(400, "请先进入房间");
            }
            if (room.seatOf(user) >= 0) {
                throw new StubBackend.Refusal(400, "您已经在麦上了");
            }
            if (!room.queue.contains(user)) {
                room.queue.add(user);
            }
            pushQueue(room);
            return RoomRoutes.chatRoomData(b, room, user);
        });
        b.routes.put("/room/dequeueMic", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String user = first(form, "userId", CALLER);
            room.queue.remove(user);
            pushQueue(room);
            return RoomRoutes.chatRoomData(b, room, user);
        });
        b.routes.put("/room/clearMicQueue", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            manager(room, first(form, CALLER));
            room.queue.clear();
            pushQueue(room);
            return new JsonObject();
        });

        // ---- tools ----
        // The charm gathered in the room (RoomExtrasRoutes' gifts): type 0 clears everyone's,
        // type 1 that of the users in uids (comma-joined); the room is sent its seats again.
        b.routes.put("/room/clearCharmValue", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            manager(room, first(form, "userId", CALLER));
            if (parseInt(form.get("type"), 0) == 0) {
                RoomExtrasRoutes.charms(room).clear();
            } else {
                for (String uid : first(form, "uids").split(",")) {
                    RoomExtrasRoutes.charms(room).remove(uid);
                }
            }
            RoomRoutes.pushMicList(b, room);
            return RoomRoutes.chatRoomData(b, room, first(form, "userId", CALLER));
        });
        // The seats' timers on (state 1) or off (0); the room is told (micClockSwitchNotification).
        b.routes.put("/room/setRoomOpenState", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            manager(room, first(form, "userId", CALLER));
            int state = parseInt(form.get("state"), 0) == 1 ? 1 : 0;
            room.info.addProperty("micClock", state);
            JsonObject n = new JsonObject();
            n.addProperty("type", "micClockSwitchNotification");
            n.addProperty("roomId", room.id);
            n.addProperty("state", state);
            RoomRoutes.push(room, n);
            return new JsonObject();
        });

        // ---- ranks and gift history ----
        // The room's gifts, newest first, one page at a time (GiftHistoryListDialog).
        b.routes.put("/room/getGiftHistory", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            JsonObject all = b.seed.getAsJsonObject("roomManageGiftHistory");
            JsonArray gifts = all.has(room.id) ? all.getAsJsonArray(room.id) : new JsonArray();
            int page = Math.max(1, parseInt(form.get("pagenum"), 1));
            int size = Math.max(1, parseInt(form.get("pagesize"), 20));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(gifts.size(), page * size); i++) {
                result.add(gifts.get(i));
            }
            JsonObject r = new JsonObject();
            r.add("result", result);
            return r;
        });
        // The charm (received) and wealth (given) ranks of a room for the day, week or month and
        // the one before (GiftRankActivity, the room's rank dialog): RoomRankData from the seed's
        // roomManageRanks, highest first. Without a roomId, the home area's ranks of everyone.
        for (String kind : new String[]{"Charm", "Consume"}) {
            for (String last : new String[]{"", "Last"}) {
                for (String period : new String[]{"Day", "Week", "Month"}) {
                    String key = kind.toLowerCase() + last;
                    String path = "/api/get" + kind + last + period + "Rank";
                    StubBackend.Route everyone = b.routes.get(path);
                    b.routes.put(path, form -> everyone != null && first(form, "roomId").isEmpty()
                            ? everyone.answer(form) : rank(b, form, key));
                }
            }
        }

        // ---- the treasure box ----
        // The result list of a round (issueId) of the room, as each player did (TreasureBoxDialog):
        // the whole body is the bean (TreasureBoxResultInfo).
        b.routes.put("/api/getTreasureBoxList", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            JsonObject rounds = treasureRounds(room);
            String issue = first(form, "issueId");
            if (!rounds.has(issue)) {
                throw new StubBackend.Refusal(404, "宝箱不存在");
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", rounds.get(issue)));
        });

        // ---- the user card (UserCardDialog) ----
        // uid as userId sees it in the room: profile, role, and whether userId follows uid.
        b.routes.put("/room/getRoomUserInfo", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, first(form, "roomId"));
            String uid = first(form, "uid");
            JsonObject user = b.userById(uid);
            JsonObject r = member(b, room, uid);
            r.addProperty("fans", user.has("fans") ? user.get("fans").getAsInt() : 0);
            r.addProperty("attention", user.has("attention") ? user.get("attention").getAsInt() : 0);
            r.addProperty("relation", ProfileRoutes.followsOf(first(form, "userId", CALLER)).contains(uid) ? 1 : 0);
            r.addProperty("charm", RoomExtrasRoutes.charmOf(room.id, uid));
            return r;
        });
        // The card's follow (focus: the user followed by userId) and its undoing.
        b.routes.put("/room/blockUser", form -> {
            String user = first(form, "userId", CALLER);
            String focus = b.userById(first(form, "focus")).get("id").getAsString();
            if (focus.equals(user)) {
                throw new StubBackend.Refusal(400, "不可以关注自己哦~");
            }
            if (!ProfileRoutes.followsOf(user).contains(focus)) {
                ProfileRoutes.followsOf(user).add(focus);
            }
            return null;
        });
        b.routes.put("/room/unblockUser", form -> {
            ProfileRoutes.followsOf(first(form, "userId", CALLER)).remove(first(form, "focus"));
            return null;
        });
    }

    // ---- the room state ----------------------------------------------------------------------

    /**
     * The seed's room object of this id or number: the room's own properties (name, ownerId,
     * roomPwd, closeChat, micModel, admins, muted, blocked, ...) live on it, RoomRoutes' state of
     * the room reads them from it.
     */
    static JsonObject room(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("id").getAsString().equals(id) || id.equals(str(room, "roomNo"))) {
                return room;
            }
        }
        throw new StubBackend.Refusal(404, "房间不存在");
    }

    /** The room's admins (user ids). */
    static JsonArray admins(JsonObject room) {
        return list(room, "admins");
    }

    /** A new room of this owner: listed in the seed with its details, its state made from them. */
    private static RoomRoutes.RoomState newRoom(StubBackend b, JsonObject owner) {
        long id = 0;
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        String roomId = String.valueOf(id + 1);
        JsonObject room = new JsonObject();
        room.addProperty("id", id + 1);
        room.addProperty("roomNo", roomId);
        room.addProperty("strutNumber", roomId);
        room.addProperty("heatTop", "0");
        room.addProperty("cover", "");
        room.addProperty("voiceUrl", "");
        room.addProperty("voiceTime", "0");
        room.addProperty("isLock", 0);
        room.addProperty("showTopFlag", false);
        room.add("columns", new JsonArray());
        room.addProperty("ownerId", owner.get("id").getAsString());
        room.addProperty("yunxinNo", "9000" + roomId);
        room.addProperty("micModel", 1);
        room.addProperty("closeChat", 0);
        room.addProperty("roomPwd", "");
        room.addProperty("announcement", "");
        room.addProperty("topicTitle", "");
        room.addProperty("welcome", "");
        room.addProperty("backgroup", "");
        room.addProperty("micClock", 0);
        b.seed.getAsJsonArray("rooms").add(room);
        owner.addProperty("userRoomId", roomId);
        return RoomRoutes.room(b, roomId);
    }

    /** A field of the room (the seed's room object, which the room lists show too). */
    private static void set(StubBackend b, RoomRoutes.RoomState room, String key, JsonElement value) {
        room.info.add(key, value);
    }

    /** RoomRankData of one rank ("charm", "consumeLast", ...) of the room named, or of all rooms. */
    private static JsonObject rank(StubBackend b, Map<String, String> form, String key) {
        JsonObject ranks = b.seed.getAsJsonObject("roomManageRanks");
        String roomId = first(form, "roomId");
        if (!roomId.isEmpty()) {
            roomId = RoomRoutes.room(b, roomId).id;
        }
        JsonObject ofRoom = ranks.getAsJsonObject(ranks.has(roomId) ? roomId : "all");
        JsonArray entries = ofRoom.has(key) ? ofRoom.getAsJsonArray(key) : new JsonArray();
        JsonArray list = new JsonArray();
        long amount = 0;
        JsonObject self = null;
        for (JsonElement e : entries) {
            JsonObject row = RoomRoutes.userBean(b, e.getAsJsonArray().get(0).getAsString());
            long value = e.getAsJsonArray().get(1).getAsLong();
            row.addProperty("charm", String.valueOf(value));
            row.addProperty("balance", value);
            amount += value;
            list.add(row);
            if (row.get("uid").getAsString().equals(first(form, "userId", CALLER))) {
                self = row;
            }
        }
        JsonObject r = new JsonObject();
        r.add("rankList", list);
        if (self != null) {
            r.add("self", self);
        }
        r.addProperty("total", list.size());
        r.addProperty("totalPages", 1);
        r.addProperty("amount", String.valueOf(amount));
        return r;
    }

    /** The treasure rounds of the room: issue id to its result list. */
    private static JsonObject treasureRounds(RoomRoutes.RoomState room) {
        if (!room.info.has("treasureRounds")) {
            room.info.add("treasureRounds", new JsonObject());
        }
        return room.info.getAsJsonObject("treasureRounds");
    }

    /**
     * A treasure round of the room starts with these players (treasureBoxStart to the room); it
     * returns the round's issue id.
     */
    public static synchronized long treasureBoxStart(String roomId, String... players) {
        RoomRoutes.RoomState room = RoomRoutes.room(RoomRoutes.backend, roomId);
        long issue = treasureRounds(room).size() + 1;
        JsonArray joined = new JsonArray();
        for (String player : players) {
            joined.add(player);
        }
        room.info.add("treasurePlayers", joined);
        JsonObject n = new JsonObject();
        n.addProperty("type", "treasureBoxStart");
        n.addProperty("boxId", issue);
        n.addProperty("seats", players.length);
        n.addProperty("maxSeat", 8);
        n.addProperty("grade", 1);
        n.addProperty("duration", 20);
        n.add("joinUserId", joined);
        RoomRoutes.push(room, n);
        return issue;
    }

    /**
     * The round ends: the first player gets the most, the last the least; the result list is kept
     * for getTreasureBoxList and the room is told (treasureBoxEnd with the round's id).
     */
    public static synchronized void treasureBoxEnd(String roomId, long issue) {
        RoomRoutes.RoomState room = RoomRoutes.room(RoomRoutes.backend, roomId);
        JsonArray players = room.info.getAsJsonArray("treasurePlayers");
        JsonArray results = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            JsonObject user = RoomRoutes.backend.userById(players.get(i).getAsString());
            JsonObject row = new JsonObject();
            row.add("nickname", user.get("nickname"));
            row.add("headImage", user.get("headimage"));
            row.addProperty("createTime", System.currentTimeMillis());
            row.addProperty("earnings", 100L * (players.size() - i));
            row.addProperty("best", i == 0 ? 1 : 0);
            row.addProperty("lowest", i == players.size() - 1 ? 1 : 0);
            results.add(row);
        }
        treasureRounds(room).add(String.valueOf(issue), results);
        JsonObject n = new JsonObject();
        n.addProperty("type", "treasureBoxEnd");
        n.addProperty("boxId", issue);
        n.addProperty("treasureBoxId", issue);
        n.addProperty("message", "本轮宝箱已开奖");
        RoomRoutes.push(room, n);
    }

    /** Minutes of each mute length the duration menu offers. */
    private static final Map<String, Long> MUTE_MINUTES = new HashMap<>();

    static {
        MUTE_MINUTES.put("day_30", 30L * 24 * 60);
        MUTE_MINUTES.put("day_7", 7L * 24 * 60);
        MUTE_MINUTES.put("day_1", 24L * 60);
        MUTE_MINUTES.put("hour_1", 60L);
        MUTE_MINUTES.put("minute_5", 5L);
        MUTE_MINUTES.put("minute_1", 1L);
    }

    /** Until when each muted member of the room is muted ("yyyy-MM-dd HH:mm"). */
    private static JsonObject mutedUntil(RoomRoutes.RoomState room) {
        if (!room.info.has("mutedUntil")) {
            room.info.add("mutedUntil", new JsonObject());
        }
        return room.info.getAsJsonObject("mutedUntil");
    }

    /** The member a management action is aimed at: a seed user, never the room's owner. */
    private static String target(StubBackend b, RoomRoutes.RoomState room, Map<String, String> form, String key) {
        String target = b.userById(first(form, key)).get("id").getAsString();
        if (target.equals(room.ownerId())) {
            throw new StubBackend.Refusal(403, "不能对房主操作");
        }
        return target;
    }

    /** A user-list row: the user's card with the role in this room. */
    private static JsonObject member(StubBackend b, RoomRoutes.RoomState room, String uid) {
        JsonObject row = RoomRoutes.userBean(b, uid);
        row.addProperty("inChatRoomPower", RoomRoutes.power(room, uid));
        return row;
    }

    private static JsonArray members(StubBackend b, RoomRoutes.RoomState room, Iterable<String> uids) {
        JsonArray rows = new JsonArray();
        for (String uid : uids) {
            rows.add(member(b, room, uid));
        }
        return rows;
    }

    /** muteNotification / unmuteNotification: the member hears that the mute began or ended. */
    private static void pushMute(RoomRoutes.RoomState room, String type, String target, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("roomId", room.id);
        n.addProperty("userId", target);
        n.addProperty("message", message);
        RoomRoutes.push(room, n);
    }

    /** chatRoomWaitMicNotification: how many wait in the queue. */
    private static void pushQueue(RoomRoutes.RoomState room) {
        JsonObject n = new JsonObject();
        n.addProperty("type", "chatRoomWaitMicNotification");
        n.addProperty("roomId", room.id);
        n.addProperty("micWaitConunt", room.queue.size());
        RoomRoutes.push(room, n);
    }

    /** Refuses anyone but the room's owner. */
    static void owner(RoomRoutes.RoomState room, String userId) {
        if (!userId.equals(room.ownerId())) {
            throw new StubBackend.Refusal(403, "只有房主可以设置房管");
        }
    }

    /** Refuses anyone but the room's owner and admins. */
    static void manager(RoomRoutes.RoomState room, String userId) {
        if (!userId.equals(room.ownerId()) && !room.isAdmin(userId)) {
            throw new StubBackend.Refusal(403, "没有权限");
        }
    }

    /** An IM notification of the room (manager added/removed, info updated) naming the target. */
    static void notify(RoomRoutes.RoomState room, NotificationType type, String target, Map<String, Object> extension) {
        String nick = str(RoomRoutes.backend.userById(target), "nickname");
        ChatRoomPush.deliverNotification(room.yunxinNo(), type, Collections.singletonList(target),
                Collections.singletonList(nick), extension);
    }

    /** Adds the id to the list once. */
    private static void add(JsonArray list, String id) {
        if (!list.contains(new JsonPrimitive(id))) {
            list.add(id);
        }
    }

    private static java.util.List<String> ids(JsonArray list) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : list) {
            ids.add(e.getAsString());
        }
        return ids;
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
    private static JsonObject roomData(RoomRoutes.RoomState room) {
        JsonObject r = new JsonObject();
        r.addProperty("roomNo", Integer.parseInt(room.id));
        r.addProperty("yunxinRoomNo", Integer.parseInt(room.id));
        r.add("name", room.info.get("roomName"));
        r.add("cover", room.info.get("cover"));
        r.add("welcomeWord", room.info.get("welcome"));
        if (room.info.has("tagId")) {
            JsonObject label = new JsonObject();
            label.add("id", room.info.get("tagId"));
            label.add("name", room.info.getAsJsonObject("lable").get("lable"));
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
}
