/*
 * Describes one language entry as a display name plus a code. With no annotations, Gson's default
 * naming reads them from keys named exactly language and languagesCode.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.avaialbleLanaguage;

public class AvailableLanguage {
    private String language;
    private String languagesCode;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguagesCode() {
        return languagesCode;
    }

    public void setLanguagesCode(String languagesCode) {
        this.languagesCode = languagesCode;
    }
}
