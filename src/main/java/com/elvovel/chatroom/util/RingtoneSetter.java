/*
 * Registers an audio file in the MediaStore, makes it the system default sound for the chosen
 * type, and reports a message through RingSettingListener. It first reads the current ringtone,
 * notification and alarm defaults. It then replaces any existing MediaStore row for the file's
 * path with a fresh insert. Finally it rewrites all three defaults, so any type that pointed at
 * the replaced row follows the new one.
 */
package com.elvovel.chatroom.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.lifecycle.RingSettingListener;

import java.io.File;

/***
 * 设置铃声相关类，确保数据设置成功
 */

public class RingtoneSetter {
    /**
     * volatile, together with the double null check in getInstance(), makes the instance be
     * created once and seen by every thread.
     */
    private static volatile RingtoneSetter instance;

    private RingtoneSetter() {

    }

    public static RingtoneSetter getInstance() {
        if (instance == null) {
            synchronized (RingtoneSetter.class) {
                if (instance == null)
                    instance = new RingtoneSetter();
            }
        }
        return instance;
    }


    public void setRingtone(File file, int type, RingSettingListener listener) {
        Context context = MyApplication.appContext;
        // Current defaults are read before anything changes, because the delete below can remove
        // the row one of them points to.
        Uri phoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Uri clockUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        ContentValues values = new ContentValues();
        // 内外储 最终其实只是内存的实际路径
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // The row is flagged for every sound type, so the single insert can serve as ringtone,
        // notification or alarm.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        //系统各种设置的多是uri格式，设置时候只需要调用这个uri对象就可以
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        Uri newUri = null;
        Cursor cursor = null;
        //根据路径查询是否存在已经插入的数据了，如果有，就删除，然后再插入
        String newId = null;
        try {
            // Looks up an existing row for this path to keep its id. That id is matched against
            // the three default URIs after the new insert.
            cursor = context.getContentResolver().query(
                    uri,
                    null,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{file.getPath()},
                    null);
            if (cursor.moveToFirst()) {
                newId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            }
            context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{file.getAbsolutePath()});
            // Deleting first and then inserting gives a new row, with a new URI, for the same
            // file.
            newUri = context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (newUri != null) {
            // Missing defaults become empty strings so equals never runs on null; a null newId
            // never matches any of them.
            String phoneNewId = "", oldRingId = "", clockId = "";
            if (oldRingtoneUri != null) oldRingId = oldRingtoneUri.getLastPathSegment();
            if (phoneUri != null) phoneNewId = phoneUri.getLastPathSegment();
            if (clockUri != null) clockId = clockUri.getLastPathSegment();
            //所选类型，以及原本指向被替换记录的类型，都改用新的铃声
            if (type == RingtoneManager.TYPE_RINGTONE || phoneNewId.equals(newId))
                phoneUri = newUri;
            if (type == RingtoneManager.TYPE_NOTIFICATION || oldRingId.equals(newId))
                oldRingtoneUri = newUri;
            // For example, with type TYPE_RINGTONE, an old row id of "57" and an alarm default
            // ending in "57", both ringtone and alarm now point to newUri, while notification
            // keeps its own URI.
            if (type == RingtoneManager.TYPE_ALARM || clockId.equals(newId)) clockUri = newUri;
            // 设置默认铃声
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, phoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, oldRingtoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, clockUri);
            //设置特定铃声
            String message;
            // An unrecognized type returns here after the three defaults are already written,
            // without calling the listener.
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, phoneUri);
                    message = "设置来电铃声成功！";
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, oldRingtoneUri);
                    message = "设置通知铃声成功！";
                    break;
                case RingtoneManager.TYPE_ALARM:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, clockUri);
                    message = "设置闹钟铃声成功！";
                    break;
                default:
                    return;
            }
            listener.onRingSetting(message);
        }
    }
}
