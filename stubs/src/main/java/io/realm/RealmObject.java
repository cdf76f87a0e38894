/* Stand-in for Realm Java (served, but its native core cannot load under Robolectric): a small in-memory store, see Realm.java. */
package io.realm;

/** Base of stored model classes; their fields are copied in and out of the store. */
public abstract class RealmObject implements RealmModel {
}
