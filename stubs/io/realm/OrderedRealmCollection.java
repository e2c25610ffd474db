// Stand-in for Realm's OrderedRealmCollection (io.realm): a(index) = deleteFromRealm(index).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {

    void a(int location);
}
