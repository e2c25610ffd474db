/*
 * Shows skins in a RecyclerView and lets a logged-in user pick one. Free or owned skins are
 * selected at once, while paid ones go through a purchase request. The response to that request is
 * turned into handler messages, so selection, error toasts and the recharge prompt all run on the
 * handler's thread. Selecting a skin moves the check mark and stores the skin image url on the
 * application. The context must be an Activity, because it is cast to one throughout.
 */
package com.elvovel.chatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RechargeListActivity;
import com.elvovel.chatroom.entity.BaseDataEntity;
import com.elvovel.chatroom.entity.SkinEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpVolleyRequest;
import com.elvovel.chatroom.chatroom.game.view.DensityUtil;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.WebImageView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;

import java.util.List;
import java.util.Map;

public class SkinAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<SkinEntity> skins;
	private int itemWidth;

	/**
	 * -1 means no skin is checked; only selectItem changes this value.
	 */
	private int selectedPosition = -1;

	public SkinAdapter(Context context, List<SkinEntity> skins) {
		this.skins = skins;
		this.context = context;
		// The screen width, less 60dp, is split into three. For example, a 1080px screen at
		// density 3 gives (1080 - 180) / 3 = 300px.
		itemWidth = (MyApplication.getScreenWidth((Activity) context) - DensityUtil.dpToPx(context, 60.0F)) / 3;
	}

	@Override
	public int getItemCount() {
		return skins.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindSkinView((SkinViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public SkinViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_skin, parent, false);
		return new SkinViewHolder(v);
	}

	/**
	 * Created with the adapter, so messages run on the constructing thread's looper. Message 0
	 * carries the skin position in arg1, and message 1 carries its text in obj.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:// bought
					// Once the skin no longer needs payment, later clicks select it without
					// another purchase.
					skins.get(msg.arg1).isneedsf = "no";
					selectItem(msg.arg1);
					break;
				case 1:// error message
					ToastUtil.showSuccessNotice((Activity) context, (String)msg.obj);
					break;
				case 2:// not enough money
					ConfirmDialog.show((Activity) context, "大佬，皮蛋不足了，求求你充值一下吧。。~", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onConfirm() {
							context.startActivity(new Intent(context, RechargeListActivity.class));
						}
					});
					break;
			}

			// Returning false lets the handler's own handleMessage run as well; for a plain
			// Handler that does nothing.
			return false;
		}
	});

	private void purchaseSkin(final int pos) {
		Map<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap((Activity) context);
		// The skin id is the only parameter added to the common request map.
		requestNetHashMap.put("pfid", skins.get(pos).id);

		new HttpVolleyRequest<BaseDataEntity>((Activity) context).HttpVolleyRequestPost(
				"https://api.service.example:9443/user/goumai_pifu",
				requestNetHashMap,
				BaseDataEntity.class,
				new Response.Listener<BaseDataEntity>() {
					@Override
					public void onResponse(BaseDataEntity response) {
						// A ret of "0" means the purchase went through, so the returned balance
						// replaces the cached user money before the skin is selected.
						if ("0".equals(response.ret)) {
							UserInfo info = MyApplication.getUserInfo();
							info.money = response.data.userinfo.money;
							MyApplication.setUserInfo(info);
						} else if ("6071104".equals(response.ret)) {
							// This code opens the recharge prompt and selects nothing.
							handler.sendEmptyMessage(2);
							return;
						} else if (!"6071102".equals(response.ret)) {
							Message msg = handler.obtainMessage();
							msg.what = 1;
							msg.obj = response.msg;
							handler.sendMessage(msg);
							return;
						}
						// bought now or already owned: select the skin
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.arg1 = pos;
						handler.sendMessage(msg);
					}
				},
				null);
	}

	private void selectItem(int pos) {
		// Both the new and the old rows are refreshed so the check mark moves. Each is
		// bounds-checked, because the old value may be -1.
		int selected = selectedPosition;
		selectedPosition = pos;
		if(selectedPosition >= 0 && selectedPosition < skins.size()) notifyItemChanged(selectedPosition);
		if(selected >=0 && selected < skins.size()) notifyItemChanged(selected);

		// The chosen skin's image url is stored on the application.
		MyApplication.setSkinUrl(skins.get(pos).img);
	}


	public void bindSkinView(SkinViewHolder holder, final int position) {
		holder.imageView.loadImage(skins.get(position).img, R.mipmap.empty_photo);
		holder.titleView.setText(skins.get(position).title);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens until the login check passes.
				if (!LoginChecker.checkLogin((Activity) context))
					return;

				// A null value, or any value other than "yes", counts as free or already owned.
				if (skins.get(position).isneedsf == null
						|| !skins.get(position).isneedsf.equals("yes")) {
					selectItem(position);
					return;
				}

				purchaseSkin(position);
			}
		});

		// Reset first because holders are recycled; otherwise a paid row's price icon could still
		// show on a free row.
		holder.priceIcon.setVisibility(View.GONE);
		if (skins.get(position).isneedsf != null && skins.get(position).isneedsf.equals("yes")) {
			holder.priceIcon.setVisibility(View.VISIBLE);
			holder.priceIcon.loadImage(skins.get(position).sfimg, R.mipmap.jinbi10);
		}

		// The check mark follows selectedPosition, which selectItem updates before refreshing both
		// rows.
		if (selectedPosition == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
	}

	public static class SkinViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public WebImageView imageView;
		public WebImageView priceIcon;
		public ImageView checkIcon;


		public SkinViewHolder(View itemView) {
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			imageView = (WebImageView) itemView.findViewById(R.id.iv_pic);
			priceIcon = (WebImageView) itemView.findViewById(R.id.iv_price);
			checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);

		}
	}
}
