package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The billing details of a payment profile (card holder name, address and phone) and the id the
 * payment gateway gave the profile. Request bodies (InAppPaymentProfile, SubscribeWithNonceToken)
 * extend it with their own fields.
 */
public class BasePaymentProfile implements Serializable {

    /**
     * Empty (null) for a profile that has not been stored yet.
     */
    @SerializedName("customerPaymentProfileId")
    private String mCustomerPaymentProfileId;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("state")
    private String mState;
    @SerializedName("city")
    private String mCity;
    @SerializedName("zipCode")
    private String mZipCode;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    public String getCustomerPaymentProfileId() {
        return mCustomerPaymentProfileId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
