/*
 * Binds playlist rows with a 1-based number, name and duration, and resets the progress bar to
 * zero. Two public fields control the right-hand side: deleteMode and playingPosition. Both are
 * read only during binding, so a change shows only once rows are bound again. In delete mode, the
 * delete button asks the owning PlaylistDialog to remove the song at that row.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.chatroom.music.dialog.PlaylistDialog;
import com.elvovel.chatroom.entity.Song;
import com.elvovel.chatroom.util.CommonUtils;

import java.util.List;

public class MusicPlayAdapter extends CZBaseQucikAdapter {

    private PlaylistDialog dialog;

    /**
     * When true, every row shows the delete button instead of its number or playing icon.
     */
    public boolean deleteMode;

    /**
     * Layout position of the playing row. -1 matches no row, since positions start at 0.
     */
    public int playingPosition = -1;

    public MusicPlayAdapter(List<Song> data, PlaylistDialog playlistDialog) {
        super(R.layout.item_music_play, data);
        dialog = playlistDialog;
    }

    protected void bindSongItem(BaseViewHolder helper, Song item) {

        // Positions start at 0, so the first row shows "1".
        helper.setText(R.id.tv_music_position, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_music_name, item.realmGet$name());
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setProgress(0);
        helper.setText(R.id.tv_music_time, CommonUtils.formatDuration(item.realmGet$duration()));

        // Delete mode hides the number and playing icon and shows the delete button. The position
        // passed to removeSong is read at click time.
        if (deleteMode) {
            helper.setGone(R.id.tv_music_position, false);
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.iv_del, true);
            helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.removeSong(helper.getLayoutPosition());
                }
            });
        } else {
            // Only the row whose position equals playingPosition shows the playing icon in place
            // of its number.
            if (playingPosition == helper.getLayoutPosition()) {
                helper.setGone(R.id.tv_music_position, false);
                helper.setGone(R.id.iv_playing, true);
            } else {
                helper.setGone(R.id.tv_music_position, true);
                helper.setGone(R.id.iv_playing, false);

            }
            helper.setGone(R.id.iv_del, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSongItem(helper, (Song) item);
    }
}
