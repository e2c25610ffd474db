/*
 * Manages favourite music in three places: a server-side favourite folder reached through BaseTask
 * requests, Realm records held on one shared Realm handle, and music and folder lists stored
 * locally in MyApplication. Server results feed back into Realm: addFavorite and cancelFavorite
 * set a tag on a RealmCollectInfo and persist it through saveCollectInfo. Realm queries keep their
 * live result set in realmResults, which removeAt indexes into. close() cancels the latest async
 * transaction, detaches listeners and closes the handle. Local list changes are announced on
 * EventBus with LocADD, and server folder changes with AddMusicPackageEvent.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.entity.RealmCollectInfo;
import com.elvovel.chatroom.entity.event.AddMusicPackageEvent;
import com.elvovel.chatroom.entity.event.LocADD;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * Holds one shared realm handle plus the latest result set and transaction. Every realm method
 * first reopens realm when it is null or isClosed() returns true, so the instance can still be used
 * after close().
 */
public class FavoriteManager<E extends RealmModel> {

    /**
     * Held raw, so getInstance() returns an unparameterized manager and the element type is fixed
     * only by the Class passed to each query.
     */
    private static FavoriteManager instance;
    public Realm realm;
    /**
     * Result set of the most recent queryAll or queryByField call; each new query replaces it.
     */
    public RealmResults<E> realmResults;
    /**
     * Latest async transaction started by saveItem, saveCollectInfo or deleteItem. Each call
     * overwrites the previous reference, so close() can cancel only the last one.
     */
    private RealmAsyncTask transaction;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public synchronized static FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    /**
     * 获取收藏夹内容，初始默认有创建收藏夹
     *
     * @param context
     */
    public void getFavoriteTitle(final Context context, final ResultCallback callback) {

        Map<String, String> params = HttpParams.getRequestNetHashMap(context);
        // Asks the server for the default folder by a fixed name with ismr set to 1. The first
        // element of the response is parsed below and stored in mrscj.
        params.put("folder_name", "我喜欢的语音");
        params.put("ismr", "1");
        new BaseTask<List<String>>(context, RServices.get(context).AddFavorite(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<List<String>>() {

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null) {
                            if (list.size() > 0 && MyApplication.getUserInfo() != null) {
                                // a stays 0 when the first element is not a number. A parse
                                // failure, like a zero or negative value, skips both the store
                                // into mrscj and callback.onSuccess(). For example, ["15"] stores
                                // 15, while ["abc"] stores nothing.
                                int a = 0;
                                try {
                                    a = Integer.parseInt(list.get(0));
                                } catch (Exception e) {
                                }
                                if (a > 0) {
                                    MyApplication.getUserInfo().mrscj = a;
                                    callback.onSuccess();
                                }
                            }

                            // Posted for any non-null list, even an empty one or one whose value
                            // was rejected above.
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // The error reaches the user only through this notice; callback gets no
                        // failure call.
                        ToastUtil.showSuccessNotice(context, error);
                    }
                });

    }


