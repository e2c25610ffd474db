/*
 * Binds the cards of a recommendation column: room name, heat count in a bundled font, a gradient
 * label tag, and a cover image. convert casts each item to ContentsBean and passes it to
 * bindRecommendItem. The font is loaded once in the constructor and reused for every row.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HomeRecommendEntity;

public class HotTabListAdapter extends BaseQuickAdapter {

    private Context context;
    Typeface typeface;
    AssetManager assets;

    public HotTabListAdapter(Context context) {
        super(R.layout.recommend_hot_item);
        this.context = context;
        assets = context.getAssets();
        typeface = Typeface.createFromAsset(assets, "fonts/DIN-Condensed-Bold-2.ttf");
    }

    protected void bindRecommendItem(BaseViewHolder helper, HomeRecommendEntity.ColumnsBean.ContentsBean item) {
        ImageView imageView = helper.getView(R.id.image_iv);
        TextView nameView = helper.getView(R.id.anchor_name);
        TextView line_people_tv = helper.getView(R.id.line_people_tv);
        // Concatenating with "" turns the value into text; a null name becomes the word null.
        nameView.setText("" + item.getRoomName());
        line_people_tv.setText("" + item.getHeatTop());
        SuperTextView tagView = helper.getView(R.id.tag_tv);
        helper.setTypeface(R.id.line_people_tv, typeface);
        if (item.getLable() != null) {
            // Shown first, then possibly hidden again below when either gradient colour is
            // missing.
            helper.getView(R.id.tag_tv).setVisibility(View.VISIBLE);
            //如果为空就用默认的
            if (item.getLable().getLable() != null && !"".equals(item.getLable().getLable()))
                tagView.setText("" + item.getLable().getLable());
            // A null or empty start or end colour hides the tag. Otherwise both strings go through
            // Color.parseColor, which throws on text that is not a colour.
            if (item.getLable().getBeginColor() == null || item.getLable().getEndColor() == null ||
                    "".equals(item.getLable().getBeginColor()) || "".equals(item.getLable().getEndColor())) {
                tagView.setVisibility(View.GONE);
                helper.getView(R.id.tag_tv).setVisibility(View.GONE);
            } else {
                tagView.setShaderStartColor(Color.parseColor(item.getLable().getBeginColor()));
                tagView.setShaderEndColor(Color.parseColor(item.getLable().getEndColor()));
            }

        } else {
            // With no label object at all, the tag is hidden.
            tagView.setVisibility(View.GONE);
        }

        // Loads the cover as a bitmap from the disk cache but skips the memory cache, so each bind
        // decodes it again. A failed load shows room_default_icon.
        GlideApp.with(context)
                .asBitmap()
                .load(item.getCover())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .error(R.drawable.room_default_icon)
                .into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecommendItem(helper, (HomeRecommendEntity.ColumnsBean.ContentsBean) item);
    }
}
