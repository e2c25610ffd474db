/*
 * Binds favorite folders to rows showing the folder name, its item count, an optional play count
 * and a rounded cover image. A missing name, item count or play field is written back into the
 * bean as "" or "0" before use, so later reads of the same bean see the defaults.
 */
package com.elvovel.chatroom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.NewFavListInfo;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader;

import java.util.List;

public class PersonageFavAdapter extends CZBaseQucikAdapter<NewFavListInfo.ListBean> {
    private int placeholderRes;
    /**
     * Set through setCountOnly. When true, the message shows only the item count, such as "5条",
     * with no play count.
     */
    boolean countOnly=false;//只显示条数
    public PersonageFavAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFavListInfo.ListBean item) {
        bindFav(helper, item);
    }
    protected void bindFav(BaseViewHolder helper, NewFavListInfo.ListBean listbean){
        if(listbean.getFolder_name()==null){
            listbean.setFolder_name("");
        }
        helper.setText(R.id.tv_title,listbean.getFolder_name());
        if(TextUtils.isEmpty(listbean.getMusicCou())){
            listbean.setMusicCou("0");
        }
        if(TextUtils.isEmpty(listbean.getPlay())){
            listbean.setPlay("0");
        }
        if(countOnly){
            helper.setText(R.id.tv_msg,listbean.getMusicCou()+"条");
        }else{
            // Otherwise the line also carries the play count from getClick(), turned into a string
            // and passed through HenpiUtil.formatCount.
            helper.setText(R.id.tv_msg,listbean.getMusicCou()+"条"+"，播放"+HenpiUtil.formatCount(listbean.getClick()+"")+"次");
        }

        try {
            // The "我喜欢的语音" folder gets its own placeholder, and every other folder uses empty_fav.
            // The rounded loader is called with a corner value of 7.
            if(listbean.getFolder_name().equals("我喜欢的语音")){
                placeholderRes = R.mipmap.mylike_fav;
            }else{
                placeholderRes = R.mipmap.empty_fav;
            }
            ImageLoader.loadRoundedImage(mContext,listbean.getPic(),7, (ImageView) helper.getView(R.id.iv_music_pic),placeholderRes);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCountOnly(boolean countOnly) {
        this.countOnly = countOnly;
    }
}
