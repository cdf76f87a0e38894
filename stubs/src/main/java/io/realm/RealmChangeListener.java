/* Stand-in for Realm Java (served, but its native core cannot load under Robolectric): a small in-memory store, see Realm.java. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
