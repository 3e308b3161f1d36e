// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public abstract class RealmObject {

    /**
     * Works outside a write transaction, unlike Realm, which throws IllegalStateException there.
     */
    public final void deleteFromRealm() {
        Realm.table(getClass()).remove(this);
        Realm.version++;
    }
}
