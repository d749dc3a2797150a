/*
 * Holds the three password strings of a change-password request. Gson writes each field under the
 * lower-camel key in its SerializedName, so the capitalised field names never reach the JSON. The
 * getters and setters only store and return values.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Identity/UserProfile/ChangePassword. The form checks that the new password matches the
 * password pattern and its confirmation before sending.
 */
public class ChangePasswordModel {
    @SerializedName("currentPassword")
    @Expose
    private String CurrentPassword;
    @SerializedName("newPassword")
    @Expose
    private String NewPassword;
    /**
     * Nothing in this class compares this value with NewPassword; the model only carries what the
     * form sets.
     */
    @SerializedName("confirmNewPassword")
    @Expose
    private String ConfirmNewPassword;

    public String getCurrentPassword() {
        return CurrentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        CurrentPassword = currentPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getConfirmNewPassword() {
        return ConfirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        ConfirmNewPassword = confirmNewPassword;
    }
}
