// Stand-in for Realm's RealmModel (io.realm, obfuscated as io.realm.as): a class whose objects the
// in-memory Realm stand-in (io.realm.ak) keeps.
package io.realm;

public interface as {
}
