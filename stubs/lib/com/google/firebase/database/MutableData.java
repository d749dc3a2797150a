/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

/** The value at a location while a transaction runs; setValue gives the value to write. */
public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
