/*
 * Runs the shop screen: it loads shop data, builds one pager page and one indicator title per
 * supported category, and handles buying the selected item. init reads the optional tabId extra
 * and calls loadShopData, whose response sets the balance text and passes the category list to
 * setupTabs. The buy button reads selectedProps from the fragment on the current page and sends a
 * signed buy request. On success it updates the balance, posts a ShopBuyEvent so pages can mark
 * the item owned, and opens BuySuccessDialog with a mode chosen by that page's classify. onResume
 * refetches shop data only to refresh the balance, and a ShopItemSelectedEvent from a page reveals
 * the bottom layout; the activity is on EventBus from onCreate to onDestroy.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.adapter.FragmentTabPagerAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.event.ShopBuyEvent;
import com.elvovel.chatroom.chatroom.event.ShopItemSelectedEvent;
import com.elvovel.chatroom.chatroom.shop.base.ShopBaseFragment;
import com.elvovel.chatroom.chatroom.shop.dialog.BuySuccessDialog;
import com.elvovel.chatroom.entity.ClassifyData;
import com.elvovel.chatroom.entity.ShopData;
import com.elvovel.chatroom.entity.chatroom.GiftListData;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.view.TabTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopActivity extends BaseGiftActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_but)
    TextView tvBtn;
    @BindView(R.id.header_back)
    ImageView back;
    @BindView(R.id.header_tv_text)
    TextView tvTitle;
    @BindView(R.id.tv_rechage)
    TextView tvRechage;

    @BindView(R.id.ll_bottom)
    LinearLayout bottomLayout;
    private GiftListData giftListData;

    /**
     * Tab titles, rebuilt by setupTabs; the navigator adapter reads this field by index, so it
     * must keep the same length and order as fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Pages in display order, assigned only in setupTabs; the buy handler indexes it with the
     * pager's current item and casts the entry to ShopBaseFragment.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Created on first use and reused for every later purchase success.
     */
    private BuySuccessDialog buySuccessDialog;
    @BindView(R.id.rl_money_layout)
    RelativeLayout moneyLayout;
    /**
     * Optional "tabId" intent extra read in init; only the value "15" changes which page opens
     * first.
     */
    String tabId;
    /**
     * Page selected at the end of setupTabs; it stays 0 unless tabId matched a page.
     */
    int defaultTabIndex = 0;

    /**
     * The left button gets no listener here; the right one opens WalletActivity with
     * IS_FROM_CHAT_ROOM set to true.
     */
    private void showMoneyNotEnoughDialog() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog();
        twoButtonDialog.setContent(getResources().getString(R.string.money_un_enough_hint));
        twoButtonDialog.setLeftText("再想想");
        twoButtonDialog.setRightText("去充值");
        twoButtonDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext comes from the base activity; if it is null the click does nothing.
                if (mContext != null) {
                    Intent walletIntent = new Intent(mContext, WalletActivity.class);
                    walletIntent.putExtra("IS_FROM_CHAT_ROOM", true);
                    mContext.startActivity(walletIntent);
                }
            }
        });
        twoButtonDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Reuses one dialog instance: a dialog still showing is dismissed first, and the mode is set
     * and the dialog shown only when the fragment is not added, visible or being removed, so the
     * same instance is never added twice.
     */
    private void showBuySuccessDialog(int mode) {
        if (buySuccessDialog == null) {
            buySuccessDialog = new BuySuccessDialog();
        }
        if (buySuccessDialog.getDialog() != null && buySuccessDialog.getDialog().isShowing()) {
            buySuccessDialog.dismiss();
        }
        if (!buySuccessDialog.isAdded() && !buySuccessDialog.isVisible() && !buySuccessDialog.isRemoving()) {
            buySuccessDialog.setMode(mode);
            buySuccessDialog.show(getSupportFragmentManager(), null);
        }
    }


    /**
     * Fetches one page of shop data. pageNum and pageSize go both into the call and into the
     * TreeMap passed to buildSignedParams, so the map's keys are in sorted order. On success the
     * balance text is set and setupTabs rebuilds every tab; on failure the server's message is
     * shown as a toast.
     */
    private void loadShopData(int pageNum, int pageSize) {
        Map maps = new TreeMap();
        maps.put("pagenum", String.valueOf(pageNum));
        maps.put("pagesize", String.valueOf(pageSize));
        new HttpTask<>(mContext, RServices.getRequest(mContext).getShopData(pageNum, pageSize, RequestParamBuilder.getInstance().buildSignedParams(mContext, maps)
        )).handleErroResponse(new HttpTask.ResponseErroListener() {
            public void handleData(ShopData output) {
                // unbind sets bound views to null, so a response that arrives late checks the view
                // before using it.
                if (tvMoney != null) {
                    tvMoney.setText(String.valueOf(output.balance));
                }
                setupTabs(output.classifyData);
            }

            @Override
            public void onSuccess(Object output) {
                handleData((ShopData) output);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showSuccessNotice(mContext, error);
            }
        });
    }

    /**
     * Only ids "12", "14" and "15" add a title and a page, so title positions and page positions
     * line up.
     */
    private void setupTabs(List<ClassifyData> classifyData) {
        // A fresh list each call, while titles is cleared in place because the navigator adapter
        // below reads that field directly.
        fragments = new ArrayList<>();
        titles.clear();
        for (int i = 0; i < classifyData.size(); i++) {
            ShopBaseFragment shopFragment = null;
            String classify = classifyData.get(i).id;
            // Any other id leaves shopFragment null and is skipped; for example, ids "12", "13",
            // "15" give two pages, at positions 0 and 1.
            switch (classify) {
                case "12": {
                    ShopHeadFragment headFragment = new ShopHeadFragment();
                    headFragment.setClassify(classifyData.get(i).id);
                    shopFragment = headFragment;
                    break;
                }
                case "14": {
                    ShopChannelFragment channelFragment = new ShopChannelFragment();
                    channelFragment.setClassify(classifyData.get(i).id);
                    shopFragment = channelFragment;
                    break;
                }
                case "15": {
                    // defaultTabIndex is the position this page gets in fragments.
                    if (TextUtils.isEmpty(tabId) == false && tabId.equals("15")) {
                        // fragments.size() is read before this page is appended below, so with one
                        // earlier page it gives 1, the index the page is about to take.
                        defaultTabIndex = fragments.size();
                    }
                    ShopHeadFragment headFragment = new ShopHeadFragment();
                    headFragment.setClassify(classifyData.get(i).id);
                    shopFragment = headFragment;
                    break;
                }
            }

            if (shopFragment != null) {
                titles.add(classifyData.get(i).name);
                fragments.add(shopFragment);
            }
        }
        if (mViewPager != null) {
            // A new adapter over the new list replaces any earlier one on the pager.
            mViewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));

                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are the same, so only the line indicator marks the
                // current tab.
                SimplePagerTitleView simplePagerTitleView = new TabTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return simplePagerTitleView;
            }

            private void selectTab(int index, View v) {
                MyApplication.getInstance().pendingCount = 1;
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                    mViewPager.setVisibility(View.VISIBLE);
                }
            }
        });

        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }


        if (mViewPager != null) {
            // Forwards pager scrolling and selection to the indicator, so swiping pages moves the
            // line and the title strip with them.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator.onPageSelected(position);
                }
            });
        }

        if (mViewPager != null) {
            // Done after the adapter and the listener are attached, so the indicator follows the
            // jump to the default page.
            mViewPager.setCurrentItem(defaultTabIndex);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop;
    }

    /**
     * tabId is read before loadShopData so that setupTabs, which runs from the response, can
     * choose the default page.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        Intent intent = getIntent();
        if (intent != null) {
            tabId = intent.getStringExtra("tabId");
        }
        tvTitle.setText(getResources().getString(R.string.mine_mall));
        loadShopData(1, 12);


        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying is refused with a toast while getYounthPassword returns a non-empty
                // value.
                if(!MyApplication.getInstance().getYounthPassword().equals("")) {
                    ToastUtil.showActivityToast(ShopActivity.this,"青少年模式不可购买");
                    return;
                }
                // Pager position equals list index because setupTabs appends titles and pages
                // together and hands the same list to the pager adapter.
                int index = mViewPager.getCurrentItem();
                ShopBaseFragment shopFragment = (ShopBaseFragment) fragments.get(index);
                // With nothing selected on this page, a toast is shown and no request is sent.
                if (shopFragment.selectedProps == null) {
                    ToastUtil.showSuccessNotice(mContext, "选择购买产品");
                    return;
                }


                // Only propId is signed for the buy request.
                Map maps = new TreeMap();
                maps.put("propId", String.valueOf(shopFragment.selectedProps.id));
                new HttpTask<>(mContext, RServices.getRequest(mContext).buyProp(shopFragment.selectedProps.id,
                        RequestParamBuilder.getInstance().buildSignedParams(mContext, maps)
                )).handleCodeResponse(new HttpTask.ResponseCodeListener() {
                    public void handleData(ShopData output) {
                        if (tvMoney != null) {
                            tvMoney.setText(String.valueOf(output.balance));
                        }
                        // Subscribed pages look for this id and mark the prop owned;
                        // ShopChannelFragment sets its isHave to 1.
                        EventBus.getDefault().post(new ShopBuyEvent(shopFragment.selectedProps.id));
                        // The dialog mode depends on the page's classify; any classify other than
                        // these three shows no dialog.
                        switch (shopFragment.classify) {
                            case "15":
                                showBuySuccessDialog(1);
                                break;
                            case "12":
                                showBuySuccessDialog(2);
                                break;
                            case "14":
                                showBuySuccessDialog(3);
                                break;
                        }

                    }

                    @Override
                    public void onSuccess(Object output) {
                        handleData((ShopData) output);
                    }

                    @Override
                    public void onFail(String error, int errorCode) {
                        // Only error code 107 opens the insufficient-balance dialog; any other
                        // failure shows the server message as a toast.
                        if (errorCode == 107) { //钱不够提示
                            showMoneyNotEnoughDialog();
                        } else {
                            ToastUtil.showSuccessNotice(mContext, error);
                        }
                    }
                });

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens WalletActivity without the IS_FROM_CHAT_ROOM extra, unlike the dialog's right
        // button; tvRechage below does the same.
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });
        tvRechage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ShopItemSelectedEvent is delivered
        // only while the activity exists.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refetches page 1 with size 10 only to update the balance text, so the amount reflects
     * changes made on other screens such as WalletActivity; the tabs are not rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Map maps = new TreeMap();
        maps.put("pagenum", String.valueOf(1));
        maps.put("pagesize", String.valueOf(10));
        new HttpTask<>(mContext, RServices.getRequest(mContext).getShopData(1, 10, RequestParamBuilder.getInstance().buildSignedParams(mContext, maps)
        )).handleErroResponse(new HttpTask.ResponseErroListener() {
            public void handleData(ShopData output) {
                if (tvMoney != null) {
                    tvMoney.setText(String.valueOf(output.balance));
                }
            }

            @Override
            public void onSuccess(Object output) {
                handleData((ShopData) output);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showSuccessNotice(mContext,
                        error);
            }
        });

    }

    /**
     * Runs on the main thread; an item selection on any page makes the bottom layout visible, and
     * nothing in this class hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(ShopItemSelectedEvent event) {
        bottomLayout.setVisibility(View.VISIBLE);
    }

}
