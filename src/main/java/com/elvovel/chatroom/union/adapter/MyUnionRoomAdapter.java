/*
 * Fills union room rows with name, formatted room number, heat and cover image. iv_play shows the
 * animated background when the item's id is non-empty and the static voice icon otherwise.
 */
package com.elvovel.chatroom.union.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.union.entity.UnionRoomDataBean;
import com.elvovel.chatroom.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class MyUnionRoomAdapter extends BaseQuickAdapter<UnionRoomDataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UnionRoomDataBean item) {
        fillItem(helper, item);
    }

    public MyUnionRoomAdapter() {
        super(R.layout.item_union_room);
    }

    protected void fillItem(BaseViewHolder holder, UnionRoomDataBean data) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.iv_head);
        GifImageView play = (GifImageView) holder.getView(R.id.iv_play);
        holder.setText(R.id.tv_title, data.getRoomName())
                .setText(R.id.tv_room_id, Html.fromHtml(String.format(ResUtil.getString(R.string.union_room_id),
                        data.getRoomNo())))
                .setText(R.id.tv_room_hot, data.getHeatTop());
        // The default avatar replaces a cover that fails to load.
        GlideApp.with(mContext).load(data.getCover()).error(R.drawable.icon_avatar_default).into(headView);
        // isEmpty is true for both null and "", so either one selects the static icon.
        if (TextUtils.isEmpty(data.getId())) {
            play.setBackgroundResource(R.mipmap.icon_union_voice);
        } else {
            play.setBackgroundResource(R.mipmap.gif_union_room);
        }
    }
}
