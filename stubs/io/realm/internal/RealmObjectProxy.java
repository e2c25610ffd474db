// Stand-in for Realm's RealmObjectProxy (io.realm.internal): the interface of the proxies Realm's
// bytecode tools generate. The in-memory stand-in makes no proxies, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
