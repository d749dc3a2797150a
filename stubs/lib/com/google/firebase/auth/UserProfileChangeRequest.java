/*
 * Stand-in for the Firebase Authentication Android library (com.google.firebase:firebase-auth),
 * written for this project because that library is not available here.
 */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Profile changes for {@link FirebaseUser#updateProfile}. Only the fields set on the builder are
 * changed; setting the photo URI to null removes the photo.
 */
public class UserProfileChangeRequest {

    private final Uri photoUri;
    private final boolean photoUriSet;

    private UserProfileChangeRequest(Uri photoUri, boolean photoUriSet) {
        this.photoUri = photoUri;
        this.photoUriSet = photoUriSet;
    }

    Uri getPhotoUri() {
        return photoUri;
    }

    boolean isPhotoUriSet() {
        return photoUriSet;
    }

    /** Builds a request from the fields that are set. */
    public static class Builder {

        private Uri photoUri;
        private boolean photoUriSet;

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(photoUri, photoUriSet);
        }
    }
}
