/*
 * Plays queued mount animations one at a time in an SVGAImageView, with the sender's name in a
 * TextView. add starts playback only if the queue was empty. playCurrent sets the name, installs
 * the finish callback and parses the head's URL with a parser created once and reused. A loaded
 * animation is shown through an SVGADrawable with an empty SVGADynamicEntity and played once.
 * Finishing, a bad URL or a failed load each remove the head, then play the next or hide both
 * views; withViews must be called first.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.entity.GiftModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 座驾显示
 *
 */
public class MountsSvgaControl implements LifecycleObserver {
    private static final String TAG = "MountsSvgaControl";

    private ArrayList<GiftModel> queue;// 礼物队列

    protected Context context;
    private SVGAParser svgaPlayer;
    private SVGAImageView svgaView;
    private TextView textView;
    boolean playing = false;
    public MountsSvgaControl(Context context) {
        this.context = context;
        this.queue = new ArrayList<>();
    }

    /**
     * The head of the queue is the entry being played, so an empty queue before the add means
     * nothing is playing and playback has to start here.
     */
    private void enqueueAndPlay(GiftModel model) {
        if (queue != null) {
            if (isEmpty()) {
                queue.add(model);
                playCurrent();
            } else {
                queue.add(model);
            }

        }
    }

    public MountsSvgaControl withViews(SVGAImageView svga, TextView tv) {
        this.svgaView = svga;
        this.textView = tv;
        return this;
    }


    //播放当前
    public synchronized void playCurrent() {
        textView.setText(queue.get(0).getSendUserName());
        // The callback is replaced on each play. onFinished() is the end event. It alone removes the head
        // and starts the next one.
        this.svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }
            @Override
            public void onFinished() {//播放结束
                playing = false;
                // Dropping the drawable clears the last frame before the next mount loads or the
                // view is hidden.
                svgaView.setImageDrawable(null);
                svgaView.clearAnimation();
                //播放结束
                if(queue.size()>0){
                    queue.remove(0);
                }
                if(queue.size()==0){
                    //隐藏控件
                    svgaView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                } else {
                    playCurrent();
                }
            }

            @Override
            public void onStep(int i, double v) {//播放进度
            }

            @Override
            public void onRepeat() {
            }
        });
        if(svgaPlayer==null){
            svgaPlayer = new SVGAParser(context);
        }
        URL url = null;
        // A malformed URL is logged, and the head is dropped so the next one plays.
        try {
            url = new URL(queue.get(0).getSvgaUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            skipCurrent();
            return;
        }
        // onError drops the head on a failed load and plays the next one.
        svgaPlayer.parse(url, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                svgaView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                //设置控件
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaView.setImageDrawable(drawable);
                //设置播放次数
                svgaView.setLoops(1);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                skipCurrent();
            }
        });
    }

    /**
     * Same queue step as onFinished, used when the head cannot be loaded; it leaves the current
     * drawable in place.
     */
    private synchronized void skipCurrent() {
        playing = false;
        if (queue.size() > 0) {
            queue.remove(0);
        }
        if (queue.size() == 0) {
            svgaView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            playCurrent();
        }
    }

    public void add(GiftModel model) {
        enqueueAndPlay(model);
    }

    /**
     * Empties the queue without stopping the view; when the running animation finishes, onFinished
     * finds no entries and hides both views.
     */
    public synchronized void clear() {
        if (queue != null) queue.clear();
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.size() == 0;
    }
}
