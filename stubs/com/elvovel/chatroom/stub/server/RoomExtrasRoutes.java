// Part of the backend stand-in (see StubBackend): the routes of the voice room's extras: gifts, games, egg, music, shop, dress-up, emoji, reward.
// Coins are the user's "balance" (seed_room_extras.json gives no one any); a purchase the balance
// does not cover is refused with code 107, as the app's recharge prompts expect.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RoomExtrasRoutes {

    /** The running backend (the state readers below reach its users). */
    private static StubBackend backend;

    private RoomExtrasRoutes() {
    }

    static void define(StubBackend b) {
        backend = b;
        defineGifts(b);
        defineSongs(b);
        defineEgg(b);
        // Qiniu's form upload (QiniuUploadHelper's host setting points here): the file is taken
        // and its key answered, as Qiniu answers.
        b.routes.put("/", form -> {
            JsonObject r = new JsonObject();
            r.addProperty("key", StubBackend.first(form, "key"));
            r.addProperty("hash", "stand-in-" + StubBackend.first(form, "file:file"));
            return new StubBackend.Whole(r);
        });
        // The floating window's favourites (FloatBigWindow): the folders and their tracks.
        // A store's tabs ask for their owner's (unid); the window asks for the caller's.
        b.routes.put("/api/getFloatList", form -> {
            String owner = StubBackend.first(form, "unid");
            JsonObject user = owner.isEmpty() ? caller(b, form) : b.userById(owner);
            JsonObject r = new JsonObject();
            // A user whose seed gives them folders (seed_mine.json "mine_folders") gets their own.
            r.add("list", user.has("mine_folders") ? user.get("mine_folders") : b.seed.getAsJsonObject("extrasFavourites").get("folders"));
            return r;
        });
        b.routes.put("/api/getFloatMusicList", form -> {
            JsonObject tracks = b.seed.getAsJsonObject("extrasFavourites").getAsJsonObject("tracks");
            String folder = StubBackend.first(form, "id");
            JsonArray list = tracks.has(folder) ? tracks.getAsJsonArray(folder) : new JsonArray();
            JsonObject r = new JsonObject();
            r.add("list", page(list, StubBackend.parseInt(form.get("page"), 1), 10).get("result"));
            return r;
        });
        // Emoji packages (EmojiPackageActivity): the packages, those the caller bought no longer
        // need paying; buying takes "sfbi" coins (refused when short).
        b.routes.put("/api/getFaceType", form -> {
            JsonObject user = caller(b, form);
            JsonArray list = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("extrasEmojiPackages")) {
                JsonObject pkg = e.getAsJsonObject().deepCopy();
                if (bought(user).contains(pkg.get("id"))) {
                    pkg.addProperty("isneedsf", "no");
                }
                list.add(pkg);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        b.routes.put("/api/buyFace", form -> {
            JsonObject user = caller(b, form);
            for (JsonElement e : b.seed.getAsJsonArray("extrasEmojiPackages")) {
                JsonObject pkg = e.getAsJsonObject();
                if (pkg.get("id").getAsString().equals(StubBackend.first(form, "etid"))) {
                    if (!bought(user).contains(pkg.get("id"))) {
                        if (coins(user) < pkg.get("sfbi").getAsLong()) {
                            throw new StubBackend.Refusal(400, "皮蛋不足");
                        }
                        spend(user, pkg.get("sfbi").getAsLong());
                        bought(user).add(pkg.get("id"));
                    }
                    return "购买成功";
                }
            }
            throw new StubBackend.Refusal(404, "表情包不存在");
        });
        // Magic emoji and mini games (MagicDialog): the room's list; the results are drawn by
        // the sender's app and go through the IM room.
        b.routes.put("/room/getMagicEmojiList", form -> {
            RoomRoutes.room(b, StubBackend.first(form, "roomId"));
            return b.seed.get("extrasMagicEmojis");
        });
        // Shop (ShopActivity) and dress-up (DressActivity): the classifies and the balance.
        b.routes.put("/room/getShopData", form -> {
            JsonObject user = caller(b, form);
            JsonObject r = new JsonObject();
            r.addProperty("balance", coins(user));
            r.add("classifyData", b.seed.get("extrasShopClassify"));
            r.add("propsData", page(new JsonArray(), 1, 12));
            return r;
        });
        // The props of a classify for sale, each marked owned / in use for the caller.
        b.routes.put("/room/getPropsList", form -> props(b, form, false));
        // The caller's own props of a classify (my dress-up).
        b.routes.put("/room/getShopProps", form -> props(b, form, true));
        // Buying a prop: the price leaves the balance; 107 when it does not cover it.
        b.routes.put("/room/buyProp", form -> {
            JsonObject user = caller(b, form);
            JsonObject prop = prop(b, StubBackend.first(form, "propId"));
            JsonObject owned = owned(user);
            if (!owned.has(prop.get("id").getAsString())) {
                spend(user, prop.get("price").getAsLong());
                owned.addProperty(prop.get("id").getAsString(), 0);
            }
            JsonObject r = new JsonObject();
            r.addProperty("balance", coins(user));
            return r;
        });
        // Wearing an owned prop: it is in use, every other of its classify not.
        b.routes.put("/room/buyProps", form -> {
            JsonObject user = caller(b, form);
            JsonObject prop = prop(b, StubBackend.first(form, "id"));
            JsonObject owned = owned(user);
            if (!owned.has(prop.get("id").getAsString())) {
                throw new StubBackend.Refusal(400, "未拥有该装扮");
            }
            for (JsonElement e : b.seed.getAsJsonArray("extrasShopProps")) {
                JsonObject other = e.getAsJsonObject();
                String id = other.get("id").getAsString();
                if (owned.has(id) && other.get("classify").equals(prop.get("classify"))) {
                    owned.addProperty(id, id.equals(prop.get("id").getAsString()) ? 1 : 0);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("balance", coins(user));
            return r;
        });
        // Reward (RewardDialogFragment): "money" coins from the caller to the user "fid"; the
        // receiver's rewards add up under extrasRewarded. Answers the payer's profile.
        b.routes.put("/api/reward", form -> {
            JsonObject user = caller(b, form);
            JsonObject receiver = b.userById(StubBackend.first(form, "fid"));
            long money = Long.parseLong(StubBackend.first(form, "money"));
            if (money <= 0) {
                throw new StubBackend.Refusal(400, "打赏金额有误");
            }
            if (coins(user) < money) {
                throw new StubBackend.Refusal(400, "余额不足");
            }
            spend(user, money);
            long rewarded = receiver.has("extrasRewarded") ? receiver.get("extrasRewarded").getAsLong() : 0;
            receiver.addProperty("extrasRewarded", rewarded + money);
            JsonObject info = b.userInfo(user);
            info.addProperty("money", String.valueOf(coins(user)));
            return info;
        });
    }

    /** Gifts (RoomGiftDialog): the list and balance, the bag, sending one to users of the room. */
    private static void defineGifts(StubBackend b) {
        b.routes.put("/room/getGiftList", form -> {
            JsonObject r = new JsonObject();
            JsonArray categories = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("extrasGiftCategories")) {
                JsonObject category = new JsonObject();
                category.add("name", e.getAsJsonObject().get("name"));
                JsonArray list = new JsonArray();
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject gift = g.getAsJsonObject().deepCopy();
                    gift.remove("animationUrl");
                    gift.remove("model");
                    list.add(gift);
                }
                category.add("list", list);
                categories.add(category);
            }
            r.add("categories", categories);
            r.addProperty("balance", coins(caller(b, form)));
            return r;
        });
        // The bag: the gifts the user was given to send on; the seed gives none.
        b.routes.put("/room/getMyGiftBag", form -> {
            JsonObject r = new JsonObject();
            r.add("list", new JsonArray());
            r.addProperty("amount", 0);
            return r;
        });
        // Sending: type 1 pays price x number for each receiver (107 when short), type 0 takes
        // from the bag. Each receiver's charm in the room rises by the value; the room gets a
        // giftNotification (the line, the seat's charm and the show).
        b.routes.put("/room/sendGift", form -> {
            JsonObject user = caller(b, form);
            JsonObject gift = gift(b, StubBackend.first(form, "giftId"));
            int number = Math.max(1, StubBackend.parseInt(form.get("number"), 1));
            String[] receivers = StubBackend.first(form, "toUids").split(",");
            RoomRoutes.RoomState room = RoomRoutes.room(b, StubBackend.first(form, "roomId"));
            long value = gift.get("price").getAsLong() * number;
            if (!"1".equals(form.get("type"))) {
                throw new StubBackend.Refusal(400, "背包礼物数量不足");
            }
            spend(user, value * receivers.length);
            pushGift(b, room, user.get("id").getAsString(), receivers, gift, number);
            JsonObject r = new JsonObject();
            r.addProperty("balance", coins(user));
            r.addProperty("bizId", user.get("id").getAsString() + System.currentTimeMillis());
            r.add("giftId", gift.get("id"));
            r.addProperty("giftBalance", 0);
            return r;
        });
    }

    /** The receivers' charm rises by the gift's value; the room gets the giftNotification. */
    private static void pushGift(StubBackend b, RoomRoutes.RoomState room, String fromId, String[] receivers,
                                 JsonObject gift, int number) {
        long value = gift.get("price").getAsLong() * number;
        JsonArray toUsers = new JsonArray();
        for (String receiver : receivers) {
            long charm = charms(room).merge(receiver, value, Long::sum);
            JsonObject to = RoomRoutes.userBean(b, receiver);
            to.addProperty("charm", charm);
            toUsers.add(to);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("type", "giftNotification");
        notice.addProperty("roomId", room.id);
        notice.add("fromUsers", RoomRoutes.userBean(b, fromId));
        notice.add("toUsers", toUsers);
        notice.add("giftId", gift.get("id"));
        notice.add("giftName", gift.get("title"));
        notice.add("giftIcon", gift.get("iconUrl"));
        notice.add("animationUrl", gift.get("animationUrl"));
        notice.add("model", gift.get("model"));
        notice.addProperty("giftNum", number);
        notice.addProperty("isCombo", 0);
        notice.addProperty("amount", value);
        RoomRoutes.push(room, notice);
    }

    /**
     * Another member's gift as the IM server hands it to the room (sent from that member's own
     * client): the receiver's charm rises and the room gets the giftNotification.
     */
    public static void anotherUserGives(String roomId, String fromId, String toId, long giftId, int number) {
        pushGift(backend, RoomRoutes.room(backend, roomId), fromId, new String[]{toId},
                gift(backend, String.valueOf(giftId)), number);
    }

    /**
     * The room's banners (RoomActView) and game banners (GameActView): RoomRoutes' join answers
     * the room's data with its "advertList" and "actList" from seed_room_extras.json.
     */
    static void addBanners(StubBackend b, JsonObject data, String roomId) {
        JsonObject banners = b.seed.getAsJsonObject("extrasRoomBanners");
        if (banners.has(roomId)) {
            data.add("advertList", banners.get(roomId));
        }
        JsonObject games = b.seed.getAsJsonObject("extrasRoomGames");
        if (games.has(roomId)) {
            data.add("actList", games.get(roomId));
        }
    }

    /**
     * My songs (MySongActivity) and adding songs (AddSongActivity, SongListActivity): the song
     * packages and their songs from the seed; each user's list of song ids is kept.
     */
    private static void defineSongs(StubBackend b) {
        b.routes.put("/api/getAddSongPkgList", form -> {
            JsonObject r = new JsonObject();
            r.add("list", b.seed.get("extrasSongPackages"));
            return r;
        });
        b.routes.put("/api/getSongListDetail", form -> {
            String pkg = StubBackend.first(form, "typeId");
            JsonArray songs = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("extrasSongs")) {
                if (e.getAsJsonObject().get("pkg").getAsString().equals(pkg)) {
                    songs.add(e);
                }
            }
            return songList(songs, StubBackend.parseInt(form.get("page"), 1));
        });
        b.routes.put("/api/uploadSongToMyList", form -> {
            JsonArray mine = mySongs(caller(b, form));
            for (String id : StubBackend.first(form, "musicIds").split(",")) {
                JsonElement song = song(b, id);
                if (!mine.contains(song)) {
                    mine.add(song);
                }
            }
            return new JsonObject();
        });
        b.routes.put("/api/getMySongList", form ->
                songList(mySongs(caller(b, form)), StubBackend.parseInt(form.get("page"), 1)));
        b.routes.put("/api/clearMySongList", form -> {
            JsonArray mine = mySongs(caller(b, form));
            while (mine.size() > 0) {
                mine.remove(0);
            }
            return new JsonObject();
        });
        b.routes.put("/api/deleteMySong", form -> {
            JsonArray mine = mySongs(caller(b, form));
            for (String id : StubBackend.first(form, "deleteIds").split(",")) {
                mine.remove(song(b, id));
            }
            return new JsonObject();
        });
    }

    private static JsonArray mySongs(JsonObject user) {
        if (!user.has("extrasMySongs")) {
            user.add("extrasMySongs", new JsonArray());
        }
        return user.getAsJsonArray("extrasMySongs");
    }

    private static JsonElement song(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("extrasSongs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e;
            }
        }
        throw new StubBackend.Refusal(404, "歌曲不存在");
    }

    /** SongListDetailBean: one page (10) of the songs. */
    private static JsonObject songList(JsonArray songs, int page) {
        JsonObject r = new JsonObject();
        r.add("list", page(songs, page, 10).get("result"));
        return r;
    }

    /** The ids of the songs in a user's list on the stand-in. */
    public static java.util.List<String> mySongIds(String userId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : mySongs(backend.userById(userId))) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /**
     * Egg smash (EggAnimDialog, EggBuyDialog): the pool, hammers bought with coins (107 when
     * short), and opening eggs for prizes of the pool, in turn. Each user's hammers are kept.
     */
    private static void defineEgg(StubBackend b) {
        b.routes.put("/room/getPoolInfo", form -> {
            JsonObject user = caller(b, form);
            JsonObject pool = b.seed.getAsJsonObject("extrasEggPool");
            JsonObject bean = new JsonObject();
            bean.add("id", pool.get("id"));
            bean.addProperty("propAmount", hammers(user));
            bean.add("money", pool.get("money"));
            bean.addProperty("balance", coins(user));
            JsonArray prizes = new JsonArray();
            for (JsonElement e : pool.getAsJsonArray("prizes")) {
                JsonObject prize = new JsonObject();
                prize.add("name", e.getAsJsonObject().get("title"));
                prize.add("iconUrl", e.getAsJsonObject().get("iconUrl"));
                prize.add("bonusNumber", e.getAsJsonObject().get("bonusNumber"));
                prizes.add(prize);
            }
            bean.add("list", prizes);
            JsonObject r = new JsonObject();
            r.addProperty("balance", coins(user));
            JsonArray list = new JsonArray();
            list.add(bean);
            r.add("list", list);
            return r;
        });
        b.routes.put("/room/buyEggGift", form -> {
            JsonObject user = caller(b, form);
            JsonObject pool = b.seed.getAsJsonObject("extrasEggPool");
            int number = StubBackend.parseInt(form.get("number"), 0);
            if (number <= 0) {
                throw new StubBackend.Refusal(400, "请添加礼物数量");
            }
            spend(user, pool.get("money").getAsLong() * number);
            user.addProperty("extrasHammers", hammers(user) + number);
            JsonObject r = new JsonObject();
            r.add("id", pool.get("id"));
            r.addProperty("propAmount", hammers(user));
            r.add("money", pool.get("money"));
            r.addProperty("balance", coins(user));
            return r;
        });
        b.routes.put("/room/openBox", form -> {
            JsonObject user = caller(b, form);
            JsonArray prizes = b.seed.getAsJsonObject("extrasEggPool").getAsJsonArray("prizes");
            int number = StubBackend.parseInt(form.get("number"), 1);
            if (hammers(user) < number) {
                throw new StubBackend.Refusal(400, "道具数量不足");
            }
            user.addProperty("extrasHammers", hammers(user) - number);
            int next = user.has("extrasEggsOpened") ? user.get("extrasEggsOpened").getAsInt() : 0;
            JsonArray won = new JsonArray();
            long total = 0;
            for (int i = 0; i < number; i++) {
                JsonObject prize = prizes.get((next + i) % prizes.size()).getAsJsonObject();
                won.add(prize);
                total += prize.get("price").getAsLong();
            }
            user.addProperty("extrasEggsOpened", next + number);
            JsonObject r = new JsonObject();
            r.addProperty("propAmount", hammers(user));
            r.addProperty("totolPrize", String.valueOf(total));
            r.add("list", won);
            return r;
        });
    }

    private static JsonArray bought(JsonObject user) {
        if (!user.has("extrasEmojiBought")) {
            user.add("extrasEmojiBought", new JsonArray());
        }
        return user.getAsJsonArray("extrasEmojiBought");
    }

    private static int hammers(JsonObject user) {
        return user.has("extrasHammers") ? user.get("extrasHammers").getAsInt() : 0;
    }

    /** The hammers a user has on the stand-in. */
    public static int hammersOf(String userId) {
        return hammers(backend.userById(userId));
    }

    /** Charm gathered by each user in a room's live state (a room made afresh starts at none). */
    private static final Map<RoomRoutes.RoomState, Map<String, Long>> CHARMS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static Map<String, Long> charms(RoomRoutes.RoomState room) {
        return CHARMS.computeIfAbsent(room, r -> new ConcurrentHashMap<>());
    }

    private static JsonObject gift(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("extrasGiftCategories")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("list")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return g.getAsJsonObject();
                }
            }
        }
        throw new StubBackend.Refusal(404, "礼物不存在");
    }

    /** A user's charm in a room. */
    public static long charmOf(String roomId, String userId) {
        return charms(RoomRoutes.room(backend, roomId)).getOrDefault(userId, 0L);
    }

    /**
     * A seed user takes a seat of the room (as the room's mic routes seat one): the room gets the
     * new seat list.
     */
    public static void seat(String roomId, int seat, String userId) {
        RoomRoutes.RoomState room = RoomRoutes.room(backend, roomId);
        room.seatUser[seat] = userId;
        RoomRoutes.pushMicList(backend, room);
    }

    /** The coins a user has been rewarded with on the stand-in. */
    public static long rewardedTo(String userId) {
        JsonObject user = backend.userById(userId);
        return user.has("extrasRewarded") ? user.get("extrasRewarded").getAsLong() : 0;
    }

    /** A user's balance on the stand-in. */
    public static long balanceOf(String userId) {
        return coins(backend.userById(userId));
    }

    /** Whether the user owns the prop, and with 1 if it is in use; null when not owned. */
    public static Integer propState(String userId, String propId) {
        JsonObject owned = owned(backend.userById(userId));
        return owned.has(propId) ? owned.get(propId).getAsInt() : null;
    }

    /** The caller: the session header the app sends, else the form's userId. */
    static JsonObject caller(StubBackend b, Map<String, String> form) {
        return b.userById(StubBackend.first(form, StubBackend.HEADER + "userId", "userId"));
    }

    static long coins(JsonObject user) {
        String balance = StubBackend.str(user, "balance");
        return balance == null ? 0 : Long.parseLong(balance);
    }

    /** Takes the amount from the balance, or refuses with 107 when it is short. */
    static void spend(JsonObject user, long amount) {
        long balance = coins(user);
        if (balance < amount) {
            throw new StubBackend.Refusal(107, "余额不足");
        }
        user.addProperty("balance", String.valueOf(balance - amount));
    }

    private static JsonObject owned(JsonObject user) {
        if (!user.has("extrasOwnedProps")) {
            user.add("extrasOwnedProps", new JsonObject());
        }
        return user.getAsJsonObject("extrasOwnedProps");
    }

    private static JsonObject prop(StubBackend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("extrasShopProps")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubBackend.Refusal(404, "道具不存在");
    }

    /** ShopData with one page of the classify's props (all for sale, or only the owned ones). */
    private static JsonObject props(StubBackend b, Map<String, String> form, boolean ownedOnly) {
        JsonObject user = caller(b, form);
        JsonObject owned = owned(user);
        String classify = StubBackend.first(form, "classify");
        JsonArray all = new JsonArray();
        for (JsonElement e : b.seed.getAsJsonArray("extrasShopProps")) {
            JsonObject prop = e.getAsJsonObject().deepCopy();
            String id = prop.get("id").getAsString();
            if (!prop.get("classify").getAsString().equals(classify) || (ownedOnly && !owned.has(id))) {
                continue;
            }
            prop.addProperty("isHave", owned.has(id) ? 1 : 0);
            prop.addProperty("isUse", owned.has(id) ? owned.get(id).getAsInt() : 0);
            all.add(prop);
        }
        JsonObject r = new JsonObject();
        r.addProperty("balance", coins(user));
        r.add("propsData", page(all, StubBackend.parseInt(form.get("pagenum"), 1),
                StubBackend.parseInt(form.get("pagesize"), 12)));
        return r;
    }

    /** {totalPages, result}: one page of the list. */
    static JsonObject page(JsonArray all, int page, int size) {
        return StubBackend.page(all, page, size);
    }
}
