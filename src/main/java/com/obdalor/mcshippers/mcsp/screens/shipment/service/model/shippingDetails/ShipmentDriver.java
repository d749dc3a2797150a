/*
 * Describes one driver by ID, name, phone and email, read from lowercase JSON keys. It is the
 * element type of the Drivers list in ConfirmLoadRequirementsData.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDriver {
    @SerializedName("id")
    @Expose
    private long ID;

    @SerializedName("name")
    @Expose
    private String Name;

    @SerializedName("phone")
    @Expose
    private String Phone;

    @SerializedName("email")
    @Expose
    private String email;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
