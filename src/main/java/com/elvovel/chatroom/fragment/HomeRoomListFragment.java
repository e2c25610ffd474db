/*
 * Drives the home screen: one signed home request fills the banner, a horizontal hot room strip,
 * the headline anchor card, the channel tabs and the chat square barrage. initData starts that
 * request, registers the NIM broadcast and notification observers and EventBus, and wires the
 * barrage view. onDestroyView undoes those registrations and stops the barrage timer. Incoming
 * broadcasts and events either reload the barrage list or are re-posted as gift and bonus events.
 * Every room entry ends in joinRoom, and pendingRoomNo and selectedPosition tell onPasswordConfirm
 * which room a typed password belongs to.
 */
package com.elvovel.chatroom.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.GiftRankActivity;
import com.elvovel.chatroom.activity.RecommendListActivity;
import com.elvovel.chatroom.activity.SearchRoomActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.adapter.BarrageItemAdapter;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.adapter.HotTabListAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.BonusSwitchEvent;
import com.elvovel.chatroom.chatroom.event.GiftBroadcastEvent;
import com.elvovel.chatroom.chatroom.event.GiftEvent;
import com.elvovel.chatroom.entity.BarrageViewBean;
import com.elvovel.chatroom.entity.BroadcastMessage;
import com.elvovel.chatroom.entity.HomeRecommendEntity;
import com.elvovel.chatroom.entity.HotDanmuListInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.event.CreateFolderRefreshMineEvent;
import com.elvovel.chatroom.entity.event.DanmuSHowEvent;
import com.elvovel.chatroom.entity.event.HomeChannelEvent;
import com.elvovel.chatroom.entity.event.HotUserInfoBean;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.entity.event.SplashEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.AudioPlayer2;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.NoScrollViewPager;
import com.elvovel.chatroom.widget.ITitleView;
import com.elvovel.chatroom.widget.cbarrage.CBarrageView;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.view.ColoredTitleView;
import com.elvovel.chatroom.widget.view.DisInterceptNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implements PasswordDialogListener so the password dialogs it opens report back through
 * onPasswordConfirm and onPasswordCancel. SimpleImmersionOwner makes initImmersionBar and
 * immersionBarEnabled supply its status bar setup.
 */
