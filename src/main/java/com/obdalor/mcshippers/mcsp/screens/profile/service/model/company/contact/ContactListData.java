package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Carrier/Profile/GetContactList: the company's contacts, at most one of each type.
 */
public class ContactListData {

    /**
     * The contacts screen iterates this list, so a missing key (null) fails that screen's load.
     */
    @SerializedName("ContactsList")
    @Expose
    private List<Contact> contactsList;

    public List<Contact> getContactsList() {
        return contactsList;
    }
}
