// Stand-in for Realm (io.realm.Realm, obfuscated as io.realm.ak): an in-memory store shared by
// every instance in the process. Objects are kept as copies of what is saved, keyed by their
// @PrimaryKey (io.realm.annotations.e_2) field when they have one; queries hand out the stored
// objects and copyFromRealm hands out copies. The tree calls it by letters:
// z() = getDefaultInstance, u() = isClosed, a(transaction) = executeTransaction,
// a(transaction, onSuccess, onError) = executeTransactionAsync (run on the caller's looper),
// b(Class) = where, b(object) = delete, c(object) = copyToRealmOrUpdate,
// c(results) = copyFromRealm.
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

public class ak implements java.io.Closeable {

    private static final Map<Class<?>, List<as>> STORE = new LinkedHashMap<>();
    private static final List<ay<?>> LIVE_RESULTS = new ArrayList<>();

    private boolean closed;

    private ak() {
    }

    public static ak z() {
        return new ak();
    }

    public boolean u() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** A write: run the transaction, then refresh the live results. */
    public void a(b_2 transaction) {
        transaction.a(this);
        committed();
    }

    /** A write run later on this thread's looper; onSuccess or onError reports how it went. */
    public al a(final b_2 transaction, final b_2.c_2 onSuccess, final b_2.b_3 onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable task = () -> {
            try {
                transaction.a(ak.this);
            } catch (RuntimeException e) {
                if (onError != null) {
                    onError.a(e);
                }
                return;
            }
            committed();
            if (onSuccess != null) {
                onSuccess.a();
            }
        };
        handler.post(task);
        return new al(handler, task);
    }

    public <E extends as> RealmQuery<E> b(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Saves a copy of the object, replacing the stored one with the same primary key. */
    public <E extends as> E c(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            List<as> list = STORE.get(object.getClass());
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
    public <E extends as> List<E> c(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Removes the stored object (the one with the same primary key, or the same field values). */
    public void b(as object) {
        delete(object);
    }

    public interface b_2 {
        void a(ak realm);

        interface c_2 {
            void a();
        }

        interface b_3 {
            void a(Throwable error);
        }
    }

    static void delete(as object) {
        if (object == null) {
            return;
        }
        synchronized (STORE) {
            List<as> list = STORE.get(object.getClass());
            if (list == null) {
                return;
            }
            Field key = primaryKey(object.getClass());
            Iterator<as> it = list.iterator();
            while (it.hasNext()) {
                as stored = it.next();
                if (stored == object || (key != null ? sameKey(key, stored, object) : sameFields(stored, object))) {
                    it.remove();
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends as> List<E> select(RealmQuery<E> query) {
        List<E> result = new ArrayList<>();
        synchronized (STORE) {
            List<as> list = STORE.get(query.clazz);
            if (list != null) {
                for (as object : list) {
                    if (query.matches(object)) {
                        result.add((E) object);
                    }
                }
            }
        }
        return result;
    }

    void track(ay<?> results) {
        synchronized (LIVE_RESULTS) {
            LIVE_RESULTS.add(results);
        }
    }

    private static void committed() {
        List<ay<?>> live;
        synchronized (LIVE_RESULTS) {
            live = new ArrayList<>(LIVE_RESULTS);
        }
        for (ay<?> results : live) {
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
                if (field.isAnnotationPresent(io.realm.annotations.e_2.class)) {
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
