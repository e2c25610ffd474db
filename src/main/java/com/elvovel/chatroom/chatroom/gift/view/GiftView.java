package com.elvovel.chatroom.chatroom.gift.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.animation.GiftAnimationCallback;
import com.elvovel.chatroom.entity.GiftModel;

/**
 * One line of the room's gift banner (GiftBannerControl): the sender, the receivers, the gift and
 * its combo count. A line slides in, shows the count, stays while the same sender keeps sending
 * the same gift to the same receivers (each send adds to the count and pulses it), and slides out
 * STAY_MS after the last count was shown; then it is free for the next gift.
 */
public class GiftView extends FrameLayout {

    /** How long a line stays after its count was last shown. */
    private static final long STAY_MS = 3000;

    /** Told when a line has left and can take the next gift. */
    public interface OnGiftViewFreeListener {
        void onGiftViewFree(GiftView giftView);
    }

    private final View contentView;
    private final ImageView sendUserAvatar;
    private final TextView sendNameText;
    private final TextView getNameText;
    private final ImageView giftImage;
    private final NumberTextView comboNumText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GiftAnimationCallback animation;
    private OnGiftViewFreeListener freeListener;
    private boolean hideMode;

    private GiftModel gift;
    private int combo;
    private boolean exiting;
    /** True once the slide-in has ended and the first count has been shown. */
    private boolean comboVisible;
    private AnimatorSet running;

    private final Runnable exitTask = new Runnable() {
        @Override
        public void run() {
            exiting = true;
            running = animation.exitAnimation(GiftView.this, contentView);
        }
    };

    public GiftView(Context context, GiftAnimationCallback animation, OnGiftViewFreeListener freeListener, boolean hideMode) {
        super(context);
        this.animation = animation;
        this.freeListener = freeListener;
        this.hideMode = hideMode;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_gift_banner_item, this, true);
        sendUserAvatar = (ImageView) contentView.findViewById(R.id.send_user);
        sendNameText = (TextView) contentView.findViewById(R.id.send_name);
        getNameText = (TextView) contentView.findViewById(R.id.get_name);
        giftImage = (ImageView) contentView.findViewById(R.id.gift_img);
        comboNumText = (NumberTextView) contentView.findViewById(R.id.animation_num);
        hide();
    }

    public void setAnimation(GiftAnimationCallback animation) {
        this.animation = animation;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        if (gift == null) {
            hide();
        }
    }

    /** Whether this line shows no gift. */
    public boolean isFree() {
        return gift == null;
    }

    /** Whether model continues the combo this line shows (same sender, gift and receivers). */
    public boolean isSameCombo(GiftModel model) {
        return gift != null && !exiting
                && TextUtils.equals(gift.getSendUserId(), model.getSendUserId())
                && TextUtils.equals(gift.getGiftId(), model.getGiftId())
                && TextUtils.equals(gift.getGiftName(), model.getGiftName());
    }

    /** Starts showing model on this free line. */
    public void show(GiftModel model) {
        gift = model;
        combo = model.getGiftCount();
        exiting = false;
        comboVisible = false;
        Context context = getContext();
        sendNameText.setText(model.getSendUserName());
        getNameText.setText(model.getGiftName());
        Glide.with(context).load(model.getSendUserPic()).into(sendUserAvatar);
        Glide.with(context).load(model.getGiftPic()).into(giftImage);
        comboNumText.setVisibility(INVISIBLE);
        running = animation.slideIn(this, contentView);
    }

    /** Adds the count of model to this line's combo and shows the new total. */
    public void addCombo(GiftModel model) {
        combo += model.getGiftCount();
        if (comboVisible) {
            handler.removeCallbacks(exitTask);
            comboNumText.showNumber(String.valueOf(combo));
            animation.showComboNumber(this, contentView, false);
        }
    }

    public int getCombo() {
        return combo;
    }

    public void onSlideAnimationStart() {
        setVisibility(VISIBLE);
    }

    /**
     * The slide-in ends with the first count; the slide-out ends with the line free again.
     */
    public void setSlideFinished(boolean finished) {
        if (!finished || gift == null) {
            return;
        }
        if (exiting) {
            gift = null;
            exiting = false;
            comboVisible = false;
            hide();
            if (freeListener != null) {
                freeListener.onGiftViewFree(this);
            }
        } else if (!comboVisible) {
            comboVisible = true;
            animation.showComboNumber(this, contentView, true);
        }
    }

    /** The count is on screen: the line stays STAY_MS more. */
    public void onComboShown() {
        handler.removeCallbacks(exitTask);
        if (gift != null && !exiting) {
            handler.postDelayed(exitTask, STAY_MS);
        }
    }

    public void release() {
        // The line is emptied first, so callbacks of the cancelled animation find nothing to do.
        gift = null;
        freeListener = null;
        if (running != null) {
            running.cancel();
            running = null;
        }
        handler.removeCallbacks(exitTask);
        hide();
    }

    private void hide() {
        setVisibility(hideMode ? GONE : INVISIBLE);
    }
}
