package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Carrier/Profile/GetCompanyLogo. The logo is Base64 text, possibly with a
 * "data:image/jpeg;base64," or "data:image/png;base64," prefix (the one SaveCompanyLogo is sent
 * with); the company profile screen strips it before decoding.
 */
public class CompanyLogoResponseData {

    /**
     * Null or empty when the company has no logo yet.
     */
    @SerializedName("Logo")
    @Expose
    private String logo;

    public String getLogo() {
        return logo;
    }
}
