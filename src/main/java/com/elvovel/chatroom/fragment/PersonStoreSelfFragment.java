/*
 * Shows a user's favorite folders as a list and lets deletable ones be removed with a long press
 * and a confirmation. For a guest with no owner unid the rows come from folders saved on the
 * device; otherwise they come from a server list of the owner's folders, and a logged-in user with
 * no owner unid first asks the server whether device folders must be uploaded. The folders list
 * mirrors device storage while favList holds the adapter rows, and each rebuild resets the
 * adapter, the count label and the host's tab badge together. Events posted elsewhere and activity
 * results trigger the same reloads, and loadingLayout switches between loading, content and retry
 * views.
 */
package com.elvovel.chatroom.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.LoginActivity;
import com.elvovel.chatroom.activity.PersonStoreActivity;
import com.elvovel.chatroom.adapter.PersonageFavAdapter;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.FavJsonInfo;
import com.elvovel.chatroom.entity.FloatInfo;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.entity.NewFavListInfo;
import com.elvovel.chatroom.entity.event.AddMusicPackageEvent;
import com.elvovel.chatroom.entity.event.CreateFolderEvent;
import com.elvovel.chatroom.entity.event.CreateFolderRefreshMineEvent;
import com.elvovel.chatroom.entity.event.DelMineStoreFolderEvent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//个人收藏夹列表
public class PersonStoreSelfFragment extends BaseFragment {

    /**
     * Shows a fixed label followed by favList.size(), rewritten after every load and every delete.
     */
    @BindView(R.id.tv_msgleft)
    TextView tvMsgleft;
    @BindView(R.id.iv_addfav)
    ImageView ivAddfav;
    @BindView(R.id.ly_mybtn)
    LinearLayout lyMybtn;
    @BindView(R.id.listview)
    RecyclerView listview;
    Unbinder binding;
    /**
     * Not bound by ButterKnife; initRecyclerView creates it by injecting a StateView into fy, and
     * every load and error path uses it afterwards.
     */
    StateView loadingLayout;
    @BindView(R.id.fy)
    LinearLayout fy;
    private Activity activity;
    private PersonageFavAdapter adapter;
    /**
     * Device folder store as last read from or written to storage; in guest mode its indexes match
     * favList row for row, which removeItem relies on.
     */
    private ArrayList<FolderEntity> folders = new ArrayList<>();
    /**
     * Rows shown by the adapter; each load clears and refills this same instance before handing it
     * to setNewData.
     */
    private ArrayList<NewFavListInfo.ListBean> favList = new ArrayList<>();
    private View rootView;
    /**
     * Holds the last array built by buildFavoriteJson after it has been serialized.
     */
    private FavJsonInfo[] entry;
    /**
     * Owner unid from the arguments; sent as unid in the server list request and compared with the
     * logged-in user's unid when deciding whether a row may be deleted.
     */
    private String type;

