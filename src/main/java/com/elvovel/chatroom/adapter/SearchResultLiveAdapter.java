/*
 * Shows one live-room search result per row: the room name with the first keyword match tinted, an
 * ID line, heat count, owner nickname, lock icon and cover image. The keyword passed to setKeyword
 * is used by rows bound after the call.
 */
package com.elvovel.chatroom.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.SearchInfoBean;
import com.elvovel.chatroom.util.ImageLoader2;

/**
 * 用户搜索   直播
 */

public class SearchResultLiveAdapter extends BaseQuickAdapter<SearchInfoBean.DataBean.RoomlistBean, BaseViewHolder> {

    private String keyword = "";

    public SearchResultLiveAdapter() {
        super(R.layout.search_item);
    }

    protected void renderLive(BaseViewHolder helper, SearchInfoBean.DataBean.RoomlistBean item) {
        // Only the first occurrence is tinted; e.g. keyword "ab" in "xabab" colours characters 1
        // and 2.
        int index = item.getRoomName().indexOf(keyword);
        if (index >= 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(item.getRoomName());
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView nickTextView = helper.getView(R.id.title_tv);
            nickTextView.setText(style);
        } else {
            helper.setText(R.id.title_tv, item.getRoomName());
        }
        ImageView idImg = (ImageView) helper.getView(R.id.light_hao_iv);
        // A null or empty strutNumber falls back to the room number and hides the ID icon;
        // otherwise the strutNumber is shown with the icon.
        if (item.getStrutNumber() == null || item.getStrutNumber().equals("")) {
            helper.setText(R.id.count_id, "ID:" + item.getRoomNo());
            idImg.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.count_id, "ID:" + item.getStrutNumber());
            idImg.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.line_people_tv, item.getHeatTop() + "");
        helper.setText(R.id.search_nick_info, "昵称:" + item.getOwnerNickname());
        // The lock is visible only for isLock 1; any other value leaves it invisible but still
        // taking space.
        helper.setVisible(R.id.islocak_iv, item.getIsLock() == 1);
        ImageView imageView = (ImageView) helper.getView(R.id.image_iv);
        ImageLoader2.loadImage(mContext, imageView, item.getCover(), R.drawable.room_default_icon);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchInfoBean.DataBean.RoomlistBean item) {
        renderLive(baseViewHolder, item);
    }
}
