/*
 * Binds treasure-box result rows. Each TreasureBoxResultInfo.DataBean fills a treasure_chest_item
 * with nickname, formatted time, earnings and avatar, then picks a status icon and label, a
 * money-level icon and a streak label. convert casts the raw item and passes it to
 * bindTreasureResult. The status flags are tested one after another, so a later match overwrites
 * an earlier one, and a final block resets rows that have no flag.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.TreasureBoxResultInfo;
import com.elvovel.chatroom.util.TimeUtils;
import com.elvovel.chatroom.util.ImageLoader2;

public class TreasureResultListAdapter extends BaseQuickAdapter {


    int listType=1;

    public TreasureResultListAdapter(Context context, int type) {
        super(R.layout.treasure_chest_item);
        this.listType=type;

    }

    int pageIndex;




    protected void bindTreasureResult(BaseViewHolder helper, TreasureBoxResultInfo.DataBean item) {
        helper.setText(R.id.treasure_person_nickname_tv,item.getNickname());
        helper.setText(R.id.treasure_person_time_tv,TimeUtils.formatDateTime(item.getCreateTime(), null));
        // Earnings are shown as plain text through string concatenation.
        helper.setText(R.id.treasure_money_tv,""+item.getEarnings());//金币数
        ImageLoader2.loadImage(mContext, (ImageView) helper.getView(R.id.avator_iv), item.getHeadImage(),R.drawable.icon_avatar_default);
        //宝箱结果
        ImageView treasure_img_iv= (ImageView) helper.getView(R.id.treasure_img_iv);
        //宝箱金额等级
        ImageView treasure_money_iv= (ImageView) helper.getView(R.id.treasure_money_iv);
        //连胜场数
        TextView combo_tv= (TextView) helper.getView(R.id.combo_tv);

        // Reset to visible first because a recycled row may have had the icon hidden.
        treasure_img_iv.setVisibility(View.VISIBLE);

        //免死
        if (1 == item.getIsFree()) {
            treasure_img_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.treasure_no_death_icon));
            helper.setTextColor(R.id.treasure_statu_tip_tv, mContext.getResources().getColor(R.color.c_FF5B51));
            helper.setText(R.id.treasure_statu_tip_tv,"免死");
        }


        //手气最佳
        if (1 == item.getBest()) {
            // Best luck is applied after the no-death flag, so it replaces that label and icon
            // when both flags are 1.
            helper.setText(R.id.treasure_statu_tip_tv,"手气最佳");
            helper.setTextColor(R.id.treasure_statu_tip_tv, mContext.getResources().getColor(R.color.main_color));
            treasure_img_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.treasuer_first_icon));
        }

        //手气最差
        if (1 == item.getLowest()) {
            // Lowest luck is applied last, so it overrides both earlier states; for example,
            // best=1 together with lowest=1 shows "手气最差".
            helper.setText(R.id.treasure_statu_tip_tv,"手气最差");
            treasure_img_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.treasure_loser_icon));
            helper.setTextColor(R.id.treasure_statu_tip_tv, mContext.getResources().getColor(R.color.c_acacac));
        }


       //没有获得图标
        if(item.getBest()==0&&item.getLowest()==0&&item.getIsFree()==0){

            // No flag is set, so the label is cleared and the icon hidden.
            helper.setText(R.id.treasure_statu_tip_tv,"");
            treasure_img_iv.setVisibility(View.GONE);
        }else if(item.getBest()==0&&item.getLowest()==0&&1==item.getIsFree()){
            //免死
            treasure_img_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.treasure_no_death_icon));
            // Only the no-death flag is set, so the same icon, color and text as the first check
            // are applied again.
            helper.setTextColor(R.id.treasure_statu_tip_tv, mContext.getResources().getColor(R.color.c_FF5B51));
            helper.setText(R.id.treasure_statu_tip_tv,"免死");
        }

        //宝箱级别
        if(1==item.getGetTBoxAllot()){
            //宝箱
            treasure_money_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_level_1_icon));
        }else  if(2==item.getGetTBoxAllot()){
            // Levels 1 to 5 each map to their own icon. Any other value leaves the image view
            // unchanged.
            treasure_money_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_level_2_icon));
        }else  if(3==item.getGetTBoxAllot()){
            treasure_money_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_level_3_icon));
        }else  if(4==item.getGetTBoxAllot()){
            treasure_money_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_level_4_icon));
        }else  if(5==item.getGetTBoxAllot()){
            treasure_money_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_level_5_icon));
        }


        //连胜
        if(item.getCombo()>=3){
            // A streak of 3 or more shows a label, for example combo 4 reads "4连胜". Below 3 the
            // view is hidden.
            combo_tv.setText(""+item.getCombo()+"连胜");
            combo_tv.setVisibility(View.VISIBLE);

        }else{
            combo_tv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        // The cast assumes every item in the adapter's data is a DataBean; any other type throws
        // ClassCastException.
        TreasureBoxResultInfo.DataBean item = (TreasureBoxResultInfo.DataBean) obj;
        bindTreasureResult(helper,item);
    }



}
