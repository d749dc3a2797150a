/*
 * Holds a carrier user's basic profile as Gson maps it from JSON keys such as firstName, phone and
 * jobTitle, with getters and setters for the name, email and job title fields. It is the type of
 * the userInfo value in CarrierUserProfileResponseData and uses the same keys as UserInfo.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierUserBasicInfo {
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

    /**
     * These are primitive flags, so a body without phoneVerified or emailConfirmed leaves them
     * false rather than null.
     */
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
