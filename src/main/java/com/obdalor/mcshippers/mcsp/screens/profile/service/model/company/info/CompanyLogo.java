/*
 * Holds a logo document as one string, stored and returned as is, with no encoding or decoding
 * here.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyLogo {

    /**
     * Maps the JSON key docBase64 onto the capitalized public field.
     */
    @SerializedName("docBase64")
    @Expose
    public String DocBase64;

    public String getDocBase64() {
        return DocBase64;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }

}
