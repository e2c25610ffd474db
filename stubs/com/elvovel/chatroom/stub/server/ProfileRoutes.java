// Part of the backend stand-in (see StubBackend): the routes of profiles, follows, wallet, recharge, exchange, props.
// Coins: the seed gives none (seed_profile.json sets every balance to "0"). A recharge order is
// credited only when billing (the Alipay PayTask stand-in) reports it paid, through the order's
// notify_url (/pay/alipay_notify); nothing else raises a balance.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ProfileRoutes {

    /** Recharge orders by number: user, amount, coins, paid (by billing), confirmed (by the app). */
    static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Who follows whom: user id to the ids that user follows (package-private: others read it). */
    static final Map<String, List<String>> follows = new ConcurrentHashMap<>();
    private static final AtomicLong nextOrder = new AtomicLong(1);

    private ProfileRoutes() {
    }

    static void define(StubBackend b) {
        defineRecharge(b);
        defineWallet(b);
        defineProfile(b);
        defineFollows(b);
        defineEditing(b);
        defineProps(b);
        defineIlluminations(b);
        // A comment reported (ReportActivity, Volley {ret, msg}): kept with its reason.
        b.routes.put("/index/report_pinglun", form -> {
            if (StubBackend.first(form, "content").isEmpty()) {
                return new StubBackend.Whole(plain("1", "请选择举报原因", null));
            }
            JsonObject report = new JsonObject();
            report.addProperty("pid", StubBackend.first(form, "pid"));
            report.addProperty("content", form.get("content"));
            report.addProperty("type", StubBackend.first(form, "type"));
            report.addProperty("by", caller(b, form).get("id").getAsString());
            reports.add(report);
            return new StubBackend.Whole(plain("0", "举报成功", null));
        });
    }

    /** Comments reported, in order. */
    static final List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    // ---- identity --------------------------------------------------------------------------

    /**
     * The user making the request: the session token the app sends, else its user-id header,
     * else the form's userId.
     */
    static JsonObject caller(StubBackend b, Map<String, String> form) {
        String token = form.get(StubBackend.HEADER + "token");
        if (token != null) {
            for (JsonObject u : b.users.values()) {
                if (token.equals(StubBackend.str(u, "loginToken"))) {
                    return u;
                }
            }
        }
        String id = StubBackend.first(form, StubBackend.HEADER + "userId", "userId");
        if (id.isEmpty()) {
            throw new StubBackend.Refusal(401, "请先登录");
        }
        return b.userById(id);
    }

    static long balance(JsonObject user) {
        String balance = StubBackend.str(user, "balance");
        try {
            return balance == null ? 0 : Long.parseLong(balance);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void setBalance(JsonObject user, long balance) {
        user.addProperty("balance", String.valueOf(balance));
    }

    // ---- profiles --------------------------------------------------------------------------

    /** The profile fields the profile screens save and read back, beside StubBackend.userInfo's. */
    static final String[] PROFILE_KEYS = {"introduction", "interest", "city", "picList", "authState",
            "auditHeadImage", "followRoomId", "lookingForRoomName", "illumination"};

    /** The user's profile as UserInfo: the stand-in's fields, these keys, and the follow counts. */
    static JsonObject profile(StubBackend b, JsonObject user, String viewerId) {
        JsonObject info = b.userInfo(user);
        for (String key : PROFILE_KEYS) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        String id = user.get("id").getAsString();
        info.addProperty("attention", followsOf(id).size());
        info.addProperty("fans", fansOf(id).size());
        info.addProperty("relation", viewerId == null ? 0 : relation(viewerId, id));
        return info;
    }

    private static void defineProfile(StubBackend b) {
        // Another user's profile (uid) as seen by userId, or the user's own.
        b.routes.put("/api/getUserInfo", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "uid", "userId", "id",
                    StubBackend.HEADER + "userId"));
            JsonObject info = profile(b, user, StubBackend.first(form, "userId", StubBackend.HEADER + "userId"));
            info.add("userinfo", info.deepCopy());
            return info;
        });
        // The own profile, which the mine tab stores whole: "money" is the user's coins too
        // (UserInfo.money, what the emoji packages compare with a price).
        b.routes.put("/api/getUserInfoMine", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "userId", "uid", StubBackend.HEADER + "userId"));
            JsonObject info = profile(b, user, null);
            info.addProperty("money", String.valueOf(balance(user)));
            return info;
        });
    }

    // ---- editing one's own profile -----------------------------------------------------------

    private static void defineEditing(StubBackend b) {
        // The seed's pictures are names; each becomes a small picture of its own colour.
        for (JsonObject user : b.users.values()) {
            if (user.has("picList")) {
                JsonArray pictures = new JsonArray();
                for (JsonElement name : user.getAsJsonArray("picList")) {
                    pictures.add(name.getAsString().startsWith("data:") ? name.getAsString()
                            : picture(name.getAsString().hashCode()));
                }
                user.add("picList", pictures);
            }
        }
        b.routes.put("/api/updateEditNickName", form -> {
            String name = StubBackend.first(form, "nickName");
            if (name.isEmpty()) {
                throw new StubBackend.Refusal(400, "昵称不能为空");
            }
            caller(b, form).addProperty("nickname", name);
            return "修改成功";
        });
        b.routes.put("/api/updateUserSign", form -> {
            String sign = StubBackend.first(form, "introduction");
            if (sign.isEmpty()) {
                throw new StubBackend.Refusal(400, "签名不能为空");
            }
            caller(b, form).addProperty("introduction", sign);
            return "修改成功";
        });
        // Hobbies as "a;b;" (at most five).
        b.routes.put("/api/getInterest", form -> {
            String interest = StubBackend.first(form, "interest");
            if (interest.isEmpty() || interest.split(";").length > 5) {
                throw new StubBackend.Refusal(400, "兴趣爱好最多5项");
            }
            caller(b, form).addProperty("interest", interest);
            return "兴趣设置成功";
        });
        b.routes.put("/api/updateUserSex", form -> {
            String sex = StubBackend.first(form, "Sex", "sex");
            if (!sex.equals("0") && !sex.equals("1")) {
                throw new StubBackend.Refusal(400, "性别不正确");
            }
            caller(b, form).addProperty("sex", Integer.parseInt(sex));
            return "修改成功";
        });
        b.routes.put("/api/updateSexBirth", form -> {
            JsonObject user = caller(b, form);
            for (String key : new String[]{"birthday", "starSign", "age"}) {
                user.addProperty(key, StubBackend.first(form, key));
            }
            return "修改成功";
        });
        // Life pictures (at most four): each uploaded file part is kept as a picture.
        b.routes.put("/upload/onPostUserPics", form -> {
            JsonObject user = caller(b, form);
            JsonArray pictures = user.has("picList") ? user.getAsJsonArray("picList") : new JsonArray();
            int added = 0;
            for (String key : form.keySet()) {
                if (key.startsWith("file:")) {
                    added++;
                }
            }
            if (added == 0 || pictures.size() + added > 4) {
                return new StubBackend.Whole(StubBackend.envelope(400, "最多上传4张图片", null));
            }
            for (int i = 0; i < added; i++) {
                pictures.add(picture((int) pictureCount.incrementAndGet() * 7919));
            }
            user.add("picList", pictures);
            return new StubBackend.Whole(StubBackend.envelope(200, "上传成功", null));
        });
        b.routes.put("/api/deleteUserPics", form -> {
            JsonObject user = caller(b, form);
            JsonArray pictures = user.has("picList") ? user.getAsJsonArray("picList") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement p : pictures) {
                if (!p.getAsString().equals(form.get("picUrl"))) {
                    kept.add(p);
                }
            }
            if (kept.size() == pictures.size()) {
                throw new StubBackend.Refusal(404, "图片不存在");
            }
            user.add("picList", kept);
            return "删除成功";
        });
    }

    private static final AtomicLong pictureCount = new AtomicLong();

    /** A 2x2 PNG of one colour (from the seed) as a data: URL, which Glide loads without a network. */
    static String picture(int seed) {
        try {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13);
            header.putInt(2).putInt(2).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(png, "IHDR", header.array());
            byte[] rows = new byte[2 * 7];
            for (int r = 0; r < 2; r++) {
                rows[r * 7] = 0;
                for (int c = 0; c < 2; c++) {
                    rows[r * 7 + 1 + c * 3] = (byte) (seed >> 16);
                    rows[r * 7 + 2 + c * 3] = (byte) (seed >> 8);
                    rows[r * 7 + 3 + c * 3] = (byte) seed;
                }
            }
            java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
                d.write(rows);
            }
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws java.io.IOException {
        java.nio.ByteBuffer length = java.nio.ByteBuffer.allocate(4).putInt(data.length);
        png.write(length.array());
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- props (headwear type 0, mounts type 1): bought with coins, owned, one in use a type ----

    private static final AtomicLong nextPurchase = new AtomicLong(1);

    private static JsonArray owned(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    private static JsonObject purchase(JsonObject user, String id) {
        for (JsonElement e : owned(user, "profile_ownedProps")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubBackend.Refusal(404, "道具不存在");
    }

    private static void defineProps(StubBackend b) {
        b.routes.put("/api/getPropHeadOrSitList", form -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("profile_props")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(StubBackend.first(form, "type"))) {
                    list.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        // A purchase: the price leaves the balance ("余额不足" when it does not cover it).
        b.routes.put("/api/getBuyPropHeadOrSit", form -> {
            JsonObject user = caller(b, form);
            JsonObject prop = null;
            for (JsonElement e : b.seed.getAsJsonArray("profile_props")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) {
                    prop = e.getAsJsonObject();
                }
            }
            if (prop == null) {
                throw new StubBackend.Refusal(404, "道具不存在");
            }
            long id;
            synchronized (user) {
                long price = prop.get("price").getAsLong();
                if (balance(user) < price) {
                    throw new StubBackend.Refusal(400, "余额不足");
                }
                setBalance(user, balance(user) - price);
                id = nextPurchase.getAndIncrement();
                JsonObject mine = new JsonObject();
                mine.addProperty("id", id);
                mine.add("type", prop.get("type"));
                mine.add("name", prop.get("name"));
                mine.add("icon", prop.get("icon"));
                mine.addProperty("is_use", 0);
                mine.addProperty("end_time", System.currentTimeMillis() / 1000 + prop.get("days").getAsLong() * 86400);
                owned(user, "profile_ownedProps").add(mine);
                JsonObject record = new JsonObject();
                record.add("name", prop.get("name"));
                record.add("price", prop.get("price"));
                record.add("days", prop.get("days"));
                record.add("icon", prop.get("icon"));
                record.addProperty("buyDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                owned(user, "profile_propRecords").add(record);
            }
            JsonObject r = new JsonObject();
            r.addProperty("purchasedId", id);
            return r;
        });
        b.routes.put("/api/getMyPropHeadOrSitList", form -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : owned(caller(b, form), "profile_ownedProps")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(StubBackend.first(form, "type"))) {
                    list.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        // Using one puts the others of its type out of use.
        b.routes.put("/api/getUsePropHeadOrSit", form -> {
            JsonObject user = caller(b, form);
            JsonObject used = purchase(user, StubBackend.first(form, "id"));
            for (JsonElement e : owned(user, "profile_ownedProps")) {
                if (e.getAsJsonObject().get("type").equals(used.get("type"))) {
                    e.getAsJsonObject().addProperty("is_use", 0);
                }
            }
            used.addProperty("is_use", 1);
            JsonObject r = new JsonObject();
            r.add("purchasedId", used.get("id"));
            return r;
        });
        b.routes.put("/api/getCancelPropHeadOrSit", form -> {
            JsonObject used = purchase(caller(b, form), StubBackend.first(form, "id"));
            used.addProperty("is_use", 0);
            JsonObject r = new JsonObject();
            r.add("purchasedId", used.get("id"));
            return r;
        });
        // Purchases, newest first, ten a page.
        b.routes.put("/api/getPropRecord", form -> {
            JsonArray records = owned(caller(b, form), "profile_propRecords");
            int page = Math.max(1, StubBackend.parseInt(form.get("page"), 1));
            JsonArray list = new JsonArray();
            for (int i = records.size() - 1 - (page - 1) * 10; i >= 0 && i > records.size() - 1 - page * 10; i--) {
                list.add(records.get(i));
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            r.addProperty("hasNextPage", records.size() > page * 10 ? 1 : 0);
            return r;
        });
    }

    // ---- personal badges: the list, the one worn (the app sends its grid position as id) -------

    private static void defineIlluminations(StubBackend b) {
        b.routes.put("/api/getPersonIllList", form -> {
            JsonObject user = caller(b, form);
            int worn = user.has("illumination") ? user.get("illumination").getAsInt() : -1;
            JsonArray list = new JsonArray();
            JsonArray all = b.seed.getAsJsonArray("profile_illuminations");
            for (int i = 0; i < all.size(); i++) {
                JsonObject badge = all.get(i).getAsJsonObject().deepCopy();
                badge.addProperty("isUse", i == worn ? 1 : 0);
                list.add(badge);
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "", list));
        });
        b.routes.put("/api/setPersonIllList", form -> {
            JsonObject user = caller(b, form);
            int position = StubBackend.parseInt(form.get("id"), -1);
            if (position < 0 || position >= b.seed.getAsJsonArray("profile_illuminations").size()) {
                return new StubBackend.Whole(StubBackend.envelope(404, "徽章不存在", null));
            }
            user.addProperty("illumination", position);
            return new StubBackend.Whole(StubBackend.envelope(200, "设置成功", null));
        });
    }

    // ---- follows ---------------------------------------------------------------------------

    /** The users who follow userId, by id. */
    static synchronized List<String> fansOf(String userId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) {
                fans.add(e.getKey());
            }
        }
        java.util.Collections.sort(fans);
        return fans;
    }

    /** 0 not following, 1 following, 2 following each other. */
    static synchronized int relation(String from, String to) {
        if (!followsOf(from).contains(to)) {
            return 0;
        }
        return followsOf(to).contains(from) ? 2 : 1;
    }

    private static void defineFollows(StubBackend b) {
        follows.clear();
        JsonObject seedFollows = b.seed.getAsJsonObject("profile_follows");
        for (Map.Entry<String, JsonElement> e : seedFollows.entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                followsOf(e.getKey()).add(id.getAsString());
            }
        }
        b.routes.put("/api/addAtten", form -> {
            String me = caller(b, form).get("id").getAsString();
            String focus = b.userById(StubBackend.first(form, "focus")).get("id").getAsString();
            if (me.equals(focus)) {
                throw new StubBackend.Refusal(400, "不能关注自己");
            }
            synchronized (ProfileRoutes.class) {
                if (!followsOf(me).contains(focus)) {
                    followsOf(me).add(focus);
                }
            }
            return null;
        });
        b.routes.put("/api/cancelAtten", form -> {
            String me = caller(b, form).get("id").getAsString();
            synchronized (ProfileRoutes.class) {
                followsOf(me).remove(StubBackend.first(form, "focus"));
            }
            return null;
        });
        // AttenListInfo pages: the users userId follows (focus = each of them) or its fans (uid).
        b.routes.put("/api/getAttenList", form -> {
            String me = StubBackend.first(form, "userId", StubBackend.HEADER + "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : new ArrayList<>(followsOf(me))) {
                rows.add(followRow(b, me, id, id, relation(me, id)));
            }
            return page(rows, form);
        });
        b.routes.put("/api/getFansList", form -> {
            String me = StubBackend.first(form, "userId", StubBackend.HEADER + "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : fansOf(me)) {
                rows.add(followRow(b, id, me, id, relation(me, id) == 2 ? 2 : 0));
            }
            return page(rows, form);
        });
    }

    private static JsonObject followRow(StubBackend b, String uid, String focus, String shown, int relation) {
        JsonObject user = b.userById(shown);
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("focus", focus);
        row.add("headImage", user.get("headimage"));
        row.add("nickname", user.get("nickname"));
        row.add("introduction", user.get("introduction"));
        row.add("sex", user.get("sex"));
        row.addProperty("relation", relation);
        return row;
    }

    /** {totalPages, result} of the page asked for (pagenum from 1, pagesize). */
    static JsonObject page(List<JsonObject> rows, Map<String, String> form) {
        int page = StubBackend.parseInt(form.get("pagenum"), StubBackend.parseInt(form.get("page"), 1));
        return StubBackend.page(rows, page, StubBackend.parseInt(form.get("pagesize"), 10));
    }

    // ---- wallet: the second password that guards exchange, withdraw and bill ----------------

    private static void defineWallet(StubBackend b) {
        // 207: no second password set yet (the wallet then sends the user to set one).
        b.routes.put("/api/checkSecondPassword", form -> {
            if (StubBackend.str(caller(b, form), "secondPassword") == null) {
                throw new StubBackend.Refusal(207, "请先设置二级密码");
            }
            return null;
        });
        b.routes.put("/api/setSecondPassword", form -> {
            String password = StubBackend.first(form, "password");
            if (password.length() < 8 || !password.equals(form.get("secondPwd"))) {
                throw new StubBackend.Refusal(400, "两次密码不一致，请重新输入");
            }
            caller(b, form).addProperty("secondPassword", password);
            return null;
        });
        // The password typed in the wallet's dialog: a wallet token for the web page, or refused.
        b.routes.put("/api/toCheckConfirmPassword", form -> {
            JsonObject user = caller(b, form);
            String password = StubBackend.str(user, "secondPassword");
            if (password == null || !password.equals(form.get("password"))) {
                throw new StubBackend.Refusal(400, "二级密码错误");
            }
            JsonObject token = new JsonObject();
            token.addProperty("walletToken", md5(password + user.get("id").getAsString() + System.nanoTime()));
            return token;
        });
    }

    // ---- recharge --------------------------------------------------------------------------

    private static void defineRecharge(StubBackend b) {
        // RechargeActivity: the channels (a user may have a list of its own) and the amounts.
        b.routes.put("/room/getPayChannels", form -> {
            JsonObject byUser = b.seed.getAsJsonObject("profile_payChannelsByUser");
            String id = StubBackend.first(form, StubBackend.HEADER + "userId");
            if (id.isEmpty() && form.containsKey(StubBackend.HEADER + "token")) {
                id = caller(b, form).get("id").getAsString();
            }
            return byUser.has(id) ? byUser.get(id) : b.seed.get("profile_payChannels");
        });
        b.routes.put("/room/getWallets", form -> b.seed.get("profile_wallets"));
        // An Alipay order: the order string, AES-encrypted the way the app decrypts it.
        b.routes.put("/room/getAlipayOrder", form -> {
            JsonObject user = caller(b, form);
            JsonObject order = newOrder(b, user, StubBackend.first(form, "amount"), walletCoins(b, form.get("amount")));
            String salt = Long.toHexString(b.random.nextLong());
            String token = form.containsKey(StubBackend.HEADER + "token") ? form.get(StubBackend.HEADER + "token") : "";
            String key = md5("YOUR_KEY_SALT" + token + salt).substring(0, 16);
            JsonObject bean = new JsonObject();
            bean.addProperty("arg1", salt);
            bean.addProperty("arg2", aesHex(orderString(b, order), key, "YOUR_AES_IV_HERE"));
            return bean;
        });
        // A WeChat order: the app hands it to the WeChat SDK (which reports no WeChat app here).
        b.routes.put("/room/getWechatOrder", form -> {
            JsonObject order = newOrder(b, caller(b, form), StubBackend.first(form, "amount"),
                    walletCoins(b, form.get("amount")));
            return wechatData(order);
        });
        b.routes.put("/room/getWechatSmallOrder", form -> {
            JsonObject order = newOrder(b, caller(b, form), StubBackend.first(form, "amount"),
                    walletCoins(b, form.get("amount")));
            JsonObject data = new JsonObject();
            data.addProperty("userName", "gh_stand_in");
            data.addProperty("path", "pages/pay/pay?order=" + order.get("no").getAsString());
            return data;
        });
        // Billing's notification of a paid order (sent by the PayTask stand-in only for "9000").
        b.routes.put("/pay/alipay_notify", form -> {
            JsonObject order = orders.get(StubBackend.first(form, "out_trade_no"));
            if (order == null || !"TRADE_SUCCESS".equals(form.get("trade_status"))) {
                throw new StubBackend.Refusal(400, "fail");
            }
            synchronized (order) {
                if (!order.get("paid").getAsBoolean()) {
                    order.addProperty("paid", true);
                    JsonObject user = b.userById(order.get("userId").getAsString());
                    synchronized (user) {
                        setBalance(user, balance(user) + order.get("coins").getAsLong());
                    }
                }
            }
            return null;
        });
        // RechargeListActivity (Volley, {ret, msg, data}): the amounts, an order, its confirmation.
        b.routes.put("/pay/recharge_list", form -> {
            JsonObject data = new JsonObject();
            data.addProperty("title", "1元可兑换10皮蛋");
            data.add("list", b.seed.get("profile_rechargeList"));
            return new StubBackend.Whole(plain("0", "", data));
        });
        b.routes.put("/pay/orderpay", form -> {
            JsonObject user = caller(b, form);
            JsonObject item = null;
            for (JsonElement e : b.seed.getAsJsonArray("profile_rechargeList")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                return new StubBackend.Whole(plain("1", "充值项不存在", null));
            }
            JsonObject order = newOrder(b, user, item.get("price").getAsString(), item.get("coins").getAsLong());
            JsonObject placed = new JsonObject();
            placed.addProperty("orderid", order.get("no").getAsString());
            placed.addProperty("price", item.get("price").getAsString());
            placed.addProperty("paytype", form.get("ptype"));
            if ("alipay".equals(form.get("ptype"))) {
                placed.addProperty("alidata", orderString(b, order));
            } else {
                placed.add("wxdata", wechatData(order));
            }
            JsonObject data = new JsonObject();
            data.add("order", placed);
            return new StubBackend.Whole(plain("0", "", data));
        });
        // The app's confirmation after billing answered paid: the caller's paid orders are
        // confirmed and the new balance is returned; without a paid order it is refused.
        b.routes.put("/pay/order_callback", form -> {
            JsonObject user = caller(b, form);
            boolean confirmed = false;
            for (JsonObject order : orders.values()) {
                if (order.get("userId").getAsString().equals(user.get("id").getAsString())
                        && order.get("paid").getAsBoolean() && !order.get("confirmed").getAsBoolean()) {
                    order.addProperty("confirmed", true);
                    confirmed = true;
                }
            }
            if (!confirmed) {
                return new StubBackend.Whole(plain("1", "订单未支付", null));
            }
            JsonObject info = b.userInfo(user);
            info.addProperty("money", String.valueOf(balance(user)));
            JsonObject data = new JsonObject();
            data.add("userinfo", info);
            return new StubBackend.Whole(plain("0", "支付成功", data));
        });
    }

    private static JsonObject newOrder(StubBackend b, JsonObject user, String amount, long coins) {
        JsonObject order = new JsonObject();
        String no = "P" + System.currentTimeMillis() + "-" + nextOrder.getAndIncrement();
        order.addProperty("no", no);
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("amount", amount);
        order.addProperty("coins", coins);
        order.addProperty("paid", false);
        order.addProperty("confirmed", false);
        orders.put(no, order);
        return order;
    }

    /** The coins an amount of the wallet list buys (ten per yuan when the list has no such amount). */
    private static long walletCoins(StubBackend b, String amount) {
        for (JsonElement e : b.seed.getAsJsonArray("profile_wallets")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("amount").getAsString().equals(amount)) {
                return w.get("paopao").getAsLong();
            }
        }
        throw new StubBackend.Refusal(400, "充值金额不存在");
    }

    /** The order as Alipay's order string: the trade number, the amount and where to notify. */
    private static String orderString(StubBackend b, JsonObject order) {
        try {
            // Alipay's real app-pay order string carries method, charset, timestamp, version,
            // sign_type and a sign, and puts out_trade_no, total_amount and subject as JSON inside
            // biz_content; this string puts them at the top level and has no sign, so Alipay's own
            // SDK would refuse it.
            return "app_id=stand-in&out_trade_no=" + order.get("no").getAsString()
                    + "&total_amount=" + URLEncoder.encode(order.get("amount").getAsString(), "UTF-8")
                    + "&subject=" + URLEncoder.encode("充值", "UTF-8")
                    + "&notify_url=" + URLEncoder.encode(b.baseUrl() + "pay/alipay_notify", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject wechatData(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("appid", "wx-stand-in");
        data.addProperty("partnerid", "stand-in");
        data.addProperty("prepayid", order.get("no").getAsString());
        data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay signs the sorted request fields together with the merchant key; this sign is
        // only the MD5 of the order number, so WeChat would not accept it.
        data.addProperty("sign", md5(order.get("no").getAsString()));
        return data;
    }

    /** The older endpoints' reply: {ret, msg, data}. */
    static JsonObject plain(String ret, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", ret);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String aesHex(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte x : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> followsOf(String userId) {
        return follows.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
