/*
 * Binds room members to rows of a selectable avatar list for gifting, built on a quick adapter.
 * convert picks a badge per row. Adapter position 0 shows only a checked or unchecked background,
 * and its avatar is hidden. The other rows load an avatar and show an owner, boss, or host tag, or
 * else a seat number. The choice depends on the item's isOwner, isDirte, isMoneySeat and position
 * flags, and isChecked chooses the selected or unselected colours and backgrounds.
 */
package com.elvovel.chatroom.entity;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Every row is inflated from item_gift_user.
 */
public class UserMicAdapter extends CZBaseQucikAdapter<RoomUserBean> {
    public UserMicAdapter(List<RoomUserBean> data) {
        super(R.layout.item_gift_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserBean item) {
        // Rows are reused, so every branch sets the visibility of tv_pos, tv_anchor and pic again;
        // otherwise a row could keep badges left over from an earlier item.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_pos, false);
            helper.setGone(R.id.tv_anchor, false);
            // Only this first row uses the mipmap pair for its background; the other rows use
            // drawable borders.
            helper.setBackgroundRes(R.id.fl, item.isChecked ? R.mipmap.icon_c_r : R.mipmap.icon_c_h);
            //设置不是麦上
            helper.setVisible(R.id.pic, false);
            helper.setVisible(R.id.tv_pos, false);
        } else {
            helper.setVisible(R.id.tv_pos, true);
            helper.setVisible(R.id.pic, true);
            //房主展示
            if (item.isOwner) {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_anchor, true);
                // Unlike the boss and host tags, the owner tag text stays white when unselected.
                helper.setText(R.id.tv_anchor, "房主");
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_anchor, Color.WHITE)
                            .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_select)
                            .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_select);
                } else {
                    helper.setTextColor(R.id.tv_anchor, Color.WHITE)
                            .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_unselect)
                            .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_unselect);
                }
            } else if (!item.isDirte) {
                // Only reached when the item is neither owner nor isDirte; isMoneySeat then takes
                // priority over the numbered seat badge.
                if (item.isMoneySeat) {//老板坐在麦上
                    helper.setGone(R.id.tv_pos, false);
                    helper.setGone(R.id.tv_anchor, true);
                    helper.setText(R.id.tv_anchor, "老板");
                    if (item.isChecked) {
                        helper.setTextColor(R.id.tv_anchor, Color.WHITE)
                                .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_select)
                                .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_select);
                    } else {
                        helper.setTextColor(R.id.tv_anchor, 0xff777777)
                                .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_unselect)
                                .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_unselect);
                    }
                } else {
                    // Seat numbers are shown one-based; for example, position 2 shows "3".
                    // Position 0 sets its text to "1" but hides the badge.
                    if (item.position == 0) {
                        helper.setGone(R.id.tv_pos, false);
                    } else {
                        helper.setGone(R.id.tv_pos, true);
                    }
                    helper.setGone(R.id.tv_anchor, false);
                    helper.setText(R.id.tv_pos, String.valueOf(item.position + 1));
                    if (item.isChecked) {
                        helper.setTextColor(R.id.tv_pos, Color.WHITE)
                                .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_select)
                                .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_checked_bg);
                    } else {
                        helper.setTextColor(R.id.tv_pos, 0xff777777)
                                .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_mic_unchecked)
                                .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_unselect);
                    }
                }
            } else {//嘉宾( 主持 )
                // The isDirte branch always shows the host tag in place of a seat number.
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_anchor, true);
                helper.setText(R.id.tv_anchor, "主持");
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_anchor, Color.WHITE)
                            .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_select)
                            .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_select);
                } else {
                    helper.setTextColor(R.id.tv_anchor, 0xff777777)
                            .setBackgroundRes(R.id.tv_anchor, R.drawable.bg_room_gift_user_unselect)
                            .setBackgroundRes(R.id.fl, R.drawable.mic_head_border_unselect);
                }
            }
            // Runs only for rows past the first, which is why the first row hides its avatar
            // instead of loading one; the default avatar is shown until the image is ready.
            GlideApp.with(mContext).load(item.headimage).placeholder(R.drawable.icon_avatar_default).into((CircleImageView) helper.getView(R.id.pic));
        }
    }
}
