/*
 * Binds rows of a follow list from AttenListInfo.ResultBean items, showing avatar, nickname,
 * introduction, a sex icon and a follow-status icon. Which status icon appears depends on both the
 * item's relation value and the followType given at construction. Taps on the status icon are
 * registered as child clicks, for the adapter's item-child click listener to handle.
 */
package com.elvovel.chatroom.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.AttenListInfo;
import com.elvovel.chatroom.util.ImageLoader2;

import java.util.List;

public class AttentionListAdapter extends CZBaseQucikAdapter {

    /**
     * Fixed per list. A value of 1 selects the three-icon relation mapping below; any other value
     * selects the two-icon one.
     */
    public int followType;


    public AttentionListAdapter(List<AttenListInfo.ResultBean> data, int followType) {
        super(R.layout.item_attendtion_list, data);
        this.followType = followType;
    }

    protected void bindItem(BaseViewHolder helper, AttenListInfo.ResultBean item) {


        ImageLoader2.loadImage(mContext, (ImageView) helper.getView(R.id.iv_pic), item.getHeadImage(), R.drawable.icon_avatar_default);

        // The shared row layout's tv_num is hidden for these rows.
        helper.setGone(R.id.tv_num, false);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_msg, item.getIntroduction());

        // The sex icon is set next: sex 2 hides it, 1 picks ic_man, and any other value picks
        // ic_woman.
        ImageView followStatus = (ImageView) helper.getView(R.id.follow_status_iv);

        ((ImageView) helper.getView(R.id.iv_sex)).setVisibility(2 == item.getSex() ? View.GONE : View.VISIBLE);
        //性别
        helper.setImageResource(R.id.iv_sex, 1 == item.getSex() ? R.drawable.ic_man : R.drawable.ic_woman);
        Drawable drawable;
        //关注状态
        if (followType == 1) {
            // With followType 1, relation 1 shows follows_icon and 2 shows follow_mutual_icon. Any
            // other value, such as 0 or 3, falls through to following_icon.
            if (1 == item.getRelation()) {
                drawable = mContext.getResources().getDrawable(R.drawable.follows_icon);
            } else if (item.getRelation() == 0 || item.getRelation() != 2) {
                drawable = mContext.getResources().getDrawable(R.mipmap.following_icon);

            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.follow_mutual_icon);
            }
        } else {
            // With any other followType, only relation 2 gets the mutual icon; every other value,
            // including 1, shows following_icon.
            if (2 != item.getRelation()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.following_icon);

            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.follow_mutual_icon);
            }
        }
        followStatus.setImageDrawable(drawable);

        // Makes the status icon report child clicks, so the host can act on the tapped row.
        helper.addOnClickListener(R.id.follow_status_iv);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (AttenListInfo.ResultBean) o);
    }

}
