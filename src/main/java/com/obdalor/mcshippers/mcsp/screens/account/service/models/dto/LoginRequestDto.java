/*
 * Extends LoginModel with two confirmation flags and two verification code strings, each exposed
 * through a plain getter and setter with no checks.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

public class LoginRequestDto  extends LoginModel {


    /**
     * Both flags default to false until a setter is called.
     */
    private boolean isEmailConfirmed;
    private boolean isPhoneConfirmed;

    public boolean isEmailConfirmed() {
        return isEmailConfirmed;
    }

    public boolean isPhoneConfirmed() {
        return isPhoneConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        isEmailConfirmed = emailConfirmed;
    }

    public void setPhoneConfirmed(boolean phoneConfirmed) {
        isPhoneConfirmed = phoneConfirmed;
    }

    public String getEmailCode() {
        return EmailCode;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    public void setEmailCode(String emailCode) {
        EmailCode = emailCode;
    }

    /**
     * Both codes stay null until set, and the getters above return them unchanged.
     */
    private String  EmailCode;
    private String PhoneCode;
}
