// Stand-in for Realm's RealmQuery (io.realm): a query on one class of the in-memory Realm stand-in.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field has the given value (compared as text). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    /** The matching objects; listeners added to the result hear when the query is done. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, this);
        results.reload();
        realm.track(results);
        results.deliverLater();
        return results;
    }

    boolean matches(RealmModel object) {
        for (String[] condition : conditions) {
            Field field = Realm.findField(object.getClass(), condition[0]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: " + condition[0]);
            }
            try {
                Object value = field.get(object);
                if (!String.valueOf(value).equals(condition[1])) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }
}
