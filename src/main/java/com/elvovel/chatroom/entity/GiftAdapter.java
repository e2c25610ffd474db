/*
 * Binds gift items into grid cells and marks the cell whose gift matches the application-wide
 * MyApplication.currentGift, remembering its view holder so clearSelection can reset it later.
 * Each bind also reads MyApplication.getInstance().pendingCount. When it is zero, the cell shows
 * the expiry day and a capped count badge; for any other value, it shows the price area and hides
 * the badge.
 */
package com.elvovel.chatroom.entity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;

import java.util.List;

public class GiftAdapter extends CZBaseQucikAdapter<GiftData.ListBean> {

    /**
     * Holds the view holder of the most recently bound checked cell. convert sets it and
     * clearSelection resets that cell's look, but neither clears this reference.
     */
    public BaseViewHolder selectHelper;


    public long selectGiftId;

    public GiftAdapter(List<GiftData.ListBean> data) {
        super(R.layout.item_grid_gift, data);
    }

    /**
     * Does nothing when no cell has been bound as checked. It does not change selectGiftId or any
     * item's checked flag.
     */
    public void clearSelection() {

        if (selectHelper != null) {
            selectHelper.setBackgroundRes(R.id.fl, R.drawable.shape_gift_unchecked)
                    .setGone(R.id.iv_checked, false);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, GiftData.ListBean item) {
        GlideApp.with(mContext).load(item.iconUrl).centerCrop().into((ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_price, item.price + "萌币")
                .setText(R.id.tv_free_count, "x" + item.free_num)
                .setGone(R.id.tv_free_count, item.free_num != 0)
                .setGone(R.id.iv_special, item.is_special != 0);

        // Recomputed on every bind by comparing ids with the global current gift, so any checked
        // value set elsewhere is overwritten here.
        item.checked = MyApplication.currentGift != null && MyApplication.currentGift.id == item.id;
        if (item.checked) {
            helper.setBackgroundRes(R.id.fl, R.drawable.shape_gift_checked);
            selectHelper = helper;
            selectGiftId = item.id;
            GlideApp.with(mContext).load(item.iconUrl).into((ImageView) helper.getView(R.id.iv_gift));
        } else {
            GlideApp.with(mContext).load(item.iconUrl).into((ImageView) helper.getView(R.id.iv_gift));
            helper.setBackgroundRes(R.id.fl, R.drawable.shape_gift_unchecked);
        }

        String giftNum;
        if (MyApplication.getInstance().pendingCount == 0) {
            // Zero pending count: the money area is hidden, and the day row, count badge and bag
            // price are shown.
            helper.setGone(R.id.layout_money, false);

            helper.setGone(R.id.ll_day, true);
            helper.setGone(R.id.gift_num, true);
            helper.setGone(R.id.tv_bag_price, true);
            helper.setText(R.id.tv_day, item.expireDay + "天");
            helper.setBackgroundRes(R.id.gift_num, R.drawable.bg_gift_long_num);
            helper.setText(R.id.tv_bag_price, item.price + mContext.getResources().getString(R.string.mb_name));
            // Counts above 99999 are capped in the label: 123456 shows as "x99999+", while 99999
            // shows as "x99999".
            if (item.giftNum <= 99999) {
                giftNum = "x" + item.giftNum;
            } else {
                giftNum = "x99999+";
            }
        } else {
            // Non-zero pending count: the money area is shown, the bag price and count badge are
            // hidden, and the day text is cleared.
            helper.setGone(R.id.layout_money, true);
            helper.setGone(R.id.tv_bag_price, false);

            helper.setGone(R.id.gift_num, false);
            helper.setText(R.id.tv_day, "");
            giftNum = String.valueOf(0);
        }

        helper.setText(R.id.gift_num, giftNum);
        helper.setGone(R.id.ll_day, MyApplication.getInstance().pendingCount == 0);
    }

    /**
     * Looks up a mipmap by name in the application's own package; getIdentifier returns 0 when no
     * such resource exists.
     */
    public Bitmap getRes(String resName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = mContext.getResources().getIdentifier(resName, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(mContext.getResources(), resID);
    }
}
