/*
 * Holds one insurance record as plain fields with getters and setters. Every field carries
 * @Expose, so Gson includes it even when set to exclude unannotated fields.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance;

import com.google.gson.annotations.Expose;

public class InsuranceInfo {
    /**
     * The three long ids read 0 when the JSON omits them, since primitives cannot be null.
     */
    @Expose
    private long contactID;
    @Expose
    private long id;
    @Expose
    private String insuranceName;
    /**
     * Kept as the raw string from the data; nothing here parses or checks it as a date.
     */
    @Expose
    private String policyExpirationDate;
    @Expose
    private long uid;

    public long getContactID() {
        return contactID;
    }

    public void setContactID(long contactID) {
        this.contactID = contactID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getPolicyExpirationDate() {
        return policyExpirationDate;
    }

    public void setPolicyExpirationDate(String policyExpirationDate) {
        this.policyExpirationDate = policyExpirationDate;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
