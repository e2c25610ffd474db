// Stand-in for Realm's OrderedRealmCollection (io.realm, obfuscated as ab): a(index) =
// deleteFromRealm(index).
package io.realm;

import java.util.List;

public interface ab<E extends as> extends List<E> {

    void a(int location);
}
