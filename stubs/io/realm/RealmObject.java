// Stand-in for Realm's RealmObject (io.realm): the base of the app's stored models, kept by the
// in-memory Realm stand-in (io.realm.Realm).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
