/*
 * Carries a validity flag and a list of error messages, read from the JSON keys "isValid" and
 * "errors".
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidationObject {

    /**
     * Null when the key is absent. Nothing here ties an empty list to isValid being true.
     */
    @SerializedName("errors")
    private List<String> Errors;

    @SerializedName("isValid")
    private boolean isValid;

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> errors) {
        Errors = errors;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
