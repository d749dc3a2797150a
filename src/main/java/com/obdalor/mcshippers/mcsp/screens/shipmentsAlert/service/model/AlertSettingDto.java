package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's shipment-alert setting: how often alert notifications are sent. It is read from
 * GetAlertSetting / GetSavedAlerts and sent back by SaveAlertSetting.
 */
public class AlertSettingDto {

    /**
     * The id of one of the NotificationIntervals enums. 0 (also when the key is absent) means no
     * interval has been chosen yet.
     */
    @Expose
    @SerializedName("interval")
    private int interval;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
