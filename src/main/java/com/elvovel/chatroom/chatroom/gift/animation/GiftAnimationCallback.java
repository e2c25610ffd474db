package com.elvovel.chatroom.chatroom.gift.animation;

import android.animation.AnimatorSet;
import android.view.View;

import com.elvovel.chatroom.chatroom.gift.view.GiftView;

/**
 * The animations of one gift banner line (GiftView): how it comes in, how its combo number is
 * shown, how it leaves. animationView is the line's content, holding R.id.animation_num.
 * Implementations report back through GiftView.onSlideAnimationStart, setSlideFinished and
 * onComboShown.
 */
public interface GiftAnimationCallback {
    AnimatorSet slideIn(GiftView giftView, View animationView);

    AnimatorSet showComboNumber(GiftView giftView, View animationView, boolean firstAppear);

    AnimatorSet exitAnimation(GiftView giftView, View animationView);
}
