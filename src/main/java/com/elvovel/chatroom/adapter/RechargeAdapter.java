/*
 * Shows recharge options in a list view, each row giving a title and a price prefixed with the
 * yuan sign, and reuses row views through a view holder kept in the view's tag.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.RechargeEntity;

import java.util.List;

public class RechargeAdapter extends ArrayAdapter<RechargeEntity> {
	private Context context;
	private int layoutResId;

	public RechargeAdapter(Context context, int resource, List<RechargeEntity> objects) {
		super(context, resource, objects);
		layoutResId = resource;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder viewHolder;

		// A row is inflated only when no recycled view is offered. The holder from the
		// findViewById lookups is stored as the tag, so later binds skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			viewHolder = new RechargeViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RechargeViewHolder) convertView.getTag();
		}

		// An out-of-range position is swallowed, and the row keeps whatever text it had before.
		try {
			viewHolder.titleView.setText(getItem(position).title);
			viewHolder.priceView.setText("¥" + getItem(position).price);
		} catch (IndexOutOfBoundsException e) {
			// ignore
		}

		return convertView;
	}

	private class RechargeViewHolder {
		public TextView titleView;
		public TextView priceView;
	}
}
