/*
 * Groups the three service-flag objects of a shipment so Gson can decode one nested JSON object
 * into them in a single pass. Any of the three stays null when its key is absent, so callers must
 * check before calling their getters.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shippingServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingServices {

    @SerializedName("additionalServices")
    @Expose
    private AdditionalServices additionalServices;

    @SerializedName("deliveryServices")
    @Expose
    private DeliveryServices deliveryServices;

    /**
     * The JSON key is picupServices while the field is pickupservices; only the annotation value
     * decides the mapping.
     */
    @SerializedName("picupServices")
    @Expose
    private Pickupservices pickupservices;

    public AdditionalServices getAdditionalServices() {
        return additionalServices;
    }

    public DeliveryServices getDeliveryServices() {
        return deliveryServices;
    }

    public Pickupservices getPickupservices() {
        return pickupservices;
    }
    public void setAdditionalServices(AdditionalServices additionalServices) {
        this.additionalServices = additionalServices;
    }

    public void setDeliveryServices(DeliveryServices deliveryServices) {
        this.deliveryServices = deliveryServices;
    }

    public void setPickupservices(Pickupservices pickupservices) {
        this.pickupservices = pickupservices;
    }
}
