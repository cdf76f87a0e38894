/* Stand-in for Realm Java (served, but its native core cannot load under Robolectric): a small in-memory store, see Realm.java. */
package io.realm;

/** A pending asynchronous transaction; cancelling before it ran keeps it (and its callbacks) from running. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
