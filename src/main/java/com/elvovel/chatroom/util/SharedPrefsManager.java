/*
 * Singleton wrapper around one private SharedPreferences file, opened from the application
 * context, with typed getters and setters plus JSON storage of objects and lists. Objects and
 * entity lists go through Gson, while map lists and ordered maps are written and read back by hand
 * with org.json. Every write uses apply(), so the in-memory value changes at once and the disk
 * write happens in the background. Most getters fall back to 0, "", null or an empty collection
 * when a key is absent.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.filemanager.model.FileItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: SharedPrefsManager 用于保存偏好到本地
 */
public class SharedPrefsManager {
    /**
     * 用户信息
     */
    public static final String USER_INFO_KEY = "userinfo";

    public static final String IMAGE_REMIND_KEY = "is_show_image_remind";

    public static final String ADMIN_ITEM_KEY = "admin_item";

    public static final String HOME_POP_KEY = "key_home_pop";
    public static final String WALLET_POP_KEY = "key_wallet_pop";

    public static final String NEW_GUIDE_SETTING_KEY = "key_new_guide_setting";
    public static final String NEW_GUIDE_VOICE_KEY = "key_new_guide_voice";

    /**
     * 记录录音引导是否打开过
     */
    public static final String GUIDE_RECORD_VOICE_KEY = "key_guide_record_voice";
    public static final String GUIDE_VOICE_DETAIL_KEY = "key_guide_voice_detail";
    public static final String HEADPHONES_KEY = "key_headphones";
    public static final String SUBSCRIPTION_LASTTIME_KEY = "key_subscription_lasttime";
    public static final String KEYBOARD_HEIGHT_KEY = "key_keyboard_height";

    public static final String FINGER_KEY = "key_finger";
    public static final String SOUND_KEY = "key_sound";

    public static final String SONG_NAME_KEY = "key_song_name";

    public static final String CREATE_ROOM_TIPS_KEY = "key_create_room_tips";


    /**
     * Cache keys append the app's version name, so after an update the old cached home data is
     * simply not found. Loading this class needs MyApplication.getInstance() to be ready.
     */
    public static final String HOME_BANNER_CACHE_KEY = "home_banner_cache_data" + MyApplication.getInstance().getVersionName();
    public static final String HOME_LIST_CACHE_KEY = "home_list_cache_data" + MyApplication.getInstance().getVersionName();
    public static final String HOME_USE_CACHE_KEY = "home_use_cache" + MyApplication.getInstance().getVersionName();

    private static SharedPrefsManager instance = null;
    private Context context = MyApplication.getInstance();
    /**
     * USER_INFO_KEY doubles as the preferences file name, so every key here lives in that one
     * file.
     */
    private SharedPreferences prefs = context.getSharedPreferences(USER_INFO_KEY,
            Context.MODE_PRIVATE);

