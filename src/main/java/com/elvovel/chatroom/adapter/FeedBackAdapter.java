/*
 * Shows the pictures picked for a feedback form as tiles, where each entry's type field decides
 * whether it is a picture tile or the add tile. Picture tiles load their image and show a delete
 * icon. The add tile shows a fixed icon and hides the delete icon. Taps on the delete icon report
 * the holder's position to the listener set through setDeleteListener.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.PublishingDynamicBean;
import com.elvovel.chatroom.lifecycle.OnItemDeleteListener;
import com.elvovel.chatroom.util.ImageLoader2;

import java.util.List;

public class FeedBackAdapter extends CZBaseQucikAdapter<PublishingDynamicBean> {
    /**
     * These values are matched against PublishingDynamicBean.type. An entry with any other type
     * matches neither branch in bindPicture, so its tile keeps what the recycled view last showed.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PICTURE = 1;

    OnItemDeleteListener deleteListener;
    public FeedBackAdapter(int layoutResId, List<PublishingDynamicBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PublishingDynamicBean item) {
        bindPicture(helper,item);
    }

    protected void bindPicture(final BaseViewHolder holder, PublishingDynamicBean item) {
        if (item.type == TYPE_PICTURE) {
            try {
                ImageLoader2.loadImage(mContext, (ImageView) holder.getView(R.id.pic_iv), item.picUrl, R.drawable.room_default_icon);
            } catch (OutOfMemoryError e) {
                // An out-of-memory error while decoding the picture is caught and logged, so
                // binding goes on with the delete icon.
                e.printStackTrace();
            }
            holder.setGone(R.id.delete_iv,true);
        } else if (item.type == TYPE_ADD) {
            holder.setImageResource(R.id.pic_iv,R.mipmap.icon_dyn_pic);
            holder.setGone(R.id.delete_iv,false);
        }
        // The listener reads getAdapterPosition at click time, not at bind time, so the reported
        // index still matches the list after items before it are added or removed.
        holder.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    deleteListener.onItemDelete(holder.getAdapterPosition());
            }
        });

    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

}
