/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

/** A read-modify-write of one location, see DatabaseReference.runTransaction. */
public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static final class Result {
        final boolean success;

        private Result(boolean success) {
            this.success = success;
        }
    }

    public static Result success(MutableData data) {
        return new Result(true);
    }
}
