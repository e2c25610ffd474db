/*
 * Lists the user's shared songs in a RecyclerView and drives playback of their downloaded copies
 * through a ZegoMediaPlayer. Each row shows title, sharer and size, plus a play button that starts
 * the local file or downloads it and a delete button that removes the song. Playback state is
 * spread over playingIndex, each song's isPlaying flag and the static playing and paused flags.
 * The last played title is kept in shared preferences so that pause, resume and restore can find
 * its row again. setMediaPlayer, setTitleAndArtistViews and the listeners must be set before
 * playback or clicks, and track completion enters through onPlayCompleted.
 */
package com.elvovel.chatroom.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.SongListDetailBean;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpDownloader;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.FileSizeFormatter;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.VoicePlayer2;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MySongAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<SongListDetailBean.ListBean> songs;
    /**
     * Index into songs of the current song, or -1 until a song has started.
     */
    private int playingIndex = -1;
    private Dialog progressDialog;
    /**
     * 1 plays in order, 2 picks at random and 3 repeats the same song; any other value restarts
     * from the first song.
     */
    private int playMode = 1;
    /**
     * Built in the constructor, so completion work runs on that thread's looper rather than on
     * whatever thread reports completion.
     */
    private final Handler handler;
    /**
     * Static, so these flags are shared by every adapter instance.
     */
    public static boolean playing = false, paused = false;
    TextView titleView;
    TextView artistView;
    private ZegoMediaPlayer mediaPlayer;
    OnPositionChangedListener positionListener;
    OnSongListChangedListener songListListener;
    OnPlaybackListener playbackListener;

    public interface OnPlaybackListener {
        void onPlaybackChanged();
    }
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }
    public void setTitleAndArtistViews(TextView titleView, TextView artistView) {
        this.titleView = titleView;
        this.artistView = artistView;
    }


    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public interface OnSongListChangedListener {
        void onSongListChanged();
    }

    public void setPositionListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }


    /**
     * The dialog is created on first use and reused afterwards.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity,"","下载中...");
        } else {
            progressDialog.show();
        }
    }


    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    //判断路径是否位于音乐目录内
    private static boolean isInMusicDir(String path) {
        // Both paths are canonicalised, so ".." segments and symlinks are resolved before the
        // prefix test. The added trailing separator keeps a sibling directory such as "music2"
        // from matching a base of "music". Any I/O failure counts as outside.
        try {
            String base = new File(AppConfig.musicPath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (Exception e) {
            return false;
        }
    }

    //列表中是否存在已下载的歌曲
    private boolean hasPlayableSong() {
        // playSong relies on this to stop skipping when no song has a downloaded file; without it
        // the skip would recurse forever.
        for (SongListDetailBean.ListBean s : songs) {
            String p = AppConfig.musicPath + s.getTitle();
            if (isInMusicDir(p) && new File(p).exists()) {
                return true;
            }
        }
        return false;
    }

    //保存最后一次播放的歌名
    private void saveLastSongName(String songName) {
        // restorePlayback, pausePlayback, resumePlayback and the delete button all look the song
        // up again by this title.
        SharedPrefsManager.getInstance().putString("key_song_name", songName);
    }


    public MySongAdapter(Activity activity, List<SongListDetailBean.ListBean> songs) {
        this.activity = activity;
        this.songs = songs;

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Message 1 comes from onPlayCompleted. The bounds check drops it when the
                        // list has shrunk below the finished index.
                        if (playingIndex >= 0 && playingIndex < MySongAdapter.this.songs.size()) {
                            MySongAdapter.this.songs.get(playingIndex).isPlaying = false;
                            // Passing jump as false lets playMode choose the next index; for
                            // example, in mode 1 finishing song 2 of 5 plays song 3.
                            playSong(playingIndex, false, 0);
                        }
                        break;
                }
            }
        };
    }


    public void setMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * 播放歌曲-
     */
    private void playSong(int index, boolean jump, int offset) {
        // A jump moves by offset; otherwise the play mode chooses the next index. Mode 3 leaves
        // the index unchanged.
        if (jump) {
            index += offset;
        } else {
            switch (playMode) {
                case 1://顺序播放
                    index++;
                    break;
                case 2://随机播放
                    index = (int) (Math.random() * songs.size());
                    break;
                case 3://单曲循环
                    break;
                default:
                    index = 0;
                    break;
            }
        }

        // The empty check comes after the mode step but before any list access, so an empty list
        // is never indexed.
        if (songs.isEmpty())
            return;
        // Out-of-range results wrap around. With 5 songs, mode 1 at index 4 gives 5, which wraps
        // to 0; a jump of -1 from index 0 gives -1, which wraps to 4.
        if (index < 0)
            index = songs.size() - 1;
        else if (index >= songs.size())
            index = 0;
        final int position = index;
        // Only a file that both lies inside the music directory and exists is played.
        if (isInMusicDir(AppConfig.musicPath + songs.get(position).getTitle())
                && new File(AppConfig.musicPath + songs.get(position).getTitle()).exists()) {
            songs.get(position).isPlaying = true;
            mediaPlayer.start(AppConfig.musicPath + songs.get(position).getTitle(), false);
            int soundvolume = SharedPrefsManager.getInstance().getIntWithDefault("key_sound", 50);
            mediaPlayer.setVolume(soundvolume);//设置音量
            // playingIndex changes only when a file is actually started, so a skipped song never
            // becomes current.
            playingIndex = position;    //position
            notifyDataSetChanged();
            //保存正在播放的歌名
            saveLastSongName(songs.get(position).getTitle());

            // These views come from setTitleAndArtistViews and are used without a null check.
            titleView.setText(songs.get(position).getTitle());
            artistView.setText("歌曲分享者：" + songs.get(position).getNickname());

        } else if (hasPlayableSong()) {
            // When the chosen song has no local file, playback steps on. A jump keeps its
            // direction, sequential and single-loop modes advance by one, and random mode draws
            // again. Because hasPlayableSong found a file, stepping by one reaches it within one
            // lap of the list.
            playSong(position, jump || playMode != 2, jump ? offset : 1);
        }

    }



    private void deleteSong(final SongListDetailBean.ListBean song) {
        // The server deletion is asynchronous; the row is removed only when the request succeeds,
        // and a failure just shows the returned message.
        Map<String, String> params = HttpParams.getRequestNetArrayMap(activity);
        params.put("deleteIds", song.getId() + "");

        new BaseTask<>(activity, RServices.get(activity).deleteMySong(params)).handleErrorResponse(new BaseTask.ResponseErrorListener<Object>() {
            public void handleDeleteSuccess(Object data) {
                 LogUtil2.log("wangyiyunxin_my_song_delete", "loadDeleteMySong success ");
                // Removed by object rather than index, so a shift in positions since the click
                // cannot remove the wrong row.
                songs.remove(song);
                songListListener.onSongListChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {

                ToastUtil.showSuccessNotice(activity, msg);

            }

            @Override
            public void onSuccess(Object baseEntity) {
                handleDeleteSuccess(baseEntity);
            }
        });
    }
    public void setSongListListener(OnSongListChangedListener listener) {
        this.songListListener = listener;
    }
    public void bindSongView(@NonNull MySongViewHolder holder, final int position) {
        // Click handlers capture position and song at bind time; every list change calls
        // notifyDataSetChanged, so rows are rebound and these captures are refreshed.
        final SongListDetailBean.ListBean song = songs.get(position);
        holder.nameView.setText(song.getTitle());
        holder.authorView.setText("By:" + song.getNickname());
        // A size of 0 is shown as unknown rather than as zero bytes.
        if (song.getSize() == 0) {
            holder.sizeView.setText("大小:<未知>");
        } else {
            holder.sizeView.setText("大小:" + FileSizeFormatter.formatFileSize(song.getSize()));
        }
        //删除音乐
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除的歌曲在当前播放位置之前时，播放索引前移
                if (position < playingIndex) {
                    // Keeps playingIndex on the same song once the list shifts; for example,
                    // deleting row 1 while row 3 plays makes the playing song row 2.
                    playingIndex--;
                }


                // When the url names an existing local file, that file is deleted and the row
                // removed at once. Otherwise the deletion goes to the server, which removes the
                // row on success, while any downloaded copy in the music directory is deleted
                // right away.
                File file = new File(song.getUrl());
                if (file.isFile()) {
                    file.delete();
                    songs.remove(position);
                    songListListener.onSongListChanged();
                    notifyDataSetChanged();
                } else {
                    deleteSong(song);
                    //网络删除后，删除sd的音乐
                    file = new File(AppConfig.musicPath + song.getTitle());
                    if (isInMusicDir(AppConfig.musicPath + song.getTitle()) && file.exists()) {
                        file.delete();
                    }
                }
                //删除的是最后保存的歌曲时停止播放
                if (SharedPrefsManager.getInstance().getString("key_song_name").equals(song.getTitle())){
                    mediaPlayer.stop();
               }
            }
        });
        // Whether the file exists is checked once at bind time and captured for the click handler,
        // so the icon and the click action agree until the next rebind.
        final String path = AppConfig.musicPath + song.getTitle();
        final File cacheDir = new File(path);
        final boolean inMusicDir = isInMusicDir(path);
        if (inMusicDir && cacheDir.exists()) {
            holder.playImage.setImageResource(R.mipmap.music_play_small);
        } else {
            holder.playImage.setImageResource(R.mipmap.music_play_download);
        }
        //播放动画
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.animImage.getDrawable();
        // The animation runs on every bind; visibility alone decides whether it is seen.
        animationDrawable.start();
        if (song.isPlaying) {
            holder.playImage.setVisibility(View.GONE);
            holder.animImage.setVisibility(View.VISIBLE);

        } else {
            holder.playImage.setVisibility(View.VISIBLE);
            holder.animImage.setVisibility(View.GONE);
        }
        //点击播放
        holder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Other voice playback is stopped first so the two do not play together.
                VoicePlayer2.getInstance().stop();

                if (inMusicDir && cacheDir.exists()) {//存在
                    // Every row's flag is cleared before this one is marked, so only the clicked
                    // row shows the playing animation.
                    for (int i = 0; i < songs.size(); i++) {
                        songs.get(i).isPlaying = false;
                    }
                    mediaPlayer.stop();
                    mediaPlayer.start(path, false);
                    int soundvolume = SharedPrefsManager.getInstance().getIntWithDefault("key_sound", 50);
                    mediaPlayer.setVolume(soundvolume);//设置音量
                    playing = true;
                    playingIndex = position;
                    song.isPlaying = true;
                    notifyDataSetChanged();
                    // positionListener is used without a null check, so it must be set before rows
                    // are clicked.
                    positionListener.onPositionChanged(position);
                    //保存正在播放的歌名
                    saveLastSongName(song.getTitle());
                } else if (inMusicDir) {//没有下载到本地SD卡上
                    // A download starts only when the path stays inside the music directory; for a
                    // title that resolves outside it, the click does nothing.
                    showProgressDialog();
                    HttpDownloader.downloadMusic(song.getUrl(), song.getTitle(), new HttpDownloader.OnDownloadMusicListener() {
                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            LogUtil2.log("download_music", "download music finish");
                            // The url becomes the music directory, which is not a regular file, so
                            // a later delete takes the server branch. The rebind re-checks the
                            // file and switches the row to the play icon.
                            song.setUrl(AppConfig.musicPath);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void fail() {
                            hideProgressDialog();
                            LogUtil2.log("download_music", "download error");
                        }
                    });
                }
            }
        });
    }

    /**
     * 暂停播放歌曲
     */
    public void pausePlayback() {
        playing = false;
        paused = true;

        mediaPlayer.pause();//暂停播放音乐

        // The saved title chooses playingIndex, and with duplicate titles the last match wins.
        // Every row loses its playing animation.
        String songName = SharedPrefsManager.getInstance().getString("key_song_name");
        for (int i = 0; i < songs.size(); i++) {//循环数组的全部音乐
            songs.get(i).isPlaying = false;
            if (songName.equals(songs.get(i).getTitle())) {
                playingIndex = i;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 恢复播放歌曲
     */
    public void resumePlayback() {
        playing = true;
        paused = false;
        mediaPlayer.resume();//恢复播放音乐

        String songName = SharedPrefsManager.getInstance().getString("key_song_name");
        for (int i = 0; i < songs.size(); i++) {//循环数组的全部音乐
            // Every row whose title matches the saved title is marked as playing.
            if (songName.equals(songs.get(i).getTitle())) {
                songs.get(i).isPlaying = true;
                playingIndex = i;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 停止播放歌曲
     */
    public void stopPlayback() {
        mediaPlayer.stop();//停止音乐

        // The bounds check covers -1 and a list that shrank, so stopping never indexes past the
        // list.
        if (playingIndex >= 0 && playingIndex < songs.size())
            songs.get(playingIndex).isPlaying = false;
        notifyDataSetChanged();
        playing = false;
        paused = false;
    }


    /**
     * 恢复播放歌曲
     */
    public void restorePlayback() {
        //取出设置的播放音乐的名称
        String songName = SharedPrefsManager.getInstance().getString("key_song_name");
        // If the saved title resolves outside the music directory, nothing starts and no state
        // changes.
        if (!isInMusicDir(AppConfig.musicPath + songName)) {
            return;
        }
        mediaPlayer.start(AppConfig.musicPath + songName, false);
        int soundvolume = SharedPrefsManager.getInstance().getIntWithDefault("key_sound", 50);
        mediaPlayer.setVolume(soundvolume);//设置音量

        playing = true;
        paused = false;
        //遍历歌曲列表检查应该播放的歌曲
        for (int i = 0; i < songs.size(); i++) {//循环数组的全部音乐
            if (!songName.equals(songs.get(i).getTitle())) {
                continue;
            }
            songs.get(i).isPlaying = true;
            playingIndex = i;
        }
        notifyDataSetChanged();
    }


    /**
     * 播放上一首
     */
    public void playPrevious() {
        mediaPlayer.stop();//停止音乐
        if (playingIndex >= 0 && playingIndex < songs.size())
            songs.get(playingIndex).isPlaying = false;
        // If nothing has played yet, -1 stepped by -1 gives -2, which wraps to the last song.
        playSong(playingIndex, true, -1);
    }

    /**
     * 播放下一首
     */
    public void playNext() {
        mediaPlayer.stop();//停止音乐
        if (playingIndex >= 0 && playingIndex < songs.size())
            songs.get(playingIndex).isPlaying = false;
        // If nothing has played yet, -1 stepped by 1 gives 0, the first song.
        playSong(playingIndex, true, 1);
    }


    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public OnPlaybackListener getPlaybackListener() {
        return playbackListener;
    }


    public void onPlayCompleted() {
        // Completion is handed to the handler as message 1 instead of advancing here.
        handler.sendEmptyMessage(1);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (null == songs) {
            return 0;
        }
        return songs.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MySongViewHolder.
        this.bindSongView((MySongViewHolder) holder, position);
    }
    @NonNull
    public MySongViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params without attaching the view, since RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_song, parent, false);
        return new MySongViewHolder(view);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }


    public class MySongViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, authorView, sizeView;
        private ImageView playImage, deleteImage, animImage;

        public MySongViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_my_song_name_tv);//歌名
            authorView = (TextView) itemView.findViewById(R.id.item_my_song_author_tv);//作者
            sizeView = (TextView) itemView.findViewById(R.id.item_my_song_size_tv);//大小
            playImage = (ImageView) itemView.findViewById(R.id.item_my_song_play_img);//播放
            deleteImage = (ImageView) itemView.findViewById(R.id.item_my_song_del_img);//删除
            animImage = (ImageView) itemView.findViewById(R.id.item_my_song_anim_img);//动画播放


        }
    }
}
