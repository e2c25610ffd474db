/*
 * Shows each blocked user from a BlackListInfo as a list row with avatar and nickname, and
 * registers black_status_iv as a child-click target.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.BlackListInfo;
import com.elvovel.chatroom.util.ImageLoader2;

import java.util.List;

public class BlackListAdapter extends CZBaseQucikAdapter {

    public int type;


    public BlackListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Uses the same iv_pic, tv_num and tv_name ids as the follow-list rows and hides tv_num.
     * icon_avatar_default is passed to ImageLoader2 together with the avatar URL.
     */
    protected void bindItem(BaseViewHolder baseViewHolder, BlackListInfo resultBean) {
        ImageLoader2.loadImage(mContext, (ImageView) baseViewHolder.getView(R.id.iv_pic), resultBean.getAvator(), R.drawable.icon_avatar_default);

        baseViewHolder.setGone(R.id.tv_num, false);
        baseViewHolder.setText(R.id.tv_name, resultBean.getNickName());
        baseViewHolder.addOnClickListener(R.id.black_status_iv);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be a BlackListInfo, or this cast throws.
        bindItem(baseViewHolder, (BlackListInfo) o);
    }

}
