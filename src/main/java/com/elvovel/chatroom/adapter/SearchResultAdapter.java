/*
 * Shows one user search result per row: the nickname with the first keyword match tinted, an ID
 * line, fan count, online marker, avatar and a follow-status icon. setKeyword stores the text used
 * by later binds. The host hears taps on the follow icon through the adapter's child-click
 * listener.
 */
package com.elvovel.chatroom.adapter;

import android.graphics.drawable.Drawable;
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
 * 用户搜索
 */

public class SearchResultAdapter extends BaseQuickAdapter<SearchInfoBean.DataBean.UlistBean, BaseViewHolder> {
    private String keyword = "";

    public SearchResultAdapter() {
        super(R.layout.search_user_item);
    }

    protected void renderUser(BaseViewHolder helper, SearchInfoBean.DataBean.UlistBean user) {
        // Only the first occurrence is tinted; e.g. keyword "li" in "alili" starts at index 1 and
        // colours characters 1 and 2.
        int index = user.getNickname().indexOf(keyword);
        if (index >= 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(user.getNickname());
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView nickTextView = helper
                    .getView(R.id.title_tv);
            nickTextView.setText(style);
        } else {
            helper.setText(R.id.title_tv, user.getNickname());
        }
        ImageView nuid = helper
                .getView(R.id.light_hao_iv);
        // A non-empty strutNumber becomes the ID and shows its icon; otherwise nuid is shown and
        // the icon hidden.
        if (user.getStrutNumber() != null && !user.getStrutNumber().equals("")) {
            helper.setText(R.id.count_id, "ID:" + user.getStrutNumber());
            nuid.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.count_id, "ID:" + user.getNuid());
            nuid.setVisibility(View.GONE);
        }
        helper.setText(R.id.fans_tv, user.getFans() + "粉丝");
        helper.setVisible(R.id.user_live_iv, user.getIsOnline() == 1);
        ImageView imageView = (ImageView) helper
                .getView(R.id.image_iv);
        final ImageView followStatus = (ImageView) helper
                .getView(R.id.follow_status_iv);
        // Registers the follow icon for child-click events, so the host's item-child click
        // listener receives taps on it.
        helper.addOnClickListener(R.id.follow_status_iv);
        ImageLoader2.loadImage(mContext, imageView,
                user.getHeadimage(), R.drawable.icon_avatar_default);
        // The follow icon is hidden here, though its drawable is still chosen below.
        followStatus.setVisibility(View.GONE);
        Drawable draw;
        // Relation 1 picks follows_icon, 2 picks follow_mutual_icon, and any other value, 0
        // included, picks following_icon.
        if (1 == user.getRelation()) {
            draw = mContext.getResources().getDrawable(R.drawable.follows_icon);
        } else if (user.getRelation() == 0 || 2 != user.getRelation()) {
            draw = mContext.getResources().getDrawable(R.mipmap.following_icon);
        } else {
            draw = mContext.getResources().getDrawable(R.drawable.follow_mutual_icon);
        }
        followStatus.setImageDrawable(draw);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchInfoBean.DataBean.UlistBean item) {
        renderUser(baseViewHolder, item);
    }
}
