/*
 * Binds a list of favourites. Each row takes its cover, name and count from folder fields when the
 * type is "scj", and from voice-pack fields for any other type. The layout id comes from the
 * caller, and convert passes each item to bindFavItem.
 */
package com.elvovel.chatroom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.NewFavListInfo;
import com.elvovel.chatroom.util.RoundedCornersTransform;

import java.util.List;

public class MyLikeFavAdapter extends CZBaseQucikAdapter<NewFavListInfo.SclistBean> {

    public MyLikeFavAdapter(int id, List data) {
        super(id, data);
    }

    protected void bindFavItem(BaseViewHolder helper, NewFavListInfo.SclistBean item) {

        String pic, name, count;
        // Any type other than "scj", including an unknown one, reads the newimg, title and count
        // fields.
        if (item.getType().equals("scj")) {
            pic = item.getPic();
            name = item.getFolder_name();
            count = item.getMusicCou();
        } else {
            pic = item.getNewimg();
            name = item.getTitle();
            count = item.getCount();
        }

        // Only a name exactly equal to 我喜欢的语音 is rewritten to use the owner's nickname. Every
        // other name is shown as is.
        helper.setText(R.id.tv_title, "我喜欢的语音".equals(name) ? item.getNickname() + "喜欢的语音" : name);

        // A null or empty count is written back to the item's musicCou as "0" and shown as 0. For
        // example, with a nickname of Amy the line reads 0条，by  Amy.
        if (TextUtils.isEmpty(count)) {
            item.setMusicCou("0");
            count = "0";
        }

        helper.setText(R.id.tv_msg, count + "条，by  " + item.getNickname());

        // Any exception from the cover load is swallowed. The cover is centre-cropped, rounded on
        // all corners, and shows empty_fav while loading.
        try {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(pic)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new RoundedCornersTransform(mContext, 10, RoundedCornersTransform.CornerType.ALL))
                    .placeholder(R.mipmap.empty_fav)
                    .into((ImageView) helper.getView(R.id.iv_music_pic));
        } catch (Exception e) { }

    }

    @Override
    protected void convert(BaseViewHolder helper, NewFavListInfo.SclistBean item) {
        bindFavItem(helper, item);
    }
}
