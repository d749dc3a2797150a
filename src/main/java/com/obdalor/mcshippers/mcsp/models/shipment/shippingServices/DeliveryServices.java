/*
 * Holds the delivery-side service flags of a shipment as six primitive booleans that Gson sets
 * from JSON keys with the same spelling, and that callers read through is-prefixed getters. A
 * missing key leaves its flag false. The lumperServices key also appears in the Pickupservices
 * class; each class receives its own value from its own enclosing JSON object.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shippingServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryServices {
    /**
     * The JSON key is spelled callReceiverForContirmation, and the field and accessors follow it;
     * renaming only the Java members keeps the mapping, but changing the annotation value stops
     * Gson from filling it.
     */
    @SerializedName("callReceiverForContirmation")
    @Expose
    private boolean callReceiverForContirmation;

    @SerializedName("deliveryApptRequired")
    @Expose
    private boolean deliveryApptRequired;

    @SerializedName("insideDelivery")
    @Expose
    private boolean insideDelivery;

    @SerializedName("liftageServiceAtDelivery")
    @Expose
    private boolean liftageServiceAtDelivery;

    /**
     * A single boolean, so the reply gives one true or false for this combined option.
     */
    @SerializedName("liveUnloadORDropHook")
    @Expose
    private boolean liveUnloadORDropHook;

    @SerializedName("lumperServices")
    @Expose
    private boolean lumperServices;

    public boolean isLumperServices() {
        return lumperServices;
    }

    public boolean isCallReceiverForContirmation() {
        return callReceiverForContirmation;
    }

    public boolean isDeliveryApptRequired() {
        return deliveryApptRequired;
    }

    public boolean isInsideDelivery() {
        return insideDelivery;
    }

    public boolean isLiftageServiceAtDelivery() {
        return liftageServiceAtDelivery;
    }

    public boolean isLiveUnloadORDropHook() {
        return liveUnloadORDropHook;
    }

    public void setLumperServices(boolean lumperServices) {
        this.lumperServices = lumperServices;
    }

    public void setCallReceiverForContirmation(boolean callReceiverForContirmation) {
        this.callReceiverForContirmation = callReceiverForContirmation;
    }

    public void setDeliveryApptRequired(boolean deliveryApptRequired) {
        this.deliveryApptRequired = deliveryApptRequired;
    }

    public void setInsideDelivery(boolean insideDelivery) {
        this.insideDelivery = insideDelivery;
    }

    public void setLiftageServiceAtDelivery(boolean liftageServiceAtDelivery) {
        this.liftageServiceAtDelivery = liftageServiceAtDelivery;
    }

    public void setLiveUnloadORDropHook(boolean liveUnloadORDropHook) {
        this.liveUnloadORDropHook = liveUnloadORDropHook;
    }
}
