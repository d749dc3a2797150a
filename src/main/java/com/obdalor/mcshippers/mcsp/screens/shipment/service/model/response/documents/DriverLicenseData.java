/*
 * Carries one driver-license string read from the "driverLicense" key. Nothing here checks or
 * decodes the string's format.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverLicenseData {
    
    @SerializedName("driverLicense")
    @Expose
    private String DriverLicense;

    public String getDriverLicense() {
        return DriverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        DriverLicense = driverLicense;
    }
}
