/*
 * Response body for the saved alert list, carrying the SingleMessage fields plus the alerts from
 * the Alerts key and the current setting from the AlertSetting key.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

import java.util.List;

public class GetAlertsData extends SingleMessage {
    @Expose
    @SerializedName("Alerts")
    private List<ShipmentAlertDto> shipmentAlerts;

    @Expose
    @SerializedName("AlertSetting")
    private AlertSettingDto alertSetting;

    public AlertSettingDto getAlertSetting() {
        return alertSetting;
    }

    public void setAlertSetting(AlertSettingDto alertSetting) {
        this.alertSetting = alertSetting;
    }

    public List<ShipmentAlertDto> getShipmentAlerts() {
        return shipmentAlerts;
    }

    public void setShipmentAlerts(List<ShipmentAlertDto> shipmentAlerts) {
        this.shipmentAlerts = shipmentAlerts;
    }
}
