/*
 * Holds seven independent pass/fail flags for sections of a carrier profile, one for each getter
 * and setter pair, read from camel-case JSON keys through @SerializedName. Nothing here combines
 * them into an overall result.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.summary;

import com.google.gson.annotations.SerializedName;

public class CarrierProfileValidation {

    /**
     * Any key missing from the data leaves its flag at the primitive default false, which reads
     * the same as an explicit false.
     */
    @SerializedName("isAddressValid")
    private boolean isAddressValid;
    @SerializedName("isBankingInfoValid")
    private boolean isBankingInfoValid;
    @SerializedName("isBasicInfoValid")
    private boolean isBasicInfoValid;
    @SerializedName("isEquipmentInfoValid")
    private boolean isEquipmentInfoValid;
    @SerializedName("isContactValid")
    private boolean isContactValid;
    @SerializedName("isLegalDocumentsValid")
    private boolean isLegalDocumentsValid;
    /**
     * The key string must match the data exactly, including this spelling, or the flag stays
     * false.
     */
    @SerializedName("isInsurancInfoValid")
    private boolean isInsurancInfoValid;

    public boolean isAddressValid() {
        return isAddressValid;
    }

    public boolean isBankingInfoValid() {
        return isBankingInfoValid;
    }

    public boolean isBasicInfoValid() {
        return isBasicInfoValid;
    }

    public boolean isEquipmentInfoValid() {
        return isEquipmentInfoValid;
    }

    public boolean isLegalDocumentsValid() {
        return isLegalDocumentsValid;
    }

    /**
     * Setters assign the field directly with no side effects, so callers can set flags in any
     * order.
     */
    public void setAddressValid(boolean addressValid) {
        isAddressValid = addressValid;
    }

    public void setBasicInfoValid(boolean basicInfoValid) {
        isBasicInfoValid = basicInfoValid;
    }

    public void setBankingInfoValid(boolean bankingInfoValid) {
        isBankingInfoValid = bankingInfoValid;
    }

    public void setEquipmentInfoValid(boolean equipmentInfoValid) {
        isEquipmentInfoValid = equipmentInfoValid;
    }

    public void setLegalDocumentsValid(boolean legalDocumentsValid) {
        isLegalDocumentsValid = legalDocumentsValid;
    }

    public boolean isContactValid() {
        return isContactValid;
    }

    public void setContactValid(boolean contactValid) {
        isContactValid = contactValid;
    }

    public boolean isInsurancInfoValid() {
        return isInsurancInfoValid;
    }

    public void setInsurancInfoValid(boolean insurancInfoValid) {
        isInsurancInfoValid = insurancInfoValid;
    }
}
