/*
 * Implements the alert operations by sending each one to the ShipmentAlertAPIInterface endpoint
 * built from APIClient. Every method follows the same pattern: create an empty MutableLiveData,
 * enqueue the matching endpoint call with BaseRepository's generic callback bound to that object,
 * and return the object at once. The outcome therefore reaches observers only after the network
 * call completes. Callers reach the class through getInstance, which shares one instance.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.models.shipment.alert.GetAlertData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.endpoint.ShipmentAlertAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.GetAlertsData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.AlertsNeedsData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

/**
 * Inherits getGenericCallback from BaseRepository, which turns each completed call into an update
 * of the LiveData passed to it.
 */
public class ShipmentAlertRepository extends BaseRepository implements IShipmentAlertRepository {

    /**
     * The class's only field: the shared instance, null until getInstance first runs.
     */
    private static ShipmentAlertRepository shipmentAlertRepository;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static ShipmentAlertRepository getInstance() {
        if (shipmentAlertRepository == null)
            shipmentAlertRepository = new ShipmentAlertRepository();

        return shipmentAlertRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<AlertsNeedsData>> getAlertsNeeds() throws Exception {
        // A fresh holder per call, so two concurrent requests never share a result; it holds no
        // value until the callback delivers one.
        MutableLiveData<AjaxResult<AlertsNeedsData>> result = new MutableLiveData<>();

        // The endpoint proxy is rebuilt from APIClient's client on every call rather than cached.
        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        // enqueue runs the request asynchronously, so this method returns before any response
        // exists.
        shipmentAlertAPIInterface.getAlertsNeeds().enqueue(getGenericCallback(result));

        // Returned empty; observers attached now receive the response once the callback delivers
        // it.
        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveAlert(ShipmentAlertDto shipmentAlertDto) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        // The DTO is handed to the endpoint unchanged; any validation happens before this call or
        // on the server.
        shipmentAlertAPIInterface.saveAlert(shipmentAlertDto).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> removeAlert(long id) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        // The id is forwarded unchanged to the endpoint; removeAlert, activateAlert,
        // deactivateAlert and getAlert all follow this same id pattern.
        shipmentAlertAPIInterface.removeAlert(id).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> activateAlert(long id) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        shipmentAlertAPIInterface.activateAlert(id).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> deactivateAlert(long id) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        shipmentAlertAPIInterface.deactivateAlert(id).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<GetAlertData>> getAlert(long id) throws Exception {
        MutableLiveData<AjaxResult<GetAlertData>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        shipmentAlertAPIInterface.getAlert(id).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<GetAlertsData>> getAlerts() throws Exception {
        MutableLiveData<AjaxResult<GetAlertsData>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        shipmentAlertAPIInterface.getAlerts().enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveAlertSetting(AlertSettingDto alertSettingDto) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        // Same pattern as saveAlert, but for settings; the response is a SingleMessage, not the
        // saved settings.
        shipmentAlertAPIInterface.saveAlertSetting(alertSettingDto).enqueue(getGenericCallback(result));

        return result;
    }

    @Override
    public MutableLiveData<AjaxResult<AlertSettingData>> getAlertSetting() throws Exception {
        MutableLiveData<AjaxResult<AlertSettingData>> result = new MutableLiveData<>();

        ShipmentAlertAPIInterface shipmentAlertAPIInterface = APIClient.getClient().create(ShipmentAlertAPIInterface.class);

        shipmentAlertAPIInterface.getAlertSetting().enqueue(getGenericCallback(result));

        return result;
    }
}
