/*
 * Binds treasure-box history rows. Each ResultBean shows either the best and worst nicknames or an
 * alternative text view, then a creation-time label and a grade icon. The time label depends on
 * serverTime, which callers set through setServerTime before rows bind; rows bound earlier use its
 * default of 0.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.TreasureBoxListInfo;
import com.elvovel.chatroom.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class TreasureRoomBoxListAdapter extends CZBaseQucikAdapter {

    public TreasureRoomBoxListAdapter(List itemsBean) {
        super(R.layout.item_room_treasure_box_list, itemsBean);
    }

    /**
     * Server clock passed to TimeUtils.isYesterday as the reference point.
     */
    public long serverTime;

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    protected void bindTreasureRoom(BaseViewHolder helper, TreasureBoxListInfo.DataBean.ResultBean item) {


        LinearLayout treasure_lr= (LinearLayout) helper.getView(R.id.treasure_lr);
        TextView treasure_iv_liuju= (TextView) helper.getView(R.id.treasure_iv_liuju);
        //流局
        if(item.getLowestNickname()!=null){
            // A non-null lowest nickname selects the results row. A null best nickname then prints
            // just the prefix, and when the lowest nickname is null, treasure_lr is hidden and
            // treasure_iv_liuju shown instead.
            treasure_lr.setVisibility(View.VISIBLE);
            treasure_iv_liuju.setVisibility(View.GONE);
            //最佳
            helper.setText(R.id.maxtreasure_tv,"手气最佳:"+(item.getBestNickname() == null ? "" : item.getBestNickname()));
            //最差
            helper.setText(R.id.mintreasure_tv,"手气最差:"+ (item.getLowestNickname() == null ? "" : item.getLowestNickname()));
        }else{
            treasure_lr.setVisibility(View.GONE);
            treasure_iv_liuju.setVisibility(View.VISIBLE);
        }

        //创建时间
        if(TimeUtils.isYesterday(""+item.getCreateDate(),serverTime)){
            // createDate is passed as a decimal string. A match shows "昨天" instead of a clock
            // time.
            helper.setText(R.id.treasure_time_tv,"昨天");
        }else{
            // Date's hour and minute getters use the device's default time zone.
            Date date=new Date(item.getCreateDate());
            String time="";
            // Hours fall into four bands, 0–5, 6–11, 12–17 and 18–23, each with its own prefix.
            // Hours are not padded but minutes are: 14:05 gives "下午 14:05" and 9:30 gives "上午
            // 9:30".
            if(date.getHours()<6){

                time="凌晨 "+date.getHours()+":"+(date.getMinutes()>=10?date.getMinutes():"0"+date.getMinutes());

            }else if(6<=date.getHours()&&date.getHours()<12){

                time="上午 "+date.getHours()+":"+(date.getMinutes()>=10?date.getMinutes():"0"+date.getMinutes());

            }else if(12<=date.getHours()&&date.getHours()<18){
                time="下午 "+date.getHours()+":"+(date.getMinutes()>=10?date.getMinutes():"0"+date.getMinutes());

            }else if(18<=date.getHours()&&date.getHours()<24){
                time="晚上 "+date.getHours()+":"+(date.getMinutes()>=10?date.getMinutes():"0"+date.getMinutes());

            }
            helper.setText(R.id.treasure_time_tv,time);
        }


        ImageView treasure_grade_iv= (ImageView) helper.getView(R.id.treasure_grade_iv);


        // Grades 1 to 4 pick their icons. Other values leave the image view unchanged.
        if(1==item.getGrade()){
            treasure_grade_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.baoxiang_lv1_normal_icon));
        }else  if(2==item.getGrade()){
            treasure_grade_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.baoxiang_lv2_normal_icon));
        }else  if(3==item.getGrade()){
            treasure_grade_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.baoxiang_lv3_normal_icon));
        }else  if(4==item.getGrade()){
            treasure_grade_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.baoxiang_lv4_normal_icon));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        // The cast requires every data item to be a ResultBean.
        TreasureBoxListInfo.DataBean.ResultBean item = (TreasureBoxListInfo.DataBean.ResultBean) obj;
        bindTreasureRoom(helper,item);
    }
}
