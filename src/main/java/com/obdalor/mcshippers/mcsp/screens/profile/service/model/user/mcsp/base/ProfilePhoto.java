/*
 * Holds the docBase64 text of a profile photo unchanged, and nothing here decodes it. The field is
 * public, so it can be set directly as well as through the accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePhoto {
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
