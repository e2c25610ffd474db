// Stand-in for Realm's RealmChangeListener (io.realm): a(t) = onChange.
package io.realm;

public interface RealmChangeListener<T> {

    void a(T t);
}
