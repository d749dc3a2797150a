/*
 * Carries the sign-in credentials under the keys "Email" and "Password", plus what MobileBaseModel
 * adds; the password step fills one after registering so the login screen can sign in with it.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.base.MobileBaseModel;

/**
 * The sign-in body: email (or phone) and password.
 */
public class LoginModel extends MobileBaseModel {

    /**
     * Holds an email or a phone number, since the password step sets it from getEmailOrPhone.
     */
    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Password")
    @Expose
    private String Password;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
