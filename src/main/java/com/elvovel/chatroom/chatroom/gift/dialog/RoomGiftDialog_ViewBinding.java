/*
 * Connects RoomGiftDialog's fields to its inflated layout. The constructor looks up each of the
 * fourteen views by id in the source view and stores it on the target. unbind reverses this by
 * dropping the target and nulling the same fields. An instance binds once and can be unbound once.
 */
package com.elvovel.chatroom.chatroom.gift.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomGiftDialog_ViewBinding implements Unbinder
{
	private RoomGiftDialog target;

	@UiThread public RoomGiftDialog_ViewBinding(RoomGiftDialog target, View source)
	{
		this.target = target;

		// Each lookup throws an IllegalStateException naming the field if the id is missing from
		// the layout or the view has another type. A layout change therefore fails here, at
		// binding time, rather than later on a null field.
		target.mRecycleGiftMics = Utils.findRequiredViewAsType(source, R.id.recyclerMics, "field 'mRecycleGiftMics'", RecyclerView.class);
		target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvMoney'", TextView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
		target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		target.giftSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'giftSend'", TextView.class);
		target.numLayout = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'numLayout'", LinearLayout.class);
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.giftLayout = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'giftLayout'", LinearLayout.class);
		target.tvBag = Utils.findRequiredViewAsType(source, R.id.tv_bag, "field 'tvBag'", TextView.class);
		target.bagLayout = Utils.findRequiredViewAsType(source, R.id.frame_bag, "field 'bagLayout'", FrameLayout.class);
		target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_money_layout, "field 'moneyLayout'", RelativeLayout.class);
		target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
		target.bagTotal = Utils.findRequiredViewAsType(source, R.id.bag_total, "field 'bagTotal'", TextView.class);
	}

	@Override @CallSuper public void unbind()
	{
		RoomGiftDialog target = this.target;
		// A second unbind finds the target already cleared and throws instead of doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target reference is dropped before the fields are cleared, so this binding no longer
		// holds the dialog. The dialog's fields are then nulled so it no longer refers to the old
		// views.
		this.target = null;

		target.mRecycleGiftMics = null;
		target.mTvMoney = null;
		target.mProgressBar = null;
		target.mMagicIndicator = null;
		target.mViewPager = null;
		target.giftSend = null;
		target.numLayout = null;
		target.tvNum = null;
		target.giftLayout = null;
		target.tvBag = null;
		target.bagLayout = null;
		target.moneyLayout = null;
		target.ivArrow = null;
		target.bagTotal = null;
	}
}
