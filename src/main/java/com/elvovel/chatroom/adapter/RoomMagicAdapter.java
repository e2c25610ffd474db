/*
 * Shows each seat's RoomBean as a row with a seat label and two Lottie views, one for a craps roll
 * and one for a magic emoji. convert hands every row to bindMagic. bindMagic takes the craps path
 * when bean.craps is not -1, the emoji path when magicEmId is at least 1, and otherwise hides the
 * emoji view. Each path attaches a listener. When the animation ends, the listener shows a result
 * bitmap looked up by name through loadMagicBitmap; when it is cancelled, the listener resets the
 * bean's fields, often after a one-second delay on the shared handler. Because the listeners write
 * back into the bean, later binds see those reset values.
 */
package com.elvovel.chatroom.adapter;

import android.animation.Animator;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RoomBean;

import java.util.Arrays;
import java.util.List;

public class RoomMagicAdapter extends CZBaseQucikAdapter<RoomBean> {
    /**
     * Seat labels indexed by adapter position, so position 0 reads the first label and position 7
     * the eighth.
     */
    private List<String> numberLabels = Arrays.asList("一麦", "二麦", "三麦", "四麦", "五麦", "六麦", "七麦", "八麦");

    public RoomMagicAdapter(List<RoomBean> dataList) {
        super(R.layout.item_room_magics, dataList);
    }

    /**
     * Shared by both listener types to post their one-second resets; the no-argument constructor
     * binds it to the looper of the thread that builds the adapter.
     */
    Handler handler = new Handler();

    /**
     * Finds a mipmap resource by its name in the app's own package and decodes it, e.g. the craps
     * listener passes "craps_" followed by the rolled value.
     */
    public Bitmap loadMagicBitmap(String name) {
        ApplicationInfo info = mContext.getApplicationInfo();
        int resId = mContext.getResources().getIdentifier(name, "mipmap", info.packageName);
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    /**
     * Chooses at most one animation path per bind and is safe to call again while an animation
     * plays, because each path checks isAnimating before restarting anything.
     */
    protected void bindMagic(BaseViewHolder holder, RoomBean bean) {
        //没麦序禁止触发任何魔法
        holder.setText(R.id.tv_pos, numberLabels.get(holder.getAdapterPosition()));
        final LottieAnimationView animationView = holder.getView(R.id.iv_lottie);
        final LottieAnimationView animationViewCraps = holder.getView(R.id.iv_lottie_craps);
        // A seat with no unid has every magic field set to its idle value and both views stopped
        // and hidden, so the checks below fall through to the last branch.
        if (TextUtils.isEmpty(bean.unid)) {
            bean.craps = -1;
            bean.magicEmId = 0;
            bean.result = -1;
            bean.volume = 0;
            animationView.cancelAnimation();
            animationViewCraps.cancelAnimation();
            holder.setGone(R.id.iv_lottie, false);
            holder.setGone(R.id.iv_lottie_craps, false);
        }
        // Craps wins over the emoji; if a roll is already playing, this branch is skipped so a
        // rebind does not restart it, and control moves on to the emoji check.
        if (bean.craps != -1 && !animationViewCraps.isAnimating()) {
            if (animationView.isAnimating()) animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
            animationViewCraps.setVisibility(View.VISIBLE);
            if (animationViewCraps.isAnimating()) animationViewCraps.cancelAnimation();
            if (bean.craps != -1) {
                animationViewCraps.setImageAssetsFolder("crapsgame/");
                animationViewCraps.setAnimation("craps.json");
            }
            // Clearing listeners first means a recycled view only reports to the listener for the
            // bean bound now.
            animationViewCraps.removeAllAnimatorListeners();
            animationViewCraps.addAnimatorListener(new CrapsListener(animationViewCraps, bean));
            animationViewCraps.playAnimation();

        } else if (bean.magicEmId >= 1) {//大于0播放魔法贴纸
            // If either view is still playing, this bind leaves both untouched, so a running emoji
            // or roll is not cut short.
            if (animationViewCraps.isAnimating()) return;
            if (animationView.isAnimating()) return;
            animationView.setVisibility(View.VISIBLE);
            animationViewCraps.setVisibility(View.GONE);
            // Only emoji ids 26 to 29 set an image assets folder here; other ids set none.
            if (bean.magicEmId == 26)
                animationView.setImageAssetsFolder("baodeng/");
            if (bean.magicEmId == 27)
                animationView.setImageAssetsFolder("crapsgame/");
            if (bean.magicEmId == 28)
                animationView.setImageAssetsFolder("jiandao/");
            if (bean.magicEmId == 29)
                animationView.setImageAssetsFolder("yaoqian/");
            // The animation file is named from the id, e.g. magicEmId 27 loads
            // magic_emoji_27.json.
            animationView.setAnimation("magic_emoji_" + bean.magicEmId + ".json");
            animationView.removeAllAnimatorListeners();
            animationView.addAnimatorListener(new MagicEmojiListener(animationView, bean));
            animationView.playAnimation();
        } else {
            // The craps view is hidden here only when its own l() returns false.
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            // Reached when no emoji id is set and craps is either -1 or already playing; the emoji
            // view is always hidden.
            animationView.setVisibility(View.GONE);
            if (!animationViewCraps.isAnimating()) {
                animationViewCraps.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the view and bean it was built with. When the craps animation ends it shows the rolled
     * face; on cancel it hides the view a second later and sets craps back to -1.
     */
    class CrapsListener implements Animator.AnimatorListener {

        LottieAnimationView animationView;
        RoomBean bean;

        public CrapsListener(LottieAnimationView animationView, RoomBean bean) {
            this.animationView = animationView;
            this.bean = bean;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Stops the animator before the static face bitmap replaces the animated frame.
            animationView.cancelAnimation();
            if (bean.craps != -1) {
                // The face is picked by value, e.g. craps 4 loads the mipmap named craps_4.
                animationView.setImageBitmap(loadMagicBitmap("craps_" + bean.craps));
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (bean.craps != -1) {
                // After the delay, craps returns to -1, so the next bind no longer takes the craps
                // branch.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bean.craps = -1;
                        animationView.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animatino) {
        }

    }

    /**
     * Works like the craps listener but is keyed on bean.result. With a result, the view is hidden
     * and the fields cleared one second after cancel; without one, magicEmId is cleared and the
     * view hidden at once.
     */
    class MagicEmojiListener implements Animator.AnimatorListener {

        LottieAnimationView animationView;
        RoomBean bean;

        public MagicEmojiListener(LottieAnimationView animationView, RoomBean bean) {
            this.animationView = animationView;
            this.bean = bean;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animationView.cancelAnimation();
            if (bean.result != -1) {
                // The result image name joins id and result, e.g. magicEmId 28 with result 2 loads
                // magic_emoji_28_result_2.
                animationView.setImageBitmap(loadMagicBitmap("magic_emoji_" + bean.magicEmId + "_result_" + bean.result));
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (bean.result != -1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.setVisibility(View.GONE);
                        bean.result = -1;
                        // Resetting magicEmId to 0 makes later binds skip the emoji branch.
                        bean.magicEmId = 0;
                    }
                }, 1000);
            } else {
                bean.magicEmId = 0;
                animationView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomBean item) {
        bindMagic(baseViewHolder, item);
    }
}
