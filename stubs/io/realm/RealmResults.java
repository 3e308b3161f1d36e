// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A live view of its query: it re-runs the query after each write. */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /**
     * Listeners always get this same CHANGES object, unlike Realm, which passes a change set
     * describing each update.
     */
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final RealmQuery<E> query;
    private final List<Object> listeners = new ArrayList<>();
    private List<E> rows;
    private long seen = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        if (seen != Realm.version) {
            rows = query.run();
            seen = Realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Returns nothing in this stub, unlike Realm, which returns whether anything was deleted.
     */
    public void deleteAllFromRealm() {
        for (E row : rows()) {
            ((RealmObject) row).deleteFromRealm();
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        if (listeners.isEmpty()) {
            Realm.watched.add(this);
        }
        listeners.add(listener);
    }

    private void removeListener(Object listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            Realm.watched.remove(this);
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGES);
            }
        }
    }
}
