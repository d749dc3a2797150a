/*
 * Stand-in for the Firebase Authentication Android library (com.google.firebase:firebase-auth),
 * written for this project because that library is not available here.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The signed-in user of {@link FirebaseAuth}: its uid, a photo URL that updateProfile can set,
 * and an ID token (here the custom token the user signed in with).
 */
public class FirebaseUser {

    private final String uid;
    private final String idToken;
    private volatile Uri photoUrl;

    FirebaseUser(String uid, String idToken) {
        this.uid = uid;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    /** The profile photo URL, or null if none was set. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** Always succeeds; forceRefresh makes no difference because the token never expires here. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /** Applies the fields the request sets and succeeds. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.isPhotoUriSet()) {
            photoUrl = request.getPhotoUri();
        }
        return Tasks.forResult(null);
    }
}
