// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

/** The store is always at the current schema version, so this only serves migration tests. */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    private DynamicRealm() {
    }

    /** An empty schema. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        // Ignores the configuration; Realm opens the file it describes.
        return new DynamicRealm();
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
