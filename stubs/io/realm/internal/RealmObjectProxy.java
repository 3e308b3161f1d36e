// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm.internal;

/** No model object here is a proxy; the models only test for it. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
