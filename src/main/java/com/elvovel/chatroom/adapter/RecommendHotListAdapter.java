/*
 * Binds room cards for a two-column recommended list. The constructor computes one card width and
 * loads a digit typeface once, and bindRoomItem applies both to each row. bindRoomItem also shows
 * the lock overlay, a gradient tag when the label carries both colours, a voice-preview control
 * and the heat count, then loads the cover. The public countdownView field is reassigned to the
 * countdown view of whichever row is being bound. As a result, startCountdown drives the most
 * recently bound row's view; bindRoomItem calls it when that row's voice preview is playing.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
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

/**
 * 功能: 推荐
 */

public class RecommendHotListAdapter extends BaseQuickAdapter<HomeChannelListBean.ResultBean, BaseViewHolder> {

    int itemWidth;
    AssetManager assetManager;
    Typeface digitTypeface;

    public RecommendHotListAdapter(Context context) {
        super(R.layout.recomend_hot_list_item);

        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_7_5);
        // Four margins are removed and the rest is split in two; e.g. a 1080 px screen with 20 px
        // margins gives (1080 - 80) / 2 = 500.
        itemWidth = (int) ((DisplayUtils.getScreenWidth(context) - margin * 4) / 2.0f);
        assetManager = context.getAssets();
        // Created once here and reused for every row, instead of reading the font asset on each
        // bind.
        digitTypeface = Typeface.createFromAsset(assetManager, "fonts/DIN-Condensed-Bold-2.ttf");
    }

    public CountdownView countdownView;

    /**
     * Takes milliseconds; a zero or negative time stops the view and shows all zeros instead of
     * starting it.
     */
    public void startCountdown(long countDownTime) {
        if (countDownTime > 0) {
            countdownView.start(countDownTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    public CountDownTimer voiceCountDownTimer;

    /**
     * 绑定热门直播列表数据
     */
    protected void bindRoomItem(BaseViewHolder helper, HomeChannelListBean.ResultBean listBean) {

        ImageView hotImage = helper.getView(R.id.image_iv);
        CardView shadowView = helper.getView(R.id.shadow_view);
        RelativeLayout passwordRl = helper.getView(R.id.password_rl);
        TextView voiceTimeTv = helper.getView(R.id.item_vioce_time_show);
        LinearLayout counttimeLr = helper.getView(R.id.counttime_lr);
        // Overwrites the shared field so that startCountdown below targets this row's view.
        countdownView = helper.getView(R.id.item_vioce_time);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotImage.getLayoutParams();
        params.width = itemWidth;
        // Height keeps a fixed ratio to width; a width of 500 gives (int) 427.273 = 427.
        params.height = (int) (itemWidth * 0.854546f);
        hotImage.setLayoutParams(params);
        passwordRl.setVisibility(listBean.getIsLock() == 1 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.anchor_nick_tv, listBean.getRoomName());
        SuperTextView tagText = helper.getView(R.id.anchor_tags_status);

        helper.setTypeface(R.id.line_people_tv, digitTypeface);

        if (listBean.getLable() != null) {
            tagText.setVisibility(View.VISIBLE);
            // A null or empty label text leaves the tag visible with blank text, provided both
            // colours are present.
            if (listBean.getLable().getLable() != null && !"".equals(listBean.getLable().getLable())) {
                tagText.setText(listBean.getLable().getLable() + "");
            } else {
                tagText.setText("");
            }
            // Both colour strings must be non-empty for the gradient; otherwise the whole tag is
            // hidden. Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            if (listBean.getLable().getBeginColor() != null && listBean.getLable().getEndColor() != null &&
                    !"".equals(listBean.getLable().getBeginColor()) && !"".equals(listBean.getLable().getEndColor())) {
                // 标签渐变的起止颜色
                tagText.setShaderStartColor(Color.parseColor(listBean.getLable().getBeginColor()));
                tagText.setShaderEndColor(Color.parseColor(listBean.getLable().getEndColor()));
            } else {
                tagText.setVisibility(View.GONE);
            }

        } else {
            tagText.setVisibility(View.GONE);
        }

        // Any non-null voice URL shows the preview control, with the pause icon while
        // isPlayerStatus is true and the play icon otherwise.
        if (listBean.getVoiceUrl() != null) {
            helper.setImageDrawable(R.id.item_voice_player_iv, listBean.isPlayerStatus() ?
                    mContext.getResources().getDrawable(R.drawable.item_voice_pause_icon) :
                    mContext.getResources().getDrawable(R.drawable.item_voice_player_icon));
            helper.setVisible(R.id.item_voice_rl, true);
            // Registers item_voice_rl so that its clicks reach the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.item_voice_rl);
            voiceTimeTv.setVisibility(View.VISIBLE);
            counttimeLr.setVisibility(View.GONE);
            // Idle rows show the static length followed by a quote mark, e.g. "15\"".
            voiceTimeTv.setText(listBean.getVoiceTime() + "\"");

            // While playing, the static length is swapped for the countdown, whose seconds label
            // uses the same quote mark.
            if (listBean.isPlayerStatus() && !listBean.getVoiceTime().equals("")) {
                LogUtil2.d("======== start time " + listBean.getVoiceTime());
                voiceTimeTv.setVisibility(View.GONE);
                counttimeLr.setVisibility(View.VISIBLE);
                new cn.iwgang.countdownview.DynamicConfig.Builder().setSuffixSecond("\"");
                helper.setText(R.id.time_s, "\"");
                // The length is in seconds and is converted to milliseconds, e.g. "15" becomes
                // 15000; a non-numeric value throws NumberFormatException.
                startCountdown(Long.parseLong(listBean.getVoiceTime()) * 1000);
            }
        } else {
            helper.setVisible(R.id.item_voice_rl, false);
        }

        String onlineNum = listBean.getHeatTop() + "";
        helper.setText(R.id.line_people_tv, onlineNum);

        // The query string asks the image host for a copy resized to width 300, which keeps the
        // card download small.
        GlideApp.with(mContext)
                .load(listBean.getCover() + "?x-oss-process=image/resize,w_300")
                .into(hotImage);
    }


    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeChannelListBean.ResultBean item) {
        bindRoomItem(helper, item);
    }
}
