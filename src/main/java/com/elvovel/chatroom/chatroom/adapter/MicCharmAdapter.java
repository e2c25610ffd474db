/*
 * Binds seated room users into item_charm_mic rows. convert casts each item to RoomUserBean, and
 * bindMic fills the avatar, nickname, selection marker and seat label, taking the label from
 * micLabels by the user's position.
 */
package com.elvovel.chatroom.chatroom.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class MicCharmAdapter extends CZBaseQucikAdapter {
    private int micIndex;
    public List<String> micLabels = Arrays.asList("一麦", "二麦", "三麦", "四麦", "五麦", "六麦", "七麦", "八麦","老板位");

    public MicCharmAdapter(List data) {
        super(R.layout.item_charm_mic, data);
    }


    public void setMicIndex(int index) {
        micIndex = index;
    }


    protected void bindMic(BaseViewHolder helper, RoomUserBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_pic);
      CircleImageView   hostImageView = helper.getView(R.id.iv_select);
        TextView textView = helper.getView(R.id.tv_nickname);
        TextView tv_mic = helper.getView(R.id.tv_mic);
        // dontAnimate skips Glide's crossfade; if the load fails, the default avatar is shown.
        GlideApp.with(mContext).load(item.headimage).dontAnimate().error(R.drawable.icon_avatar_default).into(imageView);
        textView.setText(item.nickname);
        // The marker is VISIBLE when charmSelect is true and GONE otherwise, so a recycled row
        // never keeps an old marker.
        helper.setGone(R.id.iv_select,item.charmSelect);
        // item.position must be 0 to 8, e.g. position 2 shows the third label; any other value
        // makes get throw IndexOutOfBoundsException.
        tv_mic.setText(micLabels.get(item.position));

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoomUserBean p = (RoomUserBean) item;
        bindMic(helper, p);
    }
}
