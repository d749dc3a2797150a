/*
 * Groups the Office list and the LoggedCountry string read from one response under the Offices and
 * LoggedCountry keys. Both stay null when absent from the JSON, and the getters return the stored
 * references unchanged.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.needs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNeedsData {
    @Expose
    @SerializedName("Offices")
    private List<Office> Offices;


    @Expose
    @SerializedName("LoggedCountry")
    private String LoggedCountry;

    public List<Office> getOffices() {
        return Offices;
    }

    public void setOffices(List<Office> offices) {
        Offices = offices;
    }

    public String getLoggedCountry() {
        return LoggedCountry;
    }

    public void setLoggedCountry(String loggedCountry) {
        LoggedCountry = loggedCountry;
    }
}