    /**
     * 移除相应位置元素
     *
     * @param index
     */
    public void removeAt(final int index) {
        // realmResults must come from an earlier queryAll or queryByField. index follows the order
        // of that set, which is cast to OrderedRealmCollection before removal.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Listeners are detached before the delete, so the query callback is not fired by
                // this removal and gets no later changes from this set.
                realmResults.removeAllChangeListeners();
                ((OrderedRealmCollection) realmResults).deleteFromRealm(index);
            }
        });
    }

    /**
     * 保存元素
     *
     * @param e
     */
    public void saveItem(final Context context, final E e, final ResultCallback callback) {
        // Only exceptions thrown while opening Realm or starting the transaction reach the catch.
        // They are printed and callback is never called. Failures inside the transaction go to
        // OnError instead.
        try {
            if (realm == null || realm.isClosed()) {
                realm = Realm.getDefaultInstance();
            }
            // Kept in a field so close() can run cancel() on it while isCancelled() is false.
            transaction = realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Inserts e, or replaces the stored object with the same primary key.
                            realm.copyToRealmOrUpdate(e);
                        }
                    },
                    new Realm.Transaction.OnSuccess() {

                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                        }
                    },
                    new Realm.Transaction.OnError() {

                        @Override
                        public void onError(Throwable error) {
                            callback.onFailure();
                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    public void queryAll(Context context, Class<E> tClass, final QueryCallback<E> callback) {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // findAllAsync returns at once with a set that fills later. Results arrive only through
        // the listener below, which fires once the set is loaded and again on each later change.
        realmResults = realm.where(tClass).findAllAsync();
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<E>>() {
            @Override
            public void onChange(@NonNull RealmResults<E> results) {
                // The callback gets realm.copyFromRealm(results), not the result set itself.
                callback.SeleteSuccess(realm.copyFromRealm(results));
            }
        });
    }


    /***
     * 根据字段获取查询集合
     *
     * @param context
     * @param t
     * @param fildname
     */
    public void queryByField(Context context, Class<E> t, String fildname, String fildvalue,
                             final QueryCallback<E> callback) {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        // Matches rows whose field fildname equals fildvalue as a string. Results are delivered as
        // in queryAll, as copies.
        realmResults = realm.where(t).equalTo(fildname, fildvalue).findAllAsync();
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<E>>() {
            @Override
            public void onChange(@NonNull RealmResults<E> results) {
                callback.SeleteSuccess(realm.copyFromRealm(results));
            }
        });
    }

    /**
     * Receives detached copies made with copyFromRealm, so callers can keep using them after the
     * Realm handle is closed.
     */
    public interface QueryCallback<E extends RealmModel> {
        void SeleteSuccess(List<E> rslt);
    }

    /**
     * 取消收藏
     *
     * @param collectInfo
     */
    public void cancelFavorite(final Context context, String music_id, final RealmCollectInfo collectInfo) {
        List<String> list = new ArrayList<>();
        list.add(music_id);

        Map<String, String> params = HttpParams.getRequestNetHashMap(context);
        // favorite_id comes from mrscj, which getFavoriteTitle stores, so getUserInfo() must be
        // non-null here. music_id is a one-element JSON array, for example ["42"] for id 42.
        params.put("favorite_id", MyApplication.getUserInfo().mrscj + "");
        params.put("music_id", new Gson().toJson(list));

        new BaseTask<BaseEntity>(context, RServices.get(context).DelMusic(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Only code "200" counts as success. Any other code, and onFail, leave the
                        // record untouched and show nothing.
                        if (entity.getCode().equals("200")) {
                            ToastUtil.showSuccessMessage(context, "取消收藏成功");
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            // Tag "1" is written on a successful cancel and on every failed add.
                            // addFavorite writes "0" only on a successful add.
                            collectInfo.realmSet$tag("1");
                            saveCollectInfo(collectInfo);

                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });

    }

    /**
     * 保存收藏信息
     *
     * @param collectInfo
     */
    public void saveCollectInfo(final RealmCollectInfo collectInfo) {
        // Same open-and-start pattern as saveItem, but both outcomes are ignored, so callers learn
        // nothing of the write's result.
        try {
            if (realm == null || realm.isClosed()) {
                realm = Realm.getDefaultInstance();
            }
            transaction = realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(collectInfo);
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                        }
                    },
                    new Realm.Transaction.OnError() {

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 本地取消收藏，从所有满足musicid的列表中移除
     *
     * @param musicId
     */
    public void removeMusicFromFolder(String musicId) {

        // Only the list stored under key "1" is searched. Each entry's id must be non-null for the
        // comparison below.
        ArrayList<MusicEntity> musicList = MyApplication.getMusicList("1");
        if (musicList != null) {
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).id.equals(musicId)) {
                    musicList.remove(i);
                    // Steps back after a removal so the element shifted into slot i is checked
                    // too. For example, removing x from [a, x, x] deletes at index 1, checks index
                    // 1 again and deletes the second x, leaving [a].
                    i--;
                }
            }
        } else {
            // A missing list is treated as empty, so the count below becomes 0 and the stored key
            // "1" is removed.
            musicList = new ArrayList<>();
        }

        if (musicList.size() == 0) {
            MyApplication.removePref("1");
        }
        // addAll copies references, so setting num on the first entry changes the same
        // FolderEntity object that getFolderList returned.
        ArrayList<FolderEntity> clone = new ArrayList<>();
        clone.addAll(MyApplication.getFolderList());

        if (clone.size() > 0) {
            // 默认收藏夹 更新收藏夹总条目数
            clone.get(0).num = musicList.size();
        }

        // The folder list is saved whether or not the user is logged in, while the music list
        // below is saved only when logged out.
        MyApplication.saveFolderList(clone);
        if (!MyApplication.isLoggedIn()) {
            MyApplication.saveMusicList(musicList, "1");
        }

        // LocADD is posted in all cases, including when no entry matched.
        EventBus.getDefault().post(new LocADD());

    }

    /**
     * 本地添加音乐
     *
     * @param musicData
     */
    public void addMusics(List<MusicEntity> musicData) {

        // Builds the new list as the stored items followed by musicData, with no duplicate check.
        // For example, 3 stored plus 2 added gives 5 even if an id repeats.
        ArrayList<MusicEntity> musicList = new ArrayList<>();
        //未登录状态用本地存储
        ArrayList<MusicEntity> pref = MyApplication.getMusicList("1");
        musicList.clear();
        if (pref != null) {
            musicList.addAll(pref);
        }
        musicList.addAll(musicData);

        ArrayList<FolderEntity> clone = new ArrayList<>();
        clone.addAll(MyApplication.getFolderList());

        // When the first folder is not the default one, a new default folder is put in front, so
        // [A, B] becomes [default, A, B]. An empty folder list stays empty, so no default folder
        // is created and no count is set.
        if (clone.size() > 0 && !clone.get(0).title.equals("我喜欢的语音")) {
            clone.clear();
            clone.add(new FolderEntity("我喜欢的语音", "1"));
            clone.addAll(MyApplication.getFolderList());
        }

        if (clone.size() > 0) {

            // 默认收藏夹 更新收藏夹总条目数
            clone.get(0).num = musicList.size();
        }
        MyApplication.saveFolderList(clone);

        // For logged-in users only the folder count is saved; their music list is not written
        // locally.
        if (!MyApplication.isLoggedIn()) {
            MyApplication.saveMusicList(musicList, "1");
        }

        EventBus.getDefault().post(new LocADD());
    }

    /**
     * transaction.cancel() runs only while isCancelled() is false. removeAllChangeListeners() runs
     * next on realmResults. realm is closed last and nulled so the next call reopens it.
     */
    public void close() {

        // Cancels only the transaction saved last; earlier ones, already replaced in the field,
        // are not cancelled.
        if (transaction != null && !transaction.isCancelled()) {
            transaction.cancel();
        }

        if (realmResults != null) {
            realmResults.removeAllChangeListeners();
        }

        if (realm != null && !realm.isClosed()) {
            realm.close();
            realm = null;
        }
    }

    /**
     * 删除元素
     *
     * @param context
     * @param e
     * @param callback
     */
    public void deleteItem(final Context context, final E e, final ResultCallback callback) {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // Uses the same async pattern as saveItem but has no catch, so errors while opening Realm
        // or starting the transaction propagate to the caller.
        transaction = realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.b(e);
                    }
                },
                new Realm.Transaction.OnSuccess() {

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                },
                new Realm.Transaction.OnError() {

                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * 添加收藏
     *
     * @param music_id
     */
    public void addFavorite(final Context context, String music_id, final RealmCollectInfo collectInfo) {
        List<String> list = new ArrayList<>();
        list.add(music_id);

        Map<String, String> params = HttpParams.getRequestNetHashMap(context);
        // Same parameters as cancelFavorite, except that the id array goes under music_info.
        // getUserInfo() must be non-null here too.
        params.put("favorite_id", MyApplication.getUserInfo().mrscj + "");
        params.put("music_info", new Gson().toJson(list));

        new BaseTask<BaseEntity>(context, RServices.get(context).AddMusicToFavorite(params), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onFail(String error) {
                        // A failed request marks the record with tag "1" and saves it before
                        // showing the error.
                        collectInfo.realmSet$tag("1");
                        saveCollectInfo(collectInfo);

                        ToastUtil.showSuccessMessage(context, "收藏失败" + error);
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Code "200" sets tag "0" and notifies folder listeners. Any other code is
                        // handled like a failed request, with the server message appended to the
                        // notice.
                        if (entity.getCode().equals("200")) {
                            collectInfo.realmSet$tag("0");
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            ToastUtil.showSuccessMessage(context, "成功收藏到\n【我喜欢的语音】");
                            saveCollectInfo(collectInfo);
                        } else {
                            collectInfo.realmSet$tag("1");
                            saveCollectInfo(collectInfo);
                            ToastUtil.showSuccessMessage(context, "收藏失败" + entity.getMessage());
                        }

                    }

                });
    }

    /**
     * Completion callback for saveItem, deleteItem and getFavoriteTitle; getFavoriteTitle never
     * calls onFailure.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }
}
