/*
 * Builds a bottom sheet of the device's music. initData wires the two buttons, fills localSongs
 * from MediaStore and shows one multiple-choice row per song, so row i is localSongs index i.
 * onConfirm walks that shared list, saves each checked song through FavoriteManager and closes;
 * onStart pins the window to the bottom at full width.
 */
package com.elvovel.chatroom.chatroom.music.dialog;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.entity.Song;
import com.elvovel.chatroom.util.FavoriteManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加音乐: lists the music stored on the device, and saves the rows checked to the room's
 * playlist (the Song records that MusicPlayDialog plays) when confirmed.
 */
public class AddMusicDialog extends BaseDialogFragment {

    /**
     * Filled by loadLocalSongs and kept in the same order as the list rows; onConfirm depends on
     * that order.
     */
    private final List<Song> localSongs = new ArrayList<>();
    private ListView listView;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_add_music;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        View root = getView();
        listView = root.findViewById(R.id.lv_music);
        TextView emptyView = root.findViewById(R.id.tv_empty);
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirm());

        // Songs are loaded before the titles are built, so the adapter's rows match localSongs one
        // to one.
        loadLocalSongs();
        List<String> titles = new ArrayList<>();
        for (Song song : localSongs) {
            // A null artist shows only the title; otherwise the row reads "title - artist".
            titles.add(song.getSinger() == null ? song.getName() : song.getName() + " - " + song.getSinger());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, titles));
        // With no songs, including after a refused storage permission, tv_empty shows instead of
        // the list.
        listView.setEmptyView(emptyView);
    }

    /**
     * The device's music from MediaStore; every column of Song comes from one audio row.
     */
    private void loadLocalSongs() {
        // Cleared first so that a second call does not append the same songs again.
        localSongs.clear();
        String[] columns = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM_ID};
        Cursor cursor = null;
        try {
            // Only rows flagged as music, sorted by title; the indexes read below follow the order
            // of columns.
            cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            // query may return null, which ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song();
                song.setId(cursor.getLong(0));
                song.setName(cursor.getString(1));
                song.setSinger(cursor.getString(2));
                song.setPath(cursor.getString(3));
                song.setDuration(cursor.getInt(4));
                song.setSize(cursor.getLong(5));
                song.setAlbumId(cursor.getLong(6));
                localSongs.add(song);
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        } finally {
            // The cursor is closed whether reading ended normally or through the permission error.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void onConfirm() {
        // Each checked row is saved on its own; the callbacks ignore the outcome, and the dialog
        // closes without waiting for them.
        for (int i = 0; i < localSongs.size(); i++) {
            if (listView.isItemChecked(i)) {
                FavoriteManager.getInstance().saveItem(getContext(), localSongs.get(i), new FavoriteManager.ResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom gravity and full width make the dialog sit along the screen's lower edge; the
        // transparent background lets the layout's own shape show.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }
}
