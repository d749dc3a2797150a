/*
 * Gson model for the data fetched before a new alert is added. It pairs the option lists under the
 * JSON key "Enums" with the country string under "LoggedCountry".
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds;

import com.google.gson.annotations.SerializedName;

public class AlertsNeedsData {
    @SerializedName("Enums")
    private ShipmentAlertEnums shipmentAlertEnums;
    @SerializedName("LoggedCountry")
    private String loggedCountry;

    public ShipmentAlertEnums getShipmentAlertEnums() {
        return shipmentAlertEnums;
    }

    public void setShipmentAlertEnums(ShipmentAlertEnums shipmentAlertEnums) {
        this.shipmentAlertEnums = shipmentAlertEnums;
    }

    public String getLoggedCountry() {
        return loggedCountry;
    }

    public void setLoggedCountry(String loggedCountry) {
        this.loggedCountry = loggedCountry;
    }
}
