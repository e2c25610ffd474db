/*
 * Binds each party room into a party_channel_item row showing its name, heat value, cover, an
 * optional colored tag, a displayed ID and a follow-state icon. convert hands every item to
 * bindPartyInfo, which subclasses can override. Taps on the follow icon are only registered here,
 * so the host list's item-child-click listener decides what a tap does.
 */
package com.elvovel.chatroom.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.PartyInfoBean;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.widget.TextViewBorder;

public class MyPartyAdapter extends BaseQuickAdapter<PartyInfoBean.ResultBean, BaseViewHolder> {

    public MyPartyAdapter() {
        super(R.layout.party_channel_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, PartyInfoBean.ResultBean item) {
        bindPartyInfo(helper, item);
    }

    protected void bindPartyInfo(BaseViewHolder helper, PartyInfoBean.ResultBean roomModel) {
        //房间名称
        helper.setText(R.id.title_tv, roomModel.getRoomName());
        //热门值
        helper.setText(R.id.live_people_tv, roomModel.getHeatTop() + "");
        ImageView imageView = helper.getView(R.id.image_iv);
        ImageView iconhao = helper.getView(R.id.light_hao_iv);
        //房间封面
        ImageLoader2.loadImage(mContext, imageView, roomModel.getCover(), R.drawable.room_default_icon);
        final ImageView ivFollow = helper.getView(R.id.follow_status_iv);
        TextViewBorder tagsTextView = helper.getView(R.id.anchor_tags_tv);

        // The tag is shown only when a label object with both colors exists. Empty text clears the
        // tag, so a recycled row keeps nothing of the room it showed before.
        if (roomModel.getLable() != null) {
            helper.getView(R.id.anchor_tags_tv).setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(roomModel.getLable().getLable())) {
                tagsTextView.setText(roomModel.getLable().getLable());
            } else {
                tagsTextView.setText("");
            }

            if (roomModel.getLable().getBeginColor() != null && roomModel.getLable().getEndColor() != null && !"".equals(roomModel.getLable().getBeginColor()) && !"".equals(roomModel.getLable().getEndColor())) {
                tagsTextView.setColors(Color.parseColor(roomModel.getLable().getBeginColor()), Color.parseColor(roomModel.getLable().getEndColor()));
            } else {
                tagsTextView.setVisibility(View.GONE);
            }
        } else {

            helper.getView(R.id.anchor_tags_tv).setVisibility(View.GONE);
        }

        // A non-empty strut number replaces the room number in the ID line and turns on the
        // light_hao_iv badge. A null or "" strut number hides the badge and prints "ID : "
        // followed by getRoomNo().
        if (roomModel.getStrutNumber() == null || roomModel.getStrutNumber().equals("")) {
            iconhao.setVisibility(View.GONE);
            helper.setText(R.id.count_tv, "ID : " + roomModel.getRoomNo());
        } else {
            iconhao.setVisibility(View.VISIBLE);
            helper.setText(R.id.count_tv, "ID : " + roomModel.getStrutNumber());
        }
        // Registers the follow icon as a child view so its taps reach the adapter's
        // item-child-click listener with this row's position.
        helper.addOnClickListener(R.id.follow_status_iv);

        // An attention value of 1 shows follows_icon and 2 shows follow_mutual_icon. Any other
        // value, 0 included, takes the middle branch and shows following_icon. Every branch sets a
        // drawable, so a recycled row never keeps its old icon.
        if (1 == roomModel.getAttention()) {
            ivFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.follows_icon));
        } else if (roomModel.getAttention() == 0 || 2 != roomModel.getAttention()) {
            ivFollow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.following_icon));
        } else {
            ivFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.follow_mutual_icon));
        }
    }

}
