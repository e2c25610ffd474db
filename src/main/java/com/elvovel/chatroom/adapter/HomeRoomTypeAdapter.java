/*
 * Shows room categories as circular icons with a title. The checked entry uses its highlight icon
 * and darker text; any other entry uses the plain icon and lighter grey text. convert casts each
 * item to TypeListBean and passes it to bindTypeItem.
 */
package com.elvovel.chatroom.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.RoomListData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRoomTypeAdapter extends CZBaseQucikAdapter {

    public HomeRoomTypeAdapter(List data) {
        super(R.layout.item_room_type, data);
    }

    protected void bindTypeItem(BaseViewHolder helper, RoomListData.TypeListBean item) {

        helper.setText(R.id.tv_name, item.title);

        // Both branches set the icon and the text colour, so a recycled row never keeps the other
        // state. Glide shows img_empty while loading and on error.
        if(item.checked){
            GlideApp.with(mContext)
                    .load(item.highlightIcon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_empty)
                    .error(R.mipmap.img_empty)
                    .into((CircleImageView)helper.getView(R.id.icon));

            helper.setTextColor(R.id.tv_name,0xFF333333);
        } else {
            GlideApp.with(mContext)
                    .load(item.icon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_empty)
                    .error(R.mipmap.img_empty)
                    .into((CircleImageView)helper.getView(R.id.icon));

            helper.setTextColor(R.id.tv_name,0xFF666666);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be TypeListBean; any other type makes the cast throw ClassCastException.
        bindTypeItem(helper, (RoomListData.TypeListBean) item);
    }
}
