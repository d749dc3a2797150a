/*
 * Stand-in for the Firebase Authentication Android library (com.google.firebase:firebase-auth),
 * written for this project because that library is not available here.
 */
package com.google.firebase.auth;

/**
 * Result of {@link FirebaseUser#getIdToken(boolean)}.
 */
public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
