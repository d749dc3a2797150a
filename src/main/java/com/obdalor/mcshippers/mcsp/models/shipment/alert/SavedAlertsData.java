/*
 * Gson wrapper for the saved-alerts response: the "alerts" array becomes a list of Alert key/value
 * pairs, and "enums" is parsed into ShipmentAlertEnums next to them. getEnums and setEnums reach
 * that enums field.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.ShipmentAlertEnums;

import java.util.List;

public class SavedAlertsData {

    /**
     * Null, not an empty list, when the "alerts" key is missing.
     */
    @SerializedName("alerts")
    private List<Alert> mAlerts;
    @SerializedName("enums")
    private ShipmentAlertEnums mShipmentAlertEnums;

    public List<Alert> getAlerts() {
        return mAlerts;
    }

    public void setAlerts(List<Alert> alerts) {
        this.mAlerts = alerts;
    }

    public ShipmentAlertEnums getEnums() {
        return mShipmentAlertEnums;
    }

    public void setEnums(ShipmentAlertEnums enums) {
        this.mShipmentAlertEnums = enums;
    }

}
