/*
 * Fills each row of a song-list picker from an AddSongPkgListBean.ListBean, showing the list's
 * image, its title and its song count.
 */
package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.AddSongPkgListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddSongPkgListAdapter extends CZBaseQucikAdapter {

    public AddSongPkgListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * The count gets the 条 suffix, so a count of 12 renders as "12条". The image goes through
     * GlideApp with animation disabled.
     */
    protected void bindItem(BaseViewHolder holder, AddSongPkgListBean.ListBean item) {

        //头像
        GlideApp.with(mContext).load(item.getNewimg()).dontAnimate().into((CircleImageView) holder.getView(R.id.item_add_song_head_img));

        //歌单名称
        //歌曲数量
        holder.setText(R.id.item_add_song_name_tv, item.getTitle())
                .setText(R.id.item_add_song_num_tv, item.getCount() + "条");

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be an AddSongPkgListBean.ListBean; any other type fails this cast
        // with a ClassCastException.
        bindItem(baseViewHolder, (AddSongPkgListBean.ListBean) o);
    }
}
