// Part of the backend stand-in (see StubBackend): the routes of the voice room: entering, seats, chat, leaving.
// Each room's live state (seats, members, queue, admins, mutes, blacklist) is kept in ROOMS; the
// room-management routes of this package read and change the same state.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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

    /**
     * One room's live state on the stand-in. The room's own properties (name, ownerId, roomPwd,
     * closeChat, micModel, admins, ...) stay on the seed's room object, which the room's settings
     * change (RoomManageRoutes); the seats, members and queue are kept here.
     */
    static final class RoomState {
        final String id;
        /** The seed's room object, with its details from seed_room.json added. */
        final JsonObject info;
        /** Seat occupants' user ids ("" for empty) and seat states. */
        final String[] seatUser = new String[SEATS];
        final int[] seatState = new int[SEATS];
        final Set<String> members = new LinkedHashSet<>();
        final List<String> queue = new ArrayList<>();
        /** How many joins the room has answered. */
        int joins;

        RoomState(String id, JsonObject info) {
            this.id = id;
            this.info = info;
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

        String ownerId() {
            String owner = StubBackend.str(info, "ownerId");
            return owner == null ? "" : owner;
        }

        /** The IM room the app enters (the room's yunxinNo; the room id when it has none). */
        String yunxinNo() {
            String no = StubBackend.str(info, "yunxinNo");
            return no == null ? id : no;
        }

        String password() {
            String pwd = StubBackend.str(info, "roomPwd");
            return pwd == null ? "" : pwd;
        }

        boolean isAdmin(String userId) {
            return RoomManageRoutes.admins(info).contains(new JsonPrimitive(userId));
        }

        /** The users muted in the room (their typing), as the room object's "muted" list. */
        boolean isMuted(String userId) {
            return RoomManageRoutes.list(info, "muted").contains(new JsonPrimitive(userId));
        }

        /** The room's blacklist, as the room object's "blocked" list. */
        boolean isBlocked(String userId) {
            return RoomManageRoutes.list(info, "blocked").contains(new JsonPrimitive(userId));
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
        // Entering a room (RoomApi's three joins): the room's data for this user (with its
        // banners, RoomExtrasRoutes), or 205 when the room is locked and no password came, or the
        // refusal for a wrong one.
        b.routes.put("/room/joinRoom", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            String userId = StubBackend.first(form, "userId");
            b.userById(userId);
            if (room.isBlocked(userId)) {
                throw new StubBackend.Refusal(403, "您已被管理员拉黑");
            }
            String pwd = StubBackend.first(form, "roomPwd");
            if (!room.password().isEmpty() && !userId.equals(room.ownerId())) {
                if (pwd.isEmpty()) {
                    throw new StubBackend.Refusal(205, "请输入房间密码");
                }
                if (!pwd.equals(room.password())) {
                    throw new StubBackend.Refusal(400, "房间密码错误");
                }
            }
            enter(b, room, userId);
            room.joins++;
            JsonObject data = chatRoomData(b, room, userId);
            RoomExtrasRoutes.addBanners(b, data, room.id);
            return data;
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
        // Leaving the room: RoomActivity sends back the guestBiz of its join ("<room>-<user>").
        b.routes.put("/room/getUserProfile", form -> {
            String[] biz = StubBackend.first(form, "id").split("-", 2);
            if (biz.length < 2) {
                throw new StubBackend.Refusal(404, "用户不存在");
            }
            leave(b, ROOMS.get(biz[0]), biz[1]);
            return new JsonObject();
        });
        // A user onto a seat: oneself (上麦, an accepted invite) or by the owner or an admin;
        // position -1 takes the first free seat after the host's.
        b.routes.put("/room/assignGuestMic", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            String operator = StubBackend.first(form, "userId");
            String guest = StubBackend.first(form, "guestId");
            b.userById(guest);
            if (!operator.equals(guest) && power(room, operator) == 0) {
                throw new StubBackend.Refusal(403, "您没有权限");
            }
            synchronized (RoomRoutes.class) {
                int position = StubBackend.parseInt(form.get("position"), -1);
                if (position < 0) {
                    for (int i = 1; i < SEATS && position < 0; i++) {
                        if (room.seatUser[i].isEmpty() && room.seatState[i] != SEAT_LOCKED) {
                            position = i;
                        }
                    }
                    if (position < 0) {
                        throw new StubBackend.Refusal(400, "麦位已满");
                    }
                }
                if (position >= SEATS) {
                    throw new StubBackend.Refusal(400, "麦位不存在");
                }
                if (room.seatState[position] == SEAT_LOCKED) {
                    throw new StubBackend.Refusal(400, "麦位已锁");
                }
                if (!room.seatUser[position].isEmpty()) {
                    throw new StubBackend.Refusal(400, "该麦位已有人");
                }
                int before = room.seatOf(guest);
                if (before >= 0) {
                    room.seatUser[before] = "";
                }
                room.seatUser[position] = guest;
                room.queue.remove(guest);
            }
            pushMicList(b, room);
            return chatRoomData(b, room, operator);
        });
        // Off the seat (下麦): oneself, or the owner or an admin taking a user down.
        b.routes.put("/room/stopMicMusic", form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            String operator = StubBackend.first(form, "userId");
            String guest = StubBackend.first(form, "guestId");
            if (!operator.equals(guest) && power(room, operator) == 0) {
                throw new StubBackend.Refusal(403, "您没有权限");
            }
            synchronized (RoomRoutes.class) {
                int seat = room.seatOf(guest);
                if (seat < 0) {
                    throw new StubBackend.Refusal(400, "用户不在麦上");
                }
                room.seatUser[seat] = "";
            }
            pushMicList(b, room);
            return chatRoomData(b, room, operator);
        });
        // The owner's and admins' seat menu: lock (leaveMic), unlock (releaseMic), mute the
        // seat's mic (setMicSeat) and lift it (clearMicPosition).
        seatStateRoute(b, "/room/leaveMic", SEAT_LOCKED);
        seatStateRoute(b, "/room/releaseMic", SEAT_OPEN);
        seatStateRoute(b, "/room/setMicSeat", SEAT_MUTED);
        seatStateRoute(b, "/room/clearMicPosition", SEAT_OPEN);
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

    /** A route that sets a seat's state, for the room's owner and admins. */
    private static void seatStateRoute(StubBackend b, String path, int state) {
        b.routes.put(path, form -> {
            RoomState room = room(b, StubBackend.first(form, "roomId"));
            String operator = StubBackend.first(form, "userId");
            int position = StubBackend.parseInt(form.get("position"), -1);
            if (power(room, operator) == 0) {
                throw new StubBackend.Refusal(403, "您没有权限");
            }
            if (position < 0 || position >= SEATS) {
                throw new StubBackend.Refusal(400, "麦位不存在");
            }
            room.seatState[position] = state;
            pushMicList(b, room);
            return chatRoomData(b, room, operator);
        });
    }

    /**
     * Drops every room's seats, members and queue, and puts the room details of seed_room.json
     * back on the seed's rooms (tests call it first).
     */
    public static synchronized void resetRooms() {
        ROOMS.clear();
        USER_ROOM.clear();
        if (backend == null || !backend.seed.has("roomDetails")) {
            return;
        }
        for (Map.Entry<String, JsonElement> d : backend.seed.getAsJsonObject("roomDetails").entrySet()) {
            JsonObject info = RoomManageRoutes.room(backend, d.getKey());
            for (Map.Entry<String, JsonElement> e : d.getValue().getAsJsonObject().entrySet()) {
                info.add(e.getKey(), e.getValue().deepCopy());
            }
            for (String list : new String[]{"admins", "muted", "blocked"}) {
                info.remove(list);
            }
        }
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

    /** Another user's client enters the room (as the join route records it). */
    public static void enterAs(String roomId, String userId) {
        enter(backend, room(backend, roomId), userId);
    }

    /** The room's owner or an admin kicks a member out (as RoomManageRoutes' kickUser route does). */
    public static void kick(String roomId, String operatorId, String userId) {
        expel(backend, room(backend, roomId), operatorId, userId);
    }

    /**
     * The member leaves the room, and the room gets expelOutNotification {uid, nickName,
     * operatorName}: the kicked user's room closes, the others show who kicked whom.
     */
    static void expel(StubBackend b, RoomState room, String operatorId, String userId) {
        JsonObject operator = b.userById(operatorId);
        JsonObject user = b.userById(userId);
        if (power(room, operatorId) == 0 || power(room, userId) >= power(room, operatorId)) {
            throw new StubBackend.Refusal(403, "您没有权限");
        }
        if (!room.members.contains(userId)) {
            throw new StubBackend.Refusal(400, "用户不在房间");
        }
        leave(b, room, userId);
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", "expelOutNotification");
        ext.put("uid", userId);
        ext.put("nickName", StubBackend.str(user, "nickname"));
        ext.put("operatorName", StubBackend.str(operator, "nickname"));
        pushText(room, operatorId, ext);
    }

    /**
     * The room of this id or number: the seed's room (RoomManageRoutes.room; created rooms are
     * there too), its details from seed_room.json added where it has none yet.
     */
    static synchronized RoomState room(StubBackend b, String roomId) {
        JsonObject info = RoomManageRoutes.room(b, roomId);
        String id = info.get("id").getAsString();
        RoomState room = ROOMS.get(id);
        if (room != null) {
            return room;
        }
        JsonObject details = b.seed.has("roomDetails") ? b.seed.getAsJsonObject("roomDetails") : new JsonObject();
        if (details.has(id)) {
            for (Map.Entry<String, JsonElement> d : details.getAsJsonObject(id).entrySet()) {
                if (!info.has(d.getKey())) {
                    info.add(d.getKey(), d.getValue().deepCopy());
                }
            }
        }
        room = new RoomState(id, info);
        ROOMS.put(id, room);
        return room;
    }

    /** The user joins the room, leaving the one they were in. */
    static synchronized void enter(StubBackend b, RoomState room, String userId) {
        String before = USER_ROOM.put(userId, room.id);
        if (before != null && !before.equals(room.id)) {
            leave(b, ROOMS.get(before), userId);
        }
        room.members.add(userId);
        if (userId.equals(room.ownerId())) {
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
        if (!info.has("micModel")) {
            r.addProperty("micModel", 2);
        }
        r.addProperty("isLock", room.password().isEmpty() ? 0 : 1);
        r.addProperty("roomPwd", room.password());
        r.add("owner", userBean(b, room.ownerId()));
        r.addProperty("uid", room.ownerId());
        r.addProperty("isInRoom", room.members.contains(room.ownerId()));
        r.add("micList", micList(b, room));
        r.addProperty("micWaitConunt", room.queue.size());
        r.addProperty("isMute", room.isMuted(userId));
        r.addProperty("inChatRoomPower", power(room, userId));
        boolean follows = RoomManageRoutes.list(b.userById(userId), "followedRooms").contains(info.get("id"));
        r.addProperty("attention", follows || userId.equals(room.ownerId()) ? 1 : 0);
        r.add("adminList", RoomManageRoutes.admins(info).deepCopy());
        r.addProperty("onlineCount", String.valueOf(room.members.size()));
        r.addProperty("guestBiz", room.id + "-" + userId);
        return r;
    }

    /** The user's role in the room, as inChatRoomPower: 3 owner, 1 admin, 0 anyone else. */
    static int power(RoomState room, String userId) {
        if (userId.equals(room.ownerId())) {
            return 3;
        }
        return room.isAdmin(userId) ? 1 : 0;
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
