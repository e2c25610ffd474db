/*
 * Shows one room search result per row: the room name with the first match of the current keyword
 * tinted in the main colour, the heat count, an ID line, the owner's nickname, a lock icon and the
 * cover image. setKeyword only stores the text, so the new highlight appears on rows bound after
 * the call.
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
import com.elvovel.chatroom.entity.SearchRoomListBean;
import com.elvovel.chatroom.util.ImageLoader2;

/**
 * 用户搜索  （房间）
 */

public class SearcRoomListResultAdapter extends BaseQuickAdapter<SearchRoomListBean.DataBean.ResultBean, BaseViewHolder> {
    private String keyword = "";

    public SearcRoomListResultAdapter() {
        super(R.layout.search_item);
    }

    protected void renderRoomItem(BaseViewHolder helper, SearchRoomListBean.DataBean.ResultBean room) {
        // indexOf finds only the first match; e.g. keyword "ab" in "xabab" gives index 1, and the
        // span tints characters 1 and 2.
        int index = room.getRoomName().indexOf(keyword);
        if (index >= 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(room.getRoomName());
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView nickTextView = helper.getView(R.id.title_tv);
            nickTextView.setText(style);
        } else {
            helper.setText(R.id.title_tv, room.getRoomName());
        }
        helper.setText(R.id.line_people_tv, room.getHeatTop() + "");
        ImageView idImg = helper.getView(R.id.light_hao_iv);
        // A non-empty strutNumber is shown as the ID along with its icon; a null or empty one
        // falls back to the room number and hides the icon.
        if (room.getStrutNumber() != null && !room.getStrutNumber().equals("")) {
            helper.setText(R.id.count_id, "ID:" + room.getStrutNumber());
            idImg.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.count_id, "ID:" + room.getRoomNo());
            idImg.setVisibility(View.GONE);
        }
        helper.setText(R.id.search_nick_info, "昵称:" + room.getOwnerNickname());
        // The lock shows only when isLock is 1; setVisible makes it invisible otherwise, so it
        // keeps its layout space.
        helper.setVisible(R.id.islocak_iv, room.getIsLock() == 1);
        ImageView imageView = helper.getView(R.id.image_iv);
        ImageLoader2.loadImage(mContext, imageView, room.getCover(), R.drawable.room_default_icon);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchRoomListBean.DataBean.ResultBean item) {
        renderRoomItem(baseViewHolder, item);
    }
}
