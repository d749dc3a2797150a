/*
 * Holds one validity flag for each of five profile sections: address, banking info, basic info,
 * equipment info and legal documents. Gson fills it from the ProfileValidation object nested in
 * McspProfileSummary.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base;

import com.google.gson.annotations.SerializedName;

public class ProfileValidation {
    /**
     * All flags are primitive, so any key missing from the JSON reads as false, the same as an
     * invalid section.
     */
    @SerializedName("isAddressValid")
    private boolean isAddressValid;

    @SerializedName("isBankingInfoValid")
    private boolean isBankingInfoValid;

    @SerializedName("isBasicInfoValid")
    private boolean isBasicInfoValid;

    @SerializedName("isEquipmentInfoValid")
    private boolean isEquipmentInfoValid;

    @SerializedName("isLegalDocumentsValid")
    private boolean isLegalDocumentsValid;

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
     * Setters drop the is prefix that the field and JSON key carry; for example, setAddressValid
     * writes isAddressValid.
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

    /**
     * The parameter shares the field's name, so the this. prefix is needed. Without it the value
     * would go to the parameter and the field would stay unchanged.
     */
    public void setLegalDocumentsValid(boolean isLegalDocumentsValid) {
        this.isLegalDocumentsValid = isLegalDocumentsValid;
    }
}
