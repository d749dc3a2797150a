/*
 * Pairs a Contact with an InsuranceInfo as one object; nothing here checks that the two belong
 * together.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance;

import com.google.gson.annotations.Expose;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;

public class CarrierInsuranceInfo {
    @Expose
    private Contact contact;
    @Expose
    private InsuranceInfo info;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public InsuranceInfo getInfo() {
        return info;
    }

    public void setInfo(InsuranceInfo info) {
        this.info = info;
    }
}
