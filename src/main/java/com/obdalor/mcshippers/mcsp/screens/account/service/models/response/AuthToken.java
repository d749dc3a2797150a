/*
 * Holds the authenticated session returned at login, deserialized by Gson from the keys named in
 * each @SerializedName. Several flags arrive as strings and become booleans only through the is…
 * accessors, which compare against "True" without regard to case. The role and company-type checks
 * derive permissions from the roles list and the companyType integer, so both must be populated
 * before those checks run. Setters let callers build or adjust an instance directly.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.helpers.enums.enAccount;

import java.util.List;

public class AuthToken {

    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("UID")
    private long uid;
    @SerializedName("Roles")
    private List<String> roles;
    @SerializedName("FbToken")
    private String fbToken;
    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("CompanyType")
    private int companyType;

    @SerializedName("IsCompanyActive")
    private String isCompanyActive;

    public void setIsCompanyApproved(String isCompanyApproved) {
        this.isCompanyApproved = isCompanyApproved;
    }

    @SerializedName("IsCompanyApproved")
    private String isCompanyApproved;
    @SerializedName("EmailConfirmed")
    private String emailConfirmed;
    @SerializedName("PhoneConfirmed")
    private String phoneConfirmed;
    /**
     * Unlike the string flags, this is a real JSON boolean, and it stays false when the key is
     * absent.
     */
    @Expose
    @SerializedName("ActivationRequired")
    private boolean ActivationRequired;
    @SerializedName("IsSelfDriver")
    private boolean isSelfDriver;

    public boolean isSelfDriver() {
        return isSelfDriver;
    }

    public boolean isIndividual() {
        return isIndividual;
    }

    @SerializedName("IsIndividual")
    private boolean isIndividual;

    @SerializedName("MyPromoCode")
    private String myPromoCode;

    @SerializedName("LoggedCountry")
    private String loggedCountry;


    /**
     * Returns the long field, but setUID can only store values within int range.
     */
    public long getUID() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * True only when companyType equals the MCShipperPower value from enAccount; isMotorCarrier
     * makes the same test against MotorCarrier.
     */
    public boolean isMcsp(){
        return  companyType ==  enAccount.accountTypes.MCShipperPower.val() ;
    }

    public boolean isMotorCarrier(){
        return   companyType ==    enAccount.accountTypes.MotorCarrier.val() ;
    }
    /**
     * Matches exact, case-sensitive role names, so a "carriercompanyadmin" entry would not count.
     * roles must be non-null, since contains is called on it directly.
     */
    public boolean isCompanyAdmin(){
        return roles.contains("CarrierCompanyAdmin") ||
                roles.contains("MCSPCompanyAdmin");
    }
    /**
     * A null, or any value other than "True" in some letter case, gives false: "true" and "TRUE"
     * pass, while "1" and "yes" do not. isPhoneConfirmed, isCompanyActive and isCompanyApproved
     * follow the same rule.
     */
    public boolean isEmailConfirmed(){
        return emailConfirmed != null && emailConfirmed.equalsIgnoreCase("True");
    }
    public boolean isPhoneConfirmed(){
        return phoneConfirmed != null && phoneConfirmed.equalsIgnoreCase("True");
    }

    public void setEmailConfirmed(String emailConfirmed){
        this.emailConfirmed = emailConfirmed;
    }

    public void setPhoneConfirmed(String phoneConfirmed){
        this.phoneConfirmed = phoneConfirmed;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public int getCompanyType() {
        return companyType;
    }


    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    /**
     * Unboxes with intValue and widens to long, so UID must be non-null, and a value stored
     * through this path never exceeds int range.
     */
    public void setUID(Integer UID) {
        this.uid = UID.intValue();
    }

    public void setIsCompanyActive(String isCompanyActive) {
        this.isCompanyActive = isCompanyActive;
    }

    public boolean isCompanyActive(){
        return isCompanyActive != null && isCompanyActive.equalsIgnoreCase("True");
    }
    public boolean isCompanyApproved(){
        return isCompanyApproved != null && isCompanyApproved.equalsIgnoreCase("True");
    }

    /**
     * Uses the same exact-match rule as isCompanyAdmin, against the dispatcher and carrier role
     * names; a user holding roles of both kinds passes both checks.
     */
    public boolean isCarrier(){
        return  roles.contains("CarrierDispatcher") ||
                roles.contains("McspCarrier");
    }

    public boolean isActivationRequired() {
        return ActivationRequired;
    }

    public void setActivationRequired(boolean activationRequired) {
        ActivationRequired = activationRequired;
    }

    public String getLoggedCountry() {
        return loggedCountry;
    }

    public void setLoggedCountry(String loggedCountry) {
        this.loggedCountry = loggedCountry;
    }

    public String getMyPromoCode() {
        return myPromoCode;
    }

    public void setMyPromoCode(String myPromoCode) {
        this.myPromoCode = myPromoCode;
    }

    public String getAccountCountry() {
        return accountCountry;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    /**
     * Declared after its accessors; Gson binds it by the AccountCountry key regardless of its
     * position in the class.
     */
    @SerializedName("AccountCountry")
    private String accountCountry;

}
