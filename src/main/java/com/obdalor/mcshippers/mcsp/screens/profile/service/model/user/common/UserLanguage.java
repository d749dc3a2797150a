package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The save-preferred-language body: the language code the user picked (PrefData.languageCode).
 */
public class UserLanguage {
    @SerializedName("preferredLanguage")
    @Expose
    private String PreferredLanguage;

    public void setPreferredLanguage(String preferredLanguage) {
        PreferredLanguage = preferredLanguage;
    }
}
