/*
 * Displays a user profile and lets the viewer follow the user, chat privately, block or report
 * them, and enter a room. On each resume the screen fetches the user's info and fills in the
 * header, avatar, photo banner, info tab, follow button and go-to-room row. Controls change
 * depending on whether the profile belongs to the signed-in user. Follow and unfollow post an
 * AttenEvent, and this activity's own subscriber reacts by reloading the profile. Every room entry
 * goes through joinRoom using the shared roomId field. A ShowPasswrodDialogEvent tagged
 * "PersonActivity" opens a PasswordDialog, and confirming it rejoins that same roomId with the
 * typed password.
 */
package com.elvovel.chatroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.GlideApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.GoFollowInfn;
import com.elvovel.chatroom.entity.MyVoicePackageEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.fragment.PersonGiftFragment;
import com.elvovel.chatroom.fragment.PersonInfoFragment;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.widget.NoScrollViewPager;
import com.elvovel.chatroom.widget.dialog.ChooserDialog;
import com.elvovel.chatroom.widget.dialog.DialogClickListener;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.ShareDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.view.TabTitleView;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseGiftActivity implements PasswordDialog.PasswordDialogListener {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rl_go_room)
    RelativeLayout rlGoRoom;
    @BindView(R.id.tv_room_name)
    TextView tvLookingForRoomName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.light_hao_iv)
    ImageView lightHaoIv;
    @BindView(R.id.userinfo_current_pics)
    TextView mUserinfocurrentpcis;
    @BindView(R.id.banner_user_iv)
    ImageView banner_user_iv;
    @BindView(R.id.person_room_anim_img)
    ImageView mRoomAnimImg;
    @BindView(R.id.userinfo_context_tv)
    TextView mUserInfoSignTv;
    @BindView(R.id.person_private_chat_rl)
    RelativeLayout personPrivateChatRl;
    @BindView(R.id.person_attention_parent_rl)
    RelativeLayout personAttentionParentRl;
    @BindView(R.id.person_private_chat_tv)
    TextView personPrivateChatTv;
    @BindView(R.id.person_attention_tv)
    TextView tvPersonAttention;
    @BindView(R.id.person_attention_iv)
    ImageView tvPersonAttentionIv;
    @BindView(R.id.person_attention_rl)
    RelativeLayout mAttentionBtnRL;
    @BindView(R.id.person_more)
    RelativeLayout person_more;
    @BindView(R.id.paryt_tv)
    TextView mPartyTv;
    @BindView(R.id.person_room_ll)
    LinearLayout mRoomLL;
    @BindView(R.id.person_bottom_parent_ll)
    LinearLayout mBottomLL;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.gift_rank_name_ll)
    LinearLayout giftRankNameLl;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.level_tv_grade)
    TextView mLevel;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @BindView(R.id.view)
    Toolbar view;
    @BindView(R.id.iv_editor)
    ImageView mEditInfoImg;
    @BindView(R.id.person_title_tv)
    TextView mMidTitleTv;
    @BindView(R.id.more_rl)
    ImageView moreRl;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    /**
     * Set from the OTHER_USER_ID extra in init, so it is null when the extra is absent.
     * updateActionViews and loadUserInfo treat null the same as the signed-in user's own id.
     */
    private String otherUserId = "";
    /**
     * Filled by loadVoicePackage with at most the first three entries of each response. Earlier
     * entries are cleared first.
     */
    private List<MyVoicePackageEntity.ListBean> voicePackageList = new ArrayList<>();

    /**
     * Position matches titles: index 0 holds the PersonInfoFragment and index 1 the
     * PersonGiftFragment, as built in initPages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The size of this fixed list drives both the fragment loop in initPages and the navigator's
     * tab count. The first entry labels the info tab and the second the gifts tab.
     */
    private List<String> titles = Arrays.asList("资料", "礼物");

    /**
     * Last room this screen tried to join. onPasswordConfirm and showPassword reuse it, so it must
     * be set before any join that can prompt for a password.
     */
    private String roomId = "";
    /**
     * Read from the IS_FROM_CHAT_ROOM extra. When true, onBackPressed starts RoomActivity before
     * finishing.
     */
    private boolean isFromChatRoom;

    /**
     * Last non-null profile returned by loadUserInfo, and null until the first success. For that
     * reason click handlers check it before reading relation, nickname, headImage, id or
     * userRoomId.
     */
    private UserInfo userInfo;
    /**
     * Kept so each profile load can push its details into the first tab through setInfo.
     */
    PersonInfoFragment personInfoFragment;

    /**
     * Configures the photo carousel each time a profile with pictures loads, so loaders and
     * listeners are replaced on every reload. The image loader draws each URL with Glide, and a
     * tap opens ImageDetailsActivity with the whole list. A "current/total" counter text tracks
     * the visible page, and autoplay is started last.
     */
    @SuppressLint("CheckResult")
    private void initBanner(final ArrayList<String> imageUrls) {
        if (banner != null) {
            banner.setBannerStyle(1);
        }
        RequestOptions mRequestOptions2 = new RequestOptions();
        assert banner != null;
        banner.setVisibility(View.VISIBLE);

        // Asks for 5-unit rounded corners on all four corners of a RequestOptions built here.
        mRequestOptions2.optionalTransform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.ALL));

        if (banner != null) {
            banner.setImageLoader(new ImageLoader() {

                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {

                    // Skips the load when the hosting activity is already destroyed. The cast
                    // requires the banner to pass an Activity as context.
                    if (ActivityCleaner.isActivityDestroyed((Activity) context)) {
                        return;
                    }

                    // Loads through the application context with animation disabled, a placeholder
                    // background, and DiskCacheStrategy.ALL, which caches both the source and
                    // transformed images.
                    GlideApp.with(context.getApplicationContext())
                            .load(path)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.person_top_default_bg)
                            .into(imageView);
                }
            });
        }


        if (banner != null) {
            banner.setOnBannerListener(new OnBannerListener() {

                @Override
                public void OnBannerClick(int position) {
                    if (imageUrls != null) {
                        // Ignores taps that RapidTapGuard reports as too quick, and taps made
                        // while offline.
                        if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        // Passes the full list plus the tapped index so the detail screen can open
                        // on the same picture and page through the rest.
                        intent.putStringArrayListExtra("list", imageUrls);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                }
            });
        }


        if (imageUrls != null && imageUrls.size() > 0 && mUserinfocurrentpcis != null) {
            // The counter starts on the first picture: with three URLs it reads "1/3".
            mUserinfocurrentpcis.setText("1/" + imageUrls.size());
        }

        if (banner != null) {
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mUserinfocurrentpcis != null && imageUrls != null && imageUrls.size() > 0) {
                        // position is zero-based, hence the +1. Selecting position 1 of three
                        // pictures shows "2/3".
                        mUserinfocurrentpcis.setText((position + 1) + "/" + imageUrls.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        if (banner != null) {
            // The same list is handed to the banner, so counter totals and page count agree.
            banner.setImages(imageUrls);
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            // Pages advance every 3000 ms. onStop stops autoplay, and the next profile load calls
            // start again.
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
        }

    }

    /**
     * Startup data load; currently it only requests voice packages, after otherUserId has been
     * read in init.
     */
    private void initData() {
        loadVoicePackage();
    }

    /**
     * Asks the server which room otherUserId is in, on behalf of userId. Only a non-null response
     * with code 200 continues: its data becomes roomId, and the room is joined with an empty
     * password. A failure, or any other code, is ignored without feedback.
     */
    private void goToRoom(String userId) {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("userId", userId);
        map.put("uid", otherUserId);
        // The signature is computed over the map as it stands here, so every parameter must be
        // added before this call. The signstr value itself is put in afterwards.
        String params = RequestParamBuilder.getInstance().buildSignedParams(mContext, map);
        map.put("signstr", params);
        HttpTask<GoFollowInfn> mHttpTask = new HttpTask<>(mContext, RServices.get(mContext).goToroom(map));
        mHttpTask.handleNoBaseResponse(new HttpTask.ResponseListener<GoFollowInfn>() {

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(GoFollowInfn bean) {
                if (bean == null || bean.getCode() != 200)
                    return;
                // Stored before joining so a password prompt raised by this join, and
                // onPasswordConfirm, target the same room.
                roomId = bean.getData();
                joinRoom("" + bean.getData(), "");
            }
        });
    }

    /**
     * Makes the title bar fade in once the header has mostly collapsed. The collapsed fraction is
     * |verticalOffset| / totalScrollRange. For example, a range of 600 with offset -560 gives
     * about 0.93, so the bar turns bg_color and the middle title turns white. An offset of -300
     * gives 0.5, so both stay transparent. If the range is 0 and the offset is 0, the float
     * division gives NaN, the comparison is false, and the transparent branch runs.
     */
    private void initAppBar() {
        mViewPager.setNoScroll(false);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float normalizedDistance = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                if (normalizedDistance >= 0.9) {
                    if (title_layout != null)
                        title_layout.setBackgroundColor(getResources().getColor(R.color.bg_color));
                    // This return only skips the title colour change when that view is not bound;
                    // the background colour has already been applied.
                    if (mMidTitleTv == null)
                        return;
                    mMidTitleTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (title_layout != null)
                        title_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (mMidTitleTv == null)
                        return;
                    mMidTitleTv.setTextColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    /**
     * Builds the two tab fragments, attaches them to the pager, and links a MagicIndicator tab
     * strip to it. The info fragment gets an empty bundle, and its data arrives later through
     * setInfo. The gift fragment receives OTHER_USER_ID, so init must read otherUserId before
     * calling this.
     */
    private void initPages() {


        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                personInfoFragment = new PersonInfoFragment();
                Bundle bundle = new Bundle();
                personInfoFragment.setArguments(bundle);
                fragments.add(personInfoFragment);
            } else if (i == 1) {
                PersonGiftFragment personGiftFragment = new PersonGiftFragment();
                Bundle bundle = new Bundle();
                bundle.putString("OTHER_USER_ID", otherUserId);
                personGiftFragment.setArguments(bundle);
                fragments.add(personGiftFragment);
            }
        }
        // With the limit equal to the fragment count (two), both pages stay instantiated instead
        // of being destroyed when off-screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.6f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator line is an exact 16 dp by 3 dp bar with rounded ends in the main
                // colour.
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(4.0F);
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab title uses the unselected colour color_666 and the selected colour
                // color_333, and tapping it jumps the pager to that index.
                SimplePagerTitleView titleView = new TabTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(22);
                titleView.setNormalColor(getResources().getColor(R.color.color_666));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // MagicIndicator does not observe the pager itself. Without forwarding these three
        // callbacks, the line and title colours would not follow swipes.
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


    /**
     * Treats a null otherUserId, or one equal to the signed-in id, as the user's own profile. In
     * that case it labels the party row for self, hides the bottom action bar and the more button,
     * and shows the edit icon. Any other id gets the reverse.
     */
    private void updateActionViews() {
        if (otherUserId == null || MyApplication.getUserId().equals(otherUserId)) {
            mPartyTv.setText("我的派对");
            mBottomLL.setVisibility(View.GONE);
            mEditInfoImg.setVisibility(View.VISIBLE);
            person_more.setVisibility(View.GONE);
        } else {
            mPartyTv.setText("Ta的派对");
            mBottomLL.setVisibility(View.VISIBLE);
            mEditInfoImg.setVisibility(View.GONE);
            person_more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every resume and on every AttenEvent. uid is the signed-in user when viewing one's
     * own profile. The loading indicator is dismissed once the request ends.
     */
    private void loadUserInfo() {
        // Signed request parameters: userId is always the signed-in user, and uid is the profile
        // being viewed.
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("userId", MyApplication.getUserId());
        // Appending "" to otherUserId leaves the string unchanged here, because the null case is
        // already routed to the signed-in id.
        params.put("uid", (otherUserId == null || MyApplication.getUserId().equals(otherUserId)) ? MyApplication.getUserId() : otherUserId + "");
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        // The loading indicator is shown before the request; both onFail and onSuccess dismiss it.
        showLoading();

        BaseTask<UserInfo> mHttpTask = new BaseTask<>(mContext, RServices.get(mContext).getUserInfo(params));

        mHttpTask.handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                dismissLoading();
                if (userInfo != null) {
                    PersonActivity.this.userInfo = userInfo;
                    // The text fields are only written when all five views are bound; if any one
                    // is missing, none of them are set.
                    if (tvUsername != null && tvFansNum != null && mMidTitleTv != null && mLevel != null && mUserInfoSignTv != null) {
                        tvUsername.setText(userInfo.nickname);
                        tvFansNum.setText(String.valueOf(userInfo.fans));
                        mMidTitleTv.setText(userInfo.nickname);
                        mLevel.setText(String.valueOf(userInfo.level));
                        // A null introduction shows the fixed placeholder sentence. An empty
                        // string is shown as empty.
                        mUserInfoSignTv.setText(userInfo.introduction != null ? "" + userInfo.introduction : "这个人很懒什么都没有留下！");
                        tvLookingForRoomName.setText(
                                !TextUtils.isEmpty(userInfo.getLookingForRoomName()) ? userInfo.getLookingForRoomName() : "");
                    }

                    // level must be a numeric string because it goes through Integer.parseInt to
                    // pick the level badge. Null and empty values keep the current background.
                    if (userInfo.level != null && !"".equals(userInfo.level) && mLevel != null) {
                        mLevel.setBackgroundResource(CommonUtils.getLevelIcon(Integer.parseInt(userInfo.level)));
                    }
                    if (ivSex != null) {
                        // sex 2 hides the icon, sex 1 shows the male icon, and any other value
                        // shows the female icon.
                        if (userInfo.sex == 2) {
                            ivSex.setVisibility(View.GONE);
                        } else {
                            ivSex.setVisibility(View.VISIBLE);
                            if (userInfo.sex == 1) {
                                ivSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_man));
                            } else {
                                ivSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_woman));
                            }
                        }
                    }
                    // On one's own profile, a non-empty auditHeadImage replaces headImage. A null
                    // otherUserId fails this equals check and falls back to headImage.
                    if (userInfo.auditHeadImage != null && !userInfo.auditHeadImage.equals("") && MyApplication.getUserId().equals(otherUserId)) {
                        ImageLoader2.loadImage(mContext, icUserpic, userInfo.auditHeadImage, R.drawable.icon_avatar_default);
                    } else {
                        ImageLoader2.loadImage(mContext, icUserpic, userInfo.getHeadImage(), R.drawable.icon_avatar_default);
                    }

                    // The lightHaoIv badge appears only when strutNumber is non-empty.
                    if (userInfo.strutNumber != null && !userInfo.strutNumber.equals("")) {
                        if (lightHaoIv != null)
                            lightHaoIv.setVisibility(View.VISIBLE);
                    }else {
                        if (lightHaoIv != null)
                            lightHaoIv.setVisibility(View.GONE);
                    }

                    // Sends nuid, starSign, interest and strutNumber to the info tab. Null
                    // interest and strutNumber become "", while nuid is string-concatenated as is.
                    if (personInfoFragment != null) {
                        personInfoFragment.setInfo(userInfo.nuid + "", userInfo.starSign,
                                userInfo.interest != null ? userInfo.interest : "",
                                userInfo.strutNumber != null ? userInfo.strutNumber : "");
                    }
                    // The go-to-room row appears only when viewing someone else's profile and
                    // followRoomId is non-empty.
                    if (otherUserId == null || MyApplication.getUserId().equals(otherUserId) || userInfo.followRoomId == null || "".equals(userInfo.followRoomId)) {
                        if (rlGoRoom != null)
                            rlGoRoom.setVisibility(View.GONE);
                    } else {
                        if (rlGoRoom != null)
                            rlGoRoom.setVisibility(View.VISIBLE);
                    }
                    if (userInfo.picList != null && userInfo.picList.size() > 0) {
                        // The cast requires picList to be an ArrayList at runtime. initBanner also
                        // restarts the carousel on every reload.
                        initBanner((ArrayList<String>) userInfo.picList);
                        if (mUserinfocurrentpcis != null)
                            mUserinfocurrentpcis.setVisibility(View.VISIBLE);
                        if (banner_user_iv != null)
                            banner_user_iv.setVisibility(View.GONE);
                    } else {
                        if (banner_user_iv != null)
                            banner_user_iv.setVisibility(View.VISIBLE);
                        if (mUserinfocurrentpcis != null)
                            mUserinfocurrentpcis.setVisibility(View.GONE);
                        if (banner != null)
                            banner.setVisibility(View.GONE);
                    }

                    // relation 0 shows the add-follow icon and follow text; relation 1 and
                    // relation 2 both show the followed icon and text. Other values leave the
                    // button unchanged. The early returns only end this last block of the
                    // callback.
                    if (PersonActivity.this.userInfo.relation == 0) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.person_add_attention_icon);
                        if (tvPersonAttentionIv != null)
                            tvPersonAttentionIv.setImageDrawable(drawable);
                        if (tvPersonAttention == null)
                            return;
                        tvPersonAttention.setText("关注");
                    } else if (PersonActivity.this.userInfo.relation == 1) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.person_attention_icon);
                        if (tvPersonAttentionIv != null)
                            tvPersonAttentionIv.setImageDrawable(drawable);
                        if (tvPersonAttention == null)
                            return;
                        tvPersonAttention.setText("已关注");
                    } else if (PersonActivity.this.userInfo.relation == 2) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.person_attention_icon);
                        if (tvPersonAttentionIv == null)
                            return;
                        tvPersonAttentionIv.setImageDrawable(drawable);
                        tvPersonAttention.setText("已关注");
                    }
                } else {
                    showErrorToast("Error");
                }
            }
        });
    }

    /**
     * Follows otherUserId on behalf of the signed-in user. On code "200" it sets relation to 1,
     * shows a toast, switches the button to the followed state, and posts AttenEvent. This
     * activity receives that event too and reloads the profile. Failures are ignored. It
     * dereferences userInfo, which is only safe because onViewClicked checks it first.
     */
    private void addAttention() {
        Map<String, String> paramMap = HttpParams.getRequestNetHashMap(mContext);
        paramMap.put("userId", MyApplication.getUserId());
        paramMap.put("focus", otherUserId);
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        BaseTask<BaseEntity> mBaseTask = new BaseTask<>(mContext, RServices.get(mContext).addAtten(paramMap), true);
        mBaseTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(BaseEntity bean) {
                if (bean == null) {
                    return;
                }
                // getCode() is compared as the string "200" here, unlike the integer code check in
                // goToRoom.
                if (bean.getCode().equals("200")) {
                    userInfo.relation = 1;
                    showSuccessToast("关注成功");

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.person_attention_icon);
                    if (tvPersonAttentionIv != null) {
                        tvPersonAttentionIv.setImageDrawable(drawable);
                        tvPersonAttention.setText("已关注");
                    }
                    // Posted after the local state change. AttenChage picks it up and calls
                    // loadUserInfo, refreshing counts such as fans.
                    EventBus.getDefault().post(new AttenEvent());
                }
            }
        });
    }

    /**
     * Reverse of addAttention: on code "200" it sets relation to 0, restores the follow text and
     * icon, and posts AttenEvent so the profile reloads. Failures are ignored.
     */
    private void cancelAttention() {
        Map<String, String> paramMap = HttpParams.getRequestNetHashMap(mContext);
        paramMap.put("userId", MyApplication.getUserId());
        paramMap.put("focus", otherUserId);
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        BaseTask<BaseEntity> mBaseTask = new BaseTask<>(mContext, RServices.get(mContext).cancelAtten(paramMap), true);
        mBaseTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(BaseEntity bean) {
                if (bean == null) {
                    return;
                }
                if (bean.getCode().equals("200")) {
                    showSuccessToast("取消成功");
                    userInfo.relation = 0;

                    if (tvPersonAttention != null)
                        tvPersonAttention.setText("关注");
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.person_add_attention_icon);
                    if (tvPersonAttentionIv != null)
                        tvPersonAttentionIv.setImageDrawable(drawable);
                    EventBus.getDefault().post(new AttenEvent());


                }
            }
        });
    }


    /**
     * Requests voice packages, adding r_unid only when otherUserId is non-empty. Unlike the other
     * requests here, no signstr is added.
     */
    private void loadVoicePackage() {
        Map<String, String> paramMap = HttpParams.getRequestNetHashMap(mContext);
        if (!TextUtils.isEmpty(otherUserId)) {
            paramMap.put("r_unid", otherUserId);
        }

        BaseTask<MyVoicePackageEntity> mBaseTask = new BaseTask<>(mContext, RServices.get(mContext).getVoicePackage(paramMap));
        mBaseTask.handleResponse(new BaseTask.ResponseListener<MyVoicePackageEntity>() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(MyVoicePackageEntity data) {

                if (data != null && data.list != null) {
                    // Cleared first so repeated responses replace, rather than append to, the kept
                    // entries.
                    voicePackageList.clear();
                    // at most the first three entries are kept
                    voicePackageList.addAll(data.list.size() > 3 ? data.list.subList(0, 3) : data.list);
                    data.list.size();
                }
            }
        });
    }

    //============================================事件=================================================//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent attenEvent) {
        // Runs for every AttenEvent on the main thread, including those this screen posts after
        // following or unfollowing.
        loadUserInfo();
    }
    /**
     * Dispatches taps for all bound controls. Most branches first drop quick repeat taps and
     * offline taps, and several also require a loaded userInfo. The follow button checks only
     * userInfo: relation 0 follows, and any other value unfollows.
     */
    @OnClick({R.id.person_attention_rl, R.id.iv_back, R.id.iv_editor, R.id.iv_share, R.id.person_private_chat_rl, R.id.person_more, R.id.ic_userpic, R.id.person_room_ll,R.id.rl_go_room})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Sharing is offered only when LoginChecker reports a signed-in user.
                if (LoginChecker.checkLogin(this)) {
                    new ShareDialog().show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.iv_editor:
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext)) {
                    return;
                }
                intent = new Intent(mContext, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.person_more://更多
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext) || userInfo == null) {
                    return;
                }
                showMoreOptions();
                break;
            case R.id.person_private_chat_rl:
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext) || userInfo == null) {
                    return;
                }
                // Opens a private chat with the viewed user, using the loaded nickname and
                // headImage.
                HenpiUtil.getInstance().openPrivateChat(mContext, otherUserId, userInfo.nickname, userInfo.headImage);
                break;
            case R.id.person_attention_rl:
                if (userInfo == null) {
                    return;
                }
                if (userInfo.relation == 0) {
                    //添加关注
                    addAttention();

                } else {
                    //取消关注
                    cancelAttention();
                }
                break;
            case R.id.ic_userpic:
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext)) {
                    return;
                }
                if (userInfo == null || userInfo.headImage == null) {
                    return;
                }
                Intent pictureDetailsIntent = new Intent(mContext, ImageDetailsActivity.class);
                // The avatar opens the detail screen with a single PIC_URL extra, not the banner's
                // list and position extras, and plays a scale transition.
                pictureDetailsIntent.putExtra("PIC_URL", userInfo.headImage);

                startActivity(pictureDetailsIntent);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
            case R.id.person_room_ll:
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext) || userInfo == null) {
                    return;
                }
                // With no userRoomId, opens MyPartyActivity, always passing the signed-in user's
                // id even on another user's profile. Otherwise it sets roomId first, then joins,
                // passing getRoomType() in the password argument.
                if (TextUtils.isEmpty(userInfo.userRoomId)) {
                    startActivity(new Intent(mContext, MyPartyActivity.class).putExtra("OTHER_USER_ID", "" + MyApplication.getUserId()));
                } else {
                    roomId = userInfo.userRoomId;
                    joinRoom("" + roomId, MyApplication.getInstance().getRoomType());
                }
                break;

            case R.id.rl_go_room:
                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(mContext)) {
                    return;
                }
                //跟随他
                goToRoom(MyApplication.getUserId());

                break;
            default:
                break;
        }
    }

    /**
     * Shows a two-option chooser. The first option's label, and the action taken on tap, depend on
     * whether userInfo.id is blacklisted, re-checked at tap time. The option calls NIM
     * FriendService to remove or add the user and toasts the result. The second option opens
     * ReportRoomActivity with the user's id and nickname. It requires a non-null userInfo, which
     * the person_more branch checks.
     */
    public void showMoreOptions() {
        ChooserDialog.show((Activity) mContext, ActivityCleaner.isInBlacklist("" + userInfo.id) ? "解除黑名单" : "拉黑", "举报", new DialogClickListener() {
            @Override
            public void onClick() {
                if (ActivityCleaner.isInBlacklist("" + userInfo.id)) {
                    // Exceptions from the NIM request fall into the empty onException, so the user
                    // sees no toast in that case.
                    NIMClient.getService(FriendService.class).removeFromBlackList("" + userInfo.id).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastUtil.showContextToast(mContext, "设置成功");
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtil.showContextToast(mContext, "设置失败");
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {
                    NIMClient.getService(FriendService.class).addToBlackList("" + userInfo.id).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // The add-to-blacklist callbacks check mContext for null before
                            // toasting; the remove branch does not.
                            if (mContext != null)
                                ToastUtil.showContextToast(mContext, "设置成功");
                        }

                        @Override
                        public void onFailed(int code) {
                            if (mContext != null)
                                ToastUtil.showContextToast(mContext, "设置失败");
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                }

            }
        }, new DialogClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(PersonActivity.this, ReportRoomActivity.class)
                        .putExtra("PRI_USER_ID", "" + userInfo.id)
                        .putExtra("PRI_USER_NICKNAME", userInfo.nickname));
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // Layout whose view ids the @BindView fields and the @OnClick list refer to.
        return R.layout.activity_newpersonage;
    }

    /**
     * Order matters: otherUserId must be read before updateActionViews picks own-or-other
     * controls, initData sends r_unid, and initPages passes it to the gift tab. Profile details
     * are loaded separately in onResume.
     */
    @Override
    protected void init() {

        com.gyf.immersionbar.ImmersionBar.with(this)
                .init();

        isFromChatRoom = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        otherUserId = getIntent().getStringExtra("OTHER_USER_ID");
        updateActionViews();
        initData();
        initPages();
        initAppBar();
        // Stretches the scroll view's child to at least the viewport height, so short pages still
        // fill the screen.
        scroll.setFillViewport(true);
    }


    /**
     * Returns a fresh ViewPager bound to this activity. It is not attached to any layout.
     */
    public ViewPager createViewPager() {
        return new ViewPager(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from ShareDialog receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When opened from a chat room, RoomActivity is started before this screen finishes. The
        // back icon also goes through here.
        if (isFromChatRoom)
            startActivity(new Intent(mContext, RoomActivity.class));
        finish();
    }

    @Override
    public void onClick(Dialog dialog, int index) {

    }

    /**
     * Views are bound before registering, because the EventBus subscribers (AttenChage,
     * showPassword) touch bound views and dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        registerEventBus(this);

    }

    @Override
    protected void onDestroy() {
        // Clears the same two MyApplication statics that onStop clears, then unregisters from
        // EventBus.
        super.onDestroy();
        MyApplication.hasPendingState = false;
        MyApplication.appVersion = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so edits made in PersonalInfoActivity or other
        // screens appear on return.
        loadUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.hasPendingState = false;
        MyApplication.appVersion = null;
        if (banner != null) {
            // Stops the carousel timer while hidden; initBanner restarts it on the next successful
            // load.
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onPasswordCancel(String info) {

    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password is ignored. Otherwise the last room stored in roomId is rejoined with
        // the typed password.
        if (!TextUtils.isEmpty(password))
            joinRoom(roomId, password);
    }

    /**
     * Joins roomId through RoomApi, tagging the request "PersonActivity" so password prompts come
     * back to showPassword here. When MyApplication.isInActivityRound is set and roomId differs
     * from getRoomMode(), a confirmation dialog appears first: the left button joins and
     * dismisses, and the right button only dismisses. In every other case it joins immediately.
     */
    public void joinRoom(final String roomId, final String password) {
        if (MyApplication.isInActivityRound) {
            // leaving a room during a running round needs confirmation
            if (!roomId.equals(MyApplication.getInstance().getRoomMode())) {
                final TwoButtonDialog dialog = new TwoButtonDialog();
                dialog.setLeftText("继续");
                dialog.setRightText("取消");
                dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
                dialog.show(getSupportFragmentManager(), null);
                dialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomApi.getInstance().joinRoomAsNew(mContext, roomId, password, "PersonActivity");
                        dialog.dismiss();
                    }
                });
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                RoomApi.getInstance().joinRoomAsNew(mContext, roomId, password, "PersonActivity");
            }

        } else {
            RoomApi.getInstance().joinRoomAsNew(mContext, roomId, password, "PersonActivity");
        }
    }

    PasswordDialog passwordDialog;


    /**
     * Handles password requests for joins tagged "PersonActivity" and ignores all others. If the
     * current room mode equals roomId, it calls joinRoom again with the room type. In either case
     * it then shows the password dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent showPasswrodDialogEvent) {
        if (showPasswrodDialogEvent == null) return;

        // joinChannle must be non-null, since equals is called on it.
        if (!showPasswrodDialogEvent.joinChannle.equals("PersonActivity")) return;

        String roomMode = MyApplication.getInstance().getRoomMode();
        if (roomMode.equals(roomId)) {
            joinRoom("" + roomId, MyApplication.getInstance().getRoomType());
        }

        // A new dialog is created unless the existing one is already showing, in which case show()
        // is called on that one.
        if (passwordDialog == null || !passwordDialog.isShowing())
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        passwordDialog.show();
    }


}
