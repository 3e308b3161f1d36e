/*
 * Upgrades the stored Realm schema when the app opens an older database. The version 1 step adds
 * fields to ConversationModel and ContactModel and then counts as version 2. Any gap still left
 * after that throws, so a version without a migration step is not opened with a mismatched schema.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

public final class RealmSchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // A null realm is rejected by the Kotlin runtime check.
        if (realm == null) {
            Intrinsics.checkParameterIsNotNull(realm, "realm");
            throw null;
        }

        long oldVer = oldVersion;
        // Version 1 gains the online state fields on conversations and contacts
        if (oldVer == 1L) {


            RealmObjectSchema realmObjectSchema;
            RealmObjectSchema realmObjectSchemaCv = realm.getSchema().get("ConversationModel");

            if (realmObjectSchemaCv != null) {
                realmObjectSchema = realmObjectSchemaCv.addField("isOnline", Boolean.TYPE);
                // addField returns the same schema so calls can chain; timeOnline is REQUIRED, so
                // existing rows get a non-null default.
                if (realmObjectSchema != null) {
                    realmObjectSchema.addField("timeOnline", String.class,
                            FieldAttribute.REQUIRED);
                }
            }

            RealmObjectSchema realmObjectSchemaContact = realm.getSchema().get("ContactModel");

            if (realmObjectSchemaContact != null) {
                realmObjectSchema = realmObjectSchemaContact.addField("isOnline", Boolean.TYPE);
                if (realmObjectSchema != null) {
                    realmObjectSchema = realmObjectSchema.addField("activate", Boolean.TYPE);
                    if (realmObjectSchema != null) {
                        realmObjectSchema.addField("timeOnline", String.class,
                                FieldAttribute.REQUIRED);
                    }
                }
            }


            // The working version moves to 2 while oldVersion keeps the starting value for the
            // error message.
            oldVer++;
        }

        // For example, 1 to 2 passes, 1 to 3 throws because only one step exists, and 0 to 2
        // throws because no step covers 0.
        if (oldVer < newVersion) {
            throw new IllegalStateException("Migration missing from v" + oldVersion + " to v" + newVersion);
        }

    }
}
