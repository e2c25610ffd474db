/*
 * Queues gift send requests and, instead of drawing them, posts a HandGiftEvent for the head on
 * the default EventBus. A new request is posted at once only when the queue was empty; the others
 * wait. Whatever handles the event must call onPlayFinished when done, which drops the head and
 * posts the next; without that call the queue never advances.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.elvovel.chatroom.attachment.GiftSendRequest;
import com.elvovel.chatroom.chatroom.event.HandGiftEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GiftHandShowControl implements LifecycleObserver {
    private static final String TAG = "GiftSvgaControl";

    private ArrayList<GiftSendRequest> queue;// 礼物队列

    protected Context context;
    private SVGAParser svgaPlayer;
    private SVGAImageView svgaView;
    private TextView textView;
    boolean playing = false;
    public GiftHandShowControl(Context context) {
        this.context = context;
        this.queue = new ArrayList<>();
    }

    private void enqueue(GiftSendRequest request) {
        if (queue != null) {
            if (isEmpty()) {
                queue.add(request);
                postShowEvent(request);
            } else {
                queue.add(request);
            }

        }
    }

    public GiftHandShowControl withViews(SVGAImageView svga, TextView tv) {
        this.svgaView = svga;
        this.textView = tv;
        return this;
    }


    /**
     * Once the last item is removed nothing is posted and the queue is left empty, so the next add
     * posts at once.
     */
    public void onPlayFinished(){
        //播放结束
        if(queue.size()>0){//删除自己
            queue.remove(0);
        }
        if(queue.size()>0){//播放下一个
            postShowEvent(queue.get(0));
        }
    }

    public void add(GiftSendRequest request) {
        enqueue(request);
    }

    public synchronized void clear() {
        if (queue != null) queue.clear();
    }

    //发送显示事件
    public synchronized void postShowEvent(GiftSendRequest request){
        // A null request posts nothing.
        if(request!=null){
            EventBus.getDefault().post(new HandGiftEvent(request));
        }
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.size() == 0;
    }
}