    /**
     * Stores the owner unid under "type" for onCreateView to read; null or empty selects the
     * device list for guests and the check-and-sync path for logged-in users.
     */
    public static PersonStoreSelfFragment newInstance(String type) {
        PersonStoreSelfFragment listFragment = new PersonStoreSelfFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        listFragment.setArguments(bundle);

        return listFragment;
    }
    private String extra;
    /**
     * Also stores "mrscj", which onCreateView copies into extra.
     */
    public static PersonStoreSelfFragment newInstance(String type,String mrscj) {
        PersonStoreSelfFragment listFragment = new PersonStoreSelfFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("mrscj", mrscj);

        listFragment.setArguments(bundle);

        return listFragment;
    }
    /**
     * Nothing is removed unless the user confirms; the position passed on is the one captured when
     * the row was long-pressed.
     */
    private void confirmDelete(final int pova, final String req, final String msg) {
        ConfirmDialog.show(activity, msg, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                removeItem(pova, req);
            }
        });
    }
    /**
     * Deletes a server folder by id and, on code "200", drops the row at position; position
     * indexes favList as it was when the request was sent, and any other code only shows the
     * server message when there is one.
     */
    private void deleteFavorite(String folderId, final int position) {
        Map cs = HttpParams.getRequestNetHashMap(activity);
        cs.put("favorite_id", folderId);
        new BaseTask<>(activity, RServices.get(activity).DelFav(cs), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onFail(String s) {

                    }

                    @Override
                    public void onSuccess(BaseEntity bentity) {
                        if (bentity == null) return;
                        else {
                            switch (bentity.getCode()) {
                                case "200":
                                    // Reads the id before removal, since get(position) refers to a
                                    // different row or fails once the row is gone.
                                    MyApplication.recordDeletedFolder(favList.get(position).getId());
                                    favList.remove(position);
                                    adapter.setNewData(favList);
                                    tvMsgleft.setText("创建的收藏夹    " + favList.size());
                                    // 更新Tab数量
                                    updateTabCount(favList.size());
                                    // Tells other screens a folder was removed.
                                    EventBus.getDefault().post(new DelMineStoreFolderEvent());
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(bentity.getMessage()))
                                        showErrorToast(bentity.getMessage());
                                    break;
                            }
                        }
                    }
                });
    }
    /**
     * Only a host of type PersonStoreActivity gets its tab 0 badge updated; any other host sees no
     * change.
     */
    private void updateTabCount(int count) {
        if (getActivity() instanceof PersonStoreActivity) {
            ((PersonStoreActivity) getActivity()).setTabBadge(0, count);
        }
    }

    /**
     * Logged-in users delete through the server, guests from device storage and the list at the
     * same index; a req of "like" or "yyb" stops a logged-in deletion before any request, while
     * the long-press path always passes an empty string.
     */
    private void removeItem(final int pova, String req) {
        int folderTotal;

        // ✅ 登录用户 → 删除网络收藏
        if (MyApplication.isLoggedIn()) {

            if (req.equals("like") || req.equals("yyb")) {
                return;
            }

            // Long-pressed positions come from the adapter data, which is favList, so pova indexes
            // favList here.
            String favoriteId = favList.get(pova).getId();
            deleteFavorite(favoriteId, pova);

        } else {
            // ✅ 游客用户 → 删除本地收藏

            if (pova < folders.size()) {

                // Guest rows are built from folders one per index by loadLocalFavorites, so the
                // same pova addresses both lists; the shortened list is saved right away.
                folders.remove(pova);

                // 保存到本地
                MyApplication.saveFolderList(folders);

                // favList is trimmed only when it has a row at that index, and the label and badge
                // follow its new size.
                if (pova < favList.size()) {

                    favList.remove(pova);
                    adapter.setNewData(favList);

                    folderTotal = favList.size();

                    tvMsgleft.setText("创建的收藏夹    " + folderTotal);

                    // 更新Tab badge
                    updateTabCount(folderTotal);
                }
            }
        }
    }

    private void addLocalFolder(String folderName) {
        //检测是否重复
        boolean isexist = false;
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).title.equals(folderName)) {
                isexist = true;
            }
        }
        if (isexist) {
            ToastUtil.showSuccessNotice(activity, "该收藏夹已存在,请勿重复创建");
            return;
        }
        FolderEntity item = new FolderEntity(folderName, MyApplication.getTimestampSeconds());
        folders.add(item);
        MyApplication.saveFolderList(folders);
        loadLocalFavorites();
    }

    /**
     * Must run after ButterKnife binding, since it uses listview and fy; the adapter starts with
     * no data and is filled by the first load.
     */
    private void initRecyclerView() {
        adapter = new PersonageFavAdapter(R.layout.item_personage_fav_item, null);
        listview.setAdapter(adapter);
        listview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        // With nested scrolling off, an enclosing scroll parent moves the list as a whole.
        listview.setNestedScrollingEnabled(false);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // On the viewer's own store while logged in, the folder whose id, parsed as an
                // integer, equals the user's mrscj is kept: with mrscj 12, row id "12" returns
                // without a dialog, while row id "15" is logged and falls through to the delete
                // dialog.
                if (MyApplication.isLoggedIn() && TextUtils.equals(type, MyApplication.getUserUnid())) {
                    if (MyApplication.getUserInfo() != null) {
                        if (MyApplication.getUserInfo().mrscj == Integer.parseInt(PersonStoreSelfFragment.this.adapter.getData().get(position).getId())) {
                            return true;
                        } else {
                            Log.e("ttss", MyApplication.getUserInfo().mrscj + "语音包id" + PersonStoreSelfFragment.this.adapter.getData().get(position).getId());
                        }
                    } else {
                        if (!type.equals(MyApplication.getUserUnid())) {
                            return true;
                        }
                    }
                } else {
                    // Otherwise rows named "我喜欢的语音" or "默认列表" are kept, and any non-empty type
                    // blocks every row, so only lists loaded with an empty type reach the dialog
                    // from this branch.
                    if ((PersonStoreSelfFragment.this.adapter.getData().get(position).getFolder_name().equals("我喜欢的语音") || PersonStoreSelfFragment.this.adapter.getData().get(position).getFolder_name().equals("默认列表"))
                            || !TextUtils.isEmpty(type)) {
                        return true;
                    }
                }
                // Returning true consumes the long press whether or not the dialog opens; the
                // empty req means removeItem's "like"/"yyb" return does not apply.
                confirmDelete(position, "", "确定要删除收藏夹吗？");
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The loading layout is set here, before any load can call showLoading.
        loadingLayout = StateView.inject(fy);
        loadingLayout.setLoadingResource(R.layout.base_loading_130);
    }



    /**
     * Picks the source: logged in with empty type shows loading and checks for an upload first;
     * any non-empty type loads the owner's server list directly; a guest with empty type reads
     * device storage, e.g. a guest with type "u1" goes to onDataChanged and one with null type to
     * loadLocalFavorites.
     */
    private void refreshFavorites() {
        if (MyApplication.isLoggedIn()) {
            if (TextUtils.isEmpty(type)) {
                loadingLayout.showLoading();
                checkInitFavorite();
            } else {
                onDataChanged();
            }
        } else if (!TextUtils.isEmpty(type)) {
            onDataChanged();
        } else if (!MyApplication.isLoggedIn()) {
            loadLocalFavorites();
        }
    }

    /**
     * Rebuilds both lists from device storage, one row per stored folder in the same order with
     * id, count, title, message and date; three saved folders give three rows, a label ending in 3
     * and a tab badge of 3, all without a loading state since nothing waits on the network.
     */
    private void loadLocalFavorites() {
        folders.clear();
        folders.addAll(MyApplication.getFolderList());
        favList.clear();
        for (int i = 0; i < folders.size(); i++) {
            NewFavListInfo.ListBean bean = new NewFavListInfo.ListBean();
            bean.setId(folders.get(i).id);
            bean.setMusicCou("" + folders.get(i).num);
            bean.setFolder_name(folders.get(i).title);
            bean.setInfo(folders.get(i).msg);
            bean.setAdate(folders.get(i).date);
            favList.add(bean);
        }
        adapter.setNewData(favList);
        tvMsgleft.setText("创建的收藏夹    " + favList.size());
        // 更新Tab数量
        updateTabCount(favList.size());
    }

    /**
     * 创建远程收藏夹
     */
    private void createRemoteFolder(final String folderName) {
        Map cs = HttpParams.getRequestNetHashMap(activity);
        cs.put("folder_name", folderName);
        new BaseTask<>(activity, RServices.get(activity).AddFavorite(cs))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
                    public void handleFolderIds(List<String> object) {
                        if (object != null) {
                            if (object.size() > 0) {
                                FolderEntity item = new FolderEntity(folderName, object.get(0));
                                if (MyApplication.isLoggedIn() && !TextUtils.isEmpty(MyApplication.getUserUnid())) {
                                    SharedPrefsManager.getInstance().putString(MyApplication.getUserUnid(), item.id);
                                }
                                folders.add(item);
                                loadingLayout.showLoading();
                                onDataChanged();
                                MyApplication.saveNewFolderList(folders);
                            }
                            //创建收藏夹 刷新我的界面
                            EventBus.getDefault().post(new CreateFolderRefreshMineEvent());
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        if (s != null) {
                            showErrorToast(s);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleFolderIds((List) o);
                    }
                });
    }

    private void onAddFolderClick() {
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each loadData call from BaseFragment reruns the source choice in refreshFavorites.
        refreshFavorites();
    }

    /**
     * The user's folders from the folder list the floating window reads; liked ones ("scj", "yyb")
     * are PersonStoreLoveFragment's.
     */
    private void onDataChanged() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(activity);
        // The folders of the store's owner, not the viewer's.
        params.put("unid", type);
        new BaseTask<FloatInfo>(activity, RServices.get(activity).getFloatList(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<FloatInfo>() {
                    @Override
                    public void onSuccess(FloatInfo info) {
                        // Clearing inside the callback keeps the old rows on screen until a reply
                        // arrives.
                        favList.clear();
                        for (FloatInfo.ListBean item : info.getList()) {
                            // Drops the "scj" and "yyb" entries: a reply of five items, one of
                            // each of these types, leaves three rows, a label ending in 3 and a
                            // badge of 3; kept rows carry only id, name and count.
                            if (!"scj".equals(item.getType()) && !"yyb".equals(item.getType())) {
                                NewFavListInfo.ListBean bean = new NewFavListInfo.ListBean();
                                bean.setId(item.getId());
                                bean.setFolder_name(item.getName());
                                bean.setMusicCou(item.getMusicCou());
                                favList.add(bean);
                            }
                        }
                        loadingLayout.showContent();
                        adapter.setNewData(favList);
                        tvMsgleft.setText("创建的收藏夹    " + favList.size());
                        updateTabCount(favList.size());
                    }

                    @Override
                    public void onFail(String s) {
                        // A failure shows the retry view, whose tap reruns this same request.
                        showState(0, "点击刷新");
                    }
                });
    }

    private void checkInitFavorite() {
        Map cs = HttpParams.getRequestNetHashMap(activity);
        // Starts the logged-in own-store load; the loading view shown by refreshFavorites stays
        // until onDataChanged or showState replaces it.
        new BaseTask<>(activity, RServices.get(activity).CheckinitFavorite(cs), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onFail(String s) {
                        showState(0, "点击刷新");
                    }

                    @Override
                    public void onSuccess(BaseEntity bentity) {
                        switch (bentity.getCode()) {
                            case "200":
                                // A message of "1" means local folders still need uploading. Any
                                // other value goes straight to a refresh. Codes other than "200"
                                // show the retry state.
                                if ("1".equals(bentity.getMessage())) {
                                    syncFavorites();
                                } else
                                    onDataChanged();
                                break;
                            default:
                                showState(0, "点击刷新");
                                break;
                        }
                    }
                });
    }

    /**
     * Uploads every device folder with its music ids as favorite_info, then loads the server list;
     * on failure the retry view reruns only onDataChanged, not the upload.
     */
    private void syncFavorites() {
        Map cs = HttpParams.getRequestNetHashMap(activity);
        cs.put("favorite_info", buildFavoriteJson());
        new BaseTask<>(activity, RServices.get(activity).initFavorite(cs)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onFail(String s) {
                showState(0, "点击刷新");
            }

            @Override
            public void onSuccess(Object o) {
                onDataChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(FavUpdate event) {
        // Reloads the server list without switching to the loading view.
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD event) {
        // Reruns the full source choice, so a guest's device list is read again from storage.
        refreshFavorites();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // After login refreshFavorites takes a logged-in branch, so a guest's device list gives
        // way to the server list, checked for upload first when type is empty.
        refreshFavorites();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code, including a cancelled one, shows loading and reloads the server list.
        switch (resultCode) {
            default:
                loadingLayout.showLoading();
                onDataChanged();
                break;
        }
    }

    /**
     * Shows content, sets the empty layout, then shows the retry view with tip; state 0 makes a
     * retry reload the server list and state 2 opens LoginActivity, and every call in this class
     * passes 0.
     */
    public void showState(final int state, final String tip) {
        loadingLayout.showContent();
        loadingLayout.setEmptyResource(R.layout.personage_nodata);
        loadingLayout.showRetry(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                if (state == 0) {
                    loadingLayout.showLoading();
                    onDataChanged();
                } else if (state == 1) {
                    onAddFolderClick();
                } else if (state == 2) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }, tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent event) {
        // Shows loading and reloads the server list, so the folder counts shown include the new
        // package.
        loadingLayout.showLoading();
        onDataChanged();
    }

    /**
     * Serializes every device folder to a JSON array of FavJsonInfo, with Gson using the field
     * names as keys: folder "A" with songs "7" and "9" plus an empty folder "B" give
     * [{"folder_name":"A","music_id":["7","9"]},{"folder_name":"B","music_id":[]}], key order
     * following FavJsonInfo's fields.
     */
    public String buildFavoriteJson() {
        ArrayList<FolderEntity> data = MyApplication.getFolderList();
        entry = new FavJsonInfo[data.size()];
        //遍历所有收藏夹
        for (int i = 0; i < data.size(); i++) {
            entry[i] = new FavJsonInfo();
            entry[i].folder_name = data.get(i).title;
            // Songs are looked up by the folder's device id, so each folder sends the ids of the
            // songs saved under it.
            ArrayList<MusicEntity> music_list = MyApplication.getMusicList(data.get(i).id);
            String[] ids = new String[music_list.size()];//每个收藏夹中的音乐列表
            for (int j = 0; j < music_list.size(); j++) {
                ids[j] = music_list.get(j).id;
            }
            entry[i].music_id = ids;
        }
        String json = new Gson().toJson(entry);
        return json;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFolder(CreateFolderEvent event) {
        onAddFolderClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the host as the Activity used for requests, dialogs and intents.
        activity = (Activity) context;
        // From here the @Subscribe methods receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_person_store_self, container, false);
        // Reads the owner unid and extra set by newInstance; with no arguments both stay null,
        // which TextUtils treats as empty.
        Bundle b = getArguments();
        if (b != null) {
            try {
                type = b.getString("type");
                extra = b.getString("mrscj");
            } catch (Exception e) {
            }
        }
        // Binding must come before initRecyclerView, which uses listview and fy.
        binding = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views the handlers update are torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the cached host so the fragment holds no reference to it after detaching.
        activity = null;
    }

    @OnClick(R.id.iv_addfav)
    public void onViewClicked() {
        onAddFolderClick();
    }
}