    /**
     * Lazily created with double-checked locking; the instance fields read MyApplication's context
     * when the object is built.
     */
    public static SharedPrefsManager getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsManager.class) {
                if (instance == null) {
                    instance = new SharedPrefsManager();
                }
            }
        }
        return instance;
    }

    public int getInt(final String key) {
        // Missing keys read as 0; use getIntWithDefault when 0 is a meaningful stored value.
        return prefs.getInt(key, 0);
    }


    /**
     * Creates a new Gson on each call; the caller must cast the result to the class it passed.
     */
    public Object fromJson2(String json, Class<?> jclass) {
        Gson gson = new Gson();
        Object result = gson.fromJson(json, jclass);
        return result;
    }

    public String toJson2(Object json) {
        Gson gson = new Gson();
        String result = gson.toJson(json);
        return result;
    }

    public void putInt(final String key, final int intParameter) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, intParameter);
        editor.apply();
    }


    public void putObject(String key, Object objectParameter) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the object as its Gson JSON string; read it back with getObject and the same
        // class.
        editor.putString(key, toJson2(objectParameter));
        editor.apply();
    }

    public void putString(final String key, final String stringParameter) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, stringParameter);
        editor.apply();
    }

    /**
     * Entries are written in the map's insertion order. An entry that throws JSONException is logged and
     * skipped, and the rest are still saved.
     */
    public void putOrderedMap(final String key, final LinkedHashMap<String, Integer> map) {
        Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
        JSONObject jo = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            try {
                jo.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, jo.toString());
        editor.apply();
    }

    /**
     * Each map becomes one JSON object, and list order is kept as array order; getMapList reads
     * this format back.
     */
    public void putMapList(final String key, final List<Map<String, String>> mapList) {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < mapList.size(); i++) {
            Iterator<Map.Entry<String, String>> it = mapList.get(i).entrySet().iterator();
            JSONObject jo = new JSONObject();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                try {
                    jo.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Added even when every entry of the map failed, so the array length matches mapList.
            jsonArray.put(jo);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, jsonArray.toString());
        editor.apply();
    }


    public void putBoolean(final String key, final boolean booleanParameter) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, booleanParameter);
        editor.apply();
    }

    public int getIntWithDefault(final String key, int defaultInt) {
        return prefs.getInt(key, defaultInt);
    }

    public Object getObject(String key, Class<?> mc) {
        String json = prefs.getString(key, "");
        // An absent key and a stored empty string both give null without calling Gson.
        if (json.equals(""))
            return null;
        return fromJson2(json, mc);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A null or empty list returns without writing, so the previous value stays; call remove to
     * clear the key. putMusicList, putFileList and putStringList behave the same way.
     */
    public void putFolderList(String key, List<FolderEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean bln) {

        return prefs.getBoolean(key, bln);
    }

    /**
     * Same lookup as getString: absent keys come back as "".
     */
    public String getRawString(String key) {
        return prefs.getString(key, "");
    }

    public void putMusicList(String key, List<MusicEntity> musicList) {
        if (musicList == null || musicList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(musicList);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Each element is read into a HashMap, so key order inside a map is not kept. On JSONException, the maps
     * read before the failure are returned.
     */
    public List<Map<String, String>> getMapList(final String key) {
        List<Map<String, String>> mapList = new ArrayList<>();
        // An absent key gives "", which the JSONArray constructor rejects, so the result is an
        // empty list.
        String data = prefs.getString(key, "");
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                Map<String, String> keywordsMap = new HashMap<>();
                JSONObject oj = jsonArray.getJSONObject(i);
                // names() is null for an empty object, which adds an empty map to the list.
                JSONArray column_names = oj.names();
                if (column_names != null) {
                    for (int j = 0; j < column_names.length(); j++) {
                        String columnKey = column_names.getString(j);
                        // getString turns non-string values into text, so a stored number comes
                        // back in its string form.
                        keywordsMap.put(columnKey, oj.getString(columnKey));
                    }
                }

                mapList.add(keywordsMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapList;
    }

    public void putFileList(String key, List<FileItem> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Keys go into a LinkedHashMap in the order they are read. On JSONException, whatever was read before
     * the failure is returned.
     */
    public LinkedHashMap<String, Integer> getOrderedMap(final String key) {
        // As in getMapList, a missing key yields an empty map because "" does not parse as a JSON
        // object.
        String data = prefs.getString(key, "");
        LinkedHashMap<String, Integer> keywordsMap = new LinkedHashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray column_names = jsonObject.names();
            if (column_names != null) {
                for (int j = 0; j < column_names.length(); j++) {
                    String columnKey = column_names.getString(j);
                    // getInt throws JSONException for a value that cannot be read as an int, which
                    // ends the loop early.
                    keywordsMap.put(columnKey, jsonObject.getInt(columnKey));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keywordsMap;
    }

    public void putStringList(String key, List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.apply();
    }

    public ArrayList<FolderEntity> getFolderList(String key) {
        ArrayList<FolderEntity> list = new ArrayList<>();
        // A null default, rather than "", lets an absent key be told apart and answered with an
        // empty list.
        String json = prefs.getString(key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();

        Type type = new TypeToken<List<FolderEntity>>() {
        }.getType();

        // The cast holds because Gson builds an ArrayList for a List type. Malformed JSON makes
        // fromJson throw here, unlike in getMusicList.
        list = (ArrayList<FolderEntity>) gson.fromJson(json, type);
        return list;
    }

    public ArrayList<MusicEntity> getMusicList(String key) {
        ArrayList<MusicEntity> list = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();
        try {
            Type type = new TypeToken<List<MusicEntity>>() {
            }.getType();
            // On any parse failure the assignment never happens, so the empty list created above
            // is returned.
            list = gson.fromJson(json, type);
        } catch (Exception e) {

        }

        return list;
    }

    /**
     * Use this to clear a list key; the put*List methods skip empty lists and leave the old value
     * in place.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public ArrayList<FileItem> getFileList(String key) {

        ArrayList<FileItem> list = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();

        Type type = new TypeToken<List<FileItem>>() {
        }.getType();

        // Same pattern and failure behaviour as getFolderList.
        list = (ArrayList<FileItem>) gson.fromJson(json, type);
        return list;
    }

    public ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();

        Type type = new TypeToken<List<String>>() {
        }.getType();

        list = (ArrayList<String>) gson.fromJson(json, type);
        return list;
    }
}
