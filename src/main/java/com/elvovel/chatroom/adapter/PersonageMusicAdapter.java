/*
 * Binds voice packages to rows with a title, item and play counts, a rounded cover and status
 * badges. The ownerUnid given to the constructor controls what is shown: an empty string turns on
 * the edit button and the status 0 badge. Only the first row shows the rl_ms header, which holds
 * the total number of packages in the list.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.MyVoicePackageEntity;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RoundedCornersTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonageMusicAdapter extends CZBaseQucikAdapter {
    private String ownerUnid;

    public PersonageMusicAdapter(int layoutResId, List<MyVoicePackageEntity.ListBean> data, String ownerUnid) {
        super(layoutResId, data);
        this.ownerUnid = ownerUnid;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVoicePackage(helper, (MyVoicePackageEntity.ListBean) item);
    }

    protected void bindVoicePackage(final BaseViewHolder holder, MyVoicePackageEntity.ListBean listBean) {
        // setGone(id, true) makes the view visible and false makes it GONE, so the header block
        // appears only at layout position 0.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.rl_ms, true);
        } else {
            holder.setGone(R.id.rl_ms, false);
        }
        // ownerUnid must not be null, because equals is called on it for every row.
        if (ownerUnid.equals("")) {
            holder.setGone(R.id.iv_bj, true);
        } else {
            holder.setGone(R.id.iv_bj, false);
        }
        // The record button is always hidden here, although its click is still registered below.
        holder.setGone(R.id.iv_record, false);
        // Status 2 or 3 shows ic_voiceshz. Status 0 shows ic_ysh only when ownerUnid is empty.
        // Status 4 shows ic_status_4. Any other case hides the badge.
        if (listBean.status == 2 || listBean.status == 3) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_voiceshz);
            holder.setGone(R.id.iv_flag, true);
        } else if (listBean.status == 0 && ownerUnid.equals("")) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_ysh);
            holder.setGone(R.id.iv_flag, true);
        } else if (listBean.status == 4) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_status_4);
            holder.setGone(R.id.iv_flag, true);
        } else {
            holder.setGone(R.id.iv_flag, false);
        }

        holder.setText(R.id.tv_prod, "创建语音包    " + getData().size());
        holder.addOnClickListener(R.id.iv_bj);
        holder.addOnClickListener(R.id.iv_record);
        holder.setText(R.id.tv_title, listBean.name);
        holder.setText(R.id.tv_msg, listBean.sum + "条，" + "播放" + HenpiUtil.formatCount(listBean.click + "") + "次");
        ImageView ivShare = holder.getView(R.id.iv_share);
        // The share icon appears when a package needs an ad unlock and its id, wrapped in "@"
        // marks, is not yet in the shared string. For example, id 42 is hidden once that string
        // contains "@42@".
        if ("yes".equals(listBean.isNeedAdvUnlock) && !MyApplication.getShare().contains("@" + listBean.id + "@")) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        try {
            GlideApp.with(mContext)
                    .load(listBean.newimg)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new RoundedCornersTransform(mContext, 10, RoundedCornersTransform.CornerType.ALL))
                    .placeholder(R.mipmap.empty_fav)
                    .into((CircleImageView) holder.getView(R.id.iv_pic));
        } catch (Exception e) {
        }
    }

}
