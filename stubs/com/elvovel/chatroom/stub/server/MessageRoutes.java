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
    /** Comments page size of the inbox (getMessageList). */
    static final int COMMENT_PAGE = 10;

    /** Private messages the server let through (sendPrivateMessage), in order. */
    private static final List<JsonObject> privateMessages = new ArrayList<>();
    /** The comments and replies, each with "to" (whose inbox), newest last. */
    private static final List<JsonObject> comments = new ArrayList<>();
    /** Union memberships by user id: guildId, state (0 applied, 1 member), joinTime, ... */
    private static final Map<String, JsonObject> memberships = new java.util.LinkedHashMap<>();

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
        // The comments inbox (MessageActivity): a page, a reply, all read.
        b.routes.put("/api/getMessageList", form -> inbox(caller(form),
                Math.max(1, StubBackend.parseInt(form.get("page"), 1))));
        b.routes.put("/api/postComment", form -> reply(caller(form), form));
        b.routes.put("/api/readAllMsg", form -> {
            String uid = caller(form);
            synchronized (MessageRoutes.class) {
                for (JsonObject c : comments) {
                    if (c.get("to").getAsString().equals(uid)) {
                        c.addProperty("isdu", "1");
                    }
                }
            }
            return null;
        });
        // System messages (SystemMessageActivity): the user's, newest first, a page at a time.
        b.routes.put("/api/getSystemMessage", form -> {
            String uid = StubBackend.first(form, "userId", StubBackend.CALLER_KEY);
            b.userById(uid);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("messageSystem")) {
                if (e.getAsJsonObject().get("to").getAsString().equals(uid)) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            return StubBackend.page(mine, form);
        });
        // Unions: the user's own (by uid), the list / search by name, suggestions.
        b.routes.put("/api/getMyUnion", form -> {
            JsonObject m = membershipOf(StubBackend.first(form, "uid", StubBackend.CALLER_KEY));
            if (m == null) {
                JsonObject none = new JsonObject();
                none.addProperty("id", 0);
                none.addProperty("state", -1);
                return none;
            }
            JsonObject mine = unionSummary(union(m.get("guildId").getAsInt()));
            mine.add("state", m.get("state"));
            return mine;
        });
        b.routes.put("/api/getUnionList", form -> page(unions(StubBackend.first(form, "key")), form));
        b.routes.put("/api/unionKeySearch", form -> {
            JsonArray names = new JsonArray();
            for (JsonObject union : unions(StubBackend.first(form, "key"))) {
                names.add(union.get("name"));
            }
            return names;
        });
        // Applying to a union: the application waits (state 0); one union per user.
        b.routes.put("/api/joinUnion", form -> {
            String uid = caller(form);
            JsonObject union = union(guildId(form));
            synchronized (MessageRoutes.class) {
                if (memberships.containsKey(uid)) {
                    throw new StubBackend.Refusal(400, "你已申请或加入了其他公会");
                }
                JsonObject m = new JsonObject();
                m.addProperty("uid", uid);
                m.add("guildId", union.get("id"));
                m.addProperty("state", 0);
                memberships.put(uid, m);
            }
            return "申请已提交";
        });
        // Leaving: the membership ends; refused for a union the user is not in.
        b.routes.put("/api/quitUnion", form -> {
            String uid = caller(form);
            synchronized (MessageRoutes.class) {
                JsonObject m = memberships.get(uid);
                if (m == null || m.get("guildId").getAsInt() != guildId(form)) {
                    throw new StubBackend.Refusal(400, "你不是该公会成员");
                }
                memberships.remove(uid);
            }
            return "退出成功";
        });
        // The union's details as the caller sees them (UnionInfoData).
        b.routes.put("/api/getUnionInfo", form -> {
            JsonObject union = union(guildId(form));
            JsonObject r = new JsonObject();
            r.add("id", union.get("id"));
            r.add("name", union.get("name"));
            r.add("nuid", union.getAsJsonObject("chief").get("id"));
            r.add("ownerName", union.getAsJsonObject("chief").get("nickname"));
            for (String key : new String[]{"footerMsg", "probationMsg", "agreementPeriodMsg"}) {
                r.add(key, union.get(key));
            }
            JsonObject m = membershipOf(StubBackend.first(form, StubBackend.CALLER_KEY));
            boolean member = m != null && m.get("guildId").getAsInt() == union.get("id").getAsInt();
            r.addProperty("state", member ? m.get("state").getAsInt() : -1);
            if (member && m.has("joinTime")) {
                r.add("joinTime", m.get("joinTime"));
                r.add("remainingDays", m.get("remainingDays"));
                r.add("agreementState", m.get("agreementState"));
            }
            return r;
        });
        // The union's rooms and members, a page at a time.
        b.routes.put("/api/getUnionRoomList", form -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement id : union(guildId(form)).getAsJsonArray("rooms")) {
                for (JsonElement e : b.seed.getAsJsonArray("rooms")) {
                    JsonObject room = e.getAsJsonObject();
                    if (room.get("id").getAsString().equals(id.getAsString())) {
                        JsonObject r = new JsonObject();
                        r.addProperty("id", room.get("id").getAsString());
                        for (String key : new String[]{"roomNo", "roomName", "cover", "heatTop"}) {
                            r.add(key, room.get(key));
                        }
                        rooms.add(r);
                    }
                }
            }
            return page(rooms, form);
        });
        b.routes.put("/api/getUnionUserList", form -> page(membersOf(union(guildId(form))), form));
        // Whether the caller may enter a room by its number (HenpiUtil.enterRoomWithLogin):
        // kicked out, full, locked (a password), or allowed.
        b.routes.put("/api/getCanEnterRoom", form -> {
            RoomRoutes.RoomState room = RoomRoutes.room(b, StubBackend.first(form, "roomno"));
            String uid = caller(form);
            JsonObject r = new JsonObject();
            String status = "allow";
            if (room.isBlocked(uid) || listed(b.seed.get("messageRoomKickouts"), room.id + ":" + uid)) {
                status = "kickout";
            } else if (listed(b.seed.get("messageRoomsFull"), room.id)) {
                status = "full";
            } else if (!room.password().isEmpty() && !uid.equals(room.ownerId())) {
                status = "locked";
            } else if (room.members.contains(uid)) {
                status = "in";
            }
            r.addProperty("status", status);
            r.addProperty("msg", "");
            return r;
        });
    }

    private static boolean listed(JsonElement list, String value) {
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Builds the state again from the seed. */
    public static synchronized void reset() {
        synchronized (privateMessages) {
            privateMessages.clear();
        }
        comments.clear();
        for (JsonElement e : backend.seed.getAsJsonArray("messageComments")) {
            comments.add(e.getAsJsonObject().deepCopy());
        }
        memberships.clear();
        for (JsonElement e : backend.seed.getAsJsonArray("messageUnionMembers")) {
            memberships.put(e.getAsJsonObject().get("uid").getAsString(), e.getAsJsonObject().deepCopy());
        }
    }

    /** The user's union membership on the stand-in (null when none): guildId and state. */
    public static synchronized JsonObject membershipOf(String uid) {
        JsonObject m = memberships.get(uid);
        return m == null ? null : m.deepCopy();
    }

    private static JsonObject union(int guildId) {
        for (JsonElement e : backend.seed.getAsJsonArray("messageUnions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == guildId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubBackend.Refusal(404, "公会不存在");
    }

    private static int guildId(Map<String, String> form) {
        return StubBackend.parseInt(StubBackend.first(form, "guildId"), 0);
    }

    /** The union's members: its chief, then the users whose membership it accepted. */
    private static synchronized List<JsonObject> membersOf(JsonObject union) {
        List<JsonObject> members = new ArrayList<>();
        JsonObject chief = union.getAsJsonObject("chief").deepCopy();
        chief.addProperty("guildChief", true);
        members.add(chief);
        for (JsonObject m : memberships.values()) {
            if (m.get("guildId").getAsInt() == union.get("id").getAsInt() && m.get("state").getAsInt() == 1) {
                JsonObject user = backend.userById(m.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", m.get("uid").getAsString());
                row.add("nickname", user.get("nickname"));
                row.add("headimage", user.get("headimage"));
                for (String key : new String[]{"introduction", "voicePath", "voiceTime", "followRoomId"}) {
                    row.add(key, m.get(key));
                }
                row.addProperty("guildChief", false);
                members.add(row);
            }
        }
        for (int i = 0; i < members.size(); i++) {
            members.get(i).addProperty("position", i);
        }
        return members;
    }

    /** UnionListDataBean / MyUnionBean fields of a union; distToPreCharm to the union ranked above. */
    private static JsonObject unionSummary(JsonObject union) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "name", "cover", "weekCharm", "weekRank"}) {
            r.add(key, union.get(key));
        }
        int dist = 0;
        for (JsonElement e : backend.seed.getAsJsonArray("messageUnions")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("weekRank").getAsInt() == union.get("weekRank").getAsInt() - 1) {
                dist = other.get("weekCharm").getAsInt() - union.get("weekCharm").getAsInt();
            }
        }
        r.addProperty("distToPreCharm", dist);
        r.addProperty("memberCount", membersOf(union).size());
        return r;
    }

    /** One page of the list, as UnionListBean/UnionRoomBean/UnionMemberBean: totalPages, result. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> form) {
        return StubBackend.page(all, form);
    }

    /** The unions by week rank, those whose name holds the key when one is given. */
    private static List<JsonObject> unions(String key) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("messageUnions")) {
            JsonObject union = e.getAsJsonObject();
            if (key.isEmpty() || union.get("name").getAsString().contains(key)) {
                all.add(unionSummary(union));
            }
        }
        all.sort((x, y) -> Integer.compare(x.get("weekRank").getAsInt(), y.get("weekRank").getAsInt()));
        return all;
    }

    /** The caller (the userId header the app sends); a route that needs one refuses without. */
    static String caller(Map<String, String> form) {
        String id = StubBackend.first(form, StubBackend.CALLER_KEY);
        if (id.isEmpty()) {
            throw new StubBackend.Refusal(401, "请先登录");
        }
        return id;
    }

    /** MessageList: the caller's inbox, newest first, COMMENT_PAGE at a time. */
    private static synchronized JsonObject inbox(String uid, int page) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("to").getAsString().equals(uid)) {
                mine.add(0, c);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(mine.size(), page * COMMENT_PAGE); i++) {
            JsonObject row = mine.get(i).deepCopy();
            JsonObject from = backend.userById(row.get("unid").getAsString());
            row.add("nickname", from.get("nickname"));
            row.add("imgphoto", from.get("headimage"));
            list.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("hasNextPage", mine.size() > page * COMMENT_PAGE ? 1 : 0);
        return r;
    }

    /** A reply by the caller to the comment fid: it goes into the replied user's inbox. */
    private static synchronized JsonObject reply(String uid, Map<String, String> form) {
        String fid = StubBackend.first(form, "fid");
        JsonObject target = null;
        for (JsonObject c : comments) {
            if (c.get("plid").getAsString().equals(fid)) {
                target = c;
            }
        }
        if (target == null || "yes".equals(StubBackend.str(target, "isdel"))) {
            throw new StubBackend.Refusal(404, "该评论已经被删除啦~");
        }
        String content = StubBackend.first(form, "content");
        if (content.isEmpty()) {
            throw new StubBackend.Refusal(400, "评论内容不能为空");
        }
        String to = StubBackend.first(form, "reply");
        if (to.isEmpty()) {
            to = target.get("unid").getAsString();
        }
        JsonObject c = new JsonObject();
        c.addProperty("plid", String.valueOf(500 + comments.size() + 1));
        c.addProperty("to", to);
        c.addProperty("unid", uid);
        c.addProperty("type", target.get("type").getAsInt());
        c.addProperty("mainid", StubBackend.first(form, "zid"));
        c.addProperty("fid", fid);
        c.addProperty("content", content);
        c.addProperty("adate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        c.addProperty("isdu", "0");
        c.addProperty("isdel", "no");
        c.add("info", target.get("content"));
        comments.add(c);
        JsonObject me = backend.userById(uid);
        JsonObject replied = backend.userById(to);
        JsonObject pl = new JsonObject();
        pl.add("id", c.get("plid"));
        pl.addProperty("unid", uid);
        pl.addProperty("fid", fid);
        pl.addProperty("content", content);
        pl.add("adate", c.get("adate"));
        pl.add("nickname", me.get("nickname"));
        pl.add("imgphoto", me.get("headimage"));
        pl.add("zid", c.get("mainid"));
        pl.addProperty("r_unid", to);
        pl.add("r_nickname", replied.get("nickname"));
        JsonObject data = new JsonObject();
        data.add("pl", pl);
        return data;
    }

    /** How many comments in the user's inbox are unread. */
    public static synchronized int unreadCommentsOf(String uid) {
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("to").getAsString().equals(uid) && "0".equals(StubBackend.str(c, "isdu"))) {
                n++;
            }
        }
        return n;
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
