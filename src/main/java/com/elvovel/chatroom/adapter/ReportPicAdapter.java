/*
 * Binds a picture picker used when reporting. View type 0 is an add tile and type 1 is a chosen
 * picture with a close button; the constructor maps each type to its layout.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseMultiItemAdapter;
import com.elvovel.chatroom.entity.PicSelectEntity;

import java.util.List;

public class ReportPicAdapter extends CZBaseMultiItemAdapter<PicSelectEntity> {


    public ReportPicAdapter(List<PicSelectEntity> data) {
        super(data);
        addItemType(0, R.layout.item_select_add);
        addItemType(1, R.layout.item_select_pic);
    }

    protected void bindPicItem(BaseViewHolder helper, PicSelectEntity item) {

        // Only child clicks are registered here; the add and close actions are handled by the
        // adapter's child-click listener. Types other than 0 and 1 bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.add);
                break;
            case 1:
                helper.addOnClickListener(R.id.iv_close);
                Glide.with(mContext).load(item.url).into((ImageView) helper.getView(R.id.iv_pic));
                break;
        }
    }


    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, PicSelectEntity item) {
        bindPicItem(helper, item);
    }
}
