/*
 * Binds rows of an emoji-package list from EmojiPackageEntity.ListBean items, showing the title, a
 * cover image, an optional iv badge image and a tv_using marker.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.EmojiPackageEntity;

import java.util.List;

public class EmojiListAdapter extends CZBaseQucikAdapter {


    public EmojiListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, EmojiPackageEntity.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_name, listBean.getTitle());


        // Any exception from Glide is swallowed, so a failed image load still leaves the title
        // bound.
        try {
            Glide.with(mContext).load(listBean.getImg()).into((ImageView) baseViewHolder.getView(R.id.iv_cover));

        } catch (Exception e) {

        }

        // Only the exact string "yes" shows iv and loads getSfimg() into it; null or any other
        // value hides iv.
        if (listBean.getIsneedsf() != null && listBean.getIsneedsf().equals("yes")) {

            baseViewHolder.setGone(R.id.iv, true);
            try {
                Glide.with(mContext).load(listBean.getSfimg()).into((ImageView) baseViewHolder.getView(R.id.iv));

            } catch (Exception e) {

            }
        } else {

            baseViewHolder.setGone(R.id.iv, false);
        }

        // ismrPresent guards the equals call against null; tv_using is visible only when ismr is
        // exactly "yes".
        boolean ismrPresent = listBean.ismr == null ? false : true;

        baseViewHolder.setGone(R.id.tv_using, ismrPresent && listBean.ismr.equals("yes"));

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be an EmojiPackageEntity.ListBean, or this cast throws.
        bindItem(baseViewHolder, (EmojiPackageEntity.ListBean) o);
    }
}
