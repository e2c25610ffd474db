/*
 * Looks up MySongActivity's views once, stores them in its fields, and sends clicks on nine views
 * to the single method onViewClicked, which has to tell them apart by the clicked view. The
 * two-argument constructor does all the work, and the one-argument form only picks the window's
 * decor view as the root. unbind() may run once: it nulls the activity's view fields and detaches
 * every listener this binding set, so neither side keeps the other alive.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MySongActivity's views and routes the clicks of its title, list and player controls to
 * onViewClicked. unbind() undoes all of it.
 */
public class MySongActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind call is detected.
     */
    private MySongActivity target;
    /**
     * These nine views are kept only so unbind can remove the click listeners set on them. Views
     * bound only to fields need no entry here.
     */
    private View viewMySongTitleBackImg;
    private View viewMySongTitleAddImg;
    private View viewMySongClearTv;
    private View viewMySongAddTv;
    private View viewMySongMusicBackImg;
    private View viewMySongMusicFrontImg;
    private View viewMySongMusicPlayImg;
    private View viewMySongMusicPatternImg;
    private View viewMySongMusicSoundImg;

    @UiThread
    public MySongActivity_ViewBinding(MySongActivity target) {
        // Searches the whole window, so the activity's content view must already be set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySongActivity_ViewBinding(final MySongActivity target, View source) {
        this.target = target;

        // Reused for each click-bound lookup in turn.
        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.mTitleAddImg = Utils.findRequiredViewAsType(source, R.id.my_song_title_add_img, "field 'mTitleAddImg'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_song_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mNoDataParentRl = Utils.findRequiredViewAsType(source, R.id.my_song_nodata_rl, "field 'mNoDataParentRl'", RelativeLayout.class);
        target.mContentParentRl = Utils.findRequiredViewAsType(source, R.id.my_song_content_rl, "field 'mContentParentRl'", RelativeLayout.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.my_song_music_head_img, "field 'mHeadImg'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.my_song_music_name_tv, "field 'mNameTv'", TextView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.my_song_music_author_tv, "field 'mAuthorTv'", TextView.class);
        target.mSongTotalTv = Utils.findRequiredViewAsType(source, R.id.my_song_total_num_tv, "field 'mSongTotalTv'", TextView.class);
        target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.my_song_music_play_img, "field 'mPlayImg'", ImageView.class);
        target.mSoundImg = Utils.findRequiredViewAsType(source, R.id.my_song_music_sound_img, "field 'mSoundImg'", ImageView.class);
        target.mPatternImg = Utils.findRequiredViewAsType(source, R.id.my_song_music_pattern_img, "field 'mPatternImg'", ImageView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_song_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.my_song_music_seekbar, "field 'mSeekBar'", SeekBar.class);
        // Click-only bindings use plain findRequiredView because no typed field is needed.
        // my_song_title_add_img is looked up twice: once above for mTitleAddImg and once below for
        // its click.
        view = Utils.findRequiredView(source, R.id.my_song_title_back_img, "method 'onViewClicked'");
        viewMySongTitleBackImg = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread runs the
        // re-enable it posted after the previous click. That guard is shared by all such
        // listeners, so two fast taps on different controls give one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view, so onViewClicked
                // must switch on the view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_title_add_img, "method 'onViewClicked'");
        viewMySongTitleAddImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_clear_tv, "method 'onViewClicked'");
        viewMySongClearTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_add_tv, "method 'onViewClicked'");
        viewMySongAddTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_music_back_img, "method 'onViewClicked'");
        viewMySongMusicBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_music_front_img, "method 'onViewClicked'");
        viewMySongMusicFrontImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_music_play_img, "method 'onViewClicked'");
        viewMySongMusicPlayImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_music_pattern_img, "method 'onViewClicked'");
        viewMySongMusicPatternImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_song_music_sound_img, "method 'onViewClicked'");
        viewMySongMusicSoundImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A subclass that overrides this must call it, or the fields and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        MySongActivity target = this.target;
        // Throws on a second call instead of going on to the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so the guard above also holds if a later step throws.
        this.target = null;

        // Nulls the activity's fields so it no longer refers to these views. Code in the activity
        // that reads them after this gets null.
        target.mTitleAddImg = null;
        target.mRecycler = null;
        target.mNoDataParentRl = null;
        target.mContentParentRl = null;
        target.mHeadImg = null;
        target.mNameTv = null;
        target.mAuthorTv = null;
        target.mSongTotalTv = null;
        target.mPlayImg = null;
        target.mSoundImg = null;
        target.mPatternImg = null;
        target.mSmartRefreshLayout = null;
        target.mSeekBar = null;

        // Each anonymous listener holds target, so removing it breaks the link from the view back
        // to the activity. The field is then nulled so this binding lets go of the view too.
        viewMySongTitleBackImg.setOnClickListener(null);
        viewMySongTitleBackImg = null;
        viewMySongTitleAddImg.setOnClickListener(null);
        viewMySongTitleAddImg = null;
        viewMySongClearTv.setOnClickListener(null);
        viewMySongClearTv = null;
        viewMySongAddTv.setOnClickListener(null);
        viewMySongAddTv = null;
        viewMySongMusicBackImg.setOnClickListener(null);
        viewMySongMusicBackImg = null;
        viewMySongMusicFrontImg.setOnClickListener(null);
        viewMySongMusicFrontImg = null;
        viewMySongMusicPlayImg.setOnClickListener(null);
        viewMySongMusicPlayImg = null;
        viewMySongMusicPatternImg.setOnClickListener(null);
        viewMySongMusicPatternImg = null;
        viewMySongMusicSoundImg.setOnClickListener(null);
        viewMySongMusicSoundImg = null;
    }
}
