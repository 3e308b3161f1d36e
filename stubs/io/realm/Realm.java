// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

/**
 * One store for the process, on the main thread. Results re-run their query when the store has
 * changed, and the ones with listeners are notified at each commit.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm instance = new Realm();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    static List<RealmResults<?>> watched = new ArrayList<>();
    /** Raised by every write, so live results know when to re-run their query. */
    static long version;
    private static boolean inTransaction;

    private Realm() {
    }

    public static void init(Context context) {
        // A new application (Robolectric gives each test one) starts an empty store.
        Context application = context.getApplicationContext();
        if (application != Realm.context) {
            Realm.context = application;
            tables = new HashMap<>();
            watched = new ArrayList<>();
            inTransaction = false;
            version++;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        // Always the same object on every thread; Realm gives each thread its own
        // reference-counted instance.
        return instance;
    }

    static List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** As in Realm, a write transaction may not begin inside another one on the same thread. */
    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the transaction; rows and fields written in it stay (this store keeps no undo log). */
    public void cancelTransaction() {
        inTransaction = false;
    }

    /** The one store stays open for the process, so closing an instance leaves it usable. */
    public void close() {
    }

    public void commitTransaction() {
        // No check that a transaction was begun, unlike Realm, which throws IllegalStateException.
        inTransaction = false;
        version++;
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            results.notifyListeners();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            // Only RuntimeException cancels here; Realm cancels on any Throwable, and its cancel
            // also rolls the writes back.
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    /** Stores a copy of the object and returns it; a primary key value already stored is refused. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        // No write transaction is required here, unlike Realm, where copyToRealm and insert throw
        // IllegalStateException outside one.
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            List<RealmObject> table = table(object.getClass());
            for (Field field : object.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = field.get(object);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    for (RealmObject row : table) {
                        if (Objects.equals(field.get(row), value)) {
                            throw new RuntimeException("Primary key value already exists: " + value);
                        }
                    }
                }
                field.set(copy, value);
            }
            table.add(copy);
            version++;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }
}
