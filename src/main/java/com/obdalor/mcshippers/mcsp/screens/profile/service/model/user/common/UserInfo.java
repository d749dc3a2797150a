/*
 * Carries the same JSON keys and accessors as CarrierUserBasicInfo, but implements Serializable so
 * an instance can also be written with Java object serialization. Every field is a String or a
 * boolean, and both serialize without extra work.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * a field changes it, and copies serialized before the change then fail to read back.
 */
public class UserInfo implements Serializable {
    @SerializedName("firstName")
    @Expose
    private String FirstName;
    @SerializedName("lastName")
    @Expose
    private String LastName;
    @SerializedName("email")
    @Expose
    private String Email;
    @SerializedName("phone")
    @Expose
    private String Phone;

    public String getEmail() {
        return Email;
    }

    @SerializedName("phoneVerified")
    @Expose
    private boolean PhoneVerified;
    @SerializedName("emailConfirmed")
    @Expose
    private boolean EmailConfirmed;
    @SerializedName("jobTitle")
    @Expose
    private String JobTitle;

    public void setEmailConfirmed(boolean emailConfirmed) {
        EmailConfirmed = emailConfirmed;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getPhone() {
        return Phone;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
