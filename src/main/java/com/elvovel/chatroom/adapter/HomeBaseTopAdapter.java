/*
 * Binds rooms into top-section cards whose cover size comes from the screen width. Each card shows
 * the room name, a heat value in a condensed font bundled in assets, a gradient tag that is always
 * visible, and the cover. It carries the same countdown helpers as the attention adapter.
 * countdownView is repointed on each bind and driven by updateCountdown. startCountDown and
 * stopCountDown manage one CountDownTimer that writes the whole seconds left to timeText when that
 * view is set.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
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

public class HomeBaseTopAdapter extends BaseQuickAdapter<HomeChannelListBean.ResultBean, BaseViewHolder> {


    int itemWidth;

    Typeface typeface;
    AssetManager assets;

    public HomeBaseTopAdapter(Context context) {
        super(R.layout.item_home_top);
        // Two columns with four dp_7_5 gaps. On a 1080 px screen with that dimension at 22 px, the
        // width is (1080 - 88) / 2 = 496.
        int screennumber = DisplayUtils.getScreenWidth(context);
        //根据屏幕的宽度计算出每个的控件的宽度
        itemWidth = (int) ((screennumber - context.getResources().getDimensionPixelSize(R.dimen.dp_7_5) * 4) / 2f);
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
     * Cancels each non-null timer in the map without removing its entry. The countDownTimer field
     * is left alone.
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
     * A positive duration in milliseconds starts the last bound countdownView from that value.
     * Zero or less stops it and shows all zeros.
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
        ImageView imageView = helper.getView(R.id.image_iv);
        TextView item_vioce_time_text = helper.getView(R.id.item_vioce_time_show);
        LinearLayout item_counttime_lr = helper.getView(R.id.counttime_lr);
        // Each bind points the shared countdownView field at this row's view.
        countdownView=helper.getView(R.id.item_vioce_time);
        // The cast needs the parent of image_iv in item_home_top to be a RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        helper.setText(R.id.title_tv, item.getRoomName());
        param.width = itemWidth;
        // The height keeps a fixed ratio to the width: a width of 496 gives 496 * 0.854546 =
        // 423.87, which is truncated to 423.
        param.height = (int) (itemWidth * 0.854546f);
        imageView.setLayoutParams(param);
        SuperTextView anchor_status_tv = helper.getView(R.id.anchor_tags_status);


        helper.setText(R.id.live_people_tv, item.getHeatTop() + "");
        helper.setTypeface(R.id.live_people_tv, typeface);

        SuperTextView tag_tv = helper.getView(R.id.tag_tv);
        // The tag is always shown, so item.getLable() must not be null. Empty label text leaves
        // the recycled text in place.
        helper.getView(R.id.tag_tv).setVisibility(View.VISIBLE);
        //显示房间名词
        if (!TextUtils.isEmpty(item.getLable().getLable())) {
            tag_tv.setText(item.getLable().getLable());
        }
        //如果颜色代码不是空的则设置view的颜色
        if (!TextUtils.isEmpty(item.getLable().getBeginColor()) && !TextUtils.isEmpty(item.getLable().getEndColor())) {
            //设置渐变色的颜色
            tag_tv.setShaderStartColor(Color.parseColor(item.getLable().getBeginColor()));
            // Colors are applied only when both strings are non-empty, and each must be a string
            // that Color.parseColor accepts.
            tag_tv.setShaderEndColor(Color.parseColor(item.getLable().getEndColor()));
        }
        // This is the same view as imageView above, already resized. It receives the cover
        // requested at 300 pixels wide.
        ImageView image_iv = helper.getView(R.id.image_iv);
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,w_300").into(image_iv);

    }

    /**
     * Creates the timer only when the field is null, from a time string of whole seconds. Position
     * is not read. Calls made while a timer exists are ignored.
     */
    public void startCountDown(String time, int position) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Integer.parseInt(time) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 9400 ms left shows as 9 followed by
                    // a double quote.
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
     * Cancels the timer and clears the field, so the next startCountDown can build a new one.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }

    }


}
