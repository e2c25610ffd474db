// Stand-in for Realm's RealmChangeListener (io.realm, obfuscated as an): a(t) = onChange.
package io.realm;

public interface an<T> {

    void a(T t);
}
