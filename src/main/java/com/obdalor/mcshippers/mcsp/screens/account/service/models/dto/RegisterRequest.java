/*
 * Carries registration form data as a Gson-mapped request body on top of MobileBaseModel. Each
 * field's JSON key comes from its @SerializedName, not from the Java field name, so keys such as
 * accountType, companyDBA and promocode start lowercase while most others start uppercase. Beside
 * the plain accessors, three helpers work from the stored values: isHasDOT and isHasMC test
 * whether the carrier numbers are filled in, and getEmailOrPhone picks the identifier to log in
 * with.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.base.MobileBaseModel;

public class RegisterRequest extends MobileBaseModel {
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("LastName")
    @Expose
    private String LastName;
    @SerializedName("Phone")
    @Expose
    private String Phone;
    @SerializedName("Password")
    @Expose
    private String Password;
    @SerializedName("ConfirmPassword")
    @Expose
    private String confirmPassword;
    @SerializedName("HowHearAboutUs")
    @Expose
    private String HowHearAboutUs;
    @SerializedName("JobTitle")
    @Expose
    private String JobTitle;
    /**
     * This is a primitive int, so it is sent as 0 when never set rather than being left out.
     */
    @SerializedName("accountType")
    @Expose
    private int AccountType;
    @SerializedName("MCNumber")
    @Expose
    private String MCNumber;
    @SerializedName("USDOTNumber")
    @Expose
    private String USDOTNumber;

    @SerializedName("companyDBA")
    @Expose
    private String companyDBA;


    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getHowHearAboutUs() {
        return HowHearAboutUs;
    }

    public void setHowHearAboutUs(String howHearAboutUs) {
        HowHearAboutUs = howHearAboutUs;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCompanyDBA() {
        return companyDBA;
    }

    public void setCompanyDBA(String companyDBA) {
        this.companyDBA = companyDBA;
    }

    public String getMCNumber() {
        return MCNumber;
    }

    public void setMCNumber(String MCNumber) {
        this.MCNumber = MCNumber;
    }

    public String getUSDOTNumber() {
        return USDOTNumber;
    }

    public void setUSDOTNumber(String USDOTNumber) {
        this.USDOTNumber = USDOTNumber;
    }


    /**
     * TextUtils.isEmpty is true for null as well as for a zero-length string, so an unset
     * USDOTNumber yields false, while a string of spaces still counts as present. These are
     * methods, not fields, so Gson does not serialize either result.
     */
    public boolean isHasDOT() {
        return !TextUtils.isEmpty(getUSDOTNumber());
    }
    public boolean isHasMC() {
        return !TextUtils.isEmpty(getMCNumber());
    }

    /**
     * This is a primitive long, so it defaults to 0 and is sent as 0 when never set.
     */
    @SerializedName("nearestOfficeId")
    @Expose
    private long NearestOfficeId;

    public long getNearestOfficeId() {
        return NearestOfficeId;
    }

    public void setNearestOfficeId(long nearestOfficeId) {
        NearestOfficeId = nearestOfficeId;
    }


    @SerializedName("promocode")
    @Expose
    private String promocode;

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }


    @SerializedName("loginWithPhone")
    @Expose
    private boolean loginWithPhone;

    public boolean isLoginWithPhone() {
        return loginWithPhone;
    }

    public void setLoginWithPhone(boolean loginWithPhone) {
        this.loginWithPhone = loginWithPhone;
    }

    /**
     * Returns the phone only when the email is an empty string. For example, email "" and phone
     * "5550100" gives "5550100". Otherwise the email wins, even if a phone is also set. The email
     * must be non-null, since isEmpty is called on it directly.
     */
    public String getEmailOrPhone(){

        if(getEmail().isEmpty()) {
            return getPhone();
        }
        return getEmail();
    }
}
