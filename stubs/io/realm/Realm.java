// Stand-in for Realm (io.realm.Realm): an in-memory store shared by every instance in the
// process. Objects are kept as copies of what is saved, keyed by their @PrimaryKey
// (io.realm.annotations.PrimaryKey) field when they have one; queries hand out the stored objects
// and copyFromRealm hands out copies. executeTransactionAsync runs on the caller's looper.
// b(object) keeps the letter the tree calls: it deletes the stored object, and Realm has no
// instance method that deletes one given object, so its real name is not known.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements java.io.Closeable {

    private static final Map<Class<?>, List<RealmModel>> STORE = new LinkedHashMap<>();
    private static final List<RealmResults<?>> LIVE_RESULTS = new ArrayList<>();

    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** A write: run the transaction, then refresh the live results. */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        committed();
    }

    /** A write run later on this thread's looper; onSuccess or onError reports how it went. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
            final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable task = () -> {
            try {
                transaction.execute(Realm.this);
            } catch (RuntimeException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            committed();
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        };
        handler.post(task);
        return new RealmAsyncTask(handler, task);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Saves a copy of the object, replacing the stored one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            List<RealmModel> list = STORE.get(object.getClass());
            if (list == null) {
                list = new ArrayList<>();
                STORE.put(object.getClass(), list);
            }
            Field key = primaryKey(object.getClass());
            if (key != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (sameKey(key, list.get(i), object)) {
                        list.set(i, copy);
                        return copy;
                    }
                }
            }
            list.add(copy);
        }
        return copy;
    }

    /** Copies of the given stored objects, free of the store. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Removes the stored object (the one with the same primary key, or the same field values). */
    public void b(RealmModel object) {
        delete(object);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    static void delete(RealmModel object) {
        if (object == null) {
            return;
        }
        synchronized (STORE) {
            List<RealmModel> list = STORE.get(object.getClass());
            if (list == null) {
                return;
            }
            Field key = primaryKey(object.getClass());
            Iterator<RealmModel> it = list.iterator();
            while (it.hasNext()) {
                RealmModel stored = it.next();
                if (stored == object || (key != null ? sameKey(key, stored, object) : sameFields(stored, object))) {
                    it.remove();
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> select(RealmQuery<E> query) {
        List<E> result = new ArrayList<>();
        synchronized (STORE) {
            List<RealmModel> list = STORE.get(query.clazz);
            if (list != null) {
                for (RealmModel object : list) {
                    if (query.matches(object)) {
                        result.add((E) object);
                    }
                }
            }
        }
        return result;
    }

    void track(RealmResults<?> results) {
        synchronized (LIVE_RESULTS) {
            LIVE_RESULTS.add(results);
        }
    }

    private static void committed() {
        List<RealmResults<?>> live;
        synchronized (LIVE_RESULTS) {
            live = new ArrayList<>(LIVE_RESULTS);
        }
        for (RealmResults<?> results : live) {
            results.reload();
            results.deliverLater();
        }
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static boolean sameKey(Field key, Object a, Object b) {
        try {
            Object va = key.get(a);
            Object vb = key.get(b);
            return va == null ? vb == null : va.equals(vb);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sameFields(Object a, Object b) {
        for (Field field : fields(a.getClass())) {
            if (!sameKey(field, a, b)) {
                return false;
            }
        }
        return true;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** A field-by-field copy made through the class's no-argument constructor. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + object.getClass().getName(), e);
        }
    }
}
