/*
 * Keeps process-wide state for the app. onCreate records this object as the singleton and the
 * application context, initialises the utility and IM UI libraries, and creates one voice-room
 * engine in manual publish mode. Session values (user id, unid, tokens, user object) and settings
 * (voice delay, skin, shared ids, union data, favourite folders and their music lists) are read
 * and written through SharedPrefsManager under the KEY_ constants, so they survive a restart. The
 * user object is also cached in a static field, which setUserInfo and clearUserSession keep in
 * step with storage. Room state is per instance: roomMode holds the current room id, "0" meaning
 * none, and resetRoomState returns it and the mic flags to their defaults.
 */
package com.elvovel.chatroom;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.filemanager.model.FileItem;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoLoginAudioRoomCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The application: holds the logged-in user's session (kept in SharedPrefsManager so that it
 * survives a restart), the state of the voice room the user is in, the voice engine and the
 * locally kept favourite folders and music.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    /**
     * Also set in onCreate; getDeviceId reads the content resolver through it, so calling that
     * earlier would throw a NullPointerException.
     */
    public static Context appContext;
    public static String appVersion;

    // ---- session flags ----
    public static boolean isLogin;
    public static boolean loginFlag;
    public static boolean loginSuccess;
    public static boolean loggedOut;
    public static boolean wakeFromBackground;
    public static boolean wakeFromBackgroundPending;

    // ---- app-wide room state ----
    public static GiftData.ListBean currentGift;
    public static int roomState;
    public static ZegoAudioRoom zegoAudioRoom;
    public static boolean platformMuted;
    public static boolean inTreasureActivity;
    public static boolean inActivityRound;
    public static boolean isInActivityRound;
    public static boolean inLotteryRound;
    public static boolean inLuckyDrawRound;
    public static boolean flagZ;
    public static boolean flagH;
    public static boolean hasPendingState;
    public static boolean showVoiceDelayTip = true;
    public static boolean needRefreshFolderList = true;
    public static boolean needRefreshMusicList = true;
    /**
     * Static, but resetRoomState (an instance method) also clears it, so leaving a room resets it
     * together with the per-instance room fields.
     */
    private static boolean sessionReady;
    private static boolean showFloatWindow;
    /**
     * Filled by addFloatTag in order of addition; a tag added twice is kept twice.
     */
    private static final List<String> floatTags = new ArrayList<>();

    // ---- per-instance room state ----
    public Class<?> activityClass = MainActivity.class;
    public ZegoMediaPlayer mediaPlayer;
    public boolean forceUpdate;
    public boolean fromRoomGame;
    public boolean matchTouchPlayed;
    public String isShowAd;
    public String isDelayYunXinLogin;
    public int pendingCount;
    public long lastRoomTime;
    public boolean musicPlaying, onMic, isOnMic, isHost, isRoomHost, inMicQueue, micQueued,
            speakerOff, loveFlag, tarotDrawFlag, tarotShowFlag, flagMm, flagN, flagT;
    public int clockState, micClock, micClockState, micSeatState, countT, countU, flagR;
    public int[] micSlots;
    public int[] seatSlots;
    public List<?> toleList;
    public List<?> toleListBackup;
    public String roomHeadImg;
    public String roomTailImg;
    /**
     * Holds the id of the current room, not a mode: setRoomMode turns null or "" into "0", and
     * isInRoom treats "0" as not in a room.
     */
    private String roomMode = "0";
    /**
     * Holds the room password; setRoomType keeps it non-null by mapping null to "".
     */
    private String roomType = "";

    /**
     * Keys in SharedPrefsManager; changing a value orphans anything already stored under the old
     * key on installed devices.
     */
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_UNID = "userUnid";
    private static final String KEY_API_TOKEN = "apiToken";
    private static final String KEY_YUNXIN_TOKEN = "userYunxinTOken";
    private static final String KEY_USER = "userInfoObject";
    private static final String KEY_YOUTH_PASSWORD = "youthPassword";
    private static final String KEY_DELAY = "voiceDelay";
    private static final String KEY_DELAY_TIME = "voiceDelayTime";
    private static final String KEY_SKIN = "skinUrl";
    private static final String KEY_SHARE = "shareIds";
    private static final String KEY_UNION_ID = "unionId";
    private static final String KEY_UNION_STATE = "unionState";
    private static final String KEY_UNION_NAME = "unionName";
    private static final String KEY_UNION_ROLE = "unionRole";
    private static final String KEY_FOLDERS = "folderList";
    private static final String KEY_NEW_FOLDERS = "newFolderList";
    /**
     * A prefix rather than a whole key: each folder's music is stored under it plus the folder id,
     * so folder "1700" uses "musicList_1700".
     */
    private static final String KEY_MUSIC = "musicList_";
    private static final String KEY_LOCAL = "localList";
    private static final String KEY_DELETED = "deletedFolders";

    /**
     * Lazily filled by getUserInfo and reset to null by clearUserSession, so the next read reloads
     * it from storage.
     */
    private static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        NimUIKit.init(this);
        // Created once per process and held in the static zegoAudioRoom, so every activity shares
        // the same engine.
        zegoAudioRoom = new ZegoAudioRoom();
        zegoAudioRoom.initWithAppId(0L, new byte[0], this);
        // Only the users on a seat publish: the room starts and stops publishing as seats change.
        zegoAudioRoom.setManualPublish(true);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private static SharedPrefsManager prefs() {
        return SharedPrefsManager.getInstance();
    }

    // ---------------- device and app ----------------

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // Falls back to 0 when packageInfo could not read this package.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        // Gives "" both when the package info is missing and when it has no version name, so
        // callers never see null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Returns null instead of throwing when the package manager reports NameNotFoundException.
     */
    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId() {
        // Reads ANDROID_ID through appContext and maps a null value to "".
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * A new DisplayMetrics is filled from the default display of the window service on every call;
     * nothing is cached.
     */
    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static String getFormattedTime() {
        // A new formatter is built on each call, so it is not shared between threads; the pattern
        // always gives 19 characters.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getTimestampSeconds() {
        // Integer division drops the milliseconds, so 1234567 ms becomes "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String newFolderId() {
        // Uses the current time in milliseconds, so two calls in the same millisecond give equal
        // ids.
        return String.valueOf(System.currentTimeMillis());
    }

    // ---------------- session ----------------

    public static String getUserId() {
        // Missing ids come back as "", which is what isLoggedIn tests.
        String id = prefs().getString(KEY_USER_ID);
        return id == null ? "" : id;
    }

    public static void setUserId(String userId) {
        prefs().putString(KEY_USER_ID, userId);
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getUserUnid() {
        String unid = prefs().getString(KEY_UNID);
        return unid == null ? "" : unid;
    }

    public static String getUnid() {
        return getUserUnid();
    }

    /**
     * Writes the same value under both the unid and the user id keys, so getUserId and getUserUnid
     * agree afterwards.
     */
    public void setUnid(String unid) {
        prefs().putString(KEY_UNID, unid);
        setUserId(unid);
    }

    public static String getApiToken() {
        String token = prefs().getString(KEY_API_TOKEN);
        return token == null ? "" : token;
    }

    public static void setApiToken(String token) {
        prefs().putString(KEY_API_TOKEN, token);
    }

    public void setLoginToken(String token) {
        // Alias of setApiToken, writing the same KEY_API_TOKEN entry.
        setApiToken(token);
    }

    public static String getYunxinToken() {
        String token = prefs().getString(KEY_YUNXIN_TOKEN);
        return token == null ? "" : token;
    }

    public static String getYxToken() {
        return getYunxinToken();
    }

    public static void setYunxinToken(String token) {
        prefs().putString(KEY_YUNXIN_TOKEN, token);
    }

    public void setIMToken(String token) {
        // Alias of setYunxinToken, writing the same KEY_YUNXIN_TOKEN entry.
        setYunxinToken(token);
    }

    /** The stored user; an empty one while nobody is logged in, never null. */
    public static UserInfo getUserInfo() {
        // Reads storage only on a cache miss; when nothing is stored, the empty UserInfo is
        // cached, so later calls return that same object.
        if (userInfo == null) {
            userInfo = (UserInfo) prefs().getObject(KEY_USER, UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static void setUserInfo(UserInfo info) {
        // Replaces the cache and the stored copy together; the unid key is updated only for a
        // non-empty unid, and the user id key is not touched, so isLoggedIn does not change here.
        userInfo = info;
        prefs().putObject(KEY_USER, info);
        if (info != null && !TextUtils.isEmpty(info.unid)) {
            prefs().putString(KEY_UNID, info.unid);
        }
    }

    public static boolean isLoggedIn() {
        // Login is decided by the stored user id alone, not by the static isLogin flag or the user
        // object.
        return !TextUtils.isEmpty(getUserId());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Removes the id, unid, API token and user object; the IM token, youth password, delay and
     * folder data stay stored.
     */
    public static void clearUserSession() {
        prefs().remove(KEY_USER_ID);
        prefs().remove(KEY_UNID);
        prefs().remove(KEY_API_TOKEN);
        prefs().remove(KEY_USER);
        // Clearing the cache makes the next getUserInfo reload from storage instead of returning
        // the old user.
        userInfo = null;
        isLogin = false;
    }

    public String getYounthPassword() {
        // An unset password comes back as "" rather than null.
        String pwd = prefs().getString(KEY_YOUTH_PASSWORD);
        return pwd == null ? "" : pwd;
    }

    public void saveYounthPassword(String password) {
        prefs().putString(KEY_YOUTH_PASSWORD, password);
    }

    // ---------------- app state ----------------

    public static void onAppForeground() {
        // Only clears wakeFromBackground; wakeFromBackgroundPending and the other flags are left
        // as they are.
        wakeFromBackground = false;
    }

    public static boolean isShowFloatWindow() {
        return showFloatWindow;
    }

    public static void setShowFloatWindow(boolean show) {
        showFloatWindow = show;
    }

    public static void addFloatTag(String tag) {
        floatTags.add(tag);
    }

    public static String getSkinUrl() {
        return prefs().getString(KEY_SKIN);
    }

    public static void setSkinUrl(String url) {
        prefs().putString(KEY_SKIN, url);
    }

    /** The red-packet entry of the float window: its detail page address. */
    public static class RedItem {
        public String tzurl;
    }

    private static RedItem redItem;

    /** The current red-packet entry; null while there is none. */
    public static RedItem getRedItem() {
        return redItem;
    }

    public static String getShare() {
        String share = prefs().getString(KEY_SHARE);
        return share == null ? "" : share;
    }

    /** Adds an id to the "@id@" list of shared (unlocked) items. */
    public static void addShare(String id) {
        // Each id is stored wrapped in "@" and appended, so adding "5" then "7" gives "@5@@7@".
        String share = getShare();
        // Matching with both delimiters stops "5" matching inside "@15@", and adding an id already
        // present changes nothing.
        if (!share.contains("@" + id + "@")) {
            prefs().putString(KEY_SHARE, share + "@" + id + "@");
        }
    }

    // ---------------- voice delay ----------------

    public static boolean isDelay() {
        // Off until setDelay has stored a value.
        return prefs().getBoolean(KEY_DELAY, false);
    }

    public static void setDelay(boolean delay) {
        prefs().putBoolean(KEY_DELAY, delay);
    }

    /** Delay in seconds: the floating window's delay list saves row n for n seconds (1-10). */
    public static int getDelayTime() {
        return prefs().getInt(KEY_DELAY_TIME);
    }

    public static void saveDelayTime(int position) {
        prefs().putInt(KEY_DELAY_TIME, position);
    }

    public static boolean isVoiceDelay() {
        // The switch and a positive time are both needed: delay on with time 0 gives false.
        return isDelay() && getDelayTime() > 0;
    }

    public static int getVoiceDelaySeconds() {
        return getDelayTime();
    }

    // ---------------- room ----------------

    /** The id of the room the user is in, "0" for none. */
    public String getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(String roomId) {
        // Null or "" means leaving the room, stored as "0".
        roomMode = TextUtils.isEmpty(roomId) ? "0" : roomId;
    }

    /** The password of the room the user is in. */
    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String password) {
        roomType = password == null ? "" : password;
    }

    public boolean isInRoom() {
        // Any id other than "0" counts as in a room, including one that was never joined.
        return !"0".equals(roomMode);
    }

    /**
     * Stops no audio; the media player is handled separately by stopMediaPlayer, and fields such
     * as micSlots and seatSlots keep their values.
     */
    public void resetRoomState() {
        roomMode = "0";
        roomType = "";
        onMic = false;
        isOnMic = false;
        isHost = false;
        isRoomHost = false;
        inMicQueue = false;
        micQueued = false;
        musicPlaying = false;
        pendingCount = 0;
        sessionReady = false;
    }

    public static boolean isSessionReady() {
        return sessionReady;
    }

    public static void setSessionReady(boolean ready) {
        sessionReady = ready;
    }

    // ---------------- voice engine ----------------

    public ZegoAudioRoom getZegoAudioRoom() {
        return zegoAudioRoom;
    }

    public ZegoAudioRoom getAudioRoom() {
        return zegoAudioRoom;
    }

    /** Logs the voice engine into the room; the callback gets the engine's result code. */
    public void loginAudioRoom(String key, String roomId, ZegoLoginAudioRoomCallback callback) {
        // The engine's user is set before loginRoom, from the stored user id and the cached user's
        // nickname (empty fields while nobody is logged in).
        ZegoAudioRoom.setUser(getUserId(), getUserInfo().nickname);
        zegoAudioRoom.loginRoom(roomId, callback);
    }

    public ZegoMediaPlayer getMediaPlayer() {
        // Created on first request and then reused until the process ends.
        if (mediaPlayer == null) {
            mediaPlayer = new ZegoMediaPlayer();
        }
        return mediaPlayer;
    }

    public void stopMediaPlayer() {
        // The player is stopped only if it exists, but musicPlaying is cleared in every case.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        musicPlaying = false;
    }

    // ---------------- favourites and music ----------------

    public static ArrayList<FolderEntity> getFolderList() {
        // saveFolders and cacheFolders both write this same KEY_FOLDERS entry through
        // saveFolderList.
        return prefs().getFolderList(KEY_FOLDERS);
    }

    public static ArrayList<FolderEntity> getFolders() {
        return getFolderList();
    }

    public static void saveFolderList(ArrayList<FolderEntity> folders) {
        prefs().putFolderList(KEY_FOLDERS, folders);
    }

    public static void saveFolders(ArrayList<FolderEntity> folders) {
        saveFolderList(folders);
    }

    public static void cacheFolders(ArrayList<FolderEntity> folders) {
        saveFolderList(folders);
    }

    public static ArrayList<FolderEntity> getNewFolderList() {
        // Kept apart from the main folder list, under KEY_NEW_FOLDERS.
        return prefs().getFolderList(KEY_NEW_FOLDERS);
    }

    public static void saveNewFolderList(ArrayList<FolderEntity> folders) {
        prefs().putFolderList(KEY_NEW_FOLDERS, folders);
    }

    public static ArrayList<MusicEntity> getMusicList(String folderId) {
        return prefs().getMusicList(KEY_MUSIC + folderId);
    }

    public static ArrayList<MusicEntity> getFolderMusic(String folderId) {
        return getMusicList(folderId);
    }

    public static void saveMusicList(ArrayList<MusicEntity> musicList, String folderId) {
        prefs().putMusicList(KEY_MUSIC + folderId, musicList);
    }

    public static ArrayList<FileItem> getLocalList() {
        return prefs().getFileList(KEY_LOCAL);
    }

    public static void saveLocalList(List<FileItem> list) {
        prefs().putFileList(KEY_LOCAL, list);
    }

    public static void removePref(String folderId) {
        // Deletes only that folder's music list; the folder entry itself is left in the folder
        // list.
        prefs().remove(KEY_MUSIC + folderId);
    }

    public static void removeFavorite(String folderId) {
        ArrayList<FolderEntity> folders = getFolderList();
        // Walking from the end means each removal shifts only entries already checked, so every
        // entry with a matching id goes, duplicates included.
        for (int i = folders.size() - 1; i >= 0; i--) {
            // A null id matches no folder.
            if (folderId != null && folderId.equals(folders.get(i).id)) {
                folders.remove(i);
            }
        }
        saveFolderList(folders);
        // String concatenation turns a null id into the key "musicList_null".
        removePref(folderId);
    }

    public static void recordDeletedFolder(String folderId) {
        ArrayList<String> deleted = prefs().getStringList(KEY_DELETED);
        // Appended without a duplicate check, so a folder deleted twice is recorded twice.
        deleted.add(folderId);
        prefs().putStringList(KEY_DELETED, deleted);
    }

    // ---------------- union (guild) ----------------

    public static int getUnionId() {
        return prefs().getInt(KEY_UNION_ID);
    }

    public static void setUnionId(int unionId) {
        prefs().putInt(KEY_UNION_ID, unionId);
    }

    public static int getGuildId() {
        return getUnionId();
    }

    public static String getUnionState() {
        // The stored int is returned as text, so 2 becomes "2".
        return String.valueOf(prefs().getInt(KEY_UNION_STATE));
    }

    public static void setUnionState(int state) {
        prefs().putInt(KEY_UNION_STATE, state);
    }

    public static String getGuildState() {
        return getUnionState();
    }

    public static void setUnionName(String name) {
        prefs().putString(KEY_UNION_NAME, name);
    }

    public static void setUnionRole(int role) {
        prefs().putInt(KEY_UNION_ROLE, role);
    }
}
