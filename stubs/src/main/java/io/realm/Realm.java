/* Stand-in for Realm Java's Realm (served, but its native core cannot load under Robolectric): a small in-memory
   store kept for the whole process. Objects are copied in on write (keyed by their @PrimaryKey field, @Required
   fields must be set) and copied out by copyFromRealm. Writes happen in transactions that apply on commit and are
   dropped when the body throws; asynchronous transactions run later on this thread's looper and call back there.
   Live query results get their change listeners called when their rows change. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<Class<?>, LinkedHashMap<Object, RealmModel>> STORE = new HashMap<>();
    private static final List<Realm> OPEN = new ArrayList<>();

    final Handler handler;
    final List<RealmResults<?>> liveResults = new ArrayList<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmModel>> pending;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        Realm realm = new Realm();
        synchronized (STORE) {
            OPEN.add(realm);
        }
        return realm;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        synchronized (STORE) {
            OPEN.remove(this);
        }
        liveResults.clear();
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (pending != null) throw new IllegalStateException("already in a transaction");
        pending = new HashMap<>();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            pending = null;
            throw e;
        }
        commit();
    }

    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        final boolean[] cancelled = {false};
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled[0]) return;
                Realm background = getDefaultInstance();
                Throwable error = null;
                try {
                    background.executeTransaction(transaction);
                } catch (Throwable e) {
                    error = e;
                } finally {
                    background.close();
                }
                if (closed) return;
                if (error == null) {
                    if (onSuccess != null) onSuccess.onSuccess();
                } else if (onError != null) {
                    onError.onError(error);
                }
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Object key = primaryKey(object);
        if (key == null) throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key value");
        return write(key, object);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        Object key = primaryKey(object);
        if (key == null) key = new Object();
        LinkedHashMap<Object, RealmModel> table = pendingTable(object.getClass());
        synchronized (STORE) {
            if (table.containsKey(key) || table(object.getClass()).containsKey(key)) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        return write(key, object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> list = new ArrayList<>();
        for (E e : realmObjects) list.add(copy(e));
        return list;
    }

    private <E extends RealmModel> E write(Object key, E object) {
        if (pending == null) throw new IllegalStateException("writes are only allowed in a transaction");
        E copy = copy(object);
        for (Field f : fields(copy.getClass())) {
            try {
                if (f.isAnnotationPresent(Required.class) && f.get(copy) == null) {
                    throw new IllegalArgumentException("Field " + f.getName() + " is required but null");
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        pendingTable(object.getClass()).put(key, copy);
        return copy;
    }

    private LinkedHashMap<Object, RealmModel> pendingTable(Class<?> clazz) {
        if (pending == null) throw new IllegalStateException("writes are only allowed in a transaction");
        LinkedHashMap<Object, RealmModel> t = pending.get(clazz);
        if (t == null) pending.put(clazz, t = new LinkedHashMap<>());
        return t;
    }

    private void commit() {
        List<RealmResults<?>> touched = new ArrayList<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> e : pending.entrySet()) {
                table(e.getKey()).putAll(e.getValue());
                for (Realm r : OPEN) {
                    for (RealmResults<?> res : r.liveResults) {
                        if (res.query.clazz == e.getKey()) touched.add(res);
                    }
                }
            }
            pending = null;
        }
        for (RealmResults<?> res : touched) res.reload(true);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    private static LinkedHashMap<Object, RealmModel> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> t = STORE.get(clazz);
        if (t == null) STORE.put(clazz, t = new LinkedHashMap<>());
        return t;
    }

    /** A snapshot of the stored objects of a class, in insertion order. */
    static List<RealmModel> all(Class<?> clazz) {
        synchronized (STORE) {
            return new ArrayList<>(table(clazz).values());
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Object primaryKey(RealmModel object) {
        try {
            for (Field f : fields(object.getClass())) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return f.get(object);
            }
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            for (Field f : fields(object.getClass())) f.set(copy, f.get(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot copy " + object.getClass().getName(), e);
        }
    }
}
