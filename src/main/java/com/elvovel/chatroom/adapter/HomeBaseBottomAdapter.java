/*
 * Binds rooms into bottom-section cards showing the room name, a heat value in a condensed font
 * bundled in assets, a gradient tag and a cover. The tag is always shown, and there is no voice
 * icon or length handling. Each bind still stores that row's countdown view in a public field.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

public class HomeBaseBottomAdapter extends BaseQuickAdapter<HomeChannelListBean.ResultBean, BaseViewHolder> {


    int itemWidth;

    Typeface typeface;
    AssetManager assets;

    public HomeBaseBottomAdapter(Context context) {
        super(R.layout.item_home_bottom);
        // Same two-column width as the other home adapters: the screen width minus four dp_7_5
        // gaps, divided by 2.
        int screennumber = DisplayUtils.getScreenWidth(context);
        //根据屏幕的宽度计算出每个的控件的宽度
        itemWidth = (int) ((screennumber - context.getResources().getDimensionPixelSize(R.dimen.dp_7_5) * 4) / 2f);
        assets = context.getAssets();
        //特殊字体
        typeface = Typeface.createFromAsset(assets, "fonts/DIN-Condensed-Bold-2.ttf");
    }
    public CountdownView countdownView;
    public CountDownTimer countDownTimer;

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
        // Overwritten on every bind, so the field holds the countdown view of the row bound last.
        countdownView = helper.getView(R.id.item_vioce_time);
        helper.setText(R.id.title_tv,item.getRoomName());
        helper.setText(R.id.live_people_tv,item.getHeatTop()+"");
        helper.setTypeface(R.id.live_people_tv, typeface);
        ImageView coverView = helper.getView(R.id.image_iv);
        SuperTextView tag_tv = helper.getView(R.id.tag_tv);
        // The tag is always shown here, so item.getLable() must not be null. Empty label text
        // leaves the tag with its previous text.
        helper.getView(R.id.tag_tv).setVisibility(View.VISIBLE);
        //显示房间名词
        if (!TextUtils.isEmpty(item.getLable().getLable())) {
            tag_tv.setText(item.getLable().getLable());
        }
        //如果颜色代码不是空的则设置view的颜色
        if (!TextUtils.isEmpty(item.getLable().getBeginColor()) && !TextUtils.isEmpty(item.getLable().getEndColor())) {
            //设置渐变色的颜色
            tag_tv.setShaderStartColor(Color.parseColor(item.getLable().getBeginColor()));
            // The gradient is applied only when both colors are non-empty, and each must be a
            // string that Color.parseColor accepts.
            tag_tv.setShaderEndColor(Color.parseColor(item.getLable().getEndColor()));
        }
        // The query asks the image host for a copy of the cover resized to 300 pixels wide.
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,w_300").into(coverView);

    }


}
