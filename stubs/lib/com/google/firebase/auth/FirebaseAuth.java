/*
 * Stand-in for the Firebase Authentication Android library (com.google.firebase:firebase-auth),
 * written for this project because that library is not available here.
 *
 * What it does: a plain, in-memory sign-in service for one process. signInWithCustomToken
 * succeeds for any non-empty token and signs in a user whose uid is the token text itself (the
 * backend stand-in issues FbToken = the user's id); a null or empty token fails the Task with an
 * IllegalArgumentException. getCurrentUser() returns that user until signOut(). No token is
 * verified and nothing is persisted, so after a process restart nobody is signed in. Task
 * listeners added without an executor run on the Android main thread, as play-services Tasks do.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point of the sign-in service; holds the signed-in user.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as the user whose uid is the token text; fails for a null or empty token. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The custom token is null or empty."));
        }
        FirebaseUser user = new FirebaseUser(token.trim(), token.trim());
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        currentUser = null;
    }
}
