/*
 * Shows the bottom gift panel of a chat room. The user picks recipients from the mic list, a gift
 * from the category pages or the bag, and a count, and sendGift hands that choice to the
 * GiftSendDialog given through setData. Gift lists, the bag and balance updates are requested from
 * RoomApi and arrive later as EventBus events handled on the main thread. These events reach the
 * dialog only while it is registered, between onCreate and onDestroy. The chosen count, the
 * selected gift and pendingCount, which decides whether that gift is cleared on reopening, live in
 * MyApplication so they outlast the dialog.
 */
package com.elvovel.chatroom.chatroom.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.adapter.FragmentTabPagerAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.BalanceEvent;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.chatroom.gift.fragment.RoomGiftFragment;
import com.elvovel.chatroom.chatroom.gift.view.GiftViewHelper;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.UserMicAdapter;
import com.elvovel.chatroom.entity.chatroom.GiftListData;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.event.GiftBagListEvent;
import com.elvovel.chatroom.entity.event.GiftListEvent;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.popup.GiftNumPop;
import com.elvovel.chatroom.widget.view.TabTitleView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftDialog extends BaseDialogFragment
{

	@BindView(R.id.recyclerMics) RecyclerView			mRecycleGiftMics;
	@BindView(R.id.tv_count) TextView					mTvMoney;
	@BindView(R.id.progress_bar) ProgressBar			mProgressBar;
	@BindView(R.id.magic_indicator) MagicIndicator		mMagicIndicator;
	@BindView(R.id.viewPager) ViewPager					mViewPager;
	@BindView(R.id.tv_send) TextView					giftSend;
	@BindView(R.id.ll_num) LinearLayout					numLayout;
	@BindView(R.id.tv_num) TextView						tvNum;
	@BindView(R.id.ll_gift) LinearLayout				giftLayout;
	@BindView(R.id.tv_bag) TextView						tvBag;
	@BindView(R.id.frame_bag) FrameLayout				bagLayout;
	@BindView(R.id.rl_money_layout) RelativeLayout		moneyLayout;
	@BindView(R.id.iv_arrow) ImageView					ivArrow;

	@BindView(R.id.bag_total) TextView					bagTotal;

	private Context										context;

	/**
	 * Filled by setupGiftPages in the same order as fragments, so tab index i selects page i. The
	 * navigator adapter reads this list live for its count and its labels.
	 */
	private List<String>								titles						= new ArrayList<>();

	private GiftListData								giftData;
	private GiftSendDialog								animator;
	private UserMicAdapter								micAdapter;
	ArrayList<RoomUserBean>								micUsers;

	private ArrayList<Fragment>							fragments;

	private boolean										isAvailable					= true;
	/**
	 * The gift count. -1 stands for the All In choice and is passed to the send call unchanged.
	 */
	private int											giftNum						= 1;
	/**
	 * Zero until a GiftListEvent or BalanceEvent arrives. It is sent with every gift request.
	 */
	private long										balance;
	private GiftViewHelper								giftViewHelper;

	@Override
	protected int getLayoutRes()
	{
		// getDialog() must already exist when getLayoutRes is called, because the window animation
		// is set here.
		getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
		return R.layout.dialog_room_gift;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		onReady();
		// pendingCount is set to 0 by the bag tab click, so reopening after viewing the bag drops
		// the previously chosen gift. The value is then set to 1 for this session.
		if (MyApplication.getInstance().pendingCount == 0)
		{
			MyApplication.currentGift = null;
		}
		MyApplication.getInstance().pendingCount = 1;
		setupViews();
		tvBag.setOnClickListener(this::onBagTabClick);
		moneyLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startActivity(new Intent(getContext(), WalletActivity.class));
				dismiss();
			}
		});
	}

	/**
	 * Amounts under 10000 are shown whole. Larger ones are divided by 10000 to one decimal and
	 * suffixed with w, so 25000 shows as 2.5w before the currency name.
	 */
	private String formatPrice(long price)
	{
		String check = "";
		if (price < 10000)
		{
			check = "价值:" + price + context.getResources().getString(R.string.mb_name);
		} else
		{
			check = "价值:" +formatRatio(price, 10000)+ "w" + context.getResources().getString(R.string.mb_name);
		}
		return check;
	}

	public static String formatRatio(long level, int divide)
	{
		//获取一个格式化对象
		DecimalFormat df = new DecimalFormat("0.0");
		// Float division keeps the fraction: 12345 / 10000 gives 1.2345, which the "0.0" pattern
		// rounds to 1.2.
		float ret = (float) level / divide;
		return df.format(ret);
	}

	/**
	 * setupViews reads micUsers and sendGift uses animator, so both must be set before those run.
	 */
	public void setData(ArrayList<RoomUserBean> micUsers, GiftSendDialog animator)
	{
		this.micUsers = micUsers;
		this.animator = animator;
	}

	public void setupViews()
	{
		// roomState keeps the chosen count across openings, and 0 means it is unset. The first
		// opening stores the default of 1, and later openings copy the stored value back into
		// giftNum.
		if (MyApplication.roomState == 0)
		{
			MyApplication.roomState = giftNum;
		} else
		{
			giftNum = MyApplication.roomState;
		}
		//设置麦上人员的显示
		bagLayout.setVisibility(View.GONE);
		mViewPager.setVisibility(View.VISIBLE);
		mRecycleGiftMics.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		micAdapter = new UserMicAdapter(null);
		mRecycleGiftMics.setAdapter(micAdapter);
		micAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				List<RoomUserBean> data = micAdapter.getData();
				boolean isClicked = false;
				//判断点击全麦
				if (position == 0)
				{
					// The all-mics entry at position 0 sets every row to the opposite of its own
					// current state, except the current user, who is always unchecked. For
					// example, if entry 0 is unchecked, one tap checks entry 0 and every other
					// user.
					isClicked = data.get(0).isChecked;
					for (int i = 0; i < data.size(); i++)
					{
						//判断把自己排除在外
						if (i == 0 || !CommonUtils.isCurrentUser(data.get(i).uid))
						{
							data.get(i).isChecked = !isClicked;
						} else
						{
							data.get(i).isChecked = false;
						}
					}
				} else
				{
					//非自己时切换选中状态
					if (!(CommonUtils.isCurrentUser(data.get(position).uid)))
					{
						data.get(position).isChecked = !data.get(position).isChecked;
					} else
					{
						ToastUtil.showSuccessNotice(getContext(), "不能送礼物给自己哦~");
					}
				}
				micAdapter.notifyDataSetChanged();
			}
		});

		// Any cached pages are shown before the adapter gets its data, and the request made inside
		// refreshes them later through getGiftData.
		restoreCachedGifts();

		micAdapter.setNewData(micUsers);
		giftSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sendGift();
			}
		});
		numLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				int[] location = new int[2];
				numLayout.getLocationOnScreen(location);

				// The popup is given the current count so it can mark it. Its callback writes the
				// new count to tvNum and to roomState.
				GiftNumPop pop = new GiftNumPop((Activity) getContext(), giftNum);
				pop.setSelectedListener(new GiftNumPop.OnGiftNumSelectedListener()
				{
					@Override
					public void onClick(int num)
					{
						giftNum = num;
						if (giftNum == -1)
						{
							tvNum.setText("All In");
						} else
						{
							tvNum.setText(String.valueOf(giftNum));
						}
						MyApplication.roomState = giftNum;

					}
				});
				pop.setSelectedNum(giftNum);
				// x is the right edge of the count control minus half the popup width, for example
				// 500 + 120 - 80 = 540. y is fixed at 300.
				pop.showAtLocation(giftLayout, Gravity.NO_GRAVITY, location[0] + numLayout.getWidth() - pop.getWidth() / 2, 300);
			}
		});
		// Applies the same label rule as the popup callback to the count restored from roomState.
		if (giftNum == -1)
		{
			tvNum.setText("All In");
		} else
		{
			tvNum.setText(String.valueOf(giftNum));

		}
	}

	private void restoreCachedGifts()
	{
		try
		{
			Gson gson = new Gson();
			String saved = SharedPrefsManager.getInstance().getString("GIFT_BEAN");

			// getGiftData writes the GIFT_BEAN key. An exception anywhere in this try block ends
			// in the same fresh request as the normal path.
			if (!TextUtils.isEmpty(saved))
			{
				Type type = new TypeToken<List<GiftData>>()
				{
				}.getType();
				giftData.categories = gson.fromJson(saved, type);
				if (giftData.categories != null && giftData.categories.size() > 0)
				{
					setupGiftPages(giftData.categories);
				}
			}
			requestGiftList();
		} catch (Exception e)
		{
			requestGiftList();
		}
	}

	private void requestGiftList()
	{
		RoomApi.getInstance().loadGiftList(getContext(), MyApplication.getInstance().getRoomMode(), MyApplication.getUserId());
	}

	private void onBagTabClick(View v)
	{
		if (context != null)
		{
			tvBag.setTextColor(context.getResources().getColor(R.color.main_color));
		}
		// A pendingCount of 0 makes the next initData clear MyApplication.currentGift. The bag
		// contents come back as a GiftBagListEvent.
		MyApplication.getInstance().pendingCount = 0;
		requestUserInfo();
	}

	private void requestUserInfo()
	{
		RoomApi.getInstance().loadMyGiftBag(getContext(), MyApplication.getUserId());
	}

	private void setupGiftPages(ArrayList<GiftData> list)
	{
		// Pages, titles and the navigator are rebuilt from scratch on each call, since both the
		// cache restore and every GiftListEvent call this method.
		fragments = new ArrayList<>();
		titles.clear();
		for (int i = 0; i < list.size(); i++)
		{
			titles.add(list.get(i).name);
			RoomGiftFragment fragment = new RoomGiftFragment();
			fragment.setGiftList(list.get(i).list);
			fragments.add(fragment);
		}

		FragmentTabPagerAdapter tabPagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), fragments);
		mViewPager.setAdapter(tabPagerAdapter);

		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setScrollPivotX(1.2f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter()
		{
			@Override public int getCount()
			{
				return titles == null ? 0 : titles.size();
			}

			@Override public IPagerTitleView getTitleView(Context context, final int index)
			{
				SimplePagerTitleView titleView = new TabTitleView(context);
				titleView.setText(titles.get(index));
				titleView.setTextSize(16);
				titleView.setNormalColor(context.getResources().getColor(R.color.color_666));
				titleView.setSelectedColor(context.getResources().getColor(R.color.main_color));
				titleView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Choosing a category tab leaves the bag view: pendingCount returns to 1,
						// the pager replaces the bag frame, the bag total is hidden and the bag
						// label turns white again.
						MyApplication.getInstance().pendingCount = 1;
						mViewPager.setCurrentItem(index);
						bagLayout.setVisibility(View.GONE);
						mViewPager.setVisibility(View.VISIBLE);
						bagTotal.setVisibility(View.GONE);
						if (RoomGiftDialog.this.context!=null)
						{
							tvBag.setTextColor(RoomGiftDialog.this.context.getResources().getColor(R.color.colorWhite));
						}
					}
				});
				return titleView;
			}

			@Override public IPagerIndicator getIndicator(Context context)
			{
				// No indicator is drawn under the tabs, so only the title colours show which tab
				// is selected.
				return null;
			}
		});
		mMagicIndicator.setNavigator(commonNavigator);
		// The pager and the MagicIndicator are linked by hand. Each pager callback is forwarded
		// unchanged so the tab strip follows swipes.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int state)
			{
				mMagicIndicator.onPageScrollStateChanged(state);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position)
			{
				mMagicIndicator.onPageSelected(position);
			}
		});
	}

	//发送礼物

	private void sendGift()
	{
		List<RoomUserBean> datas = micAdapter.getData();
		// With a single entry there is no recipient to choose besides the first row, so nothing is
		// sent.
		if (datas.size() == 1)
		{
			ToastUtil.showSuccessNotice(getContext(), "没有可以送礼物的对象");
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < datas.size(); i++)
		{
			// Only checked rows whose uid is neither null nor "0" become recipients.
			if (datas.get(i).isChecked && datas.get(i).uid != null && !datas.get(i).uid.equals("0"))
			{
				sb.append(datas.get(i).uid).append(",");
			}
		}
		String ids = sb.toString();
		if (TextUtils.isEmpty(ids))
		{
			ToastUtil.showSuccessNotice(getContext(), "请选择需要赠送的对象！");
			return;
		}
		// Drops the trailing comma: checked uids 12 and 34 build "12,34," and send "12,34".
		ids = ids.substring(0, ids.length() - 1);
		long id;
		// -1 marks that no gift is chosen. currentGift is not set in this class, and it is null
		// after a reopening that follows a bag view.
		id = MyApplication.currentGift != null ? MyApplication.currentGift.id : -1;
		if (id == -1)
		{
			ToastUtil.showSuccessNotice(getContext(), "请先选择礼物！");
			return;
		}
		// giftNum may be -1 for "All In". balance is the latest from the gift list or a BalanceEvent.
		animator.sendGiftWithBean(MyApplication.currentGift, ids, giftNum, balance);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getBagGiftList(GiftBagListEvent event)
	{
		bagLayout.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.GONE);
		RoomGiftFragment fragment = new RoomGiftFragment();
		fragment.setGiftList(event.dataList.list);
		// The total is shown only for a positive amount. Otherwise it keeps its current
		// visibility, and a category tab click hides it.
		if (event.dataList.amount > 0)
		{
			bagTotal.setVisibility(View.VISIBLE);
			bagTotal.setText(formatPrice(event.dataList.amount));
		}
		// commitAllowingStateLoss lets the replace go through even when the event arrives after
		// the dialog's state was saved. In that case the change is not restored with the state.
		getChildFragmentManager().beginTransaction().replace(R.id.frame_bag, fragment).commitAllowingStateLoss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getGiftData(GiftListEvent event)
	{
		if ((event != null) && (event.dataList != null))
		{
			giftData = event.dataList;
			mProgressBar.setVisibility(View.GONE);
			// The balance field and the label take the same value from the list response. The JSON
			// of the whole response is then cached for the next opening.
			balance = giftData.balance;
			mTvMoney.setText(String.valueOf(giftData.balance));
			setupGiftPages(giftData.categories);
			String json = new Gson().toJson(event.dataList);
			SharedPrefsManager.getInstance().putString("GIFT_BEAN", json);
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Resource lookups in formatPrice and the tab handlers use this context. It stays null
		// until the fragment is attached.
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// Registering here and unregistering in onDestroy bound the time in which the three
		// @Subscribe handlers receive events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The closed event is posted before unregistering, so other subscribers learn that the
		// panel has gone.
		EventBus.getDefault().post(new DialogClosedEvent());//关闭礼物面板的事件
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onStart()
	{
		super.onStart();
		Dialog dialog = getDialog();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		// The first setAttributes applies gravity and width. The dim change made after it takes
		// effect only through the second call. With no dim and a transparent background, the room
		// behind stays fully visible around the panel.
		layoutParams.dimAmount = 0f;
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setAttributes(layoutParams);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateBlance(BalanceEvent event)
	{
		// The label and the balance field passed on send both take the new value.
		balance = event.balance;
		mTvMoney.setText(String.valueOf(event.balance));
	}

}
