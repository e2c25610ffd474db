/*
 * Shows a song list in a RecyclerView where each row can be checked for adding and tapped to
 * preview its audio. bindItem fills a row from its ListBean and wires both click handlers. A play
 * tap posts SongListTryListenEvent and then runs startPlaying, which checks storage permission,
 * hands the URL to the shared VoicePlayer2 and refreshes the row that played before.
 * playingPosition is the only playback state kept here. The SongActionListener must be set before
 * rows bind, because unchecked rows call it while binding.
 */
package com.elvovel.chatroom.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.SongListDetailBean;
import com.elvovel.chatroom.entity.event.SongListTryListenEvent;
import com.elvovel.chatroom.util.FileSizeFormatter;
import com.elvovel.chatroom.util.VoicePlayer2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    private Activity activity;

    private List<SongListDetailBean.ListBean> songs;
    /**
     * Adapter position of the last row started by startPlaying; -1 means none, so no old row is
     * refreshed on the first play.
     */
    private int playingPosition = -1;

    public SongListAdapter(Activity activity, List<SongListDetailBean.ListBean> songs) {
        this.activity = activity;
        this.songs = songs;
    }

    /**
     * Called from updateCheckIcon for every unchecked state, including plain binds, so it must be
     * non-null before the first bind.
     */
    private SongActionListener listener;

    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    @NonNull
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list, parent, false);
        SongViewHolder viewHolder = new SongViewHolder(view);
        return viewHolder;
    }

    /**
     * Reads the song at position from the shared list and changes its check flag in place, so the
     * state survives recycling and rebinding.
     */
    public void bindItem(@NonNull final SongViewHolder holder, final int position) {
        final SongListDetailBean.ListBean item = songs.get(position);
        updateCheckIcon(holder.checkView, item.isCheck()); // 初始化选中状态
        holder.titleView.setText(item.getTitle());
        holder.authorView.setText("By:" + item.getNickname());
        // A size of 0 is shown as unknown rather than formatted as zero bytes.
        if (item.getSize() == 0) {
            holder.sizeView.setText("大小:<未知>");
        } else {
            holder.sizeView.setText("大小:" + FileSizeFormatter.formatFileSize(item.getSize()));
        }
        // The row's look comes from the item's isPlaying flag, not from playingPosition; the
        // animView drawable must be an AnimationDrawable or the cast fails.
        if (item.isPlaying) { // 显示动画
            holder.playView.setVisibility(View.GONE);
            holder.animView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) holder.animView.getDrawable()).start();
        } else { // 显示播放按钮
            holder.playView.setVisibility(View.VISIBLE);
            holder.animView.setVisibility(View.GONE);
        }
        holder.playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 开始播放
                // The event is posted before startPlaying, so it goes out even when playback stops
                // at the permission request.
                EventBus.getDefault().post(new SongListTryListenEvent());
                startPlaying(holder, position, item.getUrl());
            }
        });
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = item.isCheck();
                // Toggling writes back to the item; turning it off also fires onDeselected through
                // updateCheckIcon.
                item.setCheck(!checked);
                updateCheckIcon(holder.checkView, item.isCheck());
            }
        });
    }

    /**
     * Both binding and clicks go through here, so onDeselected fires each time an unchecked row is
     * shown, not only when the user unticks it.
     */
    private void updateCheckIcon(ImageView view, boolean checked) {
        if (checked) { // 已选中
            view.setImageResource(R.mipmap.music_play_add_select);
        } else {
            view.setImageResource(R.mipmap.music_play_add_normal);
            listener.onDeselected();
        }
    }


    private void startPlaying(SongViewHolder holder, int postion, String audioUrl) {
        // Above API 22 storage permission is granted at runtime; without it the request is made
        // with code 0 and nothing plays, so the user has to tap again once it is granted.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return;
            }
        }
        holder.playView.setVisibility(View.GONE);
        holder.animView.setVisibility(View.VISIBLE);
        AnimationDrawable animation = (AnimationDrawable) holder.animView.getDrawable();
        animation.start();
        VoicePlayer2.getInstance().setSource(audioUrl);
        VoicePlayer2.getInstance().playWithAnimation(holder.playView, holder.animView, animation);
        // Example: row 2 was playing and row 5 is tapped, so row 2 is refreshed and re-bound from
        // its own isPlaying flag; tapping row 5 again skips the refresh. The size check keeps an
        // index left over from a longer list out of notifyItemChanged.
        if (playingPosition != -1 && playingPosition != postion) {
            if (playingPosition < songs.size()) {
                // The payload 0 is not read by this adapter, so the row gets a full bindItem.
                notifyItemChanged(playingPosition, 0);
            }
        }
        playingPosition = postion;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is never reached for it.
        return (songs == null) ? 0 : songs.size();
    }


    /**
     * Caches the six row views looked up once from item_song_list so binding does not repeat
     * findViewById.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView authorView;
        private TextView sizeView;
        private ImageView checkView;
        private ImageView playView;
        private ImageView animView;

        public SongViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_song_list_name_tv);
            authorView = (TextView) view.findViewById(R.id.item_song_list_author_tv);
            sizeView = (TextView) view.findViewById(R.id.item_song_list_size_tv);
            checkView = (ImageView) view.findViewById(R.id.item_song_list_check_img);
            playView = (ImageView) view.findViewById(R.id.item_song_list_play_img);
            animView = (ImageView) view.findViewById(R.id.item_song_list_anim_img);
        }
    }

    public interface SongActionListener {
        void onDeselected();
    }

}
