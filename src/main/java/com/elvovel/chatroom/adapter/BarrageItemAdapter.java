/*
 * Turns each BarrageViewBean into a barrage row with the message text and a sender avatar, for the
 * BarrageAdapter base class. getItemView hands the work to createItemView, which either inflates a
 * new item_barrageview row or rebinds a recycled one. Both paths set the text and start a Glide
 * avatar load. Reuse depends on the view tag: new rows are tagged "image_text", and isSameType
 * allows reuse only when that tag equals the bean's type. setContext should be called with an
 * Activity before rows are built, because that context is used for the text spans, the destroyed
 * check and Glide.
 */
package com.elvovel.chatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.BarrageViewBean;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.widget.cbarrage.BarrageAdapter;

public class BarrageItemAdapter extends BarrageAdapter<BarrageViewBean> {


    private static final String TAG = "BarrageDataAdapter";
    /**
     * Context from setContext. createItemView casts it to Activity for the destroyed check, so it
     * is expected to be an Activity.
     */
    private Context context;


    /**
     * 弹幕类型
     */
    public static class BarrageType {
        /**
         * 文字
         */
        public static final String TEXT = "text";

        /**
         * 图片
         */
        public static final String IMAGE = "image";

        /**
         * 文字+图片
         */
        public static final String IMAGE_TEXT = "image_text";

    }

    /**
     * Left empty because all binding happens inside getItemView through createItemView.
     */
    @Override
    public void onBindItem(ViewGroup parent, BarrageViewBean data, View v) {

    }

    @Override
    public View getItemView(ViewGroup parent, View convertView, BarrageViewBean data) {
        convertView = createItemView(parent, convertView, data);
        return convertView;
    }

    @Override
    public boolean isSameType(View view, BarrageViewBean data) {
        // Rows are tagged "image_text" when inflated, which is the same string as
        // BarrageType.IMAGE_TEXT. So only beans whose type is that string can reuse an existing
        // row.
        return view.getTag().equals(data.getmType());
    }

    public void setContext(Context context) {
        // A null argument is ignored, and the context set earlier is kept.
        if (context!=null) {
            this.context = context;
        }
    }

    private View createItemView(ViewGroup parent, View convertView, BarrageViewBean data) {
        // A new row is inflated when there is no view to recycle or when the context's Activity is
        // reported destroyed. Otherwise the else branch rebinds the given view.
        if (convertView == null||ActivityCleaner.isDestroyed((Activity) context)||context==null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barrageview, parent, false);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);

            // MoonUtil builds a spannable from the content with a 0.45 scale and white color. The
            // SPANNABLE buffer type keeps those spans on the TextView.
            tv_content.setText(MoonUtil.makeSpannableStringTags(context, data.getContent(), 0.45f, Color.WHITE),
                    TextView.BufferType.SPANNABLE);

            ImageView iv_headview = (ImageView) convertView.findViewById(R.id.iv_headview);


            // Glide is started here only while the Activity is alive, so a row inflated for a
            // destroyed Activity gets no avatar load.
            if(!ActivityCleaner.isDestroyed((Activity) context)){
            GlideApp.with(context)
                    .load(data.getHeadPictureUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_avatar_default)
                    .into(iv_headview);
            }

            // isSameType compares against this tag when deciding later reuse.
            convertView.setTag("image_text");
        } else {
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setText(MoonUtil.makeSpannableStringTags(context, data.getContent(), 0.45f, Color.WHITE),
                    TextView.BufferType.SPANNABLE);
            ImageView iv_headview = (ImageView) convertView.findViewById(R.id.iv_headview);

            // A recycled row reloads the avatar so the image matches the new bean. The placeholder
            // shows until the load finishes, and dontAnimate skips the transition.
            GlideApp.with(context)
                    .load(data.getHeadPictureUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_avatar_default)
                    .into(iv_headview);
        }
        return convertView;
    }

}
