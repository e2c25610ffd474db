/*
 * Fills the cards of a two-column room grid: a cover scaled to half the screen width, the title, a
 * heat count in a bundled font, a coloured label tag, the room ID, and an optional voice clip with
 * its play state and countdown. convert hands each row to bindItem. bindItem stores the row's
 * countdown and duration views in the shared fields countdownView and voiceTimeView. So
 * startCountdown and the CountDownTimer made by startVoiceTimer act on whichever row was bound
 * most recently. stopVoiceTimer clears that timer so the next startVoiceTimer call can build a new
 * one.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class HomeHotAdapter extends BaseQuickAdapter<HomeChannelListBean.ResultBean, BaseViewHolder> {

    /**
     * The single voice timer shared by the adapter. It is non-null only between startVoiceTimer
     * and stopVoiceTimer.
     */
    public CountDownTimer countDownTimer;

    /**
     * Re-pointed on every bind to that row's countdown view, so it holds the view of the last
     * bound row.
     */
    public CountdownView countdownView;

    Typeface typeface;

    AssetManager assets;

    /**
     * Like countdownView, it holds the duration label of the last bound row; startVoiceTimer's
     * ticks write into it.
     */
    private TextView voiceTimeView;

    /**
     * Width of one card in pixels, computed once in the constructor and used for every cover.
     */
    int itemWidth;

    /**
     * Timers kept by key; cancelAllTimers walks them, and when the array is empty it does nothing.
     */
    private SparseArray<CountDownTimer> timers;

    public HomeHotAdapter(Context context) {
        super(R.layout.item_home_hot);
        // Takes four side gaps off the screen width and splits the rest between two columns. For
        // example, with a 1080 px screen and a 20 px gap: (1080 − 80) / 2 = 500 px.
        itemWidth = (int) ((DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_7_5) * 4) / 2f);
        assets = context.getAssets();
        // The font is loaded once per adapter and reused for the heat count of every row.
        typeface = Typeface.createFromAsset(assets, "fonts/DIN-Condensed-Bold-2.ttf");
        timers = new SparseArray<>();
    }

    /**
     * 取消所有缓存的倒计时
     */
    public void cancelAllTimers() {
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            // Reads by keyAt(i) so it visits each stored entry whatever its key, and skips null
            // entries.
            CountDownTimer cTimer = timers.get(timers.keyAt(i));
            if (cTimer != null) {
                cTimer.cancel();
            }
        }
    }

    /**
     * Takes milliseconds. Zero or less stops the view and shows all zeros instead of starting it.
     */
    public void startCountdown(long voiceTime) {
        if (voiceTime > 0) {
            countdownView.start(voiceTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * Passes straight to the base detach handler. onViewDetachedFromWindow calls this, so the
     * override keeps the library's behaviour without calling itself.
     */
    public void detachViewHolder(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    protected void bindItem(BaseViewHolder helper, HomeChannelListBean.ResultBean item) {
        ImageView imageView = helper.getView(R.id.image_iv);
        voiceTimeView = helper.getView(R.id.item_vioce_time_show);
        LinearLayout countLr = helper.getView(R.id.counttime_lr);
        countdownView = helper.getView(R.id.item_vioce_time);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        helper.setText(R.id.title_tv, item.getRoomName());
        layoutParams.width = itemWidth;
        // Fixes the cover's aspect ratio to the card width; a 500 px width gives (int)(500 ×
        // 0.854546) = 427 px height.
        layoutParams.height = (int) (itemWidth * 0.854546f);
        imageView.setLayoutParams(layoutParams);
        SuperTextView typeView = helper.getView(R.id.anchor_tags_status);
        helper.setText(R.id.live_people_tv, String.valueOf(item.getHeatTop()))
                .setTypeface(R.id.live_people_tv, typeface)
                .setVisible(R.id.iv_hot_top, item.isShowTopFlag());
        ImageView lightIV = helper.getView(R.id.light_hao_iv);
        SuperTextView tagView = helper.getView(R.id.tag_tv);
        if (item.getLable() != null) {
            // Both views are made visible again here because a recycled row may have had them
            // hidden by an earlier item.
            helper.getView(R.id.tag_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.anchor_tag_rl).setVisibility(View.VISIBLE);
            //如果为空就用默认的
            if (!TextUtils.isEmpty(item.getLable().getLable())) {
                tagView.setText(item.getLable().getLable());
            } else {
                // Clears the text so a recycled row does not show the previous room's label.
                tagView.setText("");
            }
            // Both colours must be non-null and non-empty before the gradient is applied. A
            // non-empty value that is not a colour string makes Color.parseColor throw. Without
            // them the tag is hidden, so a recycled row keeps nothing of the room before.
            if (item.getLable().getBeginColor() != null && item.getLable().getEndColor() != null &&
                    !"".equals(item.getLable().getBeginColor()) && !"".equals(item.getLable().getEndColor())) {
                tagView.setShaderStartColor(Color.parseColor(item.getLable().getBeginColor()));
                tagView.setShaderEndColor(Color.parseColor(item.getLable().getEndColor()));
            } else {
                tagView.setVisibility(View.GONE);
            }

        } else {
            tagView.setVisibility(View.GONE);
            helper.getView(R.id.anchor_tag_rl).setVisibility(View.GONE);
        }

        //主播的瑞豪
        if (item.getStrutNumber() != null && !item.getStrutNumber().equals("")) {
            lightIV.setVisibility(View.VISIBLE);
            helper.setText(R.id.count_tv, "ID : " + item.getStrutNumber());
        } else {
            lightIV.setVisibility(View.GONE);
            helper.setText(R.id.count_tv, "ID : " + item.getRoomNo());
        }

        if (item.getVoiceUrl() != null) {
            // A row marked as playing shows the pause icon; any other row shows the play icon.
            helper.setImageDrawable(R.id.item_voice_player_iv, item.isPlayerStatus() ? mContext.getResources().getDrawable(R.drawable.item_voice_pause_icon) : mContext.getResources().getDrawable(R.drawable.item_voice_player_icon));
            helper.setVisible(R.id.item_voice_rl, true);
            // Registers the voice area with the adapter's child-click listener, which handles play
            // and pause outside this class.
            helper.addOnClickListener(R.id.item_voice_rl);
            voiceTimeView.setVisibility(View.VISIBLE);
            countLr.setVisibility(View.GONE);
            // The static label shows the duration in seconds followed by a double quote, e.g. "15"
            // becomes 15".
            voiceTimeView.setText(item.getVoiceTime() + "\"");
            // Only a playing row with a non-empty duration swaps the static label for the running
            // countdown.
            if (item.isPlayerStatus() && !item.getVoiceTime().equals("")) {
                LogUtil2.d("======== start time " + item.getVoiceTime());
                voiceTimeView.setVisibility(View.GONE);
                countLr.setVisibility(View.VISIBLE);
                new cn.iwgang.countdownview.DynamicConfig.Builder().setSuffixSecond("\"");
                helper.setText(R.id.time_s, "\"");
                // The duration string is in seconds, so "15" gives 15000 ms. A string that is not
                // a number makes Long.parseLong throw.
                startCountdown(Long.parseLong(item.getVoiceTime()) * 1000);
            }
        } else {
            helper.setVisible(R.id.item_voice_rl, false);
        }

        ImageView podcastAvatar = helper.getView(R.id.image_iv);
        // Appends a resize query asking the image server for a 300 px wide version of the cover.
        GlideApp.with(mContext)
                .load(item.getCover() + "?x-oss-process=image/resize,w_300")
                .into(podcastAvatar);
    }

    /**
     * Does nothing if a timer is already running, so the new totalTime is ignored until
     * stopVoiceTimer has been called. totalTime is in seconds, e.g. "10" gives 10000 ms with a
     * one-second tick.
     */
    public void startVoiceTimer(String totalTime, final int position) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Integer.parseInt(totalTime) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //更新进度，此时毫秒转为秒
                    long restTime = millisUntilFinished / 1000;
                    LogUtil2.d("show Time ---" + restTime + "\"");
                    voiceTimeView.setText(restTime + "\"");
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }

    public void stopVoiceTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();  //停止定时器
            // Clearing the field lets the next startVoiceTimer call build a fresh timer.
            countDownTimer = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChannelListBean.ResultBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        detachViewHolder(holder);
    }
}
