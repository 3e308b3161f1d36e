// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

/** No caller reads the change set, so it carries nothing. */
public interface OrderedCollectionChangeSet {
}
