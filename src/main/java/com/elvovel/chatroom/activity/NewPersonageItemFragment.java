/*
 * Shows a user's voice package list in a RecyclerView with pull-to-refresh, and uses a StateView
 * wrapped around the container to switch between loading, empty and retry states. The first load,
 * login, pull-to-refresh and EventBus events all lead to requestVoicePackages. That method asks
 * the server for the signed-in user's packages, or for another user's when the type argument holds
 * that user's id. A non-empty result replaces the adapter data. An empty or failed response shows
 * an empty view and may move the hosting PersonActivity's pager to its second page. Tapping a
 * package that needs unlocking opens a share dialog unless its id is already recorded as shared.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.PersonageMusicAdapter;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MyVoicePackageEntity;
import com.elvovel.chatroom.entity.event.AddMusicPackageEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.ShareSuccessRefreshEvent;
import com.elvovel.chatroom.entity.event.VoiceUpdate;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ShareLockDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页的语音包列表
 */
public class NewPersonageItemFragment extends BaseFragment {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fy)
    LinearLayout fy;

    Unbinder unbinder;
    private View rootView6;
    /**
     * Created in initViews by wrapping fy, so it is null until onCreateView has run.
     */
    StateView loadingLayout;
    private PersonageMusicAdapter adapter;
    private Context context;
    private boolean isFromMine = false;
    /**
     * Rebuilt from each non-empty response as FolderEntity copies carrying name, id, sum, date and
     * cover image.
     */
    private ArrayList<FolderEntity> folderList = new ArrayList<>();
    /**
     * Null or empty selects the signed-in user's list. Any other value is sent as r_unid unless it
     * equals the current user's unid.
     */
    private String type;   //用来区分自己的和别人的/////
    /**
     * Limits the pager jump in the empty-list and failure paths to the first such response. The
     * null-response path jumps without checking it.
     */
    boolean isFirstLoad2 = true;
    private String pendingUserId;
    private String pendingTitle;

    /**
     * The arguments survive fragment recreation. onCreateView reads "type" back, and isFromMine
     * falls back to false when absent.
     */
    public static NewPersonageItemFragment newInstance(String type) {
        NewPersonageItemFragment fr = new NewPersonageItemFragment();
        Bundle bd = new Bundle();
        bd.putString("type", type);
        fr.setArguments(bd);
        return fr;
    }

    public static NewPersonageItemFragment newInstance(String type, boolean isFromMine) {
        NewPersonageItemFragment fr = new NewPersonageItemFragment();
        Bundle bd = new Bundle();
        bd.putString("type", type);
        bd.putBoolean("isFromMine", isFromMine);
        fr.setArguments(bd);
        return fr;
    }

    /**
     * Swaps the StateView to the personage_nodata layout showing msg. With state 0 a retry tap
     * shows the spinner and reloads; states 1 (nothing created) and 2 (not logged in) leave the
     * retry tap without effect.
     */
    public void showEmptyState(final int state, String msg) {
        loadingLayout.showContent();
        loadingLayout.setEmptyResource(R.layout.personage_nodata);
        loadingLayout.showEmpty(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                if (state == 0) {
                    loadingLayout.showLoading();
                    requestVoicePackages();
                } else {
                    int other = state;
                }

            }
        }, msg);
    }

    private void initViews() {
        // Starts with null data, which setNewData fills once a response arrives.
        adapter = new PersonageMusicAdapter(R.layout.item_personage_music_item, null, type);
        listview.setAdapter(adapter);
        listview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        // Must run after ButterKnife.bind, because fy is null until then.
        loadingLayout = StateView.inject(fy);
        loadingLayout.setLoadingResource(R.layout.base_loading_130);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout ui) {
                // Closes the refresh header after a fixed 2000 ms rather than when the request
                // returns, so the header may close before or after the list updates.
                ui.finishRefresh(2000);
                requestVoicePackages();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not the callback parameter, and casts
                // each row to the ListBean type passed to setNewData.
                MyVoicePackageEntity.ListBean listBeans = (MyVoicePackageEntity.ListBean) NewPersonageItemFragment.this.adapter.getData().get(position);
                // Nothing happens when type is empty or the package's isNeedAdvUnlock is anything
                // other than exactly "yes".
                if (TextUtils.isEmpty(type) || !"yes".equals(listBeans.isNeedAdvUnlock)) {
                } else if (MyApplication.getShare().contains("@" + listBeans.id + "@")) {

                } else {
                    ShareLockDialog dialog = new ShareLockDialog();
                    Bundle bd = new Bundle();
                    bd.putString("id", listBeans.id);
                    // fxdata may be null, in which case the music and share URLs become empty
                    // strings.
                    bd.putString("MUSIC_URL", listBeans.fxdata!=null?listBeans.fxdata.url:"");
                    bd.putString("COVER_IMG", listBeans.newimg);

                    dialog.setImageUrl(listBeans.newimg);
                    dialog.setTitle("超好玩的\"" + listBeans.name + "\"语音包");
                    dialog.setUrl(listBeans.fxdata!=null?listBeans.fxdata.shareurl:"");

                    dialog.setArguments(bd);
                    dialog.show(getFragmentManager(),null);
                }
            }
        });
    }

    private void loadData2() {

        // Only the own list needs a login. Another user's list (non-empty type) still loads while
        // signed out.
        if (!MyApplication.isLoggedIn() && TextUtils.isEmpty(type)) {
            if (null != folderList && null != adapter) {
                // Clears rows left from an earlier session before the not-logged-in view appears.
                adapter.setNewData(null);
            }
            showEmptyState(2, "");//还未登录
            return;
        }
        loadingLayout.showLoading();
        requestVoicePackages();
    }

    private void requestVoicePackages() {
        Map params = HttpParams.getRequestNetHashMap(context);
        // When type equals the signed-in user's unid, no r_unid is added, so the request returns
        // the caller's own packages just as with an empty type.
        if (!TextUtils.isEmpty(type) && !MyApplication.getUserUnid().equals(type)) {
            params.put("r_unid", this.type);
        }
        new BaseTask<MyVoicePackageEntity>(context, RServices.get(context).getVoicePackage(params)).handleResponse(new BaseTask.ResponseListener() {
            public void onEntityLoaded(MyVoicePackageEntity entity) {
                // Clears the spinner before any branch, so the empty view or the list replaces it.
                loadingLayout.showContent();
                if (entity != null && entity.list != null) {
                    if (entity.list.size() == 0) {
                        // On the first empty reply for a profile page, moves the PersonActivity
                        // pager to page 1. The cast sits inside try, so a different host, or a
                        // null activity after detach, is ignored.
                        if (isFirstLoad2){
                            try {
                                if (null != NewPersonageItemFragment.this.type) {
                                    ((PersonActivity) getActivity()).createViewPager().setCurrentItem(1);
                                }
                            } catch (Exception e) {
                            }
                            isFirstLoad2 = false;
                        }
                        showEmptyState(1, "赶快去创建吧~");
                        return;
                    }
                    // Cleared first so that repeated refreshes don't append duplicates.
                    folderList.clear();
                    for (int i = 0; i < entity.list.size(); i++) {
                        FolderEntity folderEntity = new FolderEntity(entity.list.get(i).name, entity.list.get(i).id, entity.list.get(i).sum, entity.list.get(i).adate);
                        folderEntity.pic = entity.list.get(i).newimg;
                        folderList.add(folderEntity);
                    }
                    adapter.setNewData(entity.list);
                } else {
                    // A null entity or list is handled like a failure: the pager jumps without the
                    // first-load check and a state 0 retry view is shown.
                    try {
                        if (null != NewPersonageItemFragment.this.type) {
                            ((PersonActivity) getActivity()).createViewPager().setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                    showEmptyState(0, "点击刷新");
                }
            }


            @Override
            public void onFail() {
                if (isFirstLoad2){
                    try {
                        if (null != NewPersonageItemFragment.this.type) {
                            ((PersonActivity) getActivity()).createViewPager().setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                    isFirstLoad2 = false;
                }
                showEmptyState(0, "点击刷新");
            }

            @Override
            public void onSuccess(Object o) {
                // Raw responses are cast and routed through onEntityLoaded, so both entry points
                // share one handler.
                onEntityLoaded((MyVoicePackageEntity) o);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // Goes through loadData2, so the login check either clears the own list or reloads it.
        loadData2();
    }

    /**
     * Runs the login-gated load whenever the base class calls loadData.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadData2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView6 = inflater.inflate(R.layout.fg_personageitem_layout, container, false);
        Bundle bd = getArguments();
        if (bd != null) {
            try {
                this.type = bd.getString("type");
                this.isFromMine = bd.getBoolean("isFromMine");
            } catch (Exception e) {
            }
        }
        // Binding must come before initViews, which uses listview, swipeRefreshLayout and fy.
        unbinder = ButterKnife.bind(this, rootView6);
        initViews();
        // onAttach registers on first creation. After onDestroyView unregisters, a recreated view
        // has to register again, and EventBus throws when an object is registered twice, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView6;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment keeps no reference to its host.
        this.context = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        // Reloads without the spinner, so the list refreshes in place after a share.
        requestVoicePackages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent event) {
        // Shows the spinner first, unlike the share and voice-update handlers.
        loadingLayout.showLoading();
        requestVoicePackages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceUpdate(VoiceUpdate voiceUpdate) {
        requestVoicePackages();
    }
}
