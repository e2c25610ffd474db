/*
 * Lists music entries by title in tv_text. Callers can show or hide a single row through
 * setItemVisible.
 */
package com.elvovel.chatroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.MusicEntity;

import java.util.List;

public class FloatMusicAdapter extends CZBaseQucikAdapter<MusicEntity> {
    private String label;
    public FloatMusicAdapter(int layoutResId, List<MusicEntity> data) {
        super(layoutResId, data);
        // The shared label is read from the application once, when the adapter is built.
        label = MyApplication.getShare();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        bindMusic(helper,item);
    }

    protected void bindMusic(BaseViewHolder helper,MusicEntity item){
        helper.setText(R.id.tv_text,item.title);
    }

    //设置条目的显示或隐藏
    public void setItemVisible(boolean visible,BaseViewHolder holder){
        // Hiding sets the row to GONE and also shrinks its layout params to 0 by 0, so the hidden
        // row takes no space in the list. Showing restores wrap-content height and full width.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (visible) {//显示
            param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {//隐藏
            holder.itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width=0;
        }

        // Setting the params again is what makes the changed size apply on the next layout pass.
        holder.itemView.setLayoutParams(param);
    }

}
