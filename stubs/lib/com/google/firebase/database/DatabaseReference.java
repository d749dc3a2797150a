/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A location in the in-memory tree of {@link FirebaseDatabase}. Writes take effect at once and
 * their Task is already successful; listeners get their callbacks on the main thread.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** A location below this one; pathString may hold several segments, e.g. "users/42/location". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, Paths.append(path, Paths.parse(pathString)));
    }

    /** A new child with a unique key that sorts after all keys pushed before it. Nothing is written. */
    public DatabaseReference push() {
        return new DatabaseReference(database, Paths.append(path, Collections.singletonList(PushIds.next())));
    }

    /** Replaces the value here (null removes it). Throws DatabaseException for values it cannot store. */
    public Task<Void> setValue(Object value) {
        database.write(path, ValueMapper.toNode(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Calls the listener with the current value, then again after every change here or below. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener, false);
        return listener;
    }

    /** Calls the listener once with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(path, listener, true);
    }

    /** Reports every existing child as added, then each child added, changed or removed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    /** Stops the callbacks of a listener added at this location. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    /** Hands the current value to the handler and writes what it returns; onComplete follows on the main thread. */
    public void runTransaction(Transaction.Handler handler) {
        database.transact(path, handler);
    }

    @Override
    public String toString() {
        return "stand-in-rtdb:/" + String.join("/", path);
    }

    /**
     * Push keys: 8 characters of the millisecond time and 12 random characters, in an alphabet that
     * sorts like ASCII. Within one millisecond the random part is incremented, so keys stay unique
     * and in creation order.
     */
    private static final class PushIds {
        private static final String ALPHABET =
                "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
        private static final Random RANDOM = new SecureRandom();
        private static final int[] lastRandom = new int[12];
        private static long lastTime = -1;

        static synchronized String next() {
            long now = Math.max(System.currentTimeMillis(), lastTime);
            if (now == lastTime) {
                int i = 11;
                while (i >= 0 && lastRandom[i] == 63) {
                    lastRandom[i] = 0;
                    i--;
                }
                if (i < 0) {
                    now++;
                    fillRandom();
                } else {
                    lastRandom[i]++;
                }
            } else {
                fillRandom();
            }
            lastTime = now;
            char[] key = new char[20];
            long time = now;
            for (int i = 7; i >= 0; i--) {
                key[i] = ALPHABET.charAt((int) (time % 64));
                time /= 64;
            }
            for (int i = 0; i < 12; i++) {
                key[8 + i] = ALPHABET.charAt(lastRandom[i]);
            }
            return new String(key);
        }

        private static void fillRandom() {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        }
    }
}
