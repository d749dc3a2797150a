/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 *
 * What it does: one process-wide, in-memory JSON-like tree (nested maps with String, Boolean, Long
 * and Double leaves). References address it by slash-separated paths; setValue/removeValue replace
 * the node at a path (POJOs are converted through their public getters and public fields, numbers
 * are stored as Long when integral and Double otherwise, lists become children "0", "1", ...).
 * Value listeners (single and continuous) and child listeners (added/changed/removed) are fired
 * after each write with immutable snapshots, always posted to the Android main thread, in write
 * order. runTransaction reads and writes one location in a single step, with no write between.
 * Nothing is sent anywhere and nothing is persisted. If the system property
 * "mcsp.rtdb.seed" names a JSON file, or a folder of them (their top-level keys merged), the tree
 * starts with that content when getInstance() is first called. Writes complete their Task at once because there is no server to acknowledge them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;

/**
 * Entry point of the database: the default instance owns the tree and the registered listeners.
 */
public class FirebaseDatabase {

    /** System property naming a JSON file to load into the tree at first getInstance(). */
    static final String SEED_PROPERTY = "mcsp.rtdb.seed";

    private static FirebaseDatabase defaultInstance;

    private final Object lock = new Object();
    /** Root node: null (empty), a leaf, or an unmodifiable SortedMap. Replaced, never mutated. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Object seed) {
        this.root = seed;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseDatabase(loadSeed());
        }
        return defaultInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Paths.parse(path));
    }

    // ---- tree access used by DatabaseReference ----

    /** Replaces the node at path (null removes it) and fires the listeners it affects. */
    void write(List<String> path, Object node) {
        synchronized (lock) {
            Object oldRoot = root;
            root = replace(oldRoot, path, 0, node);
            for (Registration registration : registrations) {
                if (Paths.related(registration.path, path)) {
                    fire(registration, valueAt(oldRoot, registration.path), valueAt(root, registration.path));
                }
            }
        }
    }

    void addValueListener(List<String> path, ValueEventListener listener, boolean once) {
        synchronized (lock) {
            DataSnapshot snapshot = new DataSnapshot(Paths.lastKey(path), valueAt(root, path));
            post(() -> listener.onDataChange(snapshot));
            if (!once) {
                registrations.add(new Registration(path, listener, null));
            }
        }
    }

    void addChildListener(List<String> path, ChildEventListener listener) {
        synchronized (lock) {
            String previous = null;
            for (Map.Entry<String, Object> child : children(valueAt(root, path)).entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                String previousKey = previous;
                post(() -> listener.onChildAdded(snapshot, previousKey));
                previous = child.getKey();
            }
            registrations.add(new Registration(path, null, listener));
        }
    }

    void removeListener(List<String> path, Object listener) {
        synchronized (lock) {
            registrations.removeIf(r -> r.path.equals(path) && (r.valueListener == listener || r.childListener == listener));
        }
    }

    /** Runs the handler on the value at path and writes its result in one step, so no write comes between. */
    void transact(List<String> path, Transaction.Handler handler) {
        synchronized (lock) {
            MutableData data = new MutableData(ValueMapper.toPlain(valueAt(root, path)));
            Transaction.Result result = handler.doTransaction(data);
            if (result.success) {
                write(path, ValueMapper.toNode(data.getValue()));
            }
            DataSnapshot snapshot = new DataSnapshot(Paths.lastKey(path), valueAt(root, path));
            post(() -> handler.onComplete(null, result.success, snapshot));
        }
    }

    private void fire(Registration registration, Object oldValue, Object newValue) {
        if (Objects.equals(oldValue, newValue)) {
            return;
        }
        if (registration.valueListener != null) {
            ValueEventListener listener = registration.valueListener;
            DataSnapshot snapshot = new DataSnapshot(Paths.lastKey(registration.path), newValue);
            post(() -> listener.onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = registration.childListener;
        SortedMap<String, Object> oldChildren = children(oldValue);
        SortedMap<String, Object> newChildren = children(newValue);
        for (Map.Entry<String, Object> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                post(() -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : newChildren.entrySet()) {
            Object before = oldChildren.get(child.getKey());
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            String previousKey = previous;
            if (before == null) {
                post(() -> listener.onChildAdded(snapshot, previousKey));
            } else if (!before.equals(child.getValue())) {
                post(() -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = child.getKey();
        }
    }

    /** Delivers a callback on the main thread, after the ones posted before it. */
    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    // ---- immutable tree helpers ----

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static SortedMap<String, Object> children(Object node) {
        if (node instanceof SortedMap) {
            return (SortedMap<String, Object>) node;
        }
        return Collections.emptySortedMap();
    }

    /** Returns a copy of node with the value at path[index..] replaced; untouched parts are shared. */
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        SortedMap<String, Object> copy = ValueMapper.newNodeMap();
        copy.putAll(children(node));
        String key = path.get(index);
        Object child = replace(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableSortedMap(copy);
    }

    private static Object loadSeed() {
        String seedPath = System.getProperty(SEED_PROPERTY);
        if (seedPath == null || seedPath.trim().isEmpty()) {
            return null;
        }
        File seed = new File(seedPath.trim());
        File[] files = seed.isDirectory() ? seed.listFiles((dir, name) -> name.endsWith(".json")) : new File[]{seed};
        java.util.Arrays.sort(files);
        com.google.gson.JsonObject merged = new com.google.gson.JsonObject();
        for (File file : files) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                com.google.gson.JsonObject part = new JsonParser().parse(reader).getAsJsonObject();
                for (String key : part.keySet()) {
                    merged.add(key, part.get(key));
                }
            } catch (Exception e) {
                throw new DatabaseException("Could not load the database seed " + file + ": " + e.getMessage(), e);
            }
        }
        return ValueMapper.toNode(ValueMapper.fromJson(merged));
    }

    /** A continuous listener attached to a path; exactly one of the two listeners is set. */
    private static final class Registration {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;

        Registration(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}
