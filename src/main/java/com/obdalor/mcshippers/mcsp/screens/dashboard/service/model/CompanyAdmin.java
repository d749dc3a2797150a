/*
 * Gson-mapped summary of a company admin. It nests a profile, a subaccount and a subscription
 * beside an integer type, and Dashboard exposes it under the "ca" key.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyAdmin {
    @SerializedName("profile")
    @Expose
    private ProfileSummary profile;
    /**
     * type is a bare int with no mapping of its values here; an absent key leaves it 0.
     */
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Any nested object absent from the JSON stays null, so callers walking profile, subaccount or
     * subscription must check each level.
     */
    @SerializedName("adminSubaccount")
    @Expose
    private AdminSubaccount adminSubaccount;

    @SerializedName("adminSubscription")
    @Expose
    private AdminSubscription adminSubscription;

    public AdminSubscription getAdminSubscription() {
        return adminSubscription;
    }

    public void setAdminSubscription(AdminSubscription adminSubscription) {
        this.adminSubscription = adminSubscription;
    }

    public AdminSubaccount getAdminSubaccount() {
        return adminSubaccount;
    }

    public void setAdminSubaccount(AdminSubaccount adminSubaccount) {
        this.adminSubaccount = adminSubaccount;
    }

    public ProfileSummary getProfile() {
        return profile;
    }

    public void setProfile(ProfileSummary profile) {
        this.profile = profile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
