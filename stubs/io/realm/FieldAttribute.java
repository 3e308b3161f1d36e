// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
