/*
 * Gson model for the user's country, where the JSON key "country" fills the LoggedCountry field
 * read through getLoggedCountry.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.userCountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCountryData {
    @SerializedName("country")
    @Expose
    private String LoggedCountry;

    public String getLoggedCountry() {
        return LoggedCountry;
    }

    public void setLoggedCountry(String loggedCountry) {
        LoggedCountry = loggedCountry;
    }
}
