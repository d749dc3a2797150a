/*
 * Wraps the Profiles object that Gson reads from the "profiles" key; it stays null if that key is
 * missing.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import com.google.gson.annotations.SerializedName;

public class PaymentProfilesData {

    @SerializedName("profiles")
    private Profiles mProfiles;


    public Profiles getProfiles() {
        return mProfiles;
    }

    public void setProfiles(Profiles mProfiles) {
        this.mProfiles = mProfiles;
    }

}
