/*
 * Prop shop screen with two tabs, backed by PropHeadFragment and PropSitFragment in a ViewPager
 * and linked to a MagicIndicator tab bar. init sets the tab titles and then builds the pager, so
 * mTitles must be filled before initHeader runs. Public methods let other code buy an item or show
 * a head or seat preview overlay. A successful purchase offers a use-now dialog, and the
 * insufficient-balance error also offers a recharge dialog. setupHeader adds a text button to the
 * header that opens MyPropActivity.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentArrayListPagerAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.BuyPropBean;
import com.elvovel.chatroom.entity.PropHeadAndSitBean;
import com.elvovel.chatroom.fragment.PropHeadFragment;
import com.elvovel.chatroom.fragment.PropSitFragment;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.view.TabTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PropShoppingActivity extends HeaderActivity {

    @BindView(R.id.header_bottom_line_view)
    View mHeaderBottomLineView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Head preview overlay; showHeadScan makes it visible and onViewClicked hides it.
     */
    @BindView(R.id.prop_shopping_scan_head_rl)
    RelativeLayout mScanHeadRL;
    @BindView(R.id.prop_shopping_user_head_img)
    ImageView mHeadImg;
    @BindView(R.id.prop_shopping_scan_img)
    ImageView mScanImg;
    /**
     * Seat preview overlay, shown by showSitScan and hidden by onViewClicked.
     */
    @BindView(R.id.prop_shopping_scan_sit_rl)
    RelativeLayout mScanSitRL;
    @BindView(R.id.prop_shopping_scan_sit_img)
    ImageView mScanSitImg;
    /**
     * Tab titles, filled in init. Their order must match the fragment order built in initHeader,
     * because tapping title i selects page i.
     */
    private List<String> mTitles;



    private void initHeader() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PropHeadFragment());
        fragmentList.add(new PropSitFragment());
        // Setting the offscreen limit to the title count (2) keeps both fragments alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new FragmentArrayListPagerAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs until init has set the titles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 16dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(0XFFEA1F2E);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses the same selected colour as the underline, and grey when not
                // selected.
                SimplePagerTitleView titleTv = new TabTitleView(context);
                titleTv.setText(mTitles.get(index));
                titleTv.setTextSize(17);
                titleTv.setNormalColor(0XFF666666);
                titleTv.setSelectedColor(0XFFEA1F2E);
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleTv;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards pager events to the indicator. Without this, the tab bar would not follow page
        // changes, including those started by title taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                mMagicIndicator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                mMagicIndicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                mMagicIndicator.onPageSelected(arg0);
            }
        });

    }


    /**
     * Offers to apply the bought item at once; confirming passes propId to usePropItem with a null
     * third argument.
     */
    private void showUseDialog(final int propId) {
        ConfirmDialog.showDialog(PropShoppingActivity.this, "购买成功", "快使用它去秀一波吧～", "立即使用", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                HenpiUtil.getInstance().usePropItem(mContext,propId,null);
            }
        });
    }

    /**
     * Recharge dialog whose confirm button opens WalletActivity.
     */
    private void showRechargeDialog(){
        ConfirmDialog.showDialog(PropShoppingActivity.this, "余额不足", "糟糕，没有足够的皮蛋！\n去充值吧", "去充值", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(PropShoppingActivity.this, WalletActivity.class));
            }
        });
    }


    @OnClick({R.id.prop_shopping_question_img, R.id.prop_shopping_head_close_tv, R.id.prop_shopping_scan_head_rl,
            R.id.prop_shopping_sit_close_tv, R.id.prop_shopping_scan_sit_rl})
    public void onViewClicked(View view) {
        // Chooses which overlay to hide. The question image and both seat ids hide the seat
        // overlay, the two head ids hide the head overlay, and any other id changes nothing.
        RelativeLayout rl = null;
        switch (view.getId()) {
            case R.id.prop_shopping_question_img:
            case R.id.prop_shopping_scan_sit_rl:
            case R.id.prop_shopping_sit_close_tv:
                rl = mScanSitRL;
                break;
            case R.id.prop_shopping_scan_head_rl:
            case R.id.prop_shopping_head_close_tv:
                rl = mScanHeadRL;
                break;
            default:
                break;
        }
        if (rl != null)
            rl.setVisibility(View.GONE);
    }

    public void buyProp(PropHeadAndSitBean.ListBean listBean) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        // Besides the common parameters, the request carries only the list item's id.
        map.put("id", "" + listBean.getId());
        new BaseTask<>(mContext, RServices.get(mContext).getBuyPropHeadOrSit(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<BuyPropBean>() {
            @Override
            public void onSuccess(BuyPropBean o) {
                handleResult(o);
            }

            public void handleResult(BuyPropBean bean) {
                showErrorToast("购买成功");
                // The use dialog later applies the id returned by the purchase, not listBean's id.
                showUseDialog(bean.getPurchasedId());
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showContextToast(mContext, error);
                // Every failure message is toasted; the recharge dialog appears only when the
                // message equals the insufficient-balance text exactly.
                if("余额不足".equals(error)) {
                    showRechargeDialog();
                }
            }
        });
    }

    public void showHeadScan(String url) {
        mScanHeadRL.setVisibility(View.VISIBLE);
        // The item url loads as an animated GIF into the preview, and the user's own avatar loads
        // separately into mHeadImg; both fall back to the default avatar drawable.
        GlideApp.with(mContext).asGif().load(url).error(R.drawable.icon_avatar_default).into(mScanImg);
        ImageLoader2.loadImage(mContext, mHeadImg, MyApplication.getUserInfo().headImage, R.drawable.icon_avatar_default);
    }

    public void showSitScan(String url) {
        mScanSitRL.setVisibility(View.VISIBLE);
        // The seat preview loads as a normal image, not a GIF.
        GlideApp.with(mContext).load(url).error(R.drawable.icon_avatar_default).into(mScanSitImg);
    }

    @Override
    protected void setupHeader(TextView headerTextView, ImageView backImageView, ImageView protocolImageView) {
        headerTextView.setText(getResources().getString(R.string.mine_mall));
        mHeaderBottomLineView.setVisibility(View.GONE);
        TextView textView=new TextView(mContext);
        textView.setText("我的道具");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0XFF666666);
        textView.setTextSize(14);
        ((ViewGroup)findViewById(R.id.rl_header_50)).addView(textView,protocolImageView.getLayoutParams());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PropShoppingActivity.this,MyPropActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_shopping;
    }

    @Override
    protected void init() {
        // The titles must be set before initHeader, which reads mTitles.size() for the offscreen
        // limit and the tab count.
        mTitles = Arrays.asList("头饰", "座驾");
        initHeader();
    }
}
