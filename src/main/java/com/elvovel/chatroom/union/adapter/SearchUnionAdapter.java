/*
 * Fills union search rows. Each row gets a cover and name, member count and charm distance
 * rendered from HTML templates, rank decorations for the top three, and an apply button whose look
 * follows the item's state. tv_apply clicks are reported to the adapter's child click listener.
 */
package com.elvovel.chatroom.union.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.union.entity.UnionListDataBean;
import com.elvovel.chatroom.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUnionAdapter extends BaseQuickAdapter<UnionListDataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UnionListDataBean item) {
        fillItem(helper, item);
    }

    public SearchUnionAdapter() {
        super(R.layout.item_search_union);
    }

    protected void fillItem(BaseViewHolder holder, UnionListDataBean data) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.iv_head);
        GlideApp.with(mContext).load(data.getCover()).error(R.drawable.icon_avatar_default).into(headView);
        holder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_amount, Html.fromHtml(String.format(ResUtil.getString(R.string.union_person_amount),
                        "" + data.getMemberCount())))
                .setText(R.id.tv_rank, Html.fromHtml(String.format(ResUtil.getString(R.string.union_last),
                        "" + data.getDistToPreCharm())))
                .setVisible(R.id.tv_rank, data.getIntoWay() != 1);
        // This is the same view as headView. Its border colour is set per rank below.
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_head);
        // Ranks 1 to 3 get a crown and a border colour. Rank 1 also shows iv_first and hides
        // tv_rank. Ranks 2 and 3 hide iv_first and leave tv_rank untouched, so tv_rank stays visible
        // only for them, and only when getIntoWay is not 1.
        switch (data.getWeekRank()) {
            case 1:
                holder.setVisible(R.id.iv_first, true)
                        .setVisible(R.id.tv_rank, false)
                        .setVisible(R.id.iv_crown, true);
                holder.setImageResource(R.id.iv_crown, R.mipmap.icon_crown1);
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_ffc52c));
                break;
            case 2:
                holder.setVisible(R.id.iv_first, false)
                        .setVisible(R.id.iv_crown, true)
                        .setImageResource(R.id.iv_crown, R.mipmap.icon_crown2);
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_d5d5d5));
                break;
            case 3:
                holder.setVisible(R.id.iv_first, false)
                        .setVisible(R.id.iv_crown, true)
                        .setImageResource(R.id.iv_crown, R.mipmap.icon_crown3);
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_bd9581));
                break;
            // A transparent border clears any colour left by a recycled row that had shown a
            // top-three rank.
            default:
                holder.setVisible(R.id.iv_first, false)
                        .setVisible(R.id.tv_rank, false)
                        .setVisible(R.id.iv_crown, false);
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
                break;
        }
        // State -1 shows a white-text join button and 0 shows the applying button. 1 hides it. Any
        // other value leaves tv_apply as a recycled view last set it.
        switch (data.getState()) {
            case -1:
                holder.setVisible(R.id.tv_apply, true)
                        .setText(R.id.tv_apply, ResUtil.getString(R.string.join_union))
                        .setTextColor(R.id.tv_apply, mContext.getResources().getColor(R.color.colorWhite))
                        .setBackgroundRes(R.id.tv_apply, R.drawable.bg_union_lobby_apply);
                break;
            case 0:
                holder.setVisible(R.id.tv_apply, true)
                        .setText(R.id.tv_apply, ResUtil.getString(R.string.applying))
                        .setTextColor(R.id.tv_apply, mContext.getResources().getColor(R.color.colorWhite))
                        .setBackgroundRes(R.id.tv_apply, R.drawable.bg_union_lobby_already_apply);
                break;
            case 1:
                holder.setVisible(R.id.tv_apply, false);
                break;
        }
        // The listener is registered on every bind, whatever the state.
        holder.addOnClickListener(R.id.tv_apply);
    }
}
