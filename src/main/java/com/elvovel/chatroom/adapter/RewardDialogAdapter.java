/*
 * Binds the options of a reward dialog: convert casts each item to RewardEntity.ListBean, and
 * bindRewardItem fills its title, icon and selection styling. The entry whose id is "1000" gets
 * extra handling.
 */
package com.elvovel.chatroom.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RewardEntity;

import java.util.List;

public class RewardDialogAdapter extends CZBaseQucikAdapter {

    boolean enabled = true;

    public RewardDialogAdapter(List<RewardEntity.ListBean> data) {
        super(R.layout.item_reward_dialog, data);
    }

    /**
     * 绑定打赏选项数据
     */
    protected void bindRewardItem(BaseViewHolder helper, RewardEntity.ListBean listBean) {
        helper.setText(R.id.tv_num, listBean.title)
                .setText(R.id.tv_free_count, String.valueOf(listBean.num))
                .setGone(R.id.tv_free_count, "1000".equals(listBean.id));
        try {
            Glide.with(mContext).load(listBean.icon).into((ImageView) helper.getView(R.id.iv_coin));
        } catch (Exception e) {

        }
        if ("1000".equals(listBean.id)) {
            // The badge background reflects whether any free count remains: num 3 uses the checked
            // shape, num 0 the unchecked one.
            helper.setBackgroundRes(R.id.tv_free_count, listBean.num > 0
                    ? R.drawable.shape_free_eggs_checked
                    : R.drawable.shape_free_eggs_unchecked);
        }
        //设置边框
        ((FrameLayout) helper.getView(R.id.fl))
                .setBackgroundResource(listBean.selected
                        ? R.drawable.shape_reward_selected : R.drawable.shape_reward_unselected);
        //设置文本颜色
        helper.setTextColor(R.id.tv_num, listBean.selected ? 0xFFEC1F2E : 0xFF111111);
    }

    /**
     * 给item中控件绑定数据
     *
     * @param helper BaseViewHolder
     * @param item   列表数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRewardItem(helper, (RewardEntity.ListBean) item);
    }
}
