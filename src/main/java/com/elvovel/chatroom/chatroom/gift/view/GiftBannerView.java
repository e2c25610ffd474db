/*
 * Slides a gift banner in from the left, holds it, slides it back out and then reports completion.
 * showGift fills the sender and recipient avatars and names, the gift image and the animated count
 * from a GiftModel. It also makes a tap on the banner join that model's room. An enter animator
 * and an exit animator are handed to AnimatorHelper.playBefore, and the AnimEndCallback fires when
 * the exit ends.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.animation.AnimatorHelper;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.widget.base.BaseAnimView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftBannerView extends BaseAnimView {
    /**
     * Slide distance in pixels. It is read from MyApplication.getScreenWidth on the first showGift
     * and reused after that.
     */
    private int distance;

    private RelativeLayout giftLayout;
    private TextView sendNameText;
    private ImageView giftImage;
    private TextView giftNumText;
    private CircleImageView getUserAvatar;
    private CircleImageView sendUserAvatar;
    private TextView getNameText;
    private GlobalNumTextView animationNumText;
    private com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback listener;

    public GiftBannerView(Context context) {
        super(context);
    }

    public GiftBannerView(Context context, int defStyleRes) {
        super(context, defStyleRes);
    }

    public GiftBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GiftBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
        sendUserAvatar = (CircleImageView) findViewById(R.id.send_user);
        getUserAvatar = findViewById(R.id.get_user);
        giftImage = (ImageView) findViewById(R.id.gift_img);
        sendNameText = findViewById(R.id.send_name);
        getNameText = findViewById(R.id.get_name);
        giftNumText = findViewById(R.id.tv_gift_num);
        animationNumText = findViewById(R.id.animation_num);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_global_gift_anim;
    }

    public void showGift(com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback listener, final GiftModel model, final Context context) {
        // With a null context nothing is shown and the callback is never called.
        if (context != null) {
            try {
                // Each of the three images falls back to the default avatar if loading fails, the
                // gift picture included. dontAnimate turns off Glide's crossfade.
                GlideApp.with(context).load(model.getSendUserPic()).dontAnimate().error(R.drawable.icon_avatar_default).into(sendUserAvatar);
                GlideApp.with(context).load(model.getGetUserPic()).dontAnimate().error(R.drawable.icon_avatar_default).into(getUserAvatar);
                GlideApp.with(context).load(model.getGiftPic()).dontAnimate().error(R.drawable.icon_avatar_default).into(giftImage);
                sendNameText.setText(model.getSendUserName());
                getNameText.setText(model.getGetUserName());
                animationNumText.setNumber(String.valueOf(model.getGiftCount()));


                giftLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Joins the model's room through joinRoomAsNew, passing an empty string
                        // and null as its other arguments.
                        RoomApi.getInstance().joinRoomAsNew(context, model.getRoomId(), "", null);

                    }
                });


                this.listener = listener;

                if (distance == 0)
                    distance = MyApplication.getScreenWidth(context);
                // The enter slide moves the layout from one screen width to the left (-distance)
                // to 0 in 400 ms, and the exit reverses it. On a 1080 px screen the banner travels
                // from -1080 to 0 and back.
                ObjectAnimator in = AnimatorHelper.translateX(giftLayout, -distance, 0, 400, new OvershootInterpolator());
                ObjectAnimator out = AnimatorHelper.translateX(giftLayout, 0, -distance, 400, new OvershootInterpolator());
                // The 4000 ms start delay is the hold time before the exit slide begins.
                out.setStartDelay(4000);
                in.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible as the enter slide starts, when the layout is still off
                        // screen.
                        giftLayout.setVisibility(VISIBLE);
                    }
                });
                out.addListener(new AnimatorListenerAdapter() {// 监听动画退出过程
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Calls the listener passed to this showGift call once the exit slide
                        // ends.
                        listener.onAnimEnd();
                    }
                });
                // Any exception thrown inside this block is caught and dropped. No banner then
                // plays, and onAnimEnd is not called for that model.
                AnimatorHelper.playBefore(in, out).start();
            } catch (Exception e) {
            }
        }
    }

}
