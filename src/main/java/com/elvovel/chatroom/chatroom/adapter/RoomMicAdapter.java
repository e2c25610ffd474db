/*
 * Binds RoomUserBean items to the item_room_person layout. convert casts each item and passes it
 * to bindMicItem, which picks the avatar, empty or lock image, the nickname and the charm badge
 * from data.state and whether uid is set. Along the way it starts the mm:ss timer through
 * startTimer, loads SVGA headwear through loadHeadwear, and plays or stops a Lottie volume
 * animation. The timer state (handler, timerRunnable, elapsedSeconds) exists once per adapter, so
 * each startTimer call replaces the previous tick loop, and stopTimer ends it.
 */
package com.elvovel.chatroom.chatroom.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.common.media.picker.util.PickerUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.util.CommonUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomMicAdapter extends BaseQuickAdapter {
    /**
     * Bound to the Looper of the thread that creates the adapter; every timer tick runs on that
     * thread.
     */
    Handler handler = new Handler();
    /**
     * The single pending tick, or null when no timer is running. It is shared by all items, so
     * only one tv_timer counts at a time.
     */
    Runnable timerRunnable;
    /**
     * Seconds shown by the timer. startTimer seeds it from data.duration, and stopTimer sets it
     * back to 0.
     */
    int elapsedSeconds = 0;
    /**
     * While true, occupied seats in states 1 and 5 keep iv_head_time gone. A click on that view
     * sets it back to false.
     */
    public boolean hideTimer;
    private int micMode;


    /**
     * Every item in list must be a RoomUserBean, because convert casts it without a check.
     */
    public RoomMicAdapter(List list) {
        super(R.layout.item_room_person, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindMicItem(helper, (RoomUserBean) o);
    }

    /**
     * Adds one second, shows the count as mm:ss and reposts itself one second later. It keeps
     * ticking until stopTimer or the next startTimer removes it, or until a rebind hides the view.
     * Example: 124 becomes 125 and
     * shows "02:05". Minutes are never capped: 3600 shows "60:00" and 6000 shows "100:00".
     */
    private void updateTimer(TextView view) {
        int minutes, seconds;
        // When the view is null or not visible, the tick is not reposted. timerRunnable stays set
        // but idle, and elapsedSeconds keeps its last value.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        elapsedSeconds += 1;
        minutes = elapsedSeconds / 60;
        seconds = elapsedSeconds % 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String minuteStr = decimalFormat.format(minutes);
        String secondStr = decimalFormat.format(seconds);
        if (view != null) {
            view.setText(minuteStr + ":" + secondStr);
        }
        assert view != null;
        view.setVisibility(View.VISIBLE);
        // Reposts the same runnable, so later ticks keep updating the view that was captured in
        // startTimer.
        handler.postDelayed(timerRunnable, 1000);
    }

    private void startTimer(TextView view, int time) {
        // The first tick runs at once and already adds one, so a duration of 0 first shows
        // "00:01".
        elapsedSeconds = time;
        // Removes any earlier loop first. Without this, two runnables would tick and the count
        // would advance twice per second.
        if (timerRunnable != null) {//先清除
            handler.removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
        // The lambda captures this view, so the timer always updates the tv_timer of the seat
        // bound most recently with isClock == 1.
        timerRunnable = () -> updateTimer(view);
        handler.postDelayed(timerRunnable, 0);
    }

    /**
     * Parses url as an SVGA animation and, on success, shows it in view and starts it. A malformed
     * url is logged, and parse errors are ignored; either way the view stays as bindMicItem left
     * it.
     */
    private void loadHeadwear(SVGAImageView view, String url) {
        SVGAParser parser = new SVGAParser(mContext);
        URL svgaUrl = null;
        try {
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        parser.parse(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Cancels the pending tick and zeros the count. With no timer running, it only resets
     * elapsedSeconds.
     */
    public void stopTimer() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
        elapsedSeconds = 0;
    }

    public void setMicMode(int mode) {
        micMode = mode;
    }


    /**
     * Views are first reset so that a recycled holder keeps nothing from its previous item; the
     * switch then turns on only what each state needs. Charm, headwear and the volume animation
     * are set afterwards for every state.
     */
    protected void bindMicItem(BaseViewHolder helper, RoomUserBean data) {
        CircleImageView circleImageView = helper.getView(R.id.iv_pic);
        CircleImageView imgState = helper.getView(R.id.iv_head_time);
        SVGAImageView headWare = helper.getView(R.id.svg_head_ware);
        helper.setGone(R.id.tv_timer, false).setGone(R.id.iv_head_time, false).setVisible(R.id.is_open_mic, false).setVisible(R.id.tv_nickname, true);
        circleImageView.setBorderWidth(DensityUtil.dp2px(.0f));
        // State 0 always shows the lock icon, even when uid is set; state 2 shows it only when uid
        // is null or zero. States 1 and 5 show an avatar or an empty icon depending on uid. State
        // 4 changes views only when uid is set, and any other state shows the empty icon with the
        // nickname hidden.
        switch (data.state) {
            case 0:
                helper.setGone(R.id.iv_pic, false).setVisible(R.id.iv_empty_mic, true).setImageResource(R.id.iv_empty_mic, R.drawable.icon_miclock).setVisible(R.id.tv_charm, false);
                // A null or empty nickname falls back to getDefaultMicName, the same rule each
                // case uses whenever it sets the name.
                if (TextUtils.isEmpty(data.nickname)) {
                    helper.setText(R.id.tv_nickname, data.getDefaultMicName());
                } else {
                    helper.setText(R.id.tv_nickname, data.nickname);
                }
                break;
            case 1:
                // When uid is set, a second load with a placeholder into the same view follows and
                // replaces this request.
                GlideApp.with(mContext).load(data.headimage).dontAnimate().error(R.drawable.icon_avatar_default).into(circleImageView);
                if (!CommonUtils.isNullOrZero(data.uid)) {
                    helper.setGone(R.id.iv_head_time, this.hideTimer).setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname).setVisible(R.id.iv_pic, true).setGone(R.id.iv_empty_mic, false).setVisible(R.id.tv_charm, true);
                    circleImageView.setBorderWidth(DensityUtil.dp2px(1f));
                    GlideApp.with(mContext).load(data.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(circleImageView);
                    // The click clears hideTimer and rebinds every item through
                    // notifyDataSetChanged. It then calls RoomApi to set the lock state for this
                    // seat's uid, using the app's current room mode.
                    imgState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideTimer = false;
                            notifyDataSetChanged();
                            RoomApi.getInstance().setRoomLockState(mContext, MyApplication.getInstance().getRoomMode(), data.uid);
                        }
                    });

                    // Only a seat with isClock == 1 shows tv_timer and restarts the shared timer
                    // from data.duration. If several such seats are bound, only the last one keeps
                    // counting.
                    if (data.isClock == 1) {
                        helper.setGone(R.id.tv_timer, true);
                        startTimer(helper.getView(R.id.tv_timer), data.duration);
                    }
                } else {
                    // An empty seat reports no volume, so the Lottie check below stops any
                    // animation.
                    data.volume = 0;
                    // icon_boss_seat is used only when the default seat name equals the fixed
                    // label; every other empty seat gets icon_user_emp.
                    helper.setGone(R.id.iv_pic, false).setVisible(R.id.iv_empty_mic, true).setImageResource(R.id.iv_empty_mic, data.getDefaultMicName().equals("老板位") ? R.mipmap.icon_boss_seat : R.drawable.icon_user_emp).setVisible(R.id.tv_charm, false).setVisible(R.id.iv_lottie, false);
                    if (TextUtils.isEmpty(data.nickname)) {
                        helper.setText(R.id.tv_nickname, data.getDefaultMicName());
                    } else {
                        helper.setText(R.id.tv_nickname, data.nickname);
                    }


                }
                break;
            case 5:
                GlideApp.with(mContext).load(data.headimage).dontAnimate().error(R.drawable.icon_avatar_default).into(circleImageView);
                // Unlike state 1, is_open_mic is shown whether or not uid is set.
                helper.setVisible(R.id.is_open_mic, true);
                if (!CommonUtils.isNullOrZero(data.uid)) {
                    circleImageView.setBorderWidth(DensityUtil.dp2px(1f));
                    helper.
                            setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname).setGone(R.id.iv_pic, true).setGone(R.id.iv_empty_mic, false).setVisible(R.id.tv_charm, true).setGone(R.id.iv_head_time, this.hideTimer);
                    GlideApp.with(mContext).load(data.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(circleImageView);
                    imgState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideTimer = false;
                            notifyDataSetChanged();
                            RoomApi.getInstance().setRoomLockState(mContext, MyApplication.getInstance().getRoomMode(), data.uid);
                        }
                    });

                    if (data.isClock == 1) {
                        helper.setGone(R.id.tv_timer, true);
                        startTimer(helper.getView(R.id.tv_timer), data.duration);
                    }
                } else {
                    data.volume = 0;
                    circleImageView.setVisibility(View.GONE);
                    helper.setVisible(R.id.iv_empty_mic, true).setImageResource(R.id.iv_empty_mic, R.drawable.icon_user_emp).
                            setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname).setVisible(R.id.tv_charm, false).setVisible(R.id.iv_lottie, false);


                }
                break;
            case 4:
                // No border is set here, so the avatar keeps the 0 dp border from the reset above.
                if (!CommonUtils.isNullOrZero(data.uid)) {
                    helper.
                            setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname).setGone(R.id.iv_pic, true).setGone(R.id.iv_empty_mic, false).setVisible(R.id.is_open_mic, true).setVisible(R.id.tv_charm, true);
                    GlideApp.with(mContext).load(data.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(circleImageView);
                }

                break;
            case 2:
                if (CommonUtils.isNullOrZero(data.uid)) {
                    helper.setGone(R.id.iv_pic, false).setVisible(R.id.iv_empty_mic, true).setImageResource(R.id.iv_empty_mic, R.drawable.icon_miclock).setVisible(R.id.tv_charm, false);
                    if (TextUtils.isEmpty(data.nickname)) {
                        helper.setText(R.id.tv_nickname, data.getDefaultMicName());
                    } else {
                        helper.setText(R.id.tv_nickname, data.nickname);
                    }
                } else {
                    circleImageView.setBorderWidth(DensityUtil.dp2px(1f));
                    helper.setGone(R.id.iv_pic, true).setGone(R.id.iv_empty_mic, false).setVisible(R.id.tv_charm, true).setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname);
                    GlideApp.with(mContext).load(data.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(circleImageView);
                }
                break;
            default:
                // The nickname text is set, but the same chain then hides tv_nickname.
                data.volume = 0;
                circleImageView.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_empty_mic, true).setImageResource(R.id.iv_empty_mic, R.drawable.icon_user_emp).
                        setText(R.id.tv_nickname, TextUtils.isEmpty(data.nickname) ? data.getDefaultMicName() : data.nickname).setVisible(R.id.tv_nickname, false).setVisible(R.id.tv_charm, false);
                break;
        }
        // Runs for every state. Charm is formatted by PickerUtil.getFormatNum, and the badge uses
        // icon_m_g when sex is 0 and icon_m_b otherwise.
        helper.setText(R.id.tv_charm, PickerUtil.getFormatNum(data.charm)).getView(R.id.tv_charm).setBackgroundResource(data.sex == 0 ? R.drawable.icon_m_g : R.drawable.icon_m_b);
        // A null headwearUrl hides the SVGA view. An empty or malformed one still makes the view
        // visible, but loadHeadwear returns without starting an animation.
        if (data.headwearUrl != null) {
            headWare.setVisibility(View.VISIBLE);
            loadHeadwear(headWare, data.headwearUrl);
        } else {
            headWare.setVisibility(View.GONE);
        }
        LottieAnimationView lottieFgaView = helper.getView(R.id.iv_volume);
        // A seat whose uid is null, empty or "0", and any seat in state 5, clears craps,
        // magicEmId, result and volume and hides iv_volume. Because volume is now 0, the check
        // below always takes the else branch for it.
        if (data.uid == null || (data.uid != null && (data.uid.equals("") || data.uid.equals("0"))) || data.state == 5) {
            data.craps = -1;
            data.magicEmId = 0;
            data.result = -1;
            data.volume = 0;
            lottieFgaView.cancelAnimation();
            helper.setGone(R.id.iv_volume, false);
        }
        if (data.volume > 0) {
            // An animation that is already running is left alone, so frequent rebinds do not
            // restart it.
            if (lottieFgaView.isAnimating()) {
                return;
            }
            lottieFgaView.setVisibility(View.VISIBLE);
            lottieFgaView.setAnimation("volume.json");
            lottieFgaView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            lottieFgaView.playAnimation();
        } else {
            // With no volume, the animation is stopped and hidden, but it keeps its layout space.
            lottieFgaView.cancelAnimation();
            lottieFgaView.setVisibility(View.INVISIBLE);
        }
    }

}
