/*
 * Wraps the list of AvailableLanguage entries found under the AvailableLanguages key. The getter
 * returns the stored list itself, which is null when the key is absent.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.avaialbleLanaguage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableLanguageData {

    @Expose
    @SerializedName("AvailableLanguages")
    private List<AvailableLanguage> Languages;

    public List<AvailableLanguage> getLanguages() {
        return Languages;
    }

    public void setLanguages(List<AvailableLanguage> languages) {
        Languages = languages;
    }

}
