/*
 * Fills union lobby rows. Beyond name, cover, member count and charm distance, each row shows
 * tv_position with the weekly rank, hidden when the rank is 0. The branch on intoWay decides
 * tv_rank. When it is not 1, every rank except 1 shows tv_rank. When it is 1, tv_rank is hidden
 * for all ranks. Crown, border colour and apply button are set the same way in both branches.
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

public class UnionLobbyAdapter extends BaseQuickAdapter<UnionListDataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UnionListDataBean item) {
        fillItem(helper, item);
    }

    public UnionLobbyAdapter() {
        super(R.layout.item_union_lobby);
    }

    protected void fillItem(BaseViewHolder holder, UnionListDataBean data) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.iv_head);
        GlideApp.with(mContext).load(data.getCover()).error(R.drawable.icon_avatar_default).into(headView);
        // A rank of 0 hides the position badge, and a rank of 7 shows the text 7.
        if (data.getWeekRank() == 0) {
            holder.setVisible(R.id.tv_position, false);
        } else {
            holder.setVisible(R.id.tv_position, true)
                    .setText(R.id.tv_position, String.valueOf(data.getWeekRank()));
        }
        holder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_amount, Html.fromHtml(String.format(ResUtil.getString(R.string.union_person_amount),
                        "" + data.getMemberCount())))
                .setText(R.id.tv_rank, Html.fromHtml(String.format(ResUtil.getString(R.string.union_last),
                        "" + data.getDistToPreCharm())))
                .setVisible(R.id.tv_rank, data.getIntoWay() != 1);
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_head);
        // In this branch, rank 5 reaches default, which shows tv_rank, hides the crown and clears
        // the border. Rank 1 is the only rank that hides tv_rank.
        if (data.getIntoWay() != 1) {
            // Rank 1 shows iv_first and the crown and hides tv_rank. Ranks 2 and 3 keep tv_rank as
            // set above, which is visible here, and hide iv_first.
            switch (data.getWeekRank()) {
                case 1:
                    holder.setVisible(R.id.iv_first, true)
                            .setVisible(R.id.tv_rank, false)
                            .setVisible(R.id.iv_crown, true);
                    holder.setImageResource(R.id.iv_crown, R.mipmap.icon_crown1);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_ffc52c));
                    break;
                case 2:
                    holder
                            .setVisible(R.id.iv_first, false)
                            .setVisible(R.id.iv_crown, true)
                            .setImageResource(R.id.iv_crown, R.mipmap.icon_crown2);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_d5d5d5));
                    break;
                case 3:
                    holder
                            .setVisible(R.id.iv_first, false)
                            .setVisible(R.id.iv_crown, true)
                            .setImageResource(R.id.iv_crown, R.mipmap.icon_crown3);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_bd9581));
                    break;
                default:
                    // This repeats the visible state set above, so ranks outside 1 to 3 keep
                    // tv_rank shown here.
                    holder.setVisible(R.id.iv_first, false)
                            .setVisible(R.id.tv_rank, true)
                            .setVisible(R.id.iv_crown, false);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
                    break;
            }
            // The applying state uses the grey text colour color_9f9f9f, while the join button
            // keeps white text.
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
                            .setTextColor(R.id.tv_apply, mContext.getResources().getColor(R.color.color_9f9f9f))
                            .setBackgroundRes(R.id.tv_apply, R.drawable.bg_union_lobby_already_apply);
                    break;
                case 1:
                    holder.setVisible(R.id.tv_apply, false);
                    break;
            }
        } else {
            // Here intoWay is 1, so tv_rank is already invisible. Cases 2 and 3 leave it that way,
            // and case 1 and default hide it again. With rank 2, tv_rank stays hidden while crown2
            // and the color_d5d5d5 border show.
            switch (data.getWeekRank()) {
                case 1:
                    holder.setVisible(R.id.iv_first, true)
                            .setVisible(R.id.tv_rank, false)
                            .setVisible(R.id.iv_crown, true);
                    holder.setImageResource(R.id.iv_crown, R.mipmap.icon_crown1);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_ffc52c));
                    break;
                case 2:
                    holder
                            .setVisible(R.id.iv_first, false)
                            .setVisible(R.id.iv_crown, true)
                            .setImageResource(R.id.iv_crown, R.mipmap.icon_crown2);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_d5d5d5));
                    break;
                case 3:
                    holder
                            .setVisible(R.id.iv_first, false)
                            .setVisible(R.id.iv_crown, true)
                            .setImageResource(R.id.iv_crown, R.mipmap.icon_crown3);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.color_bd9581));
                    break;
                default:
                    holder.setVisible(R.id.iv_first, false)
                            .setVisible(R.id.tv_rank, false)
                            .setVisible(R.id.iv_crown, false);
                    circleImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
                    break;
            }
            // This state switch matches the one in the other branch, including the grey applying
            // text. Values other than -1, 0 and 1 leave tv_apply as recycled.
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
                            .setTextColor(R.id.tv_apply, mContext.getResources().getColor(R.color.color_9f9f9f))
                            .setBackgroundRes(R.id.tv_apply, R.drawable.bg_union_lobby_already_apply);
                    break;
                case 1:
                    holder.setVisible(R.id.tv_apply, false);
                    break;
            }
        }
        // tv_apply clicks reach the adapter's item child click listener in either branch.
        holder.addOnClickListener(R.id.tv_apply);
    }
}
