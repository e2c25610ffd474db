/*
 * Plays queued gift models one at a time in a GiftBannerView. add appends; if the queue was empty
 * it makes the banner visible and starts the head, otherwise the model waits. The banner reports
 * back through onAnimEnd, which drops the head and either shows the next or hides the banner.
 * withView must be called before add, since view is used without a null check.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback;
import com.elvovel.chatroom.chatroom.gift.view.GiftBannerView;
import com.elvovel.chatroom.entity.GiftModel;

import java.util.ArrayList;

/**
 * 常规礼物全服播放器
 *
 */
public class GiftGlobalGiftControl implements LifecycleObserver, AnimEndCallback {
    private static final String TAG = "GiftGlobalGiftControl";

    private ArrayList<GiftModel> queue;// 礼物队列

    protected Context context;
    private SVGAParser svgaPlayer;
    private GiftBannerView view;//展示View
    private boolean paused;//是否需要暂停
    public GiftGlobalGiftControl(Context context) {
        this.context = context;
        this.queue = new ArrayList<>();
    }

    private void addAndShow(GiftModel model) {
        if (queue != null) {
            if (isEmpty()) {
                queue.add(model);
                view.setVisibility(View.VISIBLE);
                showNext();
            } else {
                queue.add(model);
            }

        }
    }

    public GiftGlobalGiftControl withView(GiftBannerView view) {
        this.view = view;
        paused = false;
        return this;
    }

    //播放当前
    public synchronized void showNext() {
        // With a null context nothing is shown, and the head stays in the queue until onAnimEnd is
        // called.
        if(context!=null){
            view.showGift(this, queue.get(0), context);
        }
    }

    public void add(GiftModel model) {
        addAndShow(model);
    }

    public synchronized void clear() {
        if (queue != null) queue.clear();
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.size() == 0;
    }

    @Override
    public void onAnimEnd() {
        //播放结束
        if(queue.size()>0){
            queue.remove(0);
        }
        if(queue.size()==0){
            view.setVisibility(View.GONE);
        }else{
            showNext();
        }
    }
}
