/*
 * Declares the Retrofit endpoints for shipment alerts: reading and saving the alert setting,
 * saving, fetching, removing, activating and deactivating single alerts, listing saved alerts and
 * fetching alert needs data. Every method returns an unexecuted Call that the caller must execute
 * or enqueue, and every response body is wrapped in AjaxResult.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.models.shipment.alert.GetAlertData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.GetAlertsData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.AlertsNeedsData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ShipmentAlertAPIInterface {

    /**
     * There is no leading slash, so each path is resolved relative to the Retrofit base URL.
     */
    String PATH = "Carrier/ShipmentAlert/";

    @GET(PATH + "GetAlertSetting")
    Call<AjaxResult<AlertSettingData>> getAlertSetting();

    @POST(PATH + "SaveAlert")
    Call<AjaxResult<SingleMessage>> saveAlert(@Body ShipmentAlertDto shipmentAlert);

    @POST(PATH + "SaveAlertSetting")
    Call<AjaxResult<SingleMessage>> saveAlertSetting(@Body AlertSettingDto alertSettingDto);

    /**
     * The alert id travels as an HTTP header named id, not in the URL or body, as in the three id
     * endpoints below.
     */
    @GET(PATH + "RemoveAlert")
    Call<AjaxResult<SingleMessage>> removeAlert(@Header("id") long id);

    @GET(PATH + "Deactivate")
    Call<AjaxResult<SingleMessage>> deactivateAlert(@Header("id") long id);

    @GET(PATH + "ActivateAlert")
    Call<AjaxResult<SingleMessage>> activateAlert(@Header("id") long id);

    /**
     * GetAlertData here is the class from the models.shipment.alert package, not the same-named
     * class in this screen's model package.
     */
    @GET(PATH + "GetAlert")
    Call<AjaxResult<GetAlertData>> getAlert(@Header("id") long id);

    @GET(PATH + "GetSavedAlerts")
    Call<AjaxResult<GetAlertsData>> getAlerts();

    @GET(PATH + "GetAlertsNeeds")
    Call<AjaxResult<AlertsNeedsData>> getAlertsNeeds();

}
