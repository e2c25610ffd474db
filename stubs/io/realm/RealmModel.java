// Stand-in for Realm's RealmModel (io.realm): a class whose objects the in-memory Realm stand-in
// (io.realm.Realm) keeps.
package io.realm;

public interface RealmModel {
}
