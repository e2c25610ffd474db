/*
 * Binds a reward record list: each row shows the giver's nickname, date and amount, and loads an
 * avatar and an icon through GlideApp with the same image settings as the ranking rows.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RewardRecordInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardRecordListAdapter extends CZBaseQucikAdapter<RewardRecordInfo.ListBean> {


    public RewardRecordListAdapter(List<RewardRecordInfo.ListBean> data) {
        super(R.layout.item_reward_record, data);
    }

    /**
     * 绑定打赏记录列表数据
     */
    protected void bindRecordItem(BaseViewHolder helper, RewardRecordInfo.ListBean listBean) {
        CircleImageView picImg = helper.getView(R.id.ic_userpic);
        helper.setText(R.id.tv_name, listBean.nickname)
                .setText(R.id.tv_timer, listBean.adate);
        // An amount of exactly "0" is displayed as "1"; every other value, e.g. "50", is shown
        // unchanged.
        helper.setText(R.id.tv_money, "0".equals(listBean.paymoney) ? "1" : listBean.paymoney);
        // Failed loads fall back to the default avatar and to icon_pd; an exception while starting
        // either load is caught and ignored.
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
    protected void convert(BaseViewHolder helper, RewardRecordInfo.ListBean item) {
        bindRecordItem(helper, item);
    }
}
