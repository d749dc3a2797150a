/*
 * Stand-in for the Firebase Authentication Android library (com.google.firebase:firebase-auth),
 * written for this project because that library is not available here.
 */
package com.google.firebase.auth;

/**
 * Result of a successful sign-in: the user who is now signed in.
 */
public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
