/*
 * Holds the extra service flags a shipment may request, mapped by Gson from JSON booleans of the
 * same names. Being primitive booleans, each reads false when its key is absent, so an omitted
 * flag and an explicit false look the same.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shippingServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalServices {


    @SerializedName("blindShipment")
    @Expose
    private boolean blindShipment;

    @SerializedName("protectFromFreezing")
    @Expose
    private boolean protectFromFreezing;

    @SerializedName("sortAndSegregate")
    @Expose
    private boolean sortAndSegregate;

    /**
     * Getters use the is prefix, the bean convention for boolean properties.
     */
    public boolean isBlindShipment() {
        return blindShipment;
    }

    public boolean isProtectFromFreezing() {
        return protectFromFreezing;
    }

    public boolean isSortAndSegregate() {
        return sortAndSegregate;
    }

    public void setBlindShipment(boolean blindShipment) {
        this.blindShipment = blindShipment;
    }

    public void setProtectFromFreezing(boolean protectFromFreezing) {
        this.protectFromFreezing = protectFromFreezing;
    }

    public void setSortAndSegregate(boolean sortAndSegregate) {
        this.sortAndSegregate = sortAndSegregate;
    }
}
