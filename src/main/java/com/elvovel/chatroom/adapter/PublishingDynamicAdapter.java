/*
 * Lays out thumbnail cells for a dynamic-post editor: convert casts each item and calls
 * setPicSize, which sizes the pic_iv view as a square so that four cells fit across the screen.
 */
package com.elvovel.chatroom.adapter;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.lifecycle.OnItemDeleteListener;
import com.elvovel.chatroom.entity.PublishingDynamicBean;
import com.elvovel.chatroom.chatroom.game.view.DensityUtil;

import java.util.List;

public class PublishingDynamicAdapter extends CZBaseQucikAdapter {


    OnItemDeleteListener dataHelper;


    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;


    public PublishingDynamicAdapter(int layoutResId, List<PublishingDynamicBean> data) {
        super(layoutResId, data);
    }

    protected void setPicSize(BaseViewHolder helper, PublishingDynamicBean item) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) helper.getView(R.id.pic_iv).getLayoutParams();
        // Width is the screen width minus the pixel value DensityUtil.dpToPx returns for 43, split
        // into four with integer division; e.g. 1080 and 129 give 951 / 4 = 237.
        params.width = (MyApplication.getScreenWidth(mContext) - DensityUtil.dpToPx(mContext, 43)) / 4;
        // Height copies the width so the cell stays square.
        params.height = params.width;
        helper.getView(R.id.pic_iv).setLayoutParams(params);
    }


    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        setPicSize(helper, (PublishingDynamicBean) item);
    }
}
