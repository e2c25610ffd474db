/*
 * Inflates the room-entry layout and animates one notice per showNotice call. It fills in the
 * user's avatar, images, level badge and nickname. It then builds two horizontal translation
 * animators on the notice layout: one that brings it in with a rotating avatar, and one, delayed
 * by 2000 ms, that takes it out with an overshoot. When the second ends, the AnimEndCallback is
 * told so its queue can advance.
 */
package com.elvovel.chatroom.chatroom.enter.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback;
import com.elvovel.chatroom.chatroom.gift.animation.AnimatorHelper;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.widget.base.BaseAnimView;
import com.elvovel.chatroom.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomEnterNoticeView extends BaseAnimView {

    private ImageView bgImage;
    private TextView levelText;
    private TextView levelTextOne;
    private TextView nameText;
    private TextView nameTextOne;
    private CircleImageView avatarImage;
    private ImageView tailImage;
    private LinearLayout openCloseLayout;
    private RelativeLayout noticeLayout;
    private int slideOffset;//offset when sliding notice in and out


    public RoomEnterNoticeView(Context context) {
        super(context);
    }

    public RoomEnterNoticeView(Context context, int animationResId) {
        super(context, animationResId);
    }

    public RoomEnterNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomEnterNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoomEnterNoticeView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        noticeLayout = (RelativeLayout) findViewById(R.id.notice_layout);
        levelText = (TextView) findViewById(R.id.tv_user_level);
        nameText = (TextView) findViewById(R.id.tv_name);
        openCloseLayout = (LinearLayout) findViewById(R.id.tv_open_close);
        bgImage = findViewById(R.id.iv_bg);
        avatarImage = findViewById(R.id.iv_pic);
        tailImage = findViewById(R.id.iv_tail);
        levelTextOne = findViewById(R.id.tv_user_level_one);
        nameTextOne = findViewById(R.id.tv_name_one);
    }

    public void showNotice(final AnimEndCallback callback, final UserInfo roomMember, final Context act) {
        // A missing or empty level ends the call here: nothing is drawn, no animation starts and
        // callback.onAnimEnd is not invoked.
        if (roomMember == null || roomMember.level == null || roomMember.level.equals("")) {
            return;
        }
        // Integer.parseInt throws NumberFormatException for a level that is not a plain integer,
        // for example "12a".
        int level = Integer.parseInt(roomMember.level);
        // The default avatar icon is shown while loading and also when the load fails.
        GlideApp.with(getContext()).load(roomMember.headImage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(avatarImage);
        if (roomMember.headImg != null) {
            GlideApp.with(getContext()).load(roomMember.headImg).into(tailImage);
        }

        // getWidth returns 0 until the layout has been measured, so in that case the slide-in
        // value below equals the screen width alone.
        int width = noticeLayout.getWidth();
        levelText.setBackgroundResource(CommonUtils.getLevelIcon(level));
        levelTextOne.setBackgroundResource(CommonUtils.getLevelIcon(level));
        // A custom target is used because the image becomes the background of a LinearLayout
        // rather than an ImageView's content. It is applied whenever the load completes, which can
        // be after the animation has begun.
        GlideApp.with(this).load(roomMember.tailImg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                openCloseLayout.setBackground(resource);
            }
        });
        levelText.setText(String.valueOf(roomMember.level));
        nameText.setText(roomMember.nickname);
        nameTextOne.setText(roomMember.nickname);
        // Without a context nothing animates and onAnimEnd is never called.
        if (act != null) {
            // The screen width is looked up once and cached for later notices.
            if (slideOffset == 0) {
                slideOffset = MyApplication.getScreenWidth(act);
            }
            // Translation values slideOffset + width and 10 over 2000 ms. On a 1080 px screen with
            // a 600 px layout these are 1680 and 10: a point beyond the right edge, then 10 px
            // from the layout's own place.
            ObjectAnimator slideIn = AnimatorHelper.translateX(
                    noticeLayout,
                    slideOffset + width,
                    (10),
                    2000,
                    null);
            // The exit uses 10 and -slideOffset, so on the same 1080 px screen it ends one screen
            // width to the left.
            ObjectAnimator slideOut = AnimatorHelper.translateX(
                    noticeLayout,
                    (10),
                    -slideOffset,
                    800,
                    new OvershootInterpolator());
            slideOut.setStartDelay(2000);

            slideIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The avatar turns a full 360 degrees over 2000 ms, the same length as the
                    // slide-in.
                    noticeLayout.setVisibility(VISIBLE);
                    ObjectAnimator headerAlphaRotate = ObjectAnimator.ofFloat(avatarImage, "rotation", 0, 360);
                    headerAlphaRotate.setDuration(2000);
                    headerAlphaRotate.start();
                }
            });

            /**
             * Since we use auto sliding-out animation, we should add listener to the animation and
             * call onAnimEnd() after it finishes.
             */
            slideOut.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onAnimEnd();
                }
            });


            // A new AnimatorSet is built and started for every notice, so nothing is reused
            // between calls.
            AnimatorSet set = AnimatorHelper.playBefore(slideIn, slideOut);
            set.start();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_room_enter_anim;
    }

}
