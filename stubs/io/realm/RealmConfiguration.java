// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public class RealmConfiguration {

    private final RealmMigration migration;
    private final long schemaVersion;

    private RealmConfiguration(RealmMigration migration, long schemaVersion) {
        this.migration = migration;
        this.schemaVersion = schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private RealmMigration migration;
        private long schemaVersion;

        public Builder compactOnLaunch() {
            // Ignored here; Realm compacts the file on launch when this is set.
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(migration, schemaVersion);
        }
    }
}
