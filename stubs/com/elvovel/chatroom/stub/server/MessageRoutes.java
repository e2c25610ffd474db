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
            int page = Math.max(1, StubBackend.parseInt(form.get("pagenum"), 1));
            int size = Math.max(1, StubBackend.parseInt(form.get("pagesize"), 10));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("messageSystem")) {
                if (e.getAsJsonObject().get("to").getAsString().equals(uid)) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                result.add(mine.get(i));
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalPages", Math.max(1, (mine.size() + size - 1) / size));
            r.add("result", result);
            return r;
        });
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
