/*
 * Plays room-entry notices one at a time on a single RoomEnterNoticeView. The queue's head is the
 * notice currently on screen. It stays in the queue while its animation runs and is removed only
 * in onAnimEnd, which the view calls once the notice has slid out. setNoticeView must be given a
 * view before the first notice is added.
 */
package com.elvovel.chatroom.chatroom.enter;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elvovel.chatroom.chatroom.enter.anim.RoomEnterNoticeView;
import com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback;
import com.elvovel.chatroom.entity.UserInfo;

import java.util.ArrayList;

public class RoomEnterNoticeControl implements LifecycleObserver, AnimEndCallback {
    protected Context context;
    private RoomEnterNoticeView noticeView;
    private ArrayList<UserInfo> queue;
    private FrameLayout container;
    private static final String TAG = "RoomEnterNoticeControl";
    boolean enabled = false;

    public RoomEnterNoticeControl(Context context) {
        super();
        this.context = context;
        queue = new ArrayList<>();
    }

    /**
     * 添加通知消息到队列
     */
    private void enqueue(UserInfo data) {
        if (queue != null) {
            // Playback starts only when the queue was empty before this add. Otherwise the running
            // chain reaches the new entry through onAnimEnd.
            if (isEmpty()) {
                queue.add(data);
                noticeView.setVisibility(View.VISIBLE);
                showNext();
            } else {
                queue.add(data);
            }
        }
    }


    public RoomEnterNoticeControl setNoticeView(RoomEnterNoticeView noticeView) {
        this.noticeView = noticeView;
        return this;
    }

    /**
     * 展现通知队列消息
     */
    public synchronized void showNext() {
        // Reads the head without removing it, so isEmpty stays false while a notice is playing and
        // later adds only append.
        noticeView.showNotice(this, queue.get(0), context);
    }

    /**
     * 添加进房通知
     */
    public void addNotice(UserInfo data) {
        enqueue(data);
    }


    /**
     * 清空队列
     */
    public synchronized void clear() {
        if (queue != null) {
            queue.clear();
        }
    }

    /**
     * 判断队列是否为空
     */
    public synchronized boolean isEmpty() {
        return queue == null || queue.size() == 0;
    }


    @Override
    public void onAnimEnd() {
        // Removes the finished head, then plays the next one or hides the view. Example: with [A,
        // B], A ends, the queue becomes [B] and B plays; when B ends the queue is empty and the
        // view is gone.
        if (queue.size()>0) {
            queue.remove(0);
        }
        if (queue.size() == 0) {
            noticeView.setVisibility(View.GONE);
        } else {
            showNext();
        }
    }
}
