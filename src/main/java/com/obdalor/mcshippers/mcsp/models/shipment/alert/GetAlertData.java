/*
 * Gson wrapper holding one Alert from the "alert" key; getAlerts and setAlerts read and write that
 * single object, not a list.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;

public class GetAlertData {
    @SerializedName("alert")
    private Alert mAlert;

    public Alert getAlerts() {
        return mAlert;
    }

    public void setAlerts(Alert alerts) {
        this.mAlert = alerts;
    }
}
