package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Identity/UserProfile/UpdateProfilePhoto: the download URL of the photo already stored
 * in Firebase Storage (unlike ProfilePhoto, which carries the image itself).
 */
public class UserProfilePhoto {
    @SerializedName("photoUrl")
    @Expose
    private String PhotoUrl;

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
