// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
