/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An immutable copy of the data at one location at the time of an event. Children come in key
 * order (integer keys numerically first, then the other keys as strings; push keys therefore in
 * creation order).
 */
public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The last segment of the location, or null for the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : FirebaseDatabase.children(node).entrySet()) {
            children.add(new DataSnapshot(child.getKey(), child.getValue()));
        }
        return children;
    }

    /**
     * The data as plain values: String, Boolean, Long, Double, HashMap or (for children keyed
     * 0, 1, 2...) ArrayList; null if nothing is here.
     */
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    /** The data converted to valueType; throws DatabaseException if it does not fit. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
