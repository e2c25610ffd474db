/*
 * Plays queued gift animations one at a time in an SVGAImageView, with a coloured caption in a
 * TextView. add starts playback only when the queue was empty. playCurrent always works on the
 * head: it builds the caption, installs the finish callback, and parses the head's URL with a
 * parser made once and reused. A loaded animation shows both views over a coloured background and
 * plays once. Finishing, a bad URL and a failed load all drop the head, then play the next or hide
 * both views. withViews must be called before add.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.GiftModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Svga礼物
 *
 */
public class GiftSvgaControl implements LifecycleObserver {
    private static final String TAG = "GiftSvgaControl";

    private ArrayList<GiftModel> queue;// 礼物队列

    protected Context context;
    private SVGAParser svgaPlayer;
    private SVGAImageView svgaView;
    private TextView textView;
    boolean playing = false;
    public GiftSvgaControl(Context context) {
        this.context = context;
        this.queue = new ArrayList<>();
    }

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

    public GiftSvgaControl withViews(SVGAImageView svga, TextView tv) {
        this.svgaView = svga;
        this.textView = tv;
        return this;
    }


    //播放当前
    SpannableString caption;
    public synchronized void playCurrent() {
        // The text is the sender, " 送给 ", the receiver, a space, the gift name, "x" and the count;
        // the spans below count " 送给 " as 4 characters. Example: sender "Ann", receiver "Bo", gift
        // "Rose" x1 gives "Ann 送给 Bo Rosex1" (16 characters), coloured white over 0-3, #FFFFD409
        // over 3-7, white over 7-9 and #FFFFD409 over 9-16.
        String text = queue.get(0).getSendUserName()+" 送给 "+queue.get(0).getGetUserName()+" "+queue.get(0).getGiftName()+"x"+queue.get(0).getGiftCount();
        caption = new SpannableString(text);
        caption.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                0,
                queue.get(0).getSendUserName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        caption.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFD409")),
                queue.get(0).getSendUserName().length(),
                queue.get(0).getSendUserName().length()+4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        caption.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                queue.get(0).getSendUserName().length()+4,
                queue.get(0).getSendUserName().length()+4+queue.get(0).getGetUserName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        caption.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFD409")),
                queue.get(0).getSendUserName().length()+4+queue.get(0).getGetUserName().length(),
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textView.setText(caption);
        // The callback is replaced on each play. onFinished() is the end event. It removes the head
        // and starts the next; a gift whose animation cannot be loaded is skipped the same way.
        this.svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }
            @Override
            public void onFinished() {//播放结束
                playing = false;
                // Background and drawable are cleared so the finished frame does not linger while
                // the next gift loads or after the view is hidden.
                svgaView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                svgaView.setImageDrawable(null);
                svgaView.clearAnimation();
                //播放结束
                if(queue.size()>0){
                    queue.remove(0);
                }
                if(queue.size()==0){
                    //隐藏控件
                    textView.setVisibility(View.GONE);
                    svgaView.setVisibility(View.GONE);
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
        // A malformed URL is logged and the gift is skipped.
        try {
            url = new URL(queue.get(0).getSvgaUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            skipCurrent();
            return;
        }
        // On a failed load the head is removed and the next gift is played.
        svgaPlayer.parse(url, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                textView.setVisibility(View.VISIBLE);
                svgaView.setVisibility(View.VISIBLE);
                // This background is set only while a gift is on screen; onFinished sets it back
                // to transparent.
                svgaView.setBackgroundColor(context.getResources().getColor(R.color.c_80000000));
                SVGADrawable drawable = new SVGADrawable(videoItem);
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
     * Same queue step as onFinished, used when the head cannot be loaded; it leaves the view's
     * drawable and background as they are.
     */
    private void skipCurrent() {
        if (queue.size() > 0) {
            queue.remove(0);
        }
        if (queue.size() == 0) {
            textView.setVisibility(View.GONE);
            svgaView.setVisibility(View.GONE);
        } else {
            playCurrent();
        }
    }

    public void add(GiftModel model) {
        enqueueAndPlay(model);
    }

    /**
     * Empties the queue without stopping the view; when the current animation ends, onFinished
     * finds the queue empty and hides both views.
     */
    public synchronized void clear() {
        if (queue != null) queue.clear();
    }

    public synchronized boolean isEmpty() {
        return queue == null || queue.size() == 0;
    }
}
