/*
 * Request body for resetting a password; Gson writes its three fields under the keys "Email",
 * "Token" and "NewPassword".
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reset-password body: the email, the reset code sent to it and the new password.
 */
public class ResetPasswordModel {

    @SerializedName("Email")
    @Expose
    private String Email;

    /**
     * The reset code sent to the email; this getter and the new password's getter let a caller
     * read the values back before the body is sent.
     */
    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("NewPassword")
    @Expose
    private String NewPassword;

    public void setEmail(String email) {
        Email = email;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
