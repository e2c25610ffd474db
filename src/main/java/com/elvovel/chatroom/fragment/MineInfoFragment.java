/*
 * Shows the signed-in user's own profile page: header fields filled from a user-info request, a
 * three-column grid of the user's stored folders, a nested child fragment, and a step-by-step
 * guide overlay. loadData adds the child fragment, then requests user info and builds the folder
 * grid. onResume and follow-change events request user info again, and each reply updates the
 * views, the application-wide user record and the child fragment. Folder and login events rebuild
 * the grid from the application's folder list. Clicks are checked for rapid taps and network
 * before other screens open, and the medal event toggles a badge and sends a medal update.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.statusbar.core.owner.StatusBarOwner;
import com.statusbar.core.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.FollowFansActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.ManualRealNameAgreementActivity;
import com.elvovel.chatroom.activity.MyPartyActivity;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.PersonStoreActivity;
import com.elvovel.chatroom.adapter.PersonageFavAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.NewFavListInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.entity.event.CreateFolderRefreshMineEvent;
import com.elvovel.chatroom.entity.event.DelMineStoreFolderEvent;
import com.elvovel.chatroom.entity.event.LocADD;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.XunZhangEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.StateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoFragment extends BaseLoadingFragment implements StatusBarOwner {

    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.seek_level)
    SeekBar seek_level;

    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.light_hao_iv)
    ImageView mLightHaoiv;
    @BindView(R.id.level_tv_grade)
    TextView mLevel;
    @BindView(R.id.follow_lr)
    LinearLayout mFollow;
    @BindView(R.id.fans_lr)
    LinearLayout mFanslr;
    @BindView(R.id.level_tv_num)
    TextView level_tv_num;
    @BindView(R.id.iv_tag)
    ImageView mMedalImg;


    @BindView(R.id.tv_loc)
    TextView tvLoc;

    @BindView(R.id.mine_info_store_num_tv)
    TextView mStoreNumTv;
    @BindView(R.id.mine_store_recycler)
    RecyclerView mStoreRecycleView;
    @BindView(R.id.mine_store_no_data_rl)
    RelativeLayout mStoreNoDataRL;

    @BindView(R.id.view_guide_store_rl)
    RelativeLayout mNewGuideStoreRl;
    @BindView(R.id.view_guide_modify_rl)
    RelativeLayout mNewGuideModifyRl;
    @BindView(R.id.view_guide_setting_rl)
    RelativeLayout mNewGuideSettingRl;
    @BindView(R.id.view_guide_share_rl)
    RelativeLayout mNewGuideShareRl;

    @BindView(R.id.person_center_my_room_img)
    ImageView mMyRoomImg;

    /**
     * Created in initStoreList and fed by refreshStoreList, so initStoreList must run first or
     * setNewData has no adapter to call.
     */
    private PersonageFavAdapter favAdapter;
    /**
     * Backing list handed to the adapter; refreshStoreList clears and refills this same instance
     * rather than replacing it.
     */
    private ArrayList<NewFavListInfo.ListBean> favList = new ArrayList<>();
    private Handler handler=new Handler();
    /**
     * Working copy of the application's folder list, rebuilt on every refreshStoreList call.
     */
    private ArrayList<FolderEntity> folders = new ArrayList<>();
    Unbinder unbinder;

    /**
     * Last successful user-info reply; stays null until the first reply arrives, which the store
     * click checks before opening the store screen.
     */
    UserInfo userInfo;


    Runnable refreshTask;

    /**
     * Child fragment placed in frag_mine_info_contain_rl; each user-info reply is forwarded to it
     * when it is set.
     */
    MineCenterFragment mineCenterFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine_info;
    }

    @Override
    protected void initData() {
        // Subscribes this fragment to the events handled at the bottom of the class; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        initFragments();
    }

    @Override
    public boolean resetState() {

        return true;
    }

    @Override
    public void requestData() {
        // Applies the status-bar setup from the helper library to this fragment.
        StatusBarHelper.with(this)
                .init();

    }


    /**
     * Swaps the status layout to the no-data view and wires its retry text so a tap requests user
     * info again.
     */
    public void showEmptyView(){
        statusLayout.showEmpty();
        statusLayout.setEmptyResource(R.layout.no_data_center);
        statusLayout.setRetryListener(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                loadUserInfo();
            }
        }, "点击刷新");

    }

    /**
     * Order matters: the child fragment is assigned before the user-info request so the reply can
     * reach it, and the grid is set up before it is filled.
     */
    private void initFragments() {

        // The bar only displays experience progress, so user dragging is turned off.
        seek_level.setEnabled(false);

        // Reuses a child fragment the manager already holds, for example after the fragment is
        // recreated, so a second copy is not added to the container.
        mineCenterFragment = (MineCenterFragment) getChildFragmentManager().findFragmentById(R.id.frag_mine_info_contain_rl);
        if (mineCenterFragment == null) {
            mineCenterFragment = MineCenterFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // An already added fragment is only shown; otherwise it is added to the container.
        if (mineCenterFragment.isAdded()) {
            fragmentTransaction.show(mineCenterFragment);
        } else {
            fragmentTransaction.add(R.id.frag_mine_info_contain_rl, mineCenterFragment);
        }
        // This commit form does not throw if the host's state has already been saved; the
        // transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        loadUserInfo();
        initStoreList();
        refreshStoreList();

    }


    /**
     * Sets up the store grid with three columns and the shared favList as its data.
     */
    private void initStoreList() {
        // Turns off the grid's own nested scrolling, so scroll gestures are handed to the
        // enclosing scrolling layout.
        mStoreRecycleView.setNestedScrollingEnabled(false);
        if (hostActivity != null) {
            // The layout manager is only set while the host activity is attached.
            mStoreRecycleView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        }
        favAdapter = new PersonageFavAdapter(R.layout.item_mine_info_store, favList);
        favAdapter.setCountOnly(true);
        mStoreRecycleView.setAdapter(favAdapter);

    }


    /**
     * Converts each stored folder into a list item the adapter understands, copying id, count,
     * title, message and date.
     */
    private void refreshStoreList() {
        favList.clear();
        folders.clear();
        folders.addAll(MyApplication.getFolderList());
        for (int i = 0; i < folders.size(); i++) {
            NewFavListInfo.ListBean listBean = new NewFavListInfo.ListBean();
            listBean.setId(folders.get(i).id);
            // The count is kept as text, so a folder holding 5 items becomes "5".
            listBean.setMusicCou(folders.get(i).num + "");
            listBean.setFolder_name(folders.get(i).title);
            listBean.setInfo(folders.get(i).msg);
            listBean.setAdate(folders.get(i).date);
            favList.add(listBean);
        }
        favAdapter.setNewData(favList);

    }


    /**
     * Requests the current user's profile and, on success, fills the header views, stores the
     * result globally and in userInfo, loads the avatar and forwards the data to the child
     * fragment. Returns at once when no host activity is attached.
     */
    private void loadUserInfo() {

        if (hostActivity == null) {
            return;
        }
        Map map = HttpParams.getRequestNetArrayMap(hostActivity);
        map.put("userId", MyApplication.getUserId());
        map.put("uid", MyApplication.getUserId());
        // The signature is computed from the map after userId and uid are added, so those values
        // are covered by it; adding parameters after this line would leave them unsigned.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(hostActivity, map));
        RServices rServices = RServices.get(hostActivity);

        BaseTask<UserInfo> task = new BaseTask<>(hostActivity, rServices.getUserInfoMine(map));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                if (info != null) {
                    tvFansNum.setText(String.valueOf(info.fans));
                    tvFocusNum.setText(String.valueOf(info.attention));
                    tvUsername.setText(info.nickname);
                    mLevel.setText(String.valueOf(info.level));
                    level_tv_num.setText("LV " + info.level);
                    // Rate is a fraction scaled to percent: 0.37 becomes progress 37. A rate of
                    // exactly 0 leaves whatever progress was shown before.
                    if (info.xpRate != 0) {//进度
                        float xpRate = info.xpRate;
                        int rate = (int) (xpRate * 100);
                        seek_level.setProgress(rate);
                    }
                    // A special number, when present, replaces the plain id in the ID line and
                    // shows its marker icon; with null or empty it falls back to nuid and hides
                    // the icon.
                    if (info.strutNumber == null || info.strutNumber.equals("")) {
                        mLightHaoiv.setVisibility(View.GONE);
                        mTvId.setText("ID号:" + info.nuid);
                    } else {
                        mLightHaoiv.setVisibility(View.VISIBLE);
                        mTvId.setText("ID号:" + info.strutNumber);
                    }
                    // The level text is parsed to an int to pick the matching level badge; an
                    // empty level keeps the current background.
                    if (!TextUtils.isEmpty(info.level)) {
                        mLevel.setBackgroundResource(CommonUtils.getLevelIcon(Integer.parseInt(info.level)));
                    }
                    // Sex 2 hides the icon, 1 shows the male icon, and any other value shows the
                    // female icon.
                    if (info.sex == 2) {
                        ivSex.setVisibility(View.GONE);
                    } else {
                        ivSex.setVisibility(View.VISIBLE);
                        if (info.sex == 1) {
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_man));
                        } else {
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_woman));
                        }
                    }
                    // Stored application-wide because the party click and the medal event read the
                    // user record from there rather than from this fragment.
                    MyApplication.setUserInfo(info);
                    userInfo = info;
                    if (hostActivity != null)
                        if (!TextUtils.isEmpty(info.auditHeadImage)) {
                            ImageLoader2.loadImage(hostActivity, icUserpic, info.auditHeadImage, R.mipmap.icon_avatar_default);
                        } else {
                            ImageLoader2.loadImage(hostActivity, icUserpic, info.getHeadImage(), R.mipmap.icon_avatar_default);
                        }
                    if (mineCenterFragment != null) {
                        mineCenterFragment.updateUserInfo(info);
                    }
                }
            }

            // A failed request leaves all views unchanged.
            @Override
            public void onFail(String msg) {

            }
        });



    }

    /**
     * Sends medal=1 to the profile-update endpoint; the result is ignored whether it succeeds or
     * fails.
     */
    private void updateMedal() {
        if (hostActivity != null) {
            Map updatemap = HttpParams.getRequestNetHashMap(hostActivity);
            updatemap.put("medal", "1");
            RServices rServices = RServices.get(hostActivity);
            BaseTask<String> updatetask = new BaseTask<>(hostActivity, rServices.updateUserInfo(updatemap));
            updatetask.handleResponse(new BaseTask.ResponseListener<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFail() {

                }
            });
        }
    }


    @OnClick({R.id.navigation_layout, R.id.ll_user_info, R.id.mine_info_store_ll,
            R.id.follow_lr, R.id.fans_lr, R.id.rl_my_party,
            R.id.view_guide_store_rl, R.id.view_guide_modify_rl, R.id.view_guide_setting_rl, R.id.view_guide_share_rl, R.id.person_center_my_room_img
    })
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.navigation_layout:
            case R.id.ll_user_info:
                // Both the top bar and the user-info row open the person screen for the current
                // user's own id.
                if(RapidTapGuard.isRapidTap()) return;
                intent =new Intent(getContext(), PersonActivity.class).putExtra("OTHER_USER_ID", MyApplication.getUserId()+ "");
                break;
            case R.id.person_center_my_room_img:
                if (hostActivity != null) {
                    if (RapidTapGuard.isRapidTap()) {
                        return;
                    }
                    if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                        HenpiUtil.getInstance().enterMyRoom(hostActivity);
                    }
                }
                break;
            case R.id.follow_lr:
                if (hostActivity != null) {
                    if (RapidTapGuard.isRapidTap()) {
                        return;
                    }
                    if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                        intent = new Intent(hostActivity, FollowFansActivity.class);
                        // 0 opens the follow list; the fans case below passes 1 to the same
                        // screen.
                        intent.putExtra("USER_FANS_FOCUS", 0);
                    }
                }
                break;
            case R.id.fans_lr:
                if (hostActivity != null) {
                    if (RapidTapGuard.isRapidTap()) {
                        return;
                    }
                    if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                        intent = new Intent(hostActivity, FollowFansActivity.class);
                        intent.putExtra("USER_FANS_FOCUS", 1);
                    }
                }
                break;
            case R.id.rl_my_party:
                if (hostActivity != null) {
                    if (RapidTapGuard.isRapidTap()) {
                        return;
                    }
                    if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                        // Only auth state 2 opens the party screen; any other state leads to the
                        // real-name agreement screen instead. This reads the globally stored user
                        // record.
                        if (2 == MyApplication.getUserInfo().authState) {
                            intent =new Intent(hostActivity, MyPartyActivity.class).putExtra("OTHER_USER_ID", MyApplication.getUserId()+ "");
                        } else {
                            intent =new Intent(hostActivity, ManualRealNameAgreementActivity.class);
                        }
                    }
                }
                break;
            case R.id.mine_info_store_ll:
                // Any failed condition ends the click, including a tap before the first user-info
                // reply has set userInfo.
                if (hostActivity == null || RapidTapGuard.isRapidTap() || !LoginChecker.checkLogin(hostActivity) || userInfo == null) {
                    return;
                }
                intent = new Intent(hostActivity, PersonStoreActivity.class)
                        .putExtra("r_unid", userInfo.unid)
                        .putExtra("r_store", userInfo.mrscj)
                        .putExtra("from_owner", true);
                break;
            // The guide steps form a chain: setting leads to store, store to modify, modify to
            // share, and share hides the overlay; each tap also updates the host's guide state.
            case R.id.view_guide_store_rl:
                ((MainActivity) getActivity()).setGuideVisible(true, true);
                mNewGuideStoreRl.setVisibility(View.GONE);
                mNewGuideModifyRl.setVisibility(View.VISIBLE);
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
                break;
            case R.id.view_guide_share_rl:
                ((MainActivity) getActivity()).setGuideVisible(false, false);
                mNewGuideShareRl.setVisibility(View.GONE);
                break;
        }
        if (intent!=null){
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root inflated by the base class, so every BindView field is only
        // usable after this call.
        unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //更新用户信息
        loadUserInfo();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending refresh posted to the handler so it does not run after the page stops.
        if(refreshTask!=null){
            handler.removeCallbacks(refreshTask);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent attenEvent) {
        loadUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Login and folder add, delete or create events all rebuild the grid from the
        // application's current folder list.
        refreshStoreList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD locADD) {
        refreshStoreList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delFolderRefreshStore(DelMineStoreFolderEvent delstoreevent) {
        refreshStoreList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFolderRefreshStore(CreateFolderRefreshMineEvent createevent) {
        refreshStoreList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showXunZhang(XunZhangEvent xunZhangEvent) {
        // Shows the medal badge only when the stored user's medal value is "1", then sends the
        // medal update regardless of the shown state.
        if ("1".equals(MyApplication.getUserInfo().medal)) {
            mMedalImg.setVisibility(View.VISIBLE);
        } else {
            mMedalImg.setVisibility(View.GONE);
        }
        updateMedal();
    }
}
