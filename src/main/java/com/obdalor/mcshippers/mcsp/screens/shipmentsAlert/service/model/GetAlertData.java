/*
 * Response body for one alert: it inherits the SingleMessage fields and adds the alert Gson reads
 * from the ShipmentAlert key, left null when that key is absent.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

public class GetAlertData extends SingleMessage {

    @Expose
    @SerializedName("ShipmentAlert")
    private ShipmentAlertDto shipmentAlert;

    public ShipmentAlertDto getShipmentAlert() {
        return shipmentAlert;
    }

    public void setShipmentAlert(ShipmentAlertDto shipmentAlert) {
        this.shipmentAlert = shipmentAlert;
    }
}
