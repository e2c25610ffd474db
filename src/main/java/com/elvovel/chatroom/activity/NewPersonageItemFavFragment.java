/*
 * Shows two lists: folders the user created (listview, PersonageFavAdapter) and liked folders and
 * voice packs (mylikeListview, MyLikeFavAdapter). When logged in with an empty type, refreshData
 * asks the server through checkInitFavorite whether the local folders must first be uploaded by
 * initServerFavorite. When logged out, it rebuilds the list from folders held by MyApplication. A
 * long-press opens a confirm dialog, then removeItem deletes by server request or locally, so
 * folderBeans and collectBeans must stay index-aligned with their adapters. EventBus events for
 * login, local adds, favorite updates and music packages trigger reloads.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MyLikeFavAdapter;
import com.elvovel.chatroom.adapter.PersonageFavAdapter;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.FavJsonInfo;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.entity.NewFavListInfo;
import com.elvovel.chatroom.entity.event.AddMusicPackageEvent;
import com.elvovel.chatroom.entity.event.FavUpdate;
import com.elvovel.chatroom.entity.event.LocADD;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A non-empty type argument puts the fragment into a read-only mode: long-press never deletes
 * anything, and item clicks log the other_center_store event instead of self_center_store.
 */
public class NewPersonageItemFavFragment extends BaseFragment {
    @BindView(R.id.tv_msgleft)
    TextView tvMsgleft;
    @BindView(R.id.iv_addfav)
    ImageView ivAddfav;
    @BindView(R.id.ly_mybtn)
    LinearLayout lyMybtn;
    @BindView(R.id.rl_ms)
    RelativeLayout rlMs;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_mylike)
    TextView tvMylike;
    @BindView(R.id.mylike_listview)
    RecyclerView mylikeListview;
    private int page = 1;
    private PersonageFavAdapter favAdapter;
    @BindView(R.id.fy)
    LinearLayout fy;
    private Activity activity;
    private boolean needRefresh = true;
    /**
     * Local folder entities copied from MyApplication; when logged out, loadLocalFolders builds
     * folderBeans one-to-one from this list, so a position indexes both.
     */
    private ArrayList<FolderEntity> folders = new ArrayList<>();
    /**
     * Rows shown by favAdapter; removal code indexes this list with adapter positions.
     */
    private ArrayList<NewFavListInfo.ListBean> folderBeans = new ArrayList<>();
    /**
     * Rows shown by myLikeAdapter; cleared whenever the local folder list is loaded.
     */
    private ArrayList<NewFavListInfo.SclistBean> collectBeans = new ArrayList<>();
    /**
     * Both are read from the arguments bundle in onCreateView and stay null when no bundle was
     * supplied.
     */
    private String type, mrscjValue;
    private MyLikeFavAdapter myLikeAdapter;
    /**
     * Filled by buildFavoriteJson, one element per local folder.
     */
    private FavJsonInfo[] favJsonInfos;
    private String willDelName;

    /**
     * Stores type under the "type" key, which onCreateView reads back into the type field.
     */
    public static NewPersonageItemFavFragment newInstance(String type) {
        NewPersonageItemFavFragment oldVolumeFragment = new NewPersonageItemFavFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        oldVolumeFragment.setArguments(bundle);
        return oldVolumeFragment;
    }

    /**
     * Like newInstance, but also stores mrscj, which onCreateView copies into mrscjValue.
     */
    public static NewPersonageItemFavFragment newInstanceWithMrscj(String type, String mrscj) {
        NewPersonageItemFavFragment oldVolumeFragment = new NewPersonageItemFavFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("mrscj", mrscj);
        oldVolumeFragment.setArguments(bundle);
        return oldVolumeFragment;
    }

    private String pendingType;

    @OnClick(R.id.iv_addfav)
    public void onViewClicked() {
        onEmptyAction();
    }

    private void onEmptyAction() {
    }

    /**
     * Reruns refreshData, which chooses the server, other-user or local path from the login state
     * and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD locADD) {
        refreshData();
    }

    /**
     * 删除收藏夹
     *
     * @param i
     * @param id
     */
    private void delFavorite(String id, final int i) {
        // Sends favorite_id to DelFav; failures are ignored, so the row stays until a successful
        // reply.
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        requestNetHashMap.put("favorite_id", id);
        new BaseTask<>(activity, RServices.get(activity).DelFav(requestNetHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onSuccess(BaseEntity data) {
                if (data == null) {
                    return;
                }
                // On code "200" the row at index i is dropped from MyApplication's favorites, from
                // folderBeans and from the adapter, and the count label is rewritten; any other
                // code shows the server message only if it is non-empty.
                if (data.getCode().equals("200")) {
                    MyApplication.removeFavorite(folderBeans.get(i).getId());
                    folderBeans.remove(i);
                    favAdapter.setNewData(folderBeans);
                    tvMsgleft.setText("创建的收藏夹    " + folderBeans.size());
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        showErrorToast(data.getMessage());
                    }
                }
            }
        });
    }


    private void initViews() {
        favAdapter = new PersonageFavAdapter(R.layout.item_personage_fav_item, null);
        listview.setAdapter(favAdapter);
        listview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        // Nested scrolling is turned off so this list does not consume scroll gestures itself and
        // leaves scrolling to any scrolling parent.
        listview.setNestedScrollingEnabled(false);
        // Every branch returns true, consuming the long-press so no click follows. A dialog opens
        // only when type is empty and the row is not protected. For example, with user mrscj 12, a
        // row whose id is "12" returns without a dialog.
        favAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (MyApplication.isLogin()) {
                    if (MyApplication.getUserInfo() != null) {
                        // Integer.parseInt throws NumberFormatException if a folder id is not
                        // numeric.
                        if (MyApplication.getUserInfo().mrscj == Integer.parseInt(favAdapter.getData().get(position).getId())) {
                            return true;
                        } else {
                            Log.e("ttss", MyApplication.getUserInfo().mrscj + "语音包id" + favAdapter.getData().get(position).getId());
                            if (TextUtils.isEmpty(type)) {
                                confirmThenRemove(position, "", "确定要删除收藏夹吗？");
                                return true;
                            } else {
                                return true;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(type)) {
                            confirmThenRemove(position, "", "确定要删除收藏夹吗？");
                            return true;
                        } else {
                            return true;
                        }
                    }
                } else {
                    // Logged out, the two folders with these fixed titles can never be deleted.
                    if (favAdapter.getData().get(position).getFolder_name().equals("我喜欢的语音") || favAdapter.getData().get(position).getFolder_name().equals("默认列表") || !TextUtils.isEmpty(type)) {
                        return true;
                    }
                    confirmThenRemove(position, "", "确定要删除收藏夹吗？");
                    return true;
                }
            }
        });
        // A click only records an analytics event; which event depends on whether type is set.
        favAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(type)) {
                    MobclickAgent.onEvent(activity, "other_center_store", getResString(R.string.umeng_other_center_store));
                } else {
                    MobclickAgent.onEvent(activity, "self_center_store", getResString(R.string.umeng_self_center_store));
                }
            }
        });


        myLikeAdapter = new MyLikeFavAdapter(R.layout.item_personage_fav_item, null);
        mylikeListview.setAdapter(myLikeAdapter);
        mylikeListview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mylikeListview.setVerticalScrollBarEnabled(true);
        mylikeListview.setNestedScrollingEnabled(false);
        // Only when type is empty: a row whose type is "yyb" is removed through
        // cancelVoiceCollect, any other non-null type through cancelCollect2 via "like", and a
        // null type does nothing.
        myLikeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(type)) {
                    String typeId = myLikeAdapter.getData().get(position).getType();
                    if (typeId == null) {
                        return true;
                    }
                    if (typeId.equals("yyb")) {
                        confirmThenRemove(position, typeId, "确定要舍弃人家了吗？");
                    } else {
                        confirmThenRemove(position, "like", "确定要舍弃人家了吗？");
                    }
                }
                return true;
            }
        });
        // The state view is placed over fy and serves loading, empty and retry screens for
        // refreshData and showEmptyState.
        stateLayout = StateView.inject(fy);
        stateLayout.setLoadingResource(R.layout.base_loading_130);
    }

    /**
     * The name argument selects the removal in removeItem: "like", "yyb" or "" for one of the
     * user's own folders.
     */
    private void confirmThenRemove(final int position, final String name, String title) {
        ConfirmDialog.show(activity, title, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                removeItem(position, name);
            }
        });
    }

    /**
     * Logged in, every removal goes through a server call that edits the lists only on success.
     * Logged out, the local folder at the same position is removed whatever the name.
     */
    private void removeItem(int position, String name) {
        if (MyApplication.isLogin()) {
            if (name.equals("like")) {
                cancelCollect2(collectBeans.get(position).getId(), position);
            } else if (name.equals("yyb")) {
                cancelVoiceCollect(collectBeans.get(position).getId(), position);
            } else {
                delFavorite(folderBeans.get(position).getId(), position);
            }
        } else {
            // The bounds checks make a stale position a no-op. Folders are saved before
            // folderBeans changes, so the stored list is updated even if the second check fails.
            if (position < folders.size()) {
                folders.remove(position);
                MyApplication.saveFolders(folders);
                if (position < folderBeans.size()) {
                    folderBeans.remove(position);
                    favAdapter.setNewData(folderBeans);
                    tvMsgleft.setText("创建的收藏夹    " + folderBeans.size());
                }

            }
        }
    }

    /**
     * Sends scjid to cancelCollect; failures and non-"200" codes leave the row unchanged.
     */
    private void cancelCollect2(String id, final int i) {
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        requestNetHashMap.put("scjid", id);
        new BaseTask<>(activity, RServices.get(activity).cancelCollect(requestNetHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onSuccess(BaseEntity data) {
                if (data == null) {
                    return;
                }
                if (data.getCode().equals("200")) {
                    removeLikedItem(i);
                }
            }
        });
    }

    /**
     * Same flow as cancelCollect2, but sends yybid to cancelCollectVoice.
     */
    private void cancelVoiceCollect(String id, final int i) {
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        requestNetHashMap.put("yybid", id);
        new BaseTask<>(activity, RServices.get(activity).cancelCollectVoice(requestNetHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onSuccess(BaseEntity data) {
                if (data == null) {
                    return;
                }
                if (data.getCode().equals("200")) {
                    removeLikedItem(i);
                }
            }
        });
    }

    /**
     * The bounds check ignores a position that no longer exists by the time the reply arrives.
     */
    private void removeLikedItem(int i) {
        if (i < collectBeans.size()) {
            MyApplication.removeFavorite(collectBeans.get(i).getId());
            collectBeans.remove(i);
            myLikeAdapter.notifyDataSetChanged();
            myLikeAdapter.setNewData(collectBeans);
            tvMylike.setText("喜欢的收藏夹和语音包    " + collectBeans.size());
        }

    }

    /**
     * Duplicate check is exact title equality over folders. For example, with "A" and "B" stored,
     * creating "A" only shows a toast, while creating "C" gets a new id from
     * MyApplication.newFolderId, is saved and rebuilds the list through loadLocalFolders.
     */
    private void createFolder(String title) {
        Boolean isSame = false;
        for (int i = 0; i < folders.size(); i++) {
            String folder = folders.get(i).title;
            if (folder.equals(title)) {
                isSame = true;
            }
        }
        if (isSame) {
            ToastUtil.showActivityToast(activity, "该收藏夹已存在,请勿重复创建");
        } else {
            FolderEntity folder = new FolderEntity(title, MyApplication.newFolderId());
            folders.add(folder);
            MyApplication.saveFolders(folders);
            loadLocalFolders();
        }
    }

    /**
     * Creates a folder on the server. On success the reply is cast to a List, and its first
     * element becomes the new folder id; for a reply of ["57"] the folder is built as (folderName,
     * "57"). An empty or null list adds nothing.
     */
    private void addServerFolder(final String folderName) {
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        requestNetHashMap.put("folder_name", folderName);
        new BaseTask<>(activity, RServices.get(activity).AddFavorite(requestNetHashMap)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            public void onFolderCreated(List<String> ids) {
                if (ids != null && ids.size() > 0) {
                    FolderEntity folder = new FolderEntity(folderName, ids.get(0));
                    if (MyApplication.isLogin() && !TextUtils.isEmpty(MyApplication.getUserId())) {
                        // The key is the user id and the value the new folder id, written only
                        // when logged in with a non-empty user id.
                        SharedPrefsManager.getInstance().putString(MyApplication.getUserId(), folder.id);
                    }
                    folders.add(folder);
                    // Shows loading before reloadContent and caches the enlarged folder list
                    // through MyApplication.
                    stateLayout.showLoading();
                    reloadContent();
                    MyApplication.cacheFolders(folders);
                }
            }

            @Override
            public void onFail(String error) {
                if (error != null) {
                    showErrorToast(error);
                }
            }

            @Override
            public void onSuccess(Object data) {
                onFolderCreated((List) data);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshData();
    }

    /**
     * There are three paths. Logged in with empty type shows loading and checks server init. A set
     * type calls reloadContent whatever the login state. Logged out with empty type loads the
     * local folders.
     */
    private void refreshData() {
        if (MyApplication.isLogin() && TextUtils.isEmpty(type)) {
            stateLayout.showLoading();
            checkInitFavorite();
        } else {
            if (!TextUtils.isEmpty(type)) {
                reloadContent();
            } else if (!MyApplication.isLogin()) {
                loadLocalFolders();
            }
        }
    }

    /**
     * Hides the liked header and empties the liked list, then maps each FolderEntity to a row,
     * turning num into a string (3 becomes "3"), before updating the count label.
     */
    private void loadLocalFolders() {
        tvMylike.setVisibility(View.GONE);
        folders.clear();
        folders.addAll(MyApplication.getFolders());
        folderBeans.clear();
        collectBeans.clear();
        myLikeAdapter.setNewData(collectBeans);
        for (int i = 0; i < folders.size(); i++) {
            NewFavListInfo.ListBean bean = new NewFavListInfo.ListBean();
            bean.setId(folders.get(i).id);
            bean.setMusicCou(folders.get(i).num + "");
            bean.setFolder_name(folders.get(i).title);
            bean.setInfo(folders.get(i).msg);
            bean.setAdate(folders.get(i).date);
            folderBeans.add(bean);
        }
        favAdapter.setNewData(folderBeans);
        tvMsgleft.setText("创建的收藏夹    " + folderBeans.size());
    }

    StateView stateLayout;


    /**
     * act selects the retry action: 0 shows loading and reloads, 1 runs the empty action, 2 opens
     * LoginActivity. Any other value makes retry do nothing. reset runs before the empty layout is
     * set.
     */
    public void showEmptyState(final int act, String msg) {
        stateLayout.reset();
        stateLayout.setEmptyResource(R.layout.personage_nodata);
        stateLayout.showRetry(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                if (act == 0) {
                    stateLayout.showLoading();
                    reloadContent();
                } else if (act == 1) {
                    onEmptyAction();
                } else if (act == 2) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        refreshData();
    }

    /**
     * Registers for events here as well; onCreateView registers only if not already registered,
     * because EventBus throws when the same subscriber is registered twice.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent addMusicPackageEvent) {
        stateLayout.showLoading();
        reloadContent();
    }

    private void reloadContent() {
    }


    /**
     * On code "200", a message of "1" means the local folders must be uploaded through
     * initServerFavorite; any other message goes straight to reloadContent. A non-"200" code or a
     * failure shows a retry screen with act 0.
     */
    private void checkInitFavorite() {
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        new BaseTask<>(activity, RServices.get(activity).CheckinitFavorite(requestNetHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String error) {
                //网络请求异常，提示刷新
                showEmptyState(0, "点击刷新");
            }

            @Override
            public void onSuccess(BaseEntity data) {
                if (data.getCode().equals("200")) {
                    if ("1".equals(data.getMessage())) {
                        initServerFavorite();
                    } else {
                        reloadContent();
                    }
                } else {
                    showEmptyState(0, "点击刷新");
                }
            }
        });
    }

    /**
     * 初始化个人中心收藏夹参数
     */
    private void initServerFavorite() {
        // Posts the local folders as the favorite_info JSON; reloadContent runs only on success,
        // and failures are ignored.
        Map requestNetHashMap = HttpParams.getRequestNetHashMap(activity);
        requestNetHashMap.put("favorite_info", buildFavoriteJson());
        new BaseTask<>(activity, RServices.get(activity).initFavorite(requestNetHashMap)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onSuccess(Object data) {
                reloadContent();
            }
        });
    }

    /**
     * Builds one FavJsonInfo per local folder, with its title and the ids of its music from
     * MyApplication.getFolderMusic. For example, folder "A" holding music "5" and "9" gives an
     * element with folder_name "A" and music_id ["5","9"]; no folders give "[]".
     */
    public String buildFavoriteJson() {
        ArrayList<FolderEntity> favoriteInfos = MyApplication.getFolders();
        favJsonInfos = new FavJsonInfo[favoriteInfos.size()];
        for (int i = 0; i < favoriteInfos.size(); i++) {
            favJsonInfos[i] = new FavJsonInfo();
            favJsonInfos[i].folder_name = favoriteInfos.get(i).title;
            ArrayList<MusicEntity> favoriteVoices = MyApplication.getFolderMusic(favoriteInfos.get(i).id);
            String[] tmpIds = new String[favoriteVoices.size()];

            for (int j = 0; j < favoriteVoices.size(); j++) {
                tmpIds[j] = favoriteVoices.get(j).id;
            }

            favJsonInfos[i].music_id = tmpIds;
        }

        //调用GSON将对象转化为json传参给服务器
        Gson gson = new Gson();
        String json = gson.toJson(favJsonInfos);
        return json;
    }

    /**
     * This overload of LocAddSuccess takes FavUpdate; EventBus routes events by parameter type, so
     * it coexists with the LocADD handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(FavUpdate favUpdate) {
        reloadContent();
    }

    /**
     * Any result, whatever the request or result code, resets paging to the first page and reloads
     * behind the loading view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stateLayout.showLoading();
        needRefresh = true;
        page = 1;
        reloadContent();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_favpersonageitem_layout, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Exceptions while reading the arguments are swallowed, leaving type and mrscjValue
            // null.
            try {
                type = bundle.getString("type");
                mrscjValue = bundle.getString("mrscj");

            } catch (Exception e) {

            }

        }
        // Binding must come before initViews, which uses the bound RecyclerViews and fy.
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return rootView;
    }

    Unbinder unbinder;

    /**
     * Unregisters with the view; if the view is recreated, onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
