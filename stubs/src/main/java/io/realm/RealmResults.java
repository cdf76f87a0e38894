/* Stand-in for Realm Java's RealmResults (served, but its native core cannot load under Robolectric): the rows of
   a query on the in-memory store (see Realm.java), a List whose change listeners are called on the Realm's looper
   when it is first filled and whenever its rows change. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final RealmQuery<E> query;
    private List<E> rows = new ArrayList<>();
    private boolean loaded;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Re-runs the query on the Realm's looper; listeners hear of the first load and of later changes. */
    void reload(final boolean onlyIfChanged) {
        query.realm.handler.post(new Runnable() {
            @Override
            public void run() {
                if (query.realm.isClosed()) return;
                List<E> fresh = query.find();
                boolean changed = !loaded || fresh.size() != rows.size();
                for (int i = 0; !changed && i < fresh.size(); i++) changed = fresh.get(i) != rows.get(i);
                if (onlyIfChanged && !changed) return;
                rows = fresh;
                loaded = true;
                for (RealmChangeListener<RealmResults<E>> l : listeners) l.onChange(RealmResults.this);
            }
        });
    }
}
