/*
 * Plays queued notice models one at a time in a NoticeBannerView. add appends; if the queue was
 * empty it shows the banner and starts the head, otherwise the model waits. The banner calls
 * onAnimEnd when done, which drops the head and then shows the next or hides the banner. withView
 * must be set before add, because view is used without a null check.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback;
import com.elvovel.chatroom.chatroom.gift.view.NoticeBannerView;
import com.elvovel.chatroom.entity.GiftModel;

import java.util.ArrayList;

/**
 * 小喇叭全服播放器
 *
 */
public class GiftGlobalNoticeControl implements LifecycleObserver, AnimEndCallback {
    private static final String TAG = "GiftGlobalNoticeControl";

    private ArrayList<GiftModel> queue;// 播放队列

    protected Context context;
    private SVGAParser svgaPlayer;
    private NoticeBannerView view;//展示View
    public GiftGlobalNoticeControl(Context context) {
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

    public GiftGlobalNoticeControl withView(NoticeBannerView view) {
        this.view = view;
        return this;
    }

    //播放当前
    public synchronized void showNext() {
        // Passes this so the banner can call onAnimEnd; it is only reached with at least one
        // queued entry, so get(0) has an item.
        view.showNotice(this, queue.get(0), context);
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
