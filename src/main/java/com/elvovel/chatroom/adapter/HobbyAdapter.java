/*
 * Shows hobby tags as tiles that all share one size, worked out once from the screen width in the
 * constructor. Each tile's background and text color show whether it is selected. A tap passes the
 * tile's position to the OnHobbyClickListener given at construction.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HobbyEntity;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

import java.util.List;

public class HobbyAdapter extends BaseQuickAdapter<HobbyEntity.Hobby, BaseViewHolder> {
    private OnHobbyClickListener hobbyListener;

    public HobbyAdapter(List<HobbyEntity.Hobby> data, Context context, OnHobbyClickListener hobbyListener) {
        super(R.layout.item_hobby, data);
        // The row holds three tiles and four dp_15 gaps (both edges and two between). On a 1080 px
        // screen with that dimension at 45 px, the width is (1080 - 180) / 3 = 300 and the height
        // is 300 * 0.4 = 120.
        int screennumber = DisplayUtils.getScreenWidth(context);
        this.hobbyListener = hobbyListener;
        //根据屏幕的宽度计算出每个的控件的宽度
       itemWidth = (int) ((screennumber - context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 4) / 3f);
        //根据设置的参数计算出控件的高度
        itemHeight = (int) (itemWidth*0.4f);
    }

    /**
     * Set in the constructor and read on each bind, so every tile gets the same width and height.
     */
    int itemWidth;
    int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, HobbyEntity.Hobby item) {
        bindHobby(helper, item);
    }

    protected void bindHobby(final BaseViewHolder helper, HobbyEntity.Hobby item) {
        // The cast needs the parent of tv_hobby in item_hobby to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) helper.getView(R.id.tv_hobby).getLayoutParams();
        //设置控件的高度
        param.height = itemHeight;
        //设置控件的宽度
        param.width = itemWidth;
        helper.getView(R.id.tv_hobby).setLayoutParams(param);
        helper.setText(R.id.tv_hobby, item.getTitle());
        // Both branches set the background and the text color, so a recycled tile never keeps the
        // look of the other state.
        if (item.isSelect()) {
                helper.getView(R.id.tv_hobby).setBackground(mContext.getResources().getDrawable(R.drawable.shape_hobby_select));
                helper.setTextColor(R.id.tv_hobby,mContext.getResources().getColor(R.color.colorWhite));
            } else {
                helper.getView(R.id.tv_hobby).setBackground(mContext.getResources().getDrawable(R.drawable.shape_hobby_bg));
                helper.setTextColor(R.id.tv_hobby,mContext.getResources().getColor(R.color.color_999));
            }

        helper.getView(R.id.tv_hobby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing. The position is read when the tile is
                // tapped, not when it is bound.
                if (hobbyListener != null)
                    hobbyListener.onHobbyClick(helper.getPosition());

            }
        });
    }

    public interface OnHobbyClickListener {
        void onHobbyClick(int pos);
    }


}
