/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

/**
 * Thrown for invalid paths or keys, for values that cannot be stored, and for stored values that
 * cannot be converted to the requested class.
 */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
