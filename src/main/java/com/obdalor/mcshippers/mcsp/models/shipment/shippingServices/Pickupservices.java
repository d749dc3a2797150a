/*
 * Holds the pickup-side service flags of a shipment as five primitive booleans that Gson sets from
 * JSON keys of the same names; each reads false when its key is missing. It mirrors
 * DeliveryServices, with pickup counterparts for the confirmation call, inside service, liftage
 * and live load or drop hook.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shippingServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pickupservices {
    /**
     * The field and accessors keep the key's spelling callShipperForContirmation, which must match
     * the server for Gson to fill it.
     */
    @SerializedName("callShipperForContirmation")
    @Expose
    private boolean callShipperForContirmation;

    @SerializedName("insidePickup")
    @Expose
    private boolean insidePickup;

    @SerializedName("liftageServiceAtPickup")
    @Expose
    private boolean liftageServiceAtPickup;

    @SerializedName("liveLoadORDropHook")
    @Expose
    private boolean liveLoadORDropHook;

    /**
     * Same key name as in DeliveryServices, read separately here from the pickup object.
     */
    @SerializedName("lumperServices")
    @Expose
    private boolean lumperServices;

    public boolean isCallShipperForContirmation() {
        return callShipperForContirmation;
    }

    public boolean isInsidePickup() {
        return insidePickup;
    }

    public boolean isLiftageServiceAtPickup() {
        return liftageServiceAtPickup;
    }

    public boolean isLiveLoadORDropHook() {
        return liveLoadORDropHook;
    }

    public boolean isLumperServices() {
        return lumperServices;
    }


    public void setCallShipperForContirmation(boolean callShipperForContirmation) {
        this.callShipperForContirmation = callShipperForContirmation;
    }

    public void setInsidePickup(boolean insidePickup) {
        this.insidePickup = insidePickup;
    }

    public void setLiftageServiceAtPickup(boolean liftageServiceAtPickup) {
        this.liftageServiceAtPickup = liftageServiceAtPickup;
    }

    public void setLiveLoadORDropHook(boolean liveLoadORDropHook) {
        this.liveLoadORDropHook = liveLoadORDropHook;
    }

    public void setLumperServices(boolean lumperServices) {
        this.lumperServices = lumperServices;
    }
}
