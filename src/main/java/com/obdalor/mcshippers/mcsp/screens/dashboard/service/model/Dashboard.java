/*
 * Gson-mapped top-level dashboard payload, pairing shipment counts with the company admin record.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dashboard {
    @SerializedName("shipments")
    @Expose
    private ShipmentsCount shipments;
    /**
     * Named ca to match the JSON key, but exposed through getCompanyAdmin and setCompanyAdmin.
     */
    @SerializedName("ca")
    @Expose
    private CompanyAdmin ca;

    public CompanyAdmin getCompanyAdmin() {
        return ca;
    }

    public void setCompanyAdmin(CompanyAdmin ca) {
        this.ca = ca;
    }

    public ShipmentsCount getShipmentsCount() {
        return shipments;
    }

    public void setShipmentsCount(ShipmentsCount shipments) {
        this.shipments = shipments;
    }
}
