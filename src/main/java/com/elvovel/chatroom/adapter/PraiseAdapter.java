/*
 * Lists praise entries with nickname, time, title, info and avatar. Tapping the avatar opens
 * PersonActivity for that entry's user, with unid passed as "OTHER_USER_ID".
 */
package com.elvovel.chatroom.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.PraiseEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PraiseAdapter extends CZBaseQucikAdapter {
    public PraiseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPraise(helper, (PraiseEntity.ListBean) item);
    }

    protected void bindPraise(BaseViewHolder holder, final PraiseEntity.ListBean listbean) {

        holder.setText(R.id.tv_name, listbean.nickname).setText(R.id.tv_time, listbean.adate).setText(R.id.tv_content, listbean.title).setText(R.id.tv_info, listbean.info);

        // listbean.unid must be non-null, because equals is called on it. An entry whose unid
        // matches MyApplication.getUserUnid() gets no avatar click listener here.
        if (!listbean.unid.equals( MyApplication.getUserUnid())){
            holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PersonActivity.class);
                    i.putExtra("OTHER_USER_ID", listbean.unid);
                    mContext.startActivity(i);
                }
            });
        }

        // A failed load shows icon_avatar_default, and dontAnimate skips Glide's transition.
        GlideApp.with(mContext)
                .load(listbean.imgphoto)
                .error(R.drawable.icon_avatar_default)
                .dontAnimate()
                .into((CircleImageView) holder.getView(R.id.iv_pic));
    }
}
