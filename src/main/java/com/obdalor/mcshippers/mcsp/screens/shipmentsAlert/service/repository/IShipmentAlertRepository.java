/*
 * Declares the data operations behind the shipment alert screens: reading the option enums,
 * saving, removing, activating, deactivating and reading alerts, and saving and reading alert
 * settings. Each method returns a MutableLiveData wrapping an AjaxResult, so callers observe the
 * outcome later rather than get it on return. The id-based operations identify the alert by its
 * long id.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.models.shipment.alert.GetAlertData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.GetAlertsData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.AlertsNeedsData;

import retrofit2.http.Body;
import retrofit2.http.Header;

/**
 * Every method declares a checked Exception, so callers must wrap each call in try/catch.
 */
public interface IShipmentAlertRepository {

    //get enums & needed data before adding new alert
    MutableLiveData<AjaxResult<AlertsNeedsData>> getAlertsNeeds() throws Exception;

    //save new shipment alert
    MutableLiveData<AjaxResult<SingleMessage>> saveAlert(@Body ShipmentAlertDto shipmentAlertDto) throws Exception;

    //remove alert shipment
    MutableLiveData<AjaxResult<SingleMessage>> removeAlert(@Header("id") long id) throws Exception;

    //activate shipment alert
    MutableLiveData<AjaxResult<SingleMessage>> activateAlert(@Header("id") long id) throws Exception;

    //deactivate shipment alert
    MutableLiveData<AjaxResult<SingleMessage>> deactivateAlert(@Header("id") long id) throws Exception;

    //get single alert
    MutableLiveData<AjaxResult<GetAlertData>> getAlert(@Header("id") long id) throws Exception;

    //get all alerts
    MutableLiveData<AjaxResult<GetAlertsData>> getAlerts() throws Exception;

    //save alert setting
    MutableLiveData<AjaxResult<SingleMessage>> saveAlertSetting(@Body AlertSettingDto alertSettingDto) throws Exception;

    //get alert settings
    MutableLiveData<AjaxResult<AlertSettingData>> getAlertSetting() throws Exception;

}
