/*
 * Fills union member rows with nickname, voice length, introduction, leader tag and avatar, and
 * starts the root's room animation when followRoomId parses above zero. A row whose item has
 * isStartVoice set plays that voice through the shared AudioPlayer2 and runs a one-second
 * countdown into tv_second. Each countdown is recorded in three places: on the row's iv_play tag,
 * in voiceTimers keyed by item position, and in countDownTimer as the latest one. Starting a new
 * voice first cancels every recorded countdown.
 */
package com.elvovel.chatroom.union.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.union.entity.UnionMemberDataBean;
import com.elvovel.chatroom.util.AudioPlayer2;
import com.elvovel.chatroom.util.union.UnionRoomFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class MyUnionMemberAdapter extends BaseQuickAdapter<UnionMemberDataBean, BaseViewHolder> {
    /**
     * The most recently started countdown. The not-playing branch compares against it to decide
     * whether that row owns the audio.
     */
    private CountDownTimer countDownTimer;
    /**
     * Keyed by data.getPosition(). append replaces a timer for a reused key, and entries are never
     * removed, so cancelled timers stay listed.
     */
    private SparseArray<CountDownTimer> voiceTimers = new SparseArray<>();

    @Override
    protected void convert(BaseViewHolder helper, UnionMemberDataBean item) {
        fillItem(helper, item);

    }

    public MyUnionMemberAdapter() {
        super(R.layout.item_union_member);
    }

    protected void fillItem(BaseViewHolder holder, final UnionMemberDataBean data) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.iv_head);
        UnionRoomFrameLayout root = (UnionRoomFrameLayout) holder.getView(R.id.root);
        final GifImageView play = (GifImageView) holder.getView(R.id.iv_play);
        // A rebound row drops the countdown it was showing for its previous member.
        Object boundTimer = play.getTag(R.id.iv_play);
        if (boundTimer instanceof CountDownTimer) {
            ((CountDownTimer) boundTimer).cancel();
            play.setTag(R.id.iv_play, null);
        }
        // setGone shows the view when the flag is true and hides it otherwise. rl_voice appears
        // only with a non-empty voicePath, tv_leader only for a guild chief, and tv_second starts
        // at the full length.
        final BaseViewHolder holder1 = holder.setText(R.id.tv_title, data.getNickname()).setText(R.id.tv_second, String.valueOf(data.getVoiceTime())).setText(R.id.tv_content, data.getIntroduction()).setGone(R.id.rl_voice, !TextUtils.isEmpty(data.getVoicePath())).setGone(R.id.tv_leader, data.isGuildChief());
        // The empty check short-circuits before parsing, so an empty id stops the animation, "0"
        // stops it and "15" starts it. A non-empty id must parse as a long.
        if (!TextUtils.isEmpty(data.getFollowRoomId()) && Long.parseLong(data.getFollowRoomId()) > 0) {
            root.start();
        } else {
            root.stop();
        }
        GlideApp.with(mContext).load(data.getHeadimage()).error(R.drawable.icon_avatar_default).into(headView);
        // These child ids are reported to the adapter's item child click listener, which the
        // caller sets.
        holder.addOnClickListener(R.id.tv_char).addOnClickListener(R.id.rl_voice);
        if (data.isStartVoice()) {
            play.setBackground(null);
            play.setBackgroundResource(R.mipmap.gif_union_member_voice);
            // Cancels the countdowns on every row before this one starts, so at most one recorded
            // timer keeps ticking after this call.
            stopAllTimers();
            AudioPlayer2.getInstance().play(data.getVoicePath());
            // Counts the remaining seconds down while the voice intro plays
            countDownTimer = new CountDownTimer(data.getVoiceTime() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder1.setText(R.id.tv_second, String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Restores the full length and the static icon once the countdown ends.
                    holder1.setText(R.id.tv_second, String.valueOf(data.getVoiceTime()));
                    play.setBackground(null);
                    play.setBackgroundResource(R.mipmap.icon_union_member_voice);
                }
            };
            countDownTimer.start();
            // The tag lets a later rebind of this same row view cancel the timer before it shows
            // another member.
            play.setTag(R.id.iv_play, countDownTimer);
            // Position is the key the not-playing branch uses to look the timer up again.
            voiceTimers.append(data.getPosition(), countDownTimer);
        } else {
            // A row that is not playing always shows the static voice icon.
            play.setBackground(null);
            play.setBackgroundResource(R.mipmap.icon_union_member_voice);
            // Only the row of the member whose countdown was started last stops the shared AudioPlayer2.
            if (countDownTimer != null && voiceTimers.get(data.getPosition()) == countDownTimer) {
                countDownTimer.cancel();
                AudioPlayer2.getInstance().stop();
            }
        }
    }

    /**
     * Cancels every recorded countdown without touching AudioPlayer2 or removing entries from
     * voiceTimers.
     */
    public void stopAllTimers() {
        for (int i = 0; i < voiceTimers.size(); i++) {
            // Iterates by index and reads each key with keyAt, because the positions used as keys
            // can be sparse.
            CountDownTimer timer = voiceTimers.get(voiceTimers.keyAt(i));
            if (null != timer) {
                timer.cancel();
            }
        }
    }
}
