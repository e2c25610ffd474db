/*
 * Lists a user's gifts in item_person_gift rows with a name, an icon and a "×count" label. A gift
 * with a count of zero is drawn with its gray icon and no count. Other gifts get the normal icon
 * and their count, so owned and unowned gifts look different.
 */
package com.elvovel.chatroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.PersonGiftBean;

import java.util.List;

public class PersonGiftAdapter extends BaseQuickAdapter {

    public PersonGiftAdapter(List gifts) {
        super(R.layout.item_person_gift, gifts);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGift(helper, (PersonGiftBean.ResultBean) item);
    }

    protected void bindGift(BaseViewHolder helper, PersonGiftBean.ResultBean gift) {
        helper.setText(R.id.item_person_gift_name_tv, gift.getGiftName());
        try {
            // setGone(id, false) makes the view GONE and setGone(id, true) makes it visible, so
            // the count label appears only for a non-zero count. For example, a count of 3 shows
            // "×3".
            if (gift.getCount() == 0) {
                helper.setGone(R.id.item_person_gift_num_tv, false);
                // Both branches show icon_avatar_default as a placeholder while the icon loads.
                GlideApp.with(mContext)
                        .load(gift.getGrayIcon())
                        .placeholder(R.drawable.icon_avatar_default)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.item_person_gift_head_img));
            } else {
                helper.setGone(R.id.item_person_gift_num_tv, true);
                helper.setText(R.id.item_person_gift_num_tv, "×" + gift.getCount());
                GlideApp.with(mContext)
                        .load(gift.getIcon())
                        .placeholder(R.drawable.icon_avatar_default)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.item_person_gift_head_img));
            }
        } catch (Exception e) {
        }
    }
}
