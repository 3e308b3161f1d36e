// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String fieldName) {
        Comparable max = null;
        for (E row : run()) {
            Comparable value = (Comparable) value(row, fieldName);
            if (max == null || value.compareTo(max) > 0) {
                max = value;
            }
        }
        return (Number) max;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : Realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size(); i++) {
                // Compares with equals on the boxed field value, so an int field never matches a
                // Long here, while Realm compares integer fields numerically.
                match &= Objects.equals(value(row, fields.get(i)), values.get(i));
            }
            if (match) {
                rows.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> ((Comparable) value(a, sortField)).compareTo(value(b, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    private static Object value(Object row, String fieldName) {
        try {
            return row.getClass().getField(fieldName).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
