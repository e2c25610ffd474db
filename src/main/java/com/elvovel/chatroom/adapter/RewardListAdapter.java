/*
 * Binds a reward ranking list. bindRankItem styles each row by its layout position: the first
 * three rows get a medal icon and a coloured avatar border, and later rows get a numeric rank. It
 * then fills the name and amount and loads the avatar and a second icon through GlideApp.
 */
package com.elvovel.chatroom.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RewardListInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardListAdapter extends CZBaseQucikAdapter<RewardListInfo.ListBean> {


    public RewardListAdapter(List<RewardListInfo.ListBean> data) {
        super(R.layout.item_reward, data);
    }

    /**
     * 绑定打赏榜列表数据
     */
    protected void bindRankItem(BaseViewHolder helper, RewardListInfo.ListBean listBean) {
        CircleImageView picImg = helper.getView(R.id.ic_userpic);

        // Rank is taken from the row's layout position, not from the bean, so the rank shown
        // always follows list order.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            picImg.setBorderColor(Color.parseColor("#FDC940"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no1);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            picImg.setBorderColor(Color.parseColor("#DEDBDC"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no2);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            picImg.setBorderColor(Color.parseColor("#FFC879"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no3);
        } else {
            picImg.setBorderColor(Color.parseColor("#c6c6c6"));
            helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
            helper.setGone(R.id.iv_flag, false);
            helper.setGone(R.id.tv_num, true);
        }
        helper.setText(R.id.tv_name, listBean.nickname)
                .setText(R.id.tv_money, listBean.paymoney)
                .setGone(R.id.tv_money, !"0".equals(listBean.paymoney));
        // Each load is a bitmap request without animation and with its own error image: failed
        // avatars fall back to the default avatar and failed icons to icon_pd. An exception thrown
        // while setting up either load is caught here, and the row stays bound.
        try {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(listBean.imgphoto)
                    .dontAnimate()
                    .error(R.drawable.icon_avatar_default)
                    .into(picImg);
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(listBean.img)
                    .dontAnimate()
                    .error(R.mipmap.icon_pd)
                    .into((ImageView) helper.getView(R.id.iv_img));
        } catch (Exception e) {

        }
    }

    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, RewardListInfo.ListBean item) {
        bindRankItem(helper, item);
    }
}
