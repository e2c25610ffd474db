/*
 * Binds followed rooms into cards. Each card shows the room name, a heat value in a condensed font
 * bundled in assets, the room number, an optional gradient tag and a cover. Rooms with a voice
 * intro also get a play/pause icon and the intro's length. Each bind overwrites the countdownView
 * field, so updateCountdown drives the countdown view of the row bound last, and binding a playing
 * row calls it at once. Separately, startCountDown and stopCountDown manage one CountDownTimer
 * that writes the whole seconds left to timeText when that view is set.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

public class HomeAttentionAdapter extends BaseQuickAdapter<HomeChannelListBean.ResultBean, BaseViewHolder> {


    int itemWidth;

    Typeface typeface;
    AssetManager assets;

    public HomeAttentionAdapter(Context context) {
        super(R.layout.item_home_attention);
        // Two cards per row with four dp_7_5 gaps. On a 1080 px screen with that dimension at 22
        // px, the width is (1080 - 88) / 2 = 496.
        int screennumber = DisplayUtils.getScreenWidth(context);
        //根据屏幕的宽度计算出每个的控件的宽度
        itemWidth = (int) ((screennumber - context.getResources().getDimensionPixelSize(R.dimen.dp_7_5) * 4) / 2f);
        // The font file is read once per adapter, and the Typeface is reused for every heat label
        // instead of being created on each bind.
        assets = context.getAssets();
        //特殊字体
        typeface = Typeface.createFromAsset(assets, "fonts/DIN-Condensed-Bold-2.ttf");
        // The map must exist before cancelAllTimers runs, because that method reads its size.
        timers = new SparseArray<CountDownTimer>();
    }

    private TextView timeText;
    public CountDownTimer countDownTimer;
    public  CountdownView countdownView;
    private SparseArray<CountDownTimer> timers;

    /**
     * Cancels each non-null timer in the map. The entries stay in the map, and the single
     * countDownTimer field is not touched here.
     */
    public void cancelAllTimers() {
        int len = timers.size();
        for (int i = 0; i < len; i++) {
            int key = timers.keyAt(i);
            CountDownTimer timer = timers.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    /**
     * A positive duration in milliseconds starts countdownView from that value. Zero or less stops
     * it and shows all zeros. countDownView must already have been set by a bind.
     */
    public void updateCountdown(long millisInFuture) {
        if (millisInFuture>0){
            countdownView.start(millisInFuture);
        }else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Detach is routed through the public detachHolder, which only runs the base implementation.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        detachHolder(holder);
    }

    public void detachHolder(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChannelListBean.ResultBean item) {
        bindRoom(helper, item);
    }

    protected void bindRoom(BaseViewHolder helper, HomeChannelListBean.ResultBean item) {
        TextView item_vioce_time_text = helper.getView(R.id.item_vioce_time_show);
        LinearLayout item_counttime_lr = helper.getView(R.id.counttime_lr);
        // Each bind points the shared countdownView field at this row's view.
        countdownView=helper.getView(R.id.item_vioce_time);

        helper.setText(R.id.title_tv, item.getRoomName());
        helper.setText(R.id.live_people_tv, item.getHeatTop() + "");
        helper.setTypeface(R.id.live_people_tv, typeface);
        helper.setText(R.id.tv_room_id, item.getRoomNo());

        SuperTextView superTextView = helper.getView(R.id.tag_tv);
        // A null label hides the tag and its container. A label whose text is empty leaves the tag
        // with whatever text the recycled view had.
        if (item.getLable() != null){
            helper.getView(R.id.tag_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.anchor_tag_rl).setVisibility(View.VISIBLE);
                        //显示房间名词
            if (item.getLable().getLable() != null && !"".equals(item.getLable().getLable())) {
                superTextView.setText(String.valueOf(item.getLable().getLable()));
            }
                        //如果颜色代码不是空的则设置view的颜色
            if (item.getLable().getBeginColor() != null && item.getLable().getEndColor() != null && !"".equals(item.getLable().getBeginColor()) && !"".equals(item.getLable().getEndColor())) {
                //设置渐变色的颜色
                superTextView.setShaderStartColor(Color.parseColor(item.getLable().getBeginColor()));
                // Both color strings go through Color.parseColor, which throws
                // IllegalArgumentException for text it cannot parse, such as hex digits without a
                // leading #.
                superTextView.setShaderEndColor(Color.parseColor(item.getLable().getEndColor()));
            }
        }else {
            superTextView.setVisibility(View.GONE);
            helper.getView(R.id.anchor_tag_rl).setVisibility(View.GONE);
        }
        // Rooms without a voice URL skip the icon and length handling, so those views keep their
        // layout defaults or their recycled state.
        if (item.getVoiceUrl() != null) {
            //当前正在播放声音的条目显示color
            if (item.isPlayerStatus()) {

                helper.setImageDrawable(R.id.item_voice_player_iv, mContext.getResources().getDrawable(R.drawable.item_voice_pause_icon));
            } else {
                helper.setImageDrawable(R.id.item_voice_player_iv, mContext.getResources().getDrawable(R.drawable.item_voice_player_icon));
            }
            item_vioce_time_text.setVisibility(View.VISIBLE);
            // The static length display: a voice time of 12 shows as 12 followed by a double
            // quote, the seconds mark.
            item_vioce_time_text.setText(item.getVoiceTime() + "\"");

            // Only the playing row replaces the static length with a live countdown. An empty
            // voice time skips this, and any other value must be whole seconds written as digits,
            // because Long.parseLong reads it.
            if (item.isPlayerStatus() && !item.getVoiceTime().equals("")) {
                LogUtil2.d("======== start time " + item.getVoiceTime());
                item_vioce_time_text.setVisibility(View.GONE);
               new cn.iwgang.countdownview.DynamicConfig.Builder().setSuffixSecond("\"");
                helper.setText(R.id.time_s,"\"");
              // Converts seconds to milliseconds, so a voice time of 12 starts the countdown at
              // 12000.
              updateCountdown(Long.parseLong(item.getVoiceTime())*1000);
            }
        }
        ImageView image_iv = helper.getView(R.id.image_iv);

        // The query added to the cover URL asks the image host for a copy resized to 300 pixels
        // wide.
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,w_300").into(image_iv);

    }

    /**
     * Builds a timer only when the field is null. Later calls do nothing until stopCountDown
     * clears the field. The time string is whole seconds, and position is not read.
     */
    public void startCountDown(String time, int position) {
        if (countDownTimer == null) {
            // The timer ticks every 1000 ms. Integer division drops the fraction, so 14600 ms left
            // shows as 14 followed by a double quote.
            countDownTimer = new CountDownTimer(Integer.parseInt(time) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long millis = millisUntilFinished / 1000;
                    LogUtil2.d("show Time ---" + millis + "\"");
                    if (timeText != null) {
                        timeText.setText(millis + "\"");
                    }

                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();

        }
    }

    /**
     * Cancels the timer and clears the field, so the next startCountDown builds a new one.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }

    }


}