public class HomeRoomListFragment extends BaseLoadingFragment implements SimpleImmersionOwner,
        PasswordDialog.PasswordDialogListener {
    @BindView(R.id.uc_tablayout)
    MagicIndicator ucTabLayout;
    @BindView(R.id.uc_viewpager)
    NoScrollViewPager ucViewpager;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.anchor_avator_iv)
    CircleImageView anchorAvatorIv;
    @BindView(R.id.anchor_info_tv)
    TextView anchorInfoTv;
    @BindView(R.id.hot_recommend_rl)
    RelativeLayout hotRecommendRl;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hotRecyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.anchor_nick_tv)
    TextView anchorNickTv;
    @BindView(R.id.left_fr)
    FrameLayout leftFr;
    @BindView(R.id.barrageview)
    CBarrageView barrageview;
    @BindView(R.id.scroll)
    DisInterceptNestedScrollView scroll;

    private BarrageItemAdapter barrageAdapter;

    /**
     * Column ids that setupChannelTabs matches against: this id gets HomeHotFragment,
     * ATTENTION_COLUMN_ID gets HomeAttentionFragment, and any other id gets a
     * HomeRecommendChannelFragment.
     */
    private static final int HOT_COLUMN_ID = 1002;
    private static final int DEFAULT_PAGE = 1;
    private static final long ATTENTION_COLUMN_ID = 1011L;
    /**
     * Index of the last tapped hot list item. onPasswordConfirm reads contentsList at this index
     * when no pendingRoomNo is set.
     */
    public int selectedPosition;
    /**
     * Last successful home response. showRecommendRoom reads its recommended room, so the
     * automatic join cannot happen before the first load succeeds.
     */
    private HomeRecommendEntity homeData;
    /**
     * Banner image URLs. setupBanner only appends to this list, so the load handler clears it
     * before each rebuild to avoid duplicate slides.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Contents of the layout 0 column, refilled in place on each load and shown by hotTabAdapter.
     */
    List<HomeRecommendEntity.ColumnsBean.ContentsBean> contentsList = new ArrayList<>();
    /**
     * Id of the hot column, sent as the TYPE extra when the hot recommend header is tapped. It
     * stays empty until a load finds a layout 0 column.
     */
    String hotColumnId = "";
    Gson gson = new Gson();
    BroadcastMessage broadcastMessage = new BroadcastMessage();

    private HotTabListAdapter hotTabAdapter;
    /**
     * True while the barrage is meant to be visible, and set only by DanmuSHowEvent. New lists
     * restart the timer only while it is true.
     */
    private boolean danmuShown = false;
    /**
     * Room number waiting for a password, set by banner taps and ShowPasswrodDialogEvent. An empty
     * value makes onPasswordConfirm fall back to selectedPosition.
     */
    private String pendingRoomNo = "";

    /**
     * Kept as a field so the same observer instance can be handed to the unregister call made from
     * onDestroyView.
     */
    Observer<com.netease.nimlib.sdk.msg.model.BroadcastMessage> broadcastObserver = message -> handleBroadcast(message);

    /**
     * While false, each successful home load also tries showRecommendRoom.
     */
    public boolean recommendPending;
    PasswordDialog passwordDialog;

    /**
     * Index of the next chatList entry the timer hands to the barrage. Every restart resets it to
     * 0.
     */
    private int counter = 0;

    // Locked rooms ask for a password unless it is the room already joined
    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // selectedPosition is kept so onPasswordConfirm can find the room when no pendingRoomNo is
        // waiting.
        selectedPosition = position;
        // Clearing it makes onPasswordConfirm use selectedPosition rather than a room left over
        // from an earlier banner tap or event.
        pendingRoomNo = "";
        String roomId;
        String password;

        if (contentsList.get(position).getIsLock() == 0) {
            roomId = "" + ((HomeRecommendEntity.ColumnsBean.ContentsBean) hotTabAdapter.getData().get(position)).
                    getId();
            password = "";
        } else {
            // A locked room equal to getRoomMode is joined again with getRoomType as its password,
            // so no dialog is shown. Any other locked room waits for the dialog's
            // onPasswordConfirm.
            if (!MyApplication.getInstance().getRoomMode().equals("" +
                    ((HomeRecommendEntity.ColumnsBean.ContentsBean) hotTabAdapter.getData().get(position)).
                            getId())) {
                passwordDialog = new PasswordDialog(activity, R.style
                        .BottomCenterDialogStyle, this);
                passwordDialog.show();
                return;
            }
            roomId = "" + ((HomeRecommendEntity.ColumnsBean.ContentsBean) hotTabAdapter.getData().get(position)).
                    getId();
            password = MyApplication.getInstance().getRoomType();
        }

        joinRoom(roomId, password);
    }

    // Dispatches NIM broadcast messages to the chat square and the gift/bonus events
    private void handleBroadcast(com.netease.nimlib.sdk.msg.model.BroadcastMessage message) {
        // The content is parsed twice: first into BroadcastMessage only to read its type, then
        // into GiftEventBean for the gift, prize and bonus fields. Content that parses to null or
        // has no type is dropped.
        broadcastMessage = gson.fromJson(message.getContent(), BroadcastMessage.class);
        if (broadcastMessage == null || broadcastMessage.getType() == null) {
            return;
        }
        // A chat square message reloads the whole barrage list from the server rather than adding
        // its own text.
        if (broadcastMessage.getType().equals("chatSquare")) {
            loadDanmuList();
        } else if (broadcastMessage.getType().equals("prizeBroadNotification")
                || broadcastMessage.getType().equals("giftBroadNotification")
                || broadcastMessage.getType().equals("bonusSwitchNotification")) {
            GiftEventBean broadcast = gson.fromJson(message.getContent(), GiftEventBean.class);
            if (broadcast == null || broadcast.type == null) {
                return;
            }
            // Gift and prize broadcasts always go out as GiftEvent. A gift broadcast also goes out
            // as GiftBroadcastEvent, but only when its roomId differs from getRoomMode, so the
            // room the user is in gets no second notice.
            if (broadcast.type.equals("giftBroadNotification") || broadcast.type.equals("prizeBroadNotification")) {
                EventBus.getDefault().post(new GiftEvent(broadcast));
                if (broadcast.type.equals("giftBroadNotification")) {
                    if (broadcast.roomId.equals(MyApplication.getInstance().getRoomMode())) {
                        return;
                    }
                    EventBus.getDefault().post(new GiftBroadcastEvent(broadcast));
                }
            } else if (broadcast.type.equals("bonusSwitchNotification")) {
                // Only the display flag is forwarded for a bonus switch.
                EventBus.getDefault().post(new BonusSwitchEvent(broadcast.display));
            }
        }
    }

    /**
     * Pull-to-refresh reloads the home data and posts HomeChannelEvent so the channel pages can
     * refresh too. The refresh animation is ended by the load's success or failure handler, not
     * here.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadHomeData();
        EventBus.getDefault().post(new HomeChannelEvent());
    }

    /**
     * Appends each cover URL to bannerUrls, installs the image loader and the click handling, then
     * starts autoplay. Callers clear bannerUrls first. A null list leaves the banner untouched.
     */
    private void setupBanner(List<HomeRecommendEntity.BannerBean> banner) {
        if (banner == null) {
            return;
        }
        for (int i = 0; i < banner.size(); i++) {
            bannerUrls.add(banner.get(i).getCover().toString());
        }

        this.banner.setBannerStyle(1);
        RequestOptions options = new RequestOptions();
        // Every slide is loaded through Glide with all four corners rounded by 13.
        options.optionalTransform(new RoundedCornersTransform(activity, 13.0F, RoundedCornersTransform.CornerType.ALL));

        this.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (context != null) {
                    // Skips the load when the context activity is finishing or destroyed, because
                    // Glide refuses to start loads for a destroyed activity.
                    if (imageView == null || isActivityDestroyed((android.app.Activity) context)) {
                        return;
                    }
                    Glide.with(context)
                            .load(path)
                            .apply(options)
                            .into(imageView);
                }
            }

        });
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int positionInLists) {
                // Type 1 opens a room, type 2 opens a web page
                if (1 == banner.get(positionInLists).getType()) {
                    String roomId = "";
                    String password = "";

                    // Stored so that a password dialog raised later for this room confirms into it
                    // instead of into the hot list item at selectedPosition.
                    pendingRoomNo = "" + banner.get(positionInLists).getRefval();
                    // For the room equal to getRoomMode, the stored getRoomType is reused as the
                    // password. Other rooms are joined with an empty password.
                    if (banner.get(positionInLists).getRefval().equals(MyApplication.getInstance().getRoomMode())) {
                        roomId = "" + banner.get(positionInLists).getRefval();
                        password = MyApplication.getInstance().getRoomType();
                    } else {
                        roomId = "" + banner.get(positionInLists).getRefval();
                    }

                    joinRoom(roomId, password);

                } else if (2 == banner.get(positionInLists).getType()) {
                    if (activity != null) {
                        startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("webUrl", banner.get(positionInLists).getRefval()));
                    }
                }
            }
        });
        this.banner.setImages(bannerUrls);
        this.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        this.banner.isAutoPlay(true);
        // Slides change every 4000 ms.
        this.banner.setDelayTime(4000);
        this.banner.setIndicatorGravity(6);
        this.banner.start();
    }

    /**
     * Treats a null activity as destroyed. isDestroyed is asked only on API 17 and up, where the
     * method exists; older versions rely on isFinishing alone.
     */
    public static boolean isActivityDestroyed(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed());
    }

    /**
     * The timer and its task are replaced together by restartBarrageTimer, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    BarrageTimerTask barrageTask;
    Timer timer = new Timer();

    // Pushes the next chat square entry to the barrage view on the UI thread
    class BarrageTimerTask extends TimerTask {
        @Override
        public void run() {
            // The timer thread can keep firing after the fragment is detached. A null activity
            // turns the tick into a no-op.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once counter reaches the list size, ticks do nothing. The timer keeps
                    // running until it is restarted or cancelled.
                    if (chatList == null || counter >= chatList.size()) {
                        return;
                    }
                    showBarrageItem(counter++);
                }
            });
        }
    }

    /**
     * Turns one chat square entry into an image_text barrage item. Its text is the nickname, a
     * colon and three spaces, then the content.
     */
    private void showBarrageItem(int position) {
        BarrageViewBean barrageViewBean = new BarrageViewBean("image_text");
        barrageViewBean.setContent(chatList.get(position).getNickname() + ":   " + chatList.get(position).getContent());
        barrageViewBean.setHeadPictureUrl("" + chatList.get(position).getHeadimage());
        barrageAdapter.addItem(barrageViewBean);
    }

    List<HomeRecommendEntity.ChatSquareBean.ChatListBean> chatList;
    /**
     * Replaces the list the barrage plays from. When the barrage is showing, it clears the screen
     * and starts again from the first entry; otherwise the list waits for the next DanmuSHowEvent.
     */
    private void setChatList(List<HomeRecommendEntity.ChatSquareBean.ChatListBean> chatList) {

        this.chatList = chatList;
        if (danmuShown) {
            barrageview.clear();
            restartBarrageTimer();
        }
    }

    /**
     * Built only once. Its non-empty state is what stops setupChannelTabs from rebuilding the tabs
     * on later refreshes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Creates one page fragment per content item, chosen by id, and binds the pager and the
     * MagicIndicator navigator to the same contents list so tab i matches page i. Later calls
     * return at once, so a tab list from a refresh is not applied.
     */
    private void setupChannelTabs(List<HomeRecommendEntity.ColumnsBean.ContentsBean> contents) {

        if (fragments != null && fragments.size() > 0) {
            return;
        }
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getId() == ATTENTION_COLUMN_ID) {
                    fragments.add(HomeAttentionFragment.newInstance("" + contents.get(i).getId()));
            } else if (contents.get(i).getId() == HOT_COLUMN_ID) {
                fragments.add(HomeHotFragment.newInstance("" + contents.get(i).getId()));
            } else {
                fragments.add(HomeRecommendChannelFragment.newInstance("" + contents.get(i).getId()));
            }
        }

        // Keeping every page alive means switching tabs never destroys and recreates a channel
        // fragment.
        ucViewpager.setOffscreenPageLimit(fragments.size());
        ucViewpager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(activity);

        commonNavigator.setScrollPivotX(1.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return contents.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator is an 18 dp by 3 dp line in the main color.
                indicator.setLineWidth(SizeUtils.dp2px(18));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int positio) {
                ITitleView titleView = new ColoredTitleView(context);
                titleView.setText(contents.get(positio).getTitle());
                titleView.setTextSize(20);
                titleView.setNormalColor(getResources().getColor(R.color.color_333));
                titleView.setSelectedColor(getResources().getColor(R.color.main_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ucViewpager.setCurrentItem(positio);
                    }
                });
                return titleView;
            }
        });

        ucTabLayout.setNavigator(commonNavigator);
        ucViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                ucTabLayout.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                ucTabLayout.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                ucTabLayout.onPageSelected(arg0);
            }
        });
        // Opens on the second tab, index 1.
        ucViewpager.setCurrentItem(1);
    }

    /**
     * The same flag registers or unregisters both the broadcast observer and HenpiUtil's custom
     * notification observer. initData passes true and onDestroyView passes false, which keeps the
     * pair balanced.
     */
    private void registerMessageObservers(boolean isRegister) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, isRegister);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(
                HenpiUtil.getInstance().notificationObserver, isRegister);
    }

    /**
     * Sets up the hot list as a horizontal strip (orientation 0) on a transparent background, with
     * taps going to onHotItemClick.
     */
    private void initHotList() {
        hotTabAdapter = new HotTabListAdapter(activity);
        hotRecyclerview.setBackgroundColor(getResources().getColor(R.color.trans));
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        mgr.setOrientation(0);
        hotRecyclerview.setLayoutManager(mgr);
        hotRecyclerview.setAdapter(hotTabAdapter);
        hotTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHotItemClick(adapter, view, position);
        });
    }

    private void initRefresh(){
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout1 ->{
            onRefreshRequested(refreshLayout1);
        });
    }

    /**
     * Sends the signed home request. signstr is computed from the base parameters and then added,
     * so it must be the last entry put into the map. Both outcomes end the refresh animation, and
     * failure also shows the server's message.
     */
    private void loadHomeData() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, map));
        new BaseTask<HomeRecommendEntity>(activity, RServices.get(activity).getHomeRecommend(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<HomeRecommendEntity>() {
            @Override
            public void onSuccess(HomeRecommendEntity data) {
                handleHomeRecommend(data);
            }

            @Override
            public void onFail(String errorMessage) {
                refreshLayout.finishRefresh();
                ToastUtil.showContextToast(activity, errorMessage);
            }

            public void handleHomeRecommend(HomeRecommendEntity data) {
                if (data != null) {
                    homeData = data;
                    refreshLayout.finishRefresh();
                    // An empty or missing banner list hides the banner instead of starting it with
                    // no slides.
                    if (homeData.getBanner() != null && homeData.getBanner().size() > 0) {
                        bannerUrls.clear();
                        banner.setVisibility(View.VISIBLE);
                        setupBanner(homeData.getBanner());
                    } else {
                        banner.setVisibility(View.GONE);
                    }

                    // The barrage list is replaced only when the response has entries; otherwise
                    // the previous list keeps playing.
                    if (homeData.getChatSquare() != null && homeData.getChatSquare().getChatList() != null && homeData.getChatSquare().getChatList().size() > 0) {
                        setChatList(homeData.getChatSquare().getChatList());
                    }

                    if (homeData.getColumns() != null && homeData.getColumns().size() > 0) {
                        hotRecommendRl.setVisibility(View.VISIBLE);
                        hotRecyclerview.setVisibility(View.VISIBLE);
                        // Layout 0 is the horizontal hot list
                        for (int i = 0; i < homeData.getColumns().size(); i++) {
                            // If several columns have layout 0, each one clears contentsList, so
                            // the last one wins and hotColumnId also ends up as its id.
                            if (homeData.getColumns().get(i).getLayout() == 0) {
                                hotColumnId = "" + homeData.getColumns().get(i).getId();
                                if (contentsList != null) {
                                    contentsList.clear();
                                    contentsList.addAll(homeData.getColumns().get(i).getContents());
                                }
                            }
                        }
                        hotTabAdapter.replaceData(contentsList);
                        hotTabAdapter.notifyDataSetChanged();
                    } else {
                        hotRecyclerview.setVisibility(View.GONE);
                        hotRecommendRl.setVisibility(View.GONE);
                    }

                    // Layout 1 holds the channel tabs
                    if (homeData != null && homeData.getColumns() != null && homeData.getColumns().size() > 0) {
                        for (int i = 0; i < homeData.getColumns().size(); i++) {
                            if (homeData.getColumns().get(i).getLayout() == 1) {
                                // Called for each layout 1 column, but only the first call builds
                                // tabs, because setupChannelTabs returns once fragments is filled.
                                setupChannelTabs(homeData.getColumns().get(i).getContents());
                            }
                        }
                    }

                    // The chat square headline fills the anchor card at the left. Without a
                    // headline the card is hidden.
                    if (homeData != null && homeData.getChatSquare() != null
                            && homeData.getChatSquare().getHeadLine() != null) {
                        leftFr.setVisibility(View.VISIBLE);
                        showAnchorInfo(homeData.getChatSquare().getHeadLine().getNickname(),
                                "" + homeData.getChatSquare().getHeadLine().getHeadimage(),
                                "" + homeData.getChatSquare().getHeadLine().getContent());
                    } else {
                        leftFr.setVisibility(View.GONE);
                    }

                    // When recommendPending holds the automatic join back, SplashEvent can still
                    // trigger it later through recommendRoom.
                    if (!recommendPending) {
                        showRecommendRoom();
                    }
                }
            }
        });
    }

    // Joins the recommended room once, if it is open
    private void showRecommendRoom() {
        // The recomendroom flag is stored before joining, so there is at most one automatic join
        // while the flag stays set. An empty or missing id, a locked room or a true flagT each
        // skip the join.
        if (!SharedPrefsManager.getInstance().getBoolean("recomendroom", false)) {
            if (homeData != null && homeData.getRecommendRoom() != null
                    && homeData.getRecommendRoom().getId() != null && !homeData.getRecommendRoom().getId().equals("")
                    && homeData.getRecommendRoom().isLock == 0 && !MyApplication.getInstance().flagT) {
                SharedPrefsManager.getInstance().putBoolean("recomendroom", true);
                joinRoom("" + homeData.getRecommendRoom().getId(), "");
            }
        }
    }

    /**
     * Fetches the current user's profile, sending the user id under both userId and uid. A
     * non-null result is stored with MyApplication.setUserInfo, and failures are ignored.
     */
    private void loadUserInfo() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("userId", MyApplication.getUserId());
        map.put("uid", MyApplication.getUserId());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(activity, map));
        new BaseTask<UserInfo>(activity, RServices.get(activity).getUserInfoMine(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                handleUserInfo(data);
            }

            @Override
            public void onFail(String errorMessage) {

            }

            public void handleUserInfo(UserInfo data) {
                if (data != null) {
                    MyApplication.setUserInfo(data);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_layout;
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Rebuilds chatList in place from a danmu response and, while the barrage is showing, restarts
     * playback from the first entry. Nothing happens until setChatList has given chatList a list,
     * so an update that arrives before any home chat square data is dropped.
     */
    public void updateDanmu(HotDanmuListInfo hotDanmuListInfo) {
        if (barrageview == null) {
            return;
        }

        if (chatList == null) {
            return;
        }

        barrageview.clear();
        chatList.clear();

        // Only content, head image and nickname are copied into each entry. Content and head image
        // pass through string concatenation, so they are never null.
        for (int i = 0; i < hotDanmuListInfo.getData().getChatList().size(); i++) {
            HomeRecommendEntity.ChatSquareBean.ChatListBean chatListBean = new HomeRecommendEntity.ChatSquareBean.ChatListBean();
            chatListBean.setContent("" + hotDanmuListInfo.getData().getChatList().get(i).getContent());
            chatListBean.setHeadimage("" + hotDanmuListInfo.getData().getChatList().get(i).getHeadimage());
            chatListBean.setNickname(hotDanmuListInfo.getData().getChatList().get(i).getNickname());
            chatList.add(chatListBean);
        }

        if (danmuShown) {
            restartBarrageTimer();
        }
    }

    /**
     * A cancelled java.util.Timer cannot be reused, so a fresh Timer and task are created each
     * time. With the 200 ms period, a list of 10 entries is handed to the view at 0, 200, up to
     * 1800 ms, after which ticks idle until the next restart.
     */
    private void restartBarrageTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (barrageTask != null) {
            barrageTask.cancel();
            barrageTask = null;
        }
        counter = 0;
        timer = new Timer();
        barrageTask = new BarrageTimerTask();
        timer.schedule(barrageTask, 0, 200);
    }

    /**
     * Releases what initData set up: the barrage view, the timer, and both the NIM and EventBus
     * registrations, so no callbacks reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (barrageview != null) {
            barrageview.destroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        registerMessageObservers(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_color)
                .init();
    }

    @Override
    public void onClick(Dialog dialog, int position) {

    }


    /**
     * Registering with EventBus here is matched by the unregister in onDestroyView. Registering
     * twice without that unregister would make EventBus throw.
     */
    @Override
    protected void initData() {
        loadHomeData();
        initHotList();
        loadUserInfo();
        registerMessageObservers(true);
        EventBus.getDefault().register(this);

        initRefresh();


        barrageAdapter = new BarrageItemAdapter();
        barrageAdapter.setContext(getActivity());
        barrageview.setAdapter(barrageAdapter);
        barrageview.setListener(new CBarrageView.BarrageListener() {
            @Override
            public void onFinished(long id, CBarrageView barrageView) {
                // When the barrage view finishes its run after the timer has handed it every
                // entry, it restarts from an empty view while still shown.
                if (chatList != null && chatList.size() > 0 && counter >= chatList.size() && barrageview != null) {
                    if (danmuShown) {
                        barrageview.clear();
                        restartBarrageTimer();
                    }
                }
            }

            @Override
            public void onInit(CBarrageView barrageView) {
                // Three rows, with the given gap, row height and speed. start begins drawing, but
                // entries arrive only while the timer runs.
                barrageView.setItemGap(15);
                barrageView.setRowNum(3);
                barrageView.setItemGravity(Gravity.CENTER_VERTICAL);
                barrageView.setRowHeight(33);
                barrageView.setRowSpeed(6000);
                barrageView.setMode(0);
                barrageView.start();
            }
        });
    }


    @OnClick({R.id.rl_search, R.id.iv_gold_cup, R.id.hot_recommend_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(activity, SearchRoomActivity.class));
                break;
            // Opens the recommend list for hotColumnId, which is still empty before the first
            // successful load.
            case R.id.hot_recommend_rl:
                activity.startActivity(new Intent(activity, RecommendListActivity.class).putExtra("TYPE", hotColumnId));
                break;

            case R.id.iv_gold_cup:
                startActivity(new Intent(activity, GiftRankActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio playing through the shared AudioPlayer2 stops whenever this fragment pauses.
        AudioPlayer2.getInstance().stop();
    }

    /**
     * Fetches the latest chat square and headline, and is called on each chatSquare broadcast and
     * on CreateFolderRefreshMineEvent. Failures are ignored, leaving the current barrage and
     * anchor card in place.
     */
    public void loadDanmuList() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(getActivity());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(getActivity(), map));
        new BaseTask<HotDanmuListInfo>(getActivity(), RServices.get(getActivity()).getHostDanmuList(map)).handleNoBaseResponse(new BaseTask.ResponseListener<HotDanmuListInfo>() {
            @Override
            public void onSuccess(HotDanmuListInfo data) {
                handleHotDanmu(data);
            }

            @Override
            public void onFail() {

            }

            public void handleHotDanmu(HotDanmuListInfo data) {
                if (data != null) {
                    // Entries go to updateDanmu. A headline is shown in the anchor card and
                    // re-posted as HotUserInfoBean for other subscribers; a response without one
                    // hides the card.
                    if (data.getData() != null && data.getData().getChatList().size() > 0) {
                        updateDanmu(data);
                    }

                    if (data.getData() != null && data.getData().getHeadLine() != null) {
                        HotUserInfoBean hotUserInfoBean = new HotUserInfoBean();
                        hotUserInfoBean.setContent(data.getData().getHeadLine().getContent());
                        hotUserInfoBean.setNickname("" + data.getData().getHeadLine().getNickname());
                        hotUserInfoBean.setHeadimage("" + data.getData().getHeadLine().getHeadimage());
                        hotUserInfoBean.setLevel(data.getData().getHeadLine().getLevel());
                        hotUserInfoBean.setSex(data.getData().getHeadLine().getSex());
                        hotUserInfoBean.setFee(data.getData().getHeadLine().getFee());

                        leftFr.setVisibility(View.VISIBLE);
                        showAnchorInfo(data.getData().getHeadLine().getNickname(),
                                data.getData().getHeadLine().getHeadimage(),
                                data.getData().getHeadLine().getContent());
                        EventBus.getDefault().post(hotUserInfoBean);
                    } else {
                        leftFr.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFolderRefreshStore(CreateFolderRefreshMineEvent refreshMineEvent) {
        loadDanmuList();
    }

    public boolean openQqGroup(String keyVal) {
        Intent intent = new Intent();
        // Opens the fixed URI with keyVal appended. It returns false instead of crashing when
        // startActivity throws, for example when no installed app handles the URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + keyVal));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lets SplashEvent trigger the one-time recommended room join, the path used when
     * recommendPending kept the home load from doing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendRoom(SplashEvent event) {
        showRecommendRoom();
    }

    /**
     * Show resumes the view and restarts the timer from the first entry. Hide pauses the view and
     * cancels the timer, so chatList changes made while hidden take effect only on the next show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDanmuFragment(DanmuSHowEvent event) {
        if (event != null) {
            danmuShown = event.isShow;

            if (barrageview != null && event.isShow) {
                if (danmuShown) {
                    barrageview.resume();
                    restartBarrageTimer();
                }
            } else if (barrageview != null) {
                barrageview.pause();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent event) {
        LogUtil2.d("--------HomeRoomListFragment--------" + danmuShown);
        if (event == null) {
            return;
        }

        // Only events tagged HomeShowFragment, the tag joinRoom passes to RoomApi, belong to this
        // fragment.
        if (!"HomeShowFragment".equals(event.joinChannle)) {
            return;
        }
        // The room number is stored before the already-showing check, so if a dialog is already
        // open, its confirmation goes to the latest room from an event.
        pendingRoomNo = event.roomNo;

        if (passwordDialog != null && passwordDialog.isShowing()) {
            return;
        }
        passwordDialog = new PasswordDialog(activity, R.style
                .BottomCenterDialogStyle, this);
        passwordDialog.show();
    }

    // Asks for confirmation before leaving a running round in another room
    public void joinRoom(String roomId, String password) {
        // The dialog appears only when flagZ is set and the target differs from getRoomMode. The
        // left button goes on with the join and the right one only closes the dialog. Joining the
        // current room, or any room while flagZ is unset, goes straight to joinRoomAsNew.
        if (MyApplication.flagZ && !roomId.equals(MyApplication.getInstance().getRoomMode())) {
            TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getChildFragmentManager(), null);
            dialog.setLeftListener(view -> {
                RoomApi.getInstance().joinRoomAsNew(activity, roomId, password, "HomeShowFragment");
                dialog.dismiss();
            });
            dialog.setRightListener(view -> {
                dialog.dismiss();
            });
        } else {
            RoomApi.getInstance().joinRoomAsNew(activity, roomId, password, "HomeShowFragment");
        }
    }

    /**
     * Fills the anchor card. The text goes through MoonUtil so tags render as spans in white at
     * 0.4 scale, and the avatar is loaded only while the activity is alive, with room_default_icon
     * passed as its default image.
     */
    public void showAnchorInfo(String name, String avator, String info) {
        anchorNickTv.setText(name);
        if (getContext() != null)
            anchorInfoTv.setText(MoonUtil.makeSpannableStringTags(getContext(), info, 0.4f, 0xffffffff),
                    TextView.BufferType.SPANNABLE);
        if (!isActivityDestroyed(activity))
            ImageLoader2.loadImage(activity, anchorAvatorIv, avator, R.drawable.room_default_icon);
    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password is ignored. Otherwise pendingRoomNo wins and is cleared so it is used
        // only once; without it, the room comes from contentsList at selectedPosition. For
        // example, after tapping hot item 2 and then receiving an event for room 88, a confirm
        // joins 88, and a later confirm with no new event joins item 2's room.
        if (!"".equals(password)) {
            String roomId = "";

            if (!"".equals(pendingRoomNo)) {
                roomId = pendingRoomNo;
                pendingRoomNo = "";
            } else {
                roomId = "" + contentsList.get(selectedPosition).getId();
            }

            joinRoom("" + roomId, password);
        }
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
