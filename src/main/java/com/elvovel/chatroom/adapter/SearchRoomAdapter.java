/*
 * Shows one room search result per row. Name and room number are highlighted through HenpiUtil
 * with the stored keyword. The row also shows either an online count or a full marker, a label,
 * the lock state, and the owner with the cover image. The layout id comes from the caller and must
 * hold every view id set here.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.SearchRoomBean;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader;

import java.util.List;

/**
 * 用户搜索
 */

public class SearchRoomAdapter extends CZBaseQucikAdapter<SearchRoomBean.ListBean> {

    public SearchRoomAdapter(int layoutResId, List<SearchRoomBean.ListBean> dataList) {
        super(layoutResId, dataList);
    }

    String keyword ="";

    protected void renderRoom(BaseViewHolder helper, SearchRoomBean.ListBean item) {
        // setGone shows a view when its flag is true, so when online count equals the maximum,
        // tv_full shows and ll_online hides, and the reverse otherwise.
        helper.setText(R.id.item_search_room_name_tv, HenpiUtil.getInstance().highlightKeyword(item.getName(),keyword))
                .setText(R.id.tv_room_id,"ID:"+HenpiUtil.getInstance().highlightKeyword(item.getRoomNo()+"",keyword))
                .setGone(R.id.item_home_room_list_lock_img,"yes".equals(item.getIsLock()))
                .setGone(R.id.ll_online,item.getMaxMemberCount()!=item.getOnlineCount())
                .setGone(R.id.tv_full,item.getMaxMemberCount()==item.getOnlineCount());
        // Both counts are added before the suffix is appended, e.g. 12 online and 30 initial gives
        // "42人".
        helper.setText(R.id.item_search_room_online_tv,item.getOnlineCount()+item.getInitMemberCount()+"人");
        // Without a label, the mark text is cleared.
        if (null!=item.getLabel()){
            helper.setText(R.id.item_home_room_list_mark_tv,item.getLabel().getName());
        }else {
            helper.setText(R.id.item_home_room_list_mark_tv,"");
        }
        // This overrides the lock visibility set above: only "no" hides the lock, so "yes", null
        // or any other value shows it.
        if ("no".equals(item.getIsLock())){
            helper.setGone(R.id.item_home_room_list_lock_img,false);
        }else {
            helper.setGone(R.id.item_home_room_list_lock_img,true);
        }
        // The cover loads only when an owner is present; a loader exception is printed and the
        // bind carries on.
        if (null!=item.getOwner()) {
            helper.setText(R.id.tv_owner,"房主："+item.getOwner().getNickname());
            try {
                ImageLoader.loadRoundedImage(mContext, item.getCover(), 5, (ImageView) helper.getView(R.id.item_search_room_head_img),R.mipmap.empty_fav);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.tv_owner,"");
            helper.setImageResource(R.id.item_search_room_head_img,R.mipmap.empty_fav);
        }
    }

    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchRoomBean.ListBean item) {
        renderRoom(baseViewHolder,item);
    }
}
