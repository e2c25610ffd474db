/*
 * Binds each emoji entry to a cell by loading the entry's image URL into iv_face with Glide and
 * writing its title into tv_name.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.EmojiListEntity;

import java.util.List;

/**
 * 表情adapter
 */

public class FaceItemAdapter extends CZBaseQucikAdapter<EmojiListEntity.ListBean.InfoBean> {

    public FaceItemAdapter(int layoutRes, List<EmojiListEntity.ListBean.InfoBean> data) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiListEntity.ListBean.InfoBean item) {
        bindFace(helper, item);
    }

    protected void bindFace(BaseViewHolder helper, EmojiListEntity.ListBean.InfoBean item) {
        try {
            // Any exception from the image load is caught and ignored, so the title on the next
            // line is still set when the image cannot be loaded.
            Glide.with(mContext).load(item.url).into( (ImageView) helper.getView(R.id.iv_face)) ;
        } catch (Exception e) {}
        helper.setText(R.id.tv_name,item.title);
    }




}
