/*
 * Shows one user-list search result per row: the nickname with the first keyword match tinted, an
 * ID line, fan count, avatar, online marker and a follow-status icon whose taps reach the host as
 * child clicks. setKeyword stores the text used by later binds.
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
import com.elvovel.chatroom.entity.SearchUserListBean;
import com.elvovel.chatroom.util.ImageLoader2;

/**
 * 用户搜索
 */

public class SearchUserListResultAdapter extends BaseQuickAdapter<SearchUserListBean.DataBean.ResultBean, BaseViewHolder> {
    private String keyword = "";

    public SearchUserListResultAdapter() {
        super(R.layout.search_user_item);
    }

    protected void renderUserList(BaseViewHolder helper, SearchUserListBean.DataBean.ResultBean user) {
        // Only the first occurrence is tinted; e.g. keyword "li" in "alili" colours characters 1
        // and 2.
        int index = user.getNickname().indexOf(keyword);
        if (index >= 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(user.getNickname());
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView nickTextView = helper.getView(R.id.title_tv);
            nickTextView.setText(style);
        } else {
            helper.setText(R.id.title_tv, user.getNickname());
        }
        ImageView nuid = helper.getView(R.id.light_hao_iv);
        // A non-empty strutNumber becomes the ID with its icon shown; otherwise nuid is used and
        // the icon hidden.
        if (user.getStrutNumber() != null && !user.getStrutNumber().equals("")) {
            helper.setText(R.id.count_id, "ID:" + user.getStrutNumber());
            nuid.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.count_id, "ID:" + user.getNuid());
            nuid.setVisibility(View.GONE);
        }
        helper.setText(R.id.fans_tv, user.getFans() + "粉丝");
        ImageView imageView =helper.getView(R.id.image_iv);
        ImageLoader2.loadImage(mContext, imageView, user.getHeadimage(), R.drawable.icon_avatar_default);
        helper.setVisible(R.id.user_live_iv, user.getIsOnline() == 1);

        final ImageView followStatus = helper.getView(R.id.follow_status_iv);
        // The icon stays hidden even though it is registered for clicks and given a drawable
        // below.
        followStatus.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.follow_status_iv);
        Drawable drawable;
        // Relation 1 picks follows_icon, 2 picks follow_mutual_icon, and any other value, 0
        // included, picks following_icon.
        if (1 == user.getRelation()) {
            drawable = mContext.getResources().getDrawable(R.drawable.follows_icon);
        } else if (user.getRelation() == 0 || 2 != user.getRelation()) {
            drawable = mContext.getResources().getDrawable(R.mipmap.following_icon);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.follow_mutual_icon);
        }
        followStatus.setImageDrawable(drawable);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchUserListBean.DataBean.ResultBean item) {
        renderUserList(baseViewHolder, item);
    }
}
