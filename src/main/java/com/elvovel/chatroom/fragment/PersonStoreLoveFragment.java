/*
 * Shows the folders ("scj") and voice packages ("yyb") that a store's owner has liked, in a
 * RecyclerView with a count header and a count badge on tab 1 of PersonStoreActivity. reloadData
 * fetches the owner's list, filters it into favItems and hands that same list to the adapter. When
 * the owner long-presses an item, a confirmation dialog runs removeFavorite, which calls the
 * matching cancel request; only a "200" reply removes the row locally. EventBus events, activity
 * results and retry taps all lead back to reloadData or refreshFavList, and a StateView injected
 * over the list shows loading and empty states.
 */
package com.elvovel.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.PersonStoreActivity;
import com.elvovel.chatroom.adapter.MyLikeFavAdapter;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.FavJsonInfo;
import com.elvovel.chatroom.entity.FloatInfo;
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
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonStoreLoveFragment extends BaseFragment {
  @BindView(R.id.tv_mylike) TextView tvMylike;
  @BindView(R.id.mylike_listview) RecyclerView mylikeListview;
  @BindView(R.id.fy) LinearLayout fy;
  Unbinder unbinder;
  private View rootView;
  /**
   * The one list shown by the adapter; it is cleared and refilled in place, then passed back with
   * setNewData.
   */
  private ArrayList<NewFavListInfo.SclistBean> favItems = new ArrayList<>();

  private Activity activity;
  private MyLikeFavAdapter adapter;
  /**
   * Read from the "type" argument and sent as "unid" in reloadData, so it names whose liked items
   * are shown; empty means no store owner was given.
   */
  private String storeType;
  private String mrscj;
  StateView loadingView;
  private FavJsonInfo[] favJsonInfos;

  /**
   * Both values are read back in onCreateView, which runs before setupViews and refreshFavList so
   * storeType is set when they run.
   */
  public static PersonStoreLoveFragment newInstance(String string, String mrscj) {
    PersonStoreLoveFragment fragment = new PersonStoreLoveFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", string);
    bundle.putString("mrscj", mrscj);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void confirmThenRemove(final int index, final String type, String message) {
    ConfirmDialog.show(activity, message, new ConfirmDialog.ConfirmListener() {
      public void onConfirm() {
        removeFavorite(index, type);
      }
    });
  }

  /**
   * Any login-state message empties the list, whatever its text.
   */
  private void onLoginStateChanged(String eventMessage) {
    clearFavList();
  }

  /**
   * Same flow as cancelCollect but for a voice package, sent as "yybid"; failures are ignored and
   * the row stays.
   */
  private void cancelVoiceFav(String voiceId, final int index) {
    Map requestParams = HttpParams.getRequestNetHashMap(this.activity);
    requestParams.put("yybid", voiceId);
    new BaseTask(this.activity,
        RServices.get(this.activity).cancelCollectVoice(requestParams),
        true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
      public void onFail(String errorMessage) {}

      public void onSuccess(BaseEntity bean) {
        if (bean == null) {
          return;
        }
        if (bean.getCode().equals("200")) {
          removeItemAt(index);
        }
      }
    });
  }

  /**
   * The index was captured when the request started, so the size check skips removal if the list
   * shrank meanwhile. Example: with 3 items, removing index 1 drops the stored pref for its id,
   * leaves 2 rows, and sets both the header count and tab 1's badge to 2.
   */
  private void removeItemAt(int i) {
    if (i < this.favItems.size()) {
      MyApplication.removePref(this.favItems.get(i).getId());
      this.favItems.remove(i);
      adapter.notifyDataSetChanged();
      adapter.setNewData(favItems);
      tvMylike.setText("喜欢的收藏夹和语音包    " + this.favItems.size());
      if (getActivity() instanceof PersonStoreActivity) {
        ((PersonStoreActivity) getActivity()).setTabBadge(1, this.favItems.size());
      }
    }
  }

  /**
   * Nothing is sent unless logged in. "like" cancels a folder collection by its id; "yyb" cancels
   * a voice package; any other type does nothing.
   */
  private void removeFavorite(int index, String type) {
    if (MyApplication.isLoggedIn()) {
      if (type.equals("like")) {
        cancelCollect(this.favItems.get(index).getId(), index);
      } else if (type.equals("yyb")) {
        cancelVoiceFav(this.favItems.get(index).getId(), index);
      }
    }
  }

  /**
   * The server replies with a list of ids; only the first is kept as the new folder's id and saved
   * under the user's unid. An empty or null list leaves everything as it was.
   */
  private void addFolder(final String folderName) {
    Map requestParams = HttpParams.getRequestNetHashMap(this.activity);
    requestParams.put("folder_name", folderName);
    new BaseTask(this.activity,RServices.get(this.activity).AddFavorite(requestParams)).handleErrorResponse(new BaseTask.ResponseErrorListener<List<String>>() {
      public void onSuccess(List<String> ids) {
        if (ids != null && ids.size() > 0) {
          FolderEntity folderEntity = new FolderEntity(folderName, ids.get(0));
          if (MyApplication.isLoggedIn()) {
            if (!TextUtils.isEmpty(MyApplication.getUserUnid())) {
              SharedPrefsManager.getInstance().putString(MyApplication.getUserUnid(), folderEntity.id);
            }
          }
          loadingView.showContent();
          reloadData();
        }
      }

      public void onFail(String errorMessage) {
        if (errorMessage != null) {
          showErrorToast(errorMessage);
          return;
        }
      }
    });
  }

  /**
   * Removes the row only when the reply is non-null with code "200"; a failed request stays silent
   * and the list is left unchanged.
   */
  private void cancelCollect(String scjid, final int index) {
    Map requestParams = HttpParams.getRequestNetHashMap(this.activity);
    requestParams.put("scjid", scjid);
    new BaseTask(this.activity,
        RServices.get(this.activity).cancelCollect(requestParams),
        true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
      public void onFail(String errorMessage) {}

      public void onSuccess(BaseEntity bean) {
        if (bean == null) {
          return;
        }
        if (bean.getCode().equals("200")) {
          removeItemAt(index);
        }
      }
    });
  }

  private void setupViews() {
    // Created with no data; rows arrive later through setNewData.
    adapter = new MyLikeFavAdapter(R.layout.item_personage_fav_item, null);
    mylikeListview.setAdapter(adapter);
    mylikeListview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    mylikeListview.setVerticalScrollBarEnabled(true);
    mylikeListview.setNestedScrollingEnabled(false);
    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the owner of this store may remove items
        if (TextUtils.isEmpty(storeType)) {
          return true;
        } else if (storeType.equals(MyApplication.getUserUnid())) {
          NewFavListInfo.SclistBean sclistBean = PersonStoreLoveFragment.this.adapter.getData().get(position);
          String type = sclistBean.getType();
          if (type != null) {
            // Any type other than "yyb" is removed as a liked folder through "like"; a null type
            // does nothing.
            if (type.equals("yyb")) {
              confirmThenRemove(position, type, "确定要舍弃人家了吗？");
            } else {
              confirmThenRemove(position, "like", "确定要舍弃人家了吗？");
            }
          }
        }
        return true;
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewFavListInfo.SclistBean favJsonEntity = PersonStoreLoveFragment.this.adapter.getData().get(position);
        String type = favJsonEntity.getType();
      }
    });
    // Put over the container fy, so loading and empty states replace the list area.
    this.loadingView = StateView.inject(this.fy);
    this.loadingView.setLoadingResource(R.layout.base_loading_130);
  }

  private void reloadPage() {}

  /**
   * Picks one path. Logged in with no owner given: the favorites check runs. An owner given: the
   * owner's list loads, whether or not the viewer is logged in. Neither: the list is cleared. Any
   * exception is printed and swallowed.
   */
  private void refreshFavList() {
    try {
      if (MyApplication.isLoggedIn() && TextUtils.isEmpty(this.storeType)) {
        loadingView.showContent();
        checkInitFavorites();
      } else if (!TextUtils.isEmpty(storeType)) {
        reloadData();
      } else if (!MyApplication.isLoggedIn()) {
        clearFavList();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides the count header as well, and reloadData shows it again.
   */
  private void clearFavList() {
    tvMylike.setVisibility(View.GONE);
    favItems.clear();
    adapter.setNewData(favItems);
  }

  /**
   * The liked folders ("scj") and voice packages ("yyb") of the folder list the floating window
   * reads.
   */
  private void reloadData() {
    Map<String, String> params = HttpParams.getRequestNetArrayMap(activity);
    // The folders of the store's owner, not the viewer's.
    params.put("unid", storeType);
    new BaseTask<FloatInfo>(activity, RServices.get(activity).getFloatList(params))
        .handleErrorResponse(new BaseTask.ResponseErrorListener<FloatInfo>() {
      public void onSuccess(FloatInfo info) {
        favItems.clear();
        // Only "scj" and "yyb" entries are kept. Example: types scj, yyb, other give a list of 2
        // and a header count of 2.
        for (FloatInfo.ListBean item : info.getList()) {
          if ("scj".equals(item.getType()) || "yyb".equals(item.getType())) {
            favItems.add(new NewFavListInfo.SclistBean(item.getId(), item.getType(), item.getName(), item.getMusicCou()));
          }
        }
        tvMylike.setVisibility(View.VISIBLE);
        adapter.setNewData(favItems);
        tvMylike.setText("喜欢的收藏夹和语音包    " + favItems.size());
        if (getActivity() instanceof PersonStoreActivity) {
          ((PersonStoreActivity) getActivity()).setTabBadge(1, favItems.size());
        }
      }

      // Sets up the empty state whose retry reloads this list.
      public void onFail(String errorMessage) {
        showEmptyState(0, "点击刷新");
      }
    });
  }

  private void checkInitFavorites() {
    Map requestParams = HttpParams.getRequestNetHashMap(activity);
    new BaseTask(activity,
        RServices.get(activity).CheckinitFavorite(requestParams),
        true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
      @Override
      public void onSuccess(BaseEntity bean) {
        // The reply code is compared but the result is not used, so success changes nothing on
        // screen.
        bean.getCode().equals("200");
      }

      @Override
      public void onFail(String errorMessage) {
        showEmptyState(0, "点击刷新");
      }
    });
  }

  /**
   * Sends the local folders as JSON and reloads the owner's list on success; failures are dropped.
   */
  private void uploadFavorites() {
    Map requestParams = HttpParams.getRequestNetHashMap(activity);
    requestParams.put("favorite_info", favoriteInfoJson());
    new BaseTask(this.activity, RServices.get(this.activity)
        .initFavorite(requestParams)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
      public void onSuccess(Object bean) {
        reloadData();
      }

      public void onFail(String errorMessage) {
        return;
      }
    });
  }

  /**
   * Events named with the same method name but different parameter types; EventBus subscribes each
   * one to its own event class, on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LocAddSuccess(FavUpdate event) {
    reloadData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LocAddSuccess(LocADD event) {
    refreshFavList();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LoginSuccess(LoginSuccessEvent event) {
    refreshFavList();
  }

  /**
   * The type chooses what retry does: 0 reloads this list, 1 calls reloadPage, 2 opens
   * MainActivity with INDEX 0; other values do nothing. The button shows buttonText.
   */
  public void showEmptyState(final int type, String buttonText) {
    loadingView.reset();
    loadingView.setEmptyResource(R.layout.personage_nodata);
    loadingView.setRetryListener(new StateView.RetryListener() {
      public void onRetry() {
        switch (type) {
          case 0:
            loadingView.showContent();
            reloadData();
            return;
          case 1:
            reloadPage();
            return;
          case 2:
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("INDEX", 0);
            startActivity(intent);
            return;
          default:
            return;
        }
      }
    }, buttonText);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void addMusciPackage(AddMusicPackageEvent event) {
    loadingView.showContent();
    reloadData();
  }

  // Serializes the local folders and their music ids to JSON
  public String favoriteInfoJson() {
    // One FavJsonInfo per local folder, in folder order. Example: folders with 3 songs and 0 songs
    // give a two-element array, the second with an empty music_id array.
    ArrayList<FolderEntity> folders = MyApplication.getFolderList();
    this.favJsonInfos = new FavJsonInfo[folders.size()];
    for (int i = 0; i < folders.size(); i++) {
      this.favJsonInfos[i] = new FavJsonInfo();
      this.favJsonInfos[i].folder_name = folders.get(i).title;
      ArrayList<MusicEntity> musics = MyApplication.getMusicList(folders.get(i).id);
      String[] music_ids = new String[musics.size()];
      for (int j = 0; j < musics.size(); j++) {
        music_ids[j] = musics.get(j).id;
      }
      this.favJsonInfos[i].music_id = music_ids;
    }
    return new Gson().toJson(this.favJsonInfos);
  }

  @Override
  protected void loadData() {
    super.loadData();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    loadingView.showContent();
    reloadData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for the network tasks and dialogs; subscribing here means events can arrive before the
    // view exists.
    this.activity = (Activity) context;
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_person_store_love, container, false);
    Bundle bundle = getArguments();
    if (bundle != null) {
      try {
        storeType = bundle.getString("type");
        mrscj = bundle.getString("mrscj");
      } catch (Exception e) {

      }
    }
    // Binding comes before setupViews, which uses the bound views tvMylike, mylikeListview and fy.
    unbinder = ButterKnife.bind(this, rootView);
    setupViews();
    refreshFavList();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops event delivery once the views that the handlers touch are gone.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment no longer holds the detached activity.
    activity = null;
  }
}
