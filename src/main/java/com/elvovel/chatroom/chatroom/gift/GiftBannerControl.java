package com.elvovel.chatroom.chatroom.gift;

import android.content.Context;
import android.widget.LinearLayout;

import com.elvovel.chatroom.chatroom.gift.animation.GiftAnimationCallback;
import com.elvovel.chatroom.chatroom.gift.animation.GiftAnimator;
import com.elvovel.chatroom.chatroom.gift.view.GiftView;
import com.elvovel.chatroom.entity.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规礼物横幅：the room's gift banner. It keeps a few GiftView lines in the layout it is given. A
 * gift that continues a combo on a line adds to that line's count; otherwise it goes to a free line,
 * or waits in order until a line is free.
 */
public class GiftBannerControl implements GiftView.OnGiftViewFreeListener {

    private Context context;
    private LinearLayout giftLayout;
    private final List<GiftView> giftViews = new ArrayList<>();
    private final ArrayList<GiftModel> queue = new ArrayList<>();// 礼物队列
    private GiftAnimationCallback animation = new GiftAnimator();
    private boolean hideMode;

    public GiftBannerControl(Context context) {
        this.context = context;
    }

    /**
     * Puts count gift lines into layout, replacing what it held.
     */
    public GiftBannerControl setGiftLayout(LinearLayout layout, int count) {
        releaseViews();
        giftLayout = layout;
        giftLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            GiftView giftView = new GiftView(context, animation, this, hideMode);
            giftViews.add(giftView);
            giftLayout.addView(giftView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /**
     * true: a free line is GONE (takes no room); false: it is INVISIBLE (keeps its place).
     */
    public GiftBannerControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        for (GiftView giftView : giftViews) {
            giftView.setHideMode(hideMode);
        }
        return this;
    }

    public GiftBannerControl setCustomAnim(GiftAnimationCallback animation) {
        this.animation = animation;
        for (GiftView giftView : giftViews) {
            giftView.setAnimation(animation);
        }
        return this;
    }

    public void showGift(GiftModel model) {
        for (GiftView giftView : giftViews) {
            if (giftView.isSameCombo(model)) {
                giftView.addCombo(model);
                return;
            }
        }
        queue.add(model);
        showNext();
    }

    private void showNext() {
        while (!queue.isEmpty()) {
            GiftView free = null;
            for (GiftView giftView : giftViews) {
                if (giftView.isFree()) {
                    free = giftView;
                    break;
                }
            }
            if (free == null) {
                return;
            }
            free.show(queue.remove(0));
            // Queued gifts of the same combo join the line just started.
            for (int i = 0; i < queue.size(); ) {
                if (free.isSameCombo(queue.get(i))) {
                    free.addCombo(queue.remove(i));
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public void onGiftViewFree(GiftView giftView) {
        showNext();
    }

    public void release() {
        queue.clear();
        releaseViews();
    }

    private void releaseViews() {
        for (GiftView giftView : giftViews) {
            giftView.release();
        }
        giftViews.clear();
        if (giftLayout != null) {
            giftLayout.removeAllViews();
        }
    }
}
