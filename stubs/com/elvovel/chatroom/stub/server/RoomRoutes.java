// Part of the backend stand-in (see StubBackend): the routes of the voice room: entering, seats, chat, leaving.
// Each room's live state (seats, members, queue, admins, mutes, blacklist) is kept in ROOMS; the
// room-management routes of this package read and change the same state.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.chatroom.ChatRoomPush;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RoomRoutes {

    /** Seats of a room: 0 the host seat, 7 the boss seat. */
    static final int SEATS = 8;
    /** Seat states as the app draws them: 0 locked, 1 open, 5 open with the mic muted. */
    static final int SEAT_LOCKED = 0;
    static final int SEAT_OPEN = 1;
    static final int SEAT_MUTED = 5;

    /** One room's state on the stand-in. */
    static final class RoomState {
        final String id;
        /**
         * The seed's room (list fields) merged with its details from seed_room.json; what the
         * room's settings change (roomName, roomPwd, closeChat, micModel, ...) is written here.
         */
        final JsonObject info;
        final String ownerId;
        /** Seat occupants' user ids ("" for empty) and seat states. */
        final String[] seatUser = new String[SEATS];
        final int[] seatState = new int[SEATS];
        final Set<String> members = new LinkedHashSet<>();
        final List<String> queue = new ArrayList<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> muted = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        /** How many joins the room has answered. */
        int joins;

        RoomState(String id, JsonObject info) {
            this.id = id;
            this.info = info;
            this.ownerId = StubBackend.str(info, "owner");
            for (int i = 0; i < SEATS; i++) {
                seatUser[i] = "";
                seatState[i] = SEAT_OPEN;
            }
            if (info.has("lockedSeats")) {
                for (JsonElement e : info.getAsJsonArray("lockedSeats")) {
                    seatState[e.getAsInt()] = SEAT_LOCKED;
                }
            }
        }

        String yunxinNo() {
            return StubBackend.str(info, "yunxinNo");
        }

        String password() {
            String pwd = StubBackend.str(info, "roomPwd");
            return pwd == null ? "" : pwd;
        }

        int seatOf(String userId) {
            for (int i = 0; i < SEATS; i++) {
                if (seatUser[i].equals(userId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** Each room's state by room id; made afresh when a backend defines its routes. */
    static final Map<String, RoomState> ROOMS = new ConcurrentHashMap<>();
    /** The room each user is in, by user id. */
    static final Map<String, String> USER_ROOM = new ConcurrentHashMap<>();

    /** The backend whose routes these are (the last one started). */
    static StubBackend backend;

    private RoomRoutes() {
    }

    static void define(StubBackend b) {
        backend = b;
        resetRooms();
        // Entering a room (RoomApi's three joins): the room's data for this user, or 205 when
        // the room is locked and no password came, or the refusal for a wrong one.
        b.routes.put("/room/joinRoom", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            String userId = StubBackend.first(form, "userId");
            b.userById(userId);
            if (room.blocked.contains(userId)) {
                throw new StubBackend.Refusal(403, "您已被管理员拉黑");
            }
            String pwd = StubBackend.first(form, "roomPwd");
            if (!room.password().isEmpty() && !userId.equals(room.ownerId)) {
                if (pwd.isEmpty()) {
                    throw new StubBackend.Refusal(205, "请输入房间密码");
                }
                if (!pwd.equals(room.password())) {
                    throw new StubBackend.Refusal(400, "房间密码错误");
                }
            }
            enter(b, room, userId);
            room.joins++;
            return chatRoomData(b, room, userId);
        });
        // Entering by room number (search, created room): RoomData.
        b.routes.put("/api/getInRoom", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomno", "roomNo"));
            String pwd = StubBackend.first(form, "password");
            if (!room.password().isEmpty() && !pwd.equals(room.password())) {
                throw new StubBackend.Refusal(205, "房间密码错误");
            }
            JsonObject r = new JsonObject();
            r.addProperty("roomNo", Integer.parseInt(room.id));
            r.addProperty("yunxinRoomNo", 0);
            r.add("name", room.info.get("roomName"));
            r.add("cover", room.info.get("cover"));
            r.addProperty("welcomeWord", StubBackend.str(room.info, "welcome"));
            return r;
        });
        // The room's data as the settings screen reads it.
        b.routes.put("/room/getRoomInfo", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            return chatRoomData(b, room, room.ownerId);
        });
        // The members below the seats (the online strip), one page at a time.
        b.routes.put("/room/getPageData", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            JsonArray result = new JsonArray();
            for (String uid : room.members) {
                if (room.seatOf(uid) < 0) {
                    result.add(userBean(b, uid));
                }
            }
            JsonObject r = new JsonObject();
            r.add("result", result);
            r.addProperty("total", String.valueOf(result.size()));
            return r;
        });
    }

    /** Drops every room's state: the rooms start again from the seed (tests call it first). */
    public static synchronized void resetRooms() {
        ROOMS.clear();
        USER_ROOM.clear();
    }

    /** How many joins the room has answered since it was last reset (what a test reads back). */
    public static int joinsOf(String roomId) {
        RoomState room = ROOMS.get(roomId);
        return room == null ? 0 : room.joins;
    }

    /** The user ids in the room, in the order they came. */
    public static synchronized List<String> membersOf(String roomId) {
        RoomState room = ROOMS.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.members);
    }

    /** The user id on the seat ("" when empty). */
    public static String seatUserOf(String roomId, int seat) {
        RoomState room = ROOMS.get(roomId);
        return room == null ? "" : room.seatUser[seat];
    }

    /** The room's public chat is closed or opened (as its owner's settings do). */
    public static void setChatClosed(String roomId, boolean closed) {
        room(backend, roomId).info.addProperty("closeChat", closed ? 1 : 0);
    }

    /**
     * A seed user says something in the room's public chat: the IM server hands the room the
     * text message with the sender's card, as the app's ChatDialog sends it.
     */
    public static boolean say(String roomId, String userId, String text) {
        RoomState room = room(backend, roomId);
        JsonObject user = backend.userById(userId);
        Map<String, Object> ext = new HashMap<>();
        ext.put("action", "room_normal_msg");
        ext.put("userType", power(room, userId));
        ext.put("content", text);
        ext.put("nickname", StubBackend.str(user, "nickname"));
        ext.put("userId", userId);
        ext.put("headimage", StubBackend.str(user, "headimage"));
        ext.put("sex", user.get("sex").getAsInt());
        ext.put("level", StubBackend.parseInt(StubBackend.str(user, "level"), 0));
        return ChatRoomPush.deliverText(room.yunxinNo(), userId, text, ext);
    }

    /** The room of this id, made from the seed on first use. */
    static RoomState room(StubBackend b, String roomId) {
        RoomState room = ROOMS.get(roomId);
        if (room != null) {
            return room;
        }
        JsonObject details = b.seed.has("roomDetails") ? b.seed.getAsJsonObject("roomDetails") : new JsonObject();
        for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
            JsonObject listed = e.getAsJsonObject();
            if (listed.get("id").getAsString().equals(roomId) && details.has(roomId)) {
                JsonObject info = listed.deepCopy();
                for (Map.Entry<String, JsonElement> d : details.getAsJsonObject(roomId).entrySet()) {
                    info.add(d.getKey(), d.getValue());
                }
                return ROOMS.computeIfAbsent(roomId, id -> new RoomState(id, info));
            }
        }
        throw new StubBackend.Refusal(404, "房间不存在");
    }

    /** The user joins the room, leaving the one they were in. */
    static synchronized void enter(StubBackend b, RoomState room, String userId) {
        String before = USER_ROOM.put(userId, room.id);
        if (before != null && !before.equals(room.id)) {
            leave(b, ROOMS.get(before), userId);
        }
        room.members.add(userId);
        if (userId.equals(room.ownerId)) {
            JsonObject presence = new JsonObject();
            presence.addProperty("type", "joinChatRoomNotification");
            presence.addProperty("isInRoom", true);
            push(room, presence);
        }
    }

    /** The user leaves the room: off its seat and queue, out of its members. */
    static synchronized void leave(StubBackend b, RoomState room, String userId) {
        if (room == null) {
            return;
        }
        room.members.remove(userId);
        room.queue.remove(userId);
        USER_ROOM.remove(userId, room.id);
        int seat = room.seatOf(userId);
        if (seat >= 0) {
            room.seatUser[seat] = "";
            pushMicList(b, room);
        }
    }

    /** ChatRoomData: the room as the given user sees it on entering. */
    static JsonObject chatRoomData(StubBackend b, RoomState room, String userId) {
        JsonObject info = room.info;
        JsonObject r = new JsonObject();
        r.addProperty("id", room.id);
        r.addProperty("roomNo", room.id);
        for (String key : new String[]{"roomName", "strutNumber", "heatTop", "cover", "lable", "yunxinNo",
                "announcement", "sysAnnouncement", "topicTitle", "welcome", "backgroup", "micModel", "closeChat",
                "joinTip", "micClock"}) {
            if (info.has(key)) {
                r.add(key, info.get(key));
            }
        }
        r.addProperty("isLock", room.password().isEmpty() ? 0 : 1);
        r.addProperty("roomPwd", room.password());
        r.add("owner", userBean(b, room.ownerId));
        r.addProperty("uid", room.ownerId);
        r.addProperty("isInRoom", room.members.contains(room.ownerId));
        r.add("micList", micList(b, room));
        r.addProperty("micWaitConunt", room.queue.size());
        r.addProperty("isMute", room.muted.contains(userId));
        r.addProperty("inChatRoomPower", power(room, userId));
        r.addProperty("attention", userId.equals(room.ownerId) ? 1 : 0);
        JsonArray admins = new JsonArray();
        for (String admin : room.admins) {
            admins.add(admin);
        }
        r.add("adminList", admins);
        r.addProperty("onlineCount", String.valueOf(room.members.size()));
        return r;
    }

    /** The user's role in the room, as inChatRoomPower: 3 owner, 1 admin, 0 anyone else. */
    static int power(RoomState room, String userId) {
        if (userId.equals(room.ownerId)) {
            return 3;
        }
        return room.admins.contains(userId) ? 1 : 0;
    }

    /** The eight seats as RoomUserBeans, in order. */
    static JsonArray micList(StubBackend b, RoomState room) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < SEATS; i++) {
            JsonObject seat = room.seatUser[i].isEmpty() ? new JsonObject() : userBean(b, room.seatUser[i]);
            seat.addProperty("position", i);
            seat.addProperty("state", room.seatState[i]);
            seat.addProperty("userType", room.seatUser[i].isEmpty() ? 0 : power(room, room.seatUser[i]));
            list.add(seat);
        }
        return list;
    }

    /** RoomUserBean of a seed user. */
    static JsonObject userBean(StubBackend b, String userId) {
        JsonObject user = b.userById(userId);
        JsonObject r = new JsonObject();
        r.addProperty("uid", userId);
        r.addProperty("id", userId);
        r.add("nuid", user.get("nuid"));
        r.add("nickname", user.get("nickname"));
        r.add("headimage", user.get("headimage"));
        r.add("sex", user.get("sex"));
        r.addProperty("level", StubBackend.parseInt(StubBackend.str(user, "level"), 1));
        if (user.has("strutNumber")) {
            r.add("strutNumber", user.get("strutNumber"));
        }
        return r;
    }

    /** Hands a custom notification (with its "type") to the room's IM members. */
    static void push(RoomState room, JsonObject attachment) {
        ChatRoomPush.deliver(room.yunxinNo(), attachment.toString());
    }

    /** Hands a text message with this remote extension to the room, as sent by fromUid. */
    static void pushText(RoomState room, String fromUid, Map<String, Object> extension) {
        ChatRoomPush.deliverText(room.yunxinNo(), fromUid, "", new HashMap<>(extension));
    }

    /** chatRoomMicNotification: the room's seats after a change. */
    static void pushMicList(StubBackend b, RoomState room) {
        JsonObject n = new JsonObject();
        n.addProperty("type", "chatRoomMicNotification");
        n.addProperty("id", room.id);
        n.add("micList", micList(b, room));
        push(room, n);
    }
}
