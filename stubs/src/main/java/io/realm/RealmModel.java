/* Stand-in for Realm Java (served, but its native core cannot load under Robolectric): a small in-memory store, see Realm.java. */
package io.realm;

/** Marks a class whose objects the store keeps. */
public interface RealmModel {
}
