/*
 * Personal-center screen: it shows a logged-in or logged-out header, loads the user's profile from
 * the server into that header, and hosts a three-page pager of child fragments with a matching tab
 * strip. initData registers for EventBus, fills the tab titles and sets the header for the login
 * state. loadData then builds the content: a signed profile request, the pager and the tab
 * indicator. Login, follow and medal events reload or redraw the header. A chain of guide
 * overlays, started once after login, walks the user through the tabs.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.permission.model.PermissionRequest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.PayTypeEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.entity.event.CheckLoginEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.XunZhangEvent;
import com.elvovel.chatroom.fragment.PersonalCenterFragment;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.widget.NoScrollViewPager;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.statusbar.StatusBarUtil;
import com.elvovel.chatroom.widget.dialog.LikeDialogFragment;
import com.elvovel.chatroom.widget.dialog.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class newPersonageFragment extends BaseLoadingFragment {

    /**
     * Tab indexes follow the order in which setupViewPager adds pages and initData adds titles:
     * favorites at 0, works at 1, settings at 2.
     */
    private final int TAB_STORE = 0;
    private final int TAB_WORKS = 1;
    private final int TAB_SETTING = 2;
    private final int TAB_DYNAMIC = 3;
    @BindView(R.id.mine_wallet_img)
    ImageView mWalletImg;
    @BindView(R.id.view_guide_store_rl)
    RelativeLayout mNewGuideStoreRl;
    @BindView(R.id.view_guide_modify_rl)
    RelativeLayout mNewGuideModifyRl;
    @BindView(R.id.view_guide_share_rl)
    RelativeLayout mNewGuideShareRl;
    @BindView(R.id.view_guide_setting_rl)
    RelativeLayout mNewGuideSettingRl;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.userinfo_grade_img)
    ImageView mGradeImg;
    @BindView(R.id.iv_tag)
    ImageView mMedalImg;
    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    Unbinder unbinder;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_editor)
    ImageView ivEditor;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_myshare)
    ImageView ivMyshare;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.rl_unLogin)
    RelativeLayout rlUnLogin;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.ly_my)
    RelativeLayout lyMy;
    @BindView(R.id.rl_my)
    LinearLayout rlMy;

    private List<Fragment> fragmentList;
    /**
     * Created in initData; openQrScanner relies on it, so scanning only works after initData has
     * run.
     */
    private PermissionRequest rxPermissions;

    private Handler handler = new Handler();
    /**
     * onStop removes this callback from handler when it is set, so it cannot fire after the
     * fragment stops.
     */
    Runnable pendingRunnable;

    /**
     * Filled with four titles in initData and read by both the tab indicator and
     * TabPagerAdapter.getPageTitle. Index i here must describe pages.get(i).
     */
    private List<PayTypeEntity> tabEntities = new ArrayList<>();

    /**
     * The order of this list fixes the tab index of each child fragment; setupViewPager appends to
     * it.
     */
    ArrayList<Fragment> pages = new ArrayList<>();
    private File cachedFile;
    /**
     * Last profile received by loadUserInfo; also published through MyApplication.setUserInfo.
     */
    private UserInfo userInfo;

    /**
     * loadUserInfo only starts an asynchronous request, so the pager and tabs are built while it
     * is in flight. setupViewPager must run before setupTabIndicator, because the indicator's
     * count depends on pages.size().
     */
    private void initContent() {


        loadUserInfo();


        setupViewPager();

        setupTabIndicator();


        if (!MyApplication.flagH) {
            SharedPrefsManager.getInstance().getBoolean("isopen", false);
        }


    }

    private void setupViewPager() {
        //添加收藏页
        NewPersonageItemFavFragment favFragment = NewPersonageItemFavFragment.newInstance("");
        NewPersonageItemFragment worksFragment = NewPersonageItemFragment.newInstance("");
        PersonalCenterFragment settingFragment = PersonalCenterFragment.newInstance();
        pages.add(favFragment);
        pages.add(worksFragment);

        pages.add(settingFragment);


        // The limit equals the page count (3), so every child fragment stays alive once created
        // and is not destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }

    /**
     * Does nothing when logged out. Otherwise it shows the loading state, builds the common
     * request parameters and adds a signature computed over them under "signstr". The signature
     * has to be added after every other parameter is in the map. Failure leads to showLoadFailed,
     * and success to handleUserInfo.
     */
    private void loadUserInfo() {
        if (!MyApplication.isLoggedIn()) {
            return;
        }
        statusLayout.showLoading();
        Map<String, String> parms = HttpParams.getRequestNetHashMap(activity);
        parms.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, parms));
        new BaseTask<UserInfoEntity>(activity, RServices.get(activity).getUserInfo(parms)).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfoEntity>() {
            @Override
            public void onFail(String cause) {
                showLoadFailed();
            }

            // Plain helper inside the anonymous listener, called only from onSuccess. A null
            // result or a null userinfo falls through to showLoadFailed.
            public void handleUserInfo(UserInfoEntity result) {
                statusLayout.showContent();
                if (null != result && null != result.userinfo) {
                    userInfo = result.userinfo;
                    HenpiUtil.getInstance().showLevelBadge(activity, mGradeImg, userInfo.userLevel);

                    //设置推送别名
                    JPushInterface.setAlias(activity, userInfo.unid,null);

                    // The gender icon, medal, inspector badge and V tag are only updated when
                    // sextype is present. Otherwise those views keep whatever state they had
                    // before.
                    if (result.userinfo.sextype != null) {
                        if (result.userinfo.sextype.equals("female")) {
                            ivSex.setImageResource(R.drawable.ic_woman);
                        } else {
                            ivSex.setImageResource(R.drawable.ic_man);
                        }
                        //勋章
                        if ("1".equals(result.userinfo.medal) || "1".equals(MyApplication.getUserInfo().medal)) {
                            result.userinfo.medal = "1";
                            mMedalImg.setImageResource(R.mipmap.ic_tag_xsxz);
                            mMedalImg.setVisibility(View.VISIBLE);
                        } else {
                            mMedalImg.setVisibility(View.GONE);
                        }
                        // Runs after the medal check, so for an inspector this image replaces the
                        // medal image and is forced visible.
                        if (!TextUtils.isEmpty(result.userinfo.is_inspector) && result.userinfo.is_inspector.equals("yes")) {
                            mMedalImg.setVisibility(View.VISIBLE);
                            mMedalImg.setImageResource(R.mipmap.ic_tag_gl);
                        }
                        //设置V
                        if (!TextUtils.isEmpty(result.userinfo.addv)) {
                            if (result.userinfo.addv.equals("1")) {
                                ivPicTag.setVisibility(View.VISIBLE);
                            } else {
                                ivPicTag.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(userInfo.cities)) {
                        tvLoc.setVisibility(View.GONE);
                    } else {
                        tvLoc.setVisibility(View.VISIBLE);
                        tvLoc.setText(userInfo.cities);
                    }

                    // An empty introduction falls back to a fixed placeholder text.
                    if (TextUtils.isEmpty(userInfo.introduces)) mTvInfo.setText("这家伙太皮了， 什么都没有留下…");
                    else {
                        mTvInfo.setText(userInfo.introduces);
                    }
                    //fans

                    String fansNum = SharedPrefsManager.getInstance().getString(userInfo.unid);
                    // Red dot for new fans: the last stored count, keyed by unid, is compared with
                    // the new one. For example, a stored "10" with fans = 12 gives 10 < 12, so the
                    // dot is shown. If the stored text fails to parse, the dot is left as it was.
                    // Nothing here ever hides the dot.
                    if (!TextUtils.isEmpty(fansNum)) {
                        try {
                            if (Integer.parseInt(fansNum) < userInfo.fans) {
                                viewRed.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }

                    }
                    // Stores the current count so the next load compares against it.
                    SharedPrefsManager.getInstance().putInt(userInfo.unid, userInfo.fans);


                    tvFansNum.setText(String.valueOf(result.userinfo.fans));
                    // attention and huozan are set as text directly, while fans is converted with
                    // String.valueOf since it is compared as an int above.
                    tvFocusNum.setText(result.userinfo.attention);
                    tvPraiseNum.setText(result.userinfo.huozan);
                    tvUsername.setText(result.userinfo.nickname);
                    mTvId.setText("ID:" + userInfo.uid);

                    ImageLoader2.loadImage(activity, icUserpic, result.userinfo.headImage, R.drawable.icon_avatar_default);
                    // Makes the profile available app-wide; the share click and showXunZhang read
                    // it from MyApplication.
                    MyApplication.setUserInfo(userInfo);
                } else {
                    showLoadFailed();
                }
            }

            @Override
            public void onSuccess(UserInfoEntity result) {
                handleUserInfo(result);
            }
        });

    }

    /**
     * Builds the tab strip on a CommonNavigator in adjust mode, which spreads the titles across
     * the width, and binds it to viewPager so that swipes and title clicks stay in step.
     */
    private void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Shows only titles that have a page. With four titles and three pages this is
                // min(4, 3) = 3 tabs.
                return tabEntities == null ? 0 : Math.min(tabEntities.size(), pages.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title is a fresh view inflated from magic_title. The listener below
                // captures its TextView so that selection can restyle it.
                View inflate = View.inflate(activity, R.layout.magic_title, null);
                final TextView titleText = (TextView) inflate.findViewById(R.id.tv_title);
                titleText.setText(tabEntities.get(position).title);
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title turns dark, bold and 16sp; onDeselected restores
                        // lighter, normal and 14sp. The scroll callbacks are left empty, so styles
                        // switch in a single step.
                        titleText.setTextColor(0xff333333);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleText.setTextSize(16);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xff666666);
                        titleText.setTextSize(14);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to the clicked page first and then logs an analytics event
                        // chosen by tab position.
                        viewPager.setCurrentItem(position);
                        switch (position) {
                            case TAB_STORE:
                                MobclickAgent.onEvent(activity, "self_center_tab_store", getResString(R.string.umeng_self_center_tab_store));
                                break;
                            case TAB_WORKS:
                                MobclickAgent.onEvent(activity, "self_center_tab_works", getResString(R.string.umeng_self_center_tab_works));
                                break;
                            case TAB_SETTING:
                                MobclickAgent.onEvent(activity, "self_center_tab_setting", getResString(R.string.umeng_self_center_tab_setting));
                                break;
                            case TAB_DYNAMIC:
                                MobclickAgent.onEvent(activity, "self_center_tab_dynamic", getResString(R.string.umeng_self_center_tab_dynamic));
                                break;
                        }

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or indicator shape is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Sends medal=1 to the user-update endpoint. Both callbacks are empty, so the outcome does not
     * affect the screen.
     */
    private void updateMedal() {
        Map<String, String> parmans = HttpParams.getRequestNetHashMap(activity);
        parmans.put("medal", "1");
        new BaseTask<String>(activity, RServices.get(activity).updateUserInfo(parmans)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * A follow or unfollow event reloads the profile so that the counts in the header refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent event) {
        loadUserInfo();
    }

    /**
     * Switches the header to the logged-in layout, reloads the profile and starts the one-time
     * guide only while MainActivity is showing this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        refreshLoginState();
        loadUserInfo();
        if (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).currentFragment instanceof newPersonageFragment) {
            showNewGuide();
        }
    }

    /**
     * Registers with EventBus here, and onDestroyView unregisters. The pair must stay matched,
     * since EventBus throws when an already registered subscriber registers again. The four titles
     * fill tabEntities; the tab indicator shows only as many of them as there are pages.
     */
    @Override
    protected void initData() {
        MobclickAgent.onEvent(activity, "personal_init", "个人中心初始化进入");
        rxPermissions = new PermissionRequest(this);
        statusLayout = StateView.inject(lyMy);
        EventBus.getDefault().register(this);
        tabEntities.add(new PayTypeEntity("1", "收藏夹"));
        tabEntities.add(new PayTypeEntity("2", "作品"));
        tabEntities.add(new PayTypeEntity("3", "设置"));
        tabEntities.add(new PayTypeEntity("4", "动态"));

        refreshLoginState();
    }

    /**
     * Shows the content first, then swaps in the no_data_center empty layout with a retry action
     * labelled with refresh text. Retry calls loadUserInfo again, which returns early if the user
     * has logged out meanwhile.
     */
    public void showLoadFailed() {
        statusLayout.showContent();
        statusLayout.setEmptyResource(R.layout.no_data_center);
        statusLayout.showRetry(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                loadUserInfo();
            }
        }, "点击刷新");
    }

    /**
     * Resyncs the header layout with the current login state without reloading the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkIsLogin(CheckLoginEvent event) {
        refreshLoginState();
    }


    /**
     * Asks for the camera permission and opens QrCodeActivity only when it is granted; a denial
     * shows an error toast. Errors and completion are ignored.
     */
    public void openQrScanner() {
        // 申请相机权限，通过后打开扫码页
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        if (isGranted) {
                            activity.startActivity(new Intent(activity, QrCodeActivity.class));
                        } else {
                            showErrorToast("请确认权限通过");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The logged-in state shows the background image and tab area, hides the logged-out panel,
     * gives the toolbar its image and sets dark-background status bar icons. The logged-out state
     * reverses this, and resource 0 removes the toolbar background. Profile views are not touched
     * here.
     */
    public void refreshLoginState() {
        if (MyApplication.isLoggedIn()) {
            ivBg.setVisibility(View.VISIBLE);
            rlUnLogin.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.mipmap.ic_gr_top_bg);
            StatusBarUtil.setStatusBarLightMode(activity, false);
        } else {
            ivBg.setVisibility(View.GONE);
            rlUnLogin.setVisibility(View.VISIBLE);
            navigationLayout.setVisibility(View.GONE);
            toolbar.setBackgroundResource(0);
            StatusBarUtil.setStatusBarLightMode(activity, true);
        }

    }

    /**
     * Runs at most once: it is skipped when the preference flag is already set or the user is
     * logged out. The flag is written before anything is shown. The guide begins at the settings
     * step, so the pager jumps to page 2 (settings).
     */
    public void showNewGuide() {
        //show guide
        if (SharedPrefsManager.getInstance().getBoolean("key_new_guide_setting", false) || !MyApplication.isLoggedIn()) {
            return;
        }
        SharedPrefsManager.getInstance().putBoolean("key_new_guide_setting", true);
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).setGuideVisible(true, true);
            mNewGuideSettingRl.setVisibility(View.VISIBLE);
            if (null != viewPager) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_newpersonage;
    }

    @Override
    protected void loadData() {


        // All content setup runs here rather than in initData, which only prepares state and
        // registers for events.
        initContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields against the view that the base class inflated from
        // getLayoutId.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != pendingRunnable)
            handler.removeCallbacks(pendingRunnable);
    }


    @OnClick({2131821720, 2131821048, 2131821729, 2131821718, 2131821719, 2131821152, 2131821723, 2131821724,
            2131821725, 2131821617, 2131822486, 2131822494, 2131822480, 2131822489})
    public void onViewClicked(View view) {
        // Guide overlays chain through these cases: setting, then store (pager back to page 0),
        // then modify, then share. The share step ends the guide with setGuideVisible(false,
        // false). The other cases log an analytics event and then open a screen, dialog or action.
        switch (view.getId()) {
            case R.id.iv_editor:
                MobclickAgent.onEvent(activity, "personal_editor", "个人中心编辑资料");
                startActivity(new Intent(activity, PersonalInfoActivity.class));
                break;
            case R.id.person_center_my_room_img:
                MobclickAgent.onEvent(activity, "chatroom_entrance", getResString(R.string.umeng_mine_chatroom_enter));
                HenpiUtil.getInstance().enterMyRoom(activity);
                break;
            case R.id.iv_scan:
                MobclickAgent.onEvent(activity, "code", "二维码");
                openQrScanner();
                break;
            case R.id.iv_myshare:
                MobclickAgent.onEvent(activity, "personal_share", "个人中心分享");
                ShareDialog shareDialog = new ShareDialog();
                // The share URL comes from the profile that loadUserInfo stored in MyApplication.
                shareDialog.setUrl(MyApplication.getUserInfo().sharurl);
                shareDialog.show(getFragmentManager(), null);
                break;
            case R.id.ly1:
                MobclickAgent.onEvent(activity, "self_center_prise", getResString(R.string.umeng_self_center_prise));
                // The like dialog receives the name and praise count as they are currently shown
                // on screen, so it reflects the last successful load. It is shown with a fade only
                // when a fragment manager exists.
                LikeDialogFragment likeDialogFragment = LikeDialogFragment.newInstance(tvUsername.getText().toString(), tvPraiseNum.getText().toString());
                FragmentManager fm = getFragmentManager();
                if (null != fm) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    likeDialogFragment.show(transaction, "like");
                }
                break;
            case R.id.btn_login:
                MobclickAgent.onEvent(activity, "personal_login", "个人中心登录");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.view_guide_store_rl:
                ((MainActivity) getActivity()).setGuideVisible(true, true);
                mNewGuideStoreRl.setVisibility(View.GONE);
                mNewGuideModifyRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_share_rl:
                ((MainActivity) getActivity()).setGuideVisible(false, false);
                mNewGuideShareRl.setVisibility(View.GONE);
                break;
            case R.id.view_guide_modify_rl:
                ((MainActivity) getActivity()).setGuideVisible(true, true);
                mNewGuideModifyRl.setVisibility(View.GONE);
                mNewGuideShareRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_setting_rl:
                ((MainActivity) getActivity()).setGuideVisible(true, false);
                mNewGuideSettingRl.setVisibility(View.GONE);
                mNewGuideStoreRl.setVisibility(View.VISIBLE);
                if (null != viewPager) {
                    viewPager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets the medal's visibility from the app-wide profile and then reports the medal to the
     * server through updateMedal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showXunZhang(XunZhangEvent event) {
        if ("1".equals(MyApplication.getUserInfo().medal)) {
            mMedalImg.setVisibility(View.VISIBLE);
        } else {
            mMedalImg.setVisibility(View.GONE);
        }
        updateMedal();
    }

    /**
     * Serves the existing instances from pages instead of creating new fragments, so the page
     * order and titles follow pages and tabEntities index for index.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).title;
        }


    }

}
