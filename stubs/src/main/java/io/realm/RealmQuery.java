/* Stand-in for Realm Java's RealmQuery (served, but its native core cannot load under Robolectric): conditions on
   the fields of the in-memory store's objects (see Realm.java). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(fieldName)) {
                fields.add(f);
                values.add(value);
                return this;
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }

    /** Results that are filled on this thread's looper and then kept up to date until the Realm closes. */
    public RealmResults<E> findAllAsync() {
        final RealmResults<E> results = new RealmResults<>(this);
        realm.liveResults.add(results);
        results.reload(false);
        return results;
    }

    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> rows = new ArrayList<>();
        try {
            for (RealmModel m : Realm.all(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    Object v = fields.get(i).get(m);
                    match = v == null ? values.get(i) == null : v.equals(values.get(i));
                }
                if (match) rows.add((E) m);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
