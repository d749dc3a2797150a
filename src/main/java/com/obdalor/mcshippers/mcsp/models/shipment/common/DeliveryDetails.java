/*
 * Holds the delivery-side options of a shipment as Gson maps them: a delivery number of unfixed
 * JSON type and a flag for calling the receiver to confirm.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDetails {

    @SerializedName("deliveryNumber")
    @Expose
    private Object deliveryNumber;
    /**
     * The JSON key keeps the spelling Contirmation; editing the annotation string would stop this
     * flag from binding, leaving it false.
     */
    @SerializedName("callReceiverForContirmation")
    @Expose
    private boolean callReceiverForContirmation;


    public Object getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(Object deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    /**
     *
     * @return
     * The callReceiverForContirmation
     */
    public boolean getCallReceiverForContirmation() {
        return callReceiverForContirmation;
    }

    /**
     *
     * @param callReceiverForContirmation
     * The callReceiverForContirmation
     */
    public void setCallReceiverForContirmation(boolean callReceiverForContirmation) {
        this.callReceiverForContirmation = callReceiverForContirmation;
    }

}
