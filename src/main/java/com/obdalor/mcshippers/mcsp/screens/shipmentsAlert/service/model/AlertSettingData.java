/*
 * Response body of the alert setting request, pairing the current setting with the notification
 * interval options that Gson reads from the AlertSetting and NotificationIntervals keys.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.util.List;

public class AlertSettingData {
    @SerializedName("AlertSetting")
    private AlertSettingDto alertSetting;

    @SerializedName("NotificationIntervals")
    private List<CustomEnum> notificationIntervalEnum;

    public AlertSettingDto getAlertSetting() {
        return alertSetting;
    }

    public void setAlertSetting(AlertSettingDto alertSetting) {
        this.alertSetting = alertSetting;
    }

    public List<CustomEnum> getNotificationIntervalEnum() {
        return notificationIntervalEnum;
    }

    public void setNotificationIntervalEnum(List<CustomEnum> notificationIntervalEnum) {
        this.notificationIntervalEnum = notificationIntervalEnum;
    }
}
