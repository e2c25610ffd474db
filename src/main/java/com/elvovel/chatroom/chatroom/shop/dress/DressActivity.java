/*
 * Runs the "my dress-up" screen: it fetches the shop's classifies, builds one pager page per
 * recognized classify, and links a tab strip to the pager. init reads the optional selectId extra
 * and then requests page 1 with 12 items. The response reaches setupTabs, which fills titles,
 * picks the fragments and remembers the index of the classify matching selectId. The tab navigator
 * reads titles through its adapter, tab clicks move the pager, and pager events are forwarded back
 * to the indicator so both stay in step. Finally the pager jumps to the remembered index.
 */
package com.elvovel.chatroom.chatroom.shop.dress;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentTabPagerAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.shop.base.ShopBaseFragment;
import com.elvovel.chatroom.chatroom.shop.dress.fragment.DressChannelFragment;
import com.elvovel.chatroom.chatroom.shop.dress.fragment.DressEnterFragment;
import com.elvovel.chatroom.chatroom.shop.dress.fragment.DressHeadFragment;
import com.elvovel.chatroom.entity.ClassifyData;
import com.elvovel.chatroom.entity.ShopData;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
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

public class DressActivity extends BaseGiftActivity {

    /**
     * Tab labels, shared with the navigator adapter and rebuilt in setupTabs.
     */
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.header_tv_text)
    TextView tvTitle;
    @BindView(R.id.header_back)
    ImageView back;

    /**
     * Classify id passed by the caller, such as "12" or "14" from the purchase-success dialog; it
     * may be null when the screen is launched without it.
     */
    private String selectId;
    /**
     * Position in the classify list whose id equals selectId; it stays at its default 0 when no id
     * matches or selectId is empty.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dress;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        selectId = getIntent().getStringExtra("selectId");
        tvTitle.setText("我的装扮");
        loadClassifies(1, 12);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadClassifies(final int pagenum, int pagesize) {
        // The TreeMap hands the parameters to the signing builder in key order (pagenum, then
        // pagesize), while the same values also go to getShopData as separate arguments.
        Map<String, String> rpm = new TreeMap<String, String>();
        rpm.put("pagenum", String.valueOf(pagenum));
        rpm.put("pagesize", String.valueOf(pagesize));
        HttpTask<ShopData> task = new HttpTask<>(mContext,
                RServices.getRequest(mContext).getShopData(pagenum, pagesize, RequestParamBuilder.getInstance().buildSignedParams(mContext, rpm)));
        // On success only the classify list from ShopData is used; on failure the server message
        // is shown to the user.
        task.handleErroResponse(new HttpTask.ResponseErroListener<ShopData>() {
            @Override
            public void onFail(String message) {
                ToastUtil.showSuccessNotice(mContext, message);
            }

            @Override
            public void onSuccess(ShopData datas) {
                setupTabs(datas.classifyData);
            }
        });
    }

    private void setupTabs(List<ClassifyData> datas) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Cleared so that a repeated call rebuilds the labels instead of appending to them.
        titles.clear();
        for (int i = 0; i < datas.size(); i++) {
            // Ids must be non-null, since they are compared and switched on. If several ids match,
            // the last one wins; for ids 12, 14, 16 and selectId "14", selectedIndex becomes 1.
            if (!TextUtils.isEmpty(selectId) && datas.get(i).id.equals(selectId)) {
                selectedIndex = i;
            }
            titles.add(datas.get(i).name);
            ShopBaseFragment baseFragment = null;
            // Only ids 12, 14 and 16 get a page, and each fragment is told its classify id and
            // type; any other id still adds a title but no fragment.
            switch (datas.get(i).id){
                case "12":
                    DressHeadFragment headFragment = new DressHeadFragment();
                    headFragment.setClassify(datas.get(i).id, datas.get(i).type);
                    baseFragment = headFragment;
                    break;
                case "14":
                    DressChannelFragment channelFragment = new DressChannelFragment();
                    channelFragment.setClassify(datas.get(i).id, datas.get(i).type);
                    baseFragment = channelFragment;
                    break;
                case "16":
                    DressEnterFragment enterFragment = new DressEnterFragment();
                    enterFragment.setClassify(datas.get(i).id, datas.get(i).type);
                    baseFragment = enterFragment;
                    break;
            }
            if (baseFragment != null) {
                fragmentList.add(baseFragment);
            }
        }
        if (mViewPager != null) {
            mViewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragmentList));
        }


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The label color is the same for the selected and normal states, so only the
                // indicator line marks the current tab.
                SimplePagerTitleView commonPagerTitleView = new TabTitleView(context);

                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setTextSize(22);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                // Clicking a tab sets the application's pendingCount to 1, then switches the pager
                // to that index and makes sure the pager is visible.
                commonPagerTitleView.setOnClickListener(v -> {
                    MyApplication.getInstance().pendingCount = 1;
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                        mViewPager.setVisibility(View.VISIBLE);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }


        if (mViewPager != null) {
            // Forwards pager scroll and selection events to the MagicIndicator so that swiping
            // between pages moves the tab underline.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    mMagicIndicator.onPageScrolled(i, v, i1);
                }

                @Override
                public void onPageSelected(int i) {
                    mMagicIndicator.onPageSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    mMagicIndicator.onPageScrollStateChanged(i);
                }
            });
        }
        // Done after the listener is attached, so a jump to a nonzero index also reaches the
        // indicator through onPageSelected; index 0 needs no move.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
