/*
 * Shows a guild's home page: header summary, weekly rank, join state and a two-tab pager of the
 * guild's rooms and members. The guild comes either from the "my_union" intent extra or from a
 * signed getMyUnion request for the "union_user_id" extra. Both routes end in showUnionInfo, which
 * fills the header, picks the join-button look and then builds the fragments and tab indicator.
 * The join button's text doubles as its state, so onViewClicked, onResult and resetJoinButton must
 * keep text and background in step. Join results and a UnionHomePageRefreshEvent rewrite that
 * button after the page is shown.
 */
package com.elvovel.chatroom.union.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.event.UnionHomePageRefreshEvent;
import com.elvovel.chatroom.entity.event.UnionLobbyRefreshEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.dialog.AcceptJoinUnionDialog;
import com.elvovel.chatroom.union.entity.MyUnionBean;
import com.elvovel.chatroom.union.fragment.UnionMemberFragment;
import com.elvovel.chatroom.union.fragment.UnionRoomFragment;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * 公会主页
 */
public class UnionHomePageActivity extends HeaderActivity implements AcceptJoinUnionDialog.JoinResultListener {

    @BindView(R.id.tv_title)        //名称
    TextView tvTitle;
    @BindView(R.id.tv_last)         //距上一名差距
    TextView tvLast;
    @BindView(R.id.tv_week_rank)    //周榜名次
    TextView tvWeekRank;
    @BindView(R.id.tv_id)           //公会号
    TextView tvId;
    @BindView(R.id.tv_member)       //成员
    TextView tvMember;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_look_info)
    ImageView ivLookInfo;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.header_tv_text)
    TextView tvHeadTitle;
    /**
     * Pager pages, index-aligned with titles: slot 0 is the room list, slot 1 the member list.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Guild being shown; null until the intent extra or the getMyUnion response supplies it, and
     * every later step reads its id.
     */
    private MyUnionBean union;
    /**
     * Tab labels; its size drives both the fragment loop in setupFragments and the navigator's tab
     * count.
     */
    private List<String> titles;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_union_home_page;
    }

    @Override
    protected void setupHeader(TextView headerTvText, ImageView headerImgLeft, ImageView ivRightMenu) {
        // Extra value 0 opens the page as the user's own guild with the my_union title; a missing
        // extra (default -1) or any other value gets the home-page title, which refreshData also
        // sets later.
        if (getIntent().getIntExtra("union_home_page_into_way", -1) == 0) { //我的公会
            headerTvText.setText(getResources().getString(R.string.my_union));
        } else {
            headerTvText.setText(getResources().getString(R.string.union_home_page));
        }
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        fragments = new ArrayList<>();
        // Order is fixed: index 0 rooms, index 1 members, matching the switch cases in
        // setupFragments.
        titles = Arrays.asList(new String[]{getResources().getString(R.string.union_room), getResources().getString(R.string.union_member)});
        union = getIntent().getParcelableExtra("my_union");
        // With a parcelled guild the page renders at once; otherwise it stays empty until
        // requestMyUnion succeeds.
        if (union != null) {
            showUnionInfo();
        } else {
            String user_id = getIntent().getStringExtra("union_user_id");
            LogUtil2.d("-------------", "userId===" + user_id);
            requestMyUnion(user_id);
        }
    }

    private void setupFragments() {
        // Clearing first lets resetJoinButton rebuild the pages without duplicating them.
        fragments.clear();
        // The switch has cases only for 0 and 1, so a title added beyond those would give the
        // navigator a tab with no matching page.
        for (int i = 0; i < titles.size(); i++) {
            switch (i) {
                case 0:
                    UnionRoomFragment roomFragment = new UnionRoomFragment();
                    roomFragment.setGuildId(union.getId());
                    fragments.add(roomFragment);
                    break;
                case 1:
                    UnionMemberFragment memberFragment = new UnionMemberFragment();
                    memberFragment.setGuildId(union.getId());
                    fragments.add(memberFragment);
                    break;
                default:
                    break;
            }
        }
        // The indicator is built only after the list is filled, since setupIndicator sizes the
        // pager from it.
        setupIndicator();
    }


    //公会展示
    private void showUnionInfo() {
        tvTitle.setText(union.getName());
        // Rank 2 or lower shows the charm gap to the guild just above, e.g. rank 3 with a gap of
        // 120 formats "120" into union_charm_value_last, rendered as HTML; a rank of 1 or below
        // shows the first-place icon instead.
        if (union.getWeekRank() > 1) {
            tvLast.setVisibility(View.VISIBLE);
            String distToPre = union.getDistToPreCharm() + "";
            tvLast.setText(Html.fromHtml(String.format(getString(R.string.union_charm_value_last), distToPre)));
        } else {
            ivFirst.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the text's space, so the header layout does not
            // shift.
            tvLast.setVisibility(View.INVISIBLE);
        }
        tvWeekRank.setText(Html.fromHtml(String.format(getString(R.string.union_rank_week), union.getWeekRank() + "")));
        tvId.setText(String.valueOf(union.getId()));
        tvMember.setText(String.valueOf(union.getMemberCount()));
        GlideApp.with(mContext)
                .load(union.getCover())
                .error(R.drawable.icon_avatar_default)
                .into(ivHead);
        // The user already belongs to this guild with guild state 1: the apply button is hidden
        // and only the info icon that opens UnionInfoActivity remains.
        if (MyApplication.getGuildId() == union.getId() && Integer.parseInt(MyApplication.getGuildState()) == 1) {
            tvApply.setVisibility(View.INVISIBLE);
            ivLookInfo.setVisibility(View.VISIBLE);
        } else {
            // State -1 shows the join button and 0 the pending look; any other state leaves both
            // views as the layout set them.
            switch (union.getState()) {
                case -1:
                    tvApply.setVisibility(View.VISIBLE);
                    tvApply.setText("加入");
                    tvApply.setBackgroundResource(R.drawable.bg_union_lobby_apply);
                    ivLookInfo.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    tvApply.setVisibility(View.VISIBLE);
                    tvApply.setText("申请中");
                    tvApply.setBackgroundResource(R.drawable.bg_union_lobby_already_apply);
                    ivLookInfo.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // Fragments are built last because each one receives union.getId().
        setupFragments();
    }

    private void setupIndicator() {
        // The limit equals the page count, so with two pages both stay alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guarded for null, though init always sets titles before this adapter exists.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(16);
                // Horizontal padding of R.dimen.dp_20 on both sides; no vertical padding.
                simplePagerTitleView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_a7a7a7));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_7347ff));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured as final, so each title jumps the pager to its own
                        // page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below rather than
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(16));
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(3));
                linePagerIndicator.setRoundRadius(4);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_7347ff));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll, selection and state events to the indicator so the
        // underline tracks swipes as well as title taps.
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

    @OnClick({R.id.tv_apply, R.id.iv_look_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply: //申请
                // Returns before any dialog is built when RapidTapGuard reports a rapid tap.
                if (RapidTapGuard.isRapidTap()) return;
                String btn = tvApply.getText().toString();
                // The label is the state: only "加入" opens the join dialog, and tapping the pending
                // "申请中" label does nothing.
                if(btn.equals("加入")) {
                    AcceptJoinUnionDialog dialog = new AcceptJoinUnionDialog(mContext);
                    dialog.showUnionInfo(union.getName(), union.getId());
                    // The dialog's outcome comes back through onResult below.
                    dialog.setJoinListener(this);
                    dialog.show();
                }
                break;
            case R.id.iv_look_info: //公会信息
                Intent intent = new Intent(this, UnionInfoActivity.class);
                // UnionInfoActivity reads this same "look_union_info" key in its init.
                intent.putExtra("look_union_info", union);
                startActivity(intent);
                break;
        }
    }

    //申请结果
    @Override
    public void onResult(String info) {
        // Switches to the same pending look as state 0 in showUnionInfo, so a second tap on the
        // button no longer opens the dialog.
        tvApply.setVisibility(View.VISIBLE);
        tvApply.setText("申请中");
        tvApply.setBackgroundResource(R.drawable.bg_union_lobby_already_apply);
        ivLookInfo.setVisibility(View.INVISIBLE);
        //通知公会大厅刷新列表
        EventBus.getDefault().post(new UnionLobbyRefreshEvent());
    }

    private void requestMyUnion(String user_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", user_id);
        // Signed while the map holds only uid, so signstr, added afterwards, is not among the
        // signed entries; TreeMap keeps the keys in sorted order.
        final String signstr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", signstr);

        BaseTask task = new BaseTask(mContext, RServices.get(mContext).getMyUnion(params));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<MyUnionBean>() {
            @Override
            public void onSuccess(MyUnionBean data) {
                // A null body or an id of 0 or less is ignored, leaving the page unfilled and
                // showing no toast.
                if (data != null && data.getId() > 0) {
                    union = data;
                    showUnionInfo();
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showToast(UnionHomePageActivity.this, error);
            }
        });
    }

    /**
     * MAIN thread mode is needed because the handler touches views; UnionInfoActivity posts this
     * event after a quit succeeds, and the page drops the my_union title and returns to the join
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UnionHomePageRefreshEvent event) {
        tvHeadTitle.setText(getResources().getString(R.string.union_home_page));
        resetJoinButton();
    }

    /**
     * Mirrors the state -1 look from showUnionInfo, then rebuilds pages and indicator; union must
     * already be set because setupFragments reads its id.
     */
    private void resetJoinButton() {
        tvApply.setVisibility(View.VISIBLE);
        tvApply.setText("加入");
        tvApply.setBackgroundResource(R.drawable.bg_union_lobby_apply);
        ivLookInfo.setVisibility(View.INVISIBLE);
        setupFragments();
    }

}
