// Stand-in for Realm's RealmResults (io.realm): the live result of a query of the in-memory Realm
// stand-in. It is refreshed after every committed transaction and then tells its listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> items = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private final Handler handler;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    void reload() {
        items.clear();
        items.addAll(Realm.select(query));
    }

    /** Tells the listeners, on this result's looper, that the result is (re)loaded. */
    void deliverLater() {
        handler.post(() -> {
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        });
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    @Override
    public void deleteFromRealm(int location) {
        E removed = items.remove(location);
        Realm.delete(removed);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
