/*
 * Holds one LiveData per shipment-alert request: loading alert needs, saving, removing, activating
 * and deactivating an alert, fetching one alert or the list, and saving or fetching alert
 * settings. Each set method calls ShipmentAlertRepository and stores the LiveData it returns in a
 * field, and the matching get method hands that field to the screen. A get method returns null
 * until its set method has run, so the screen must call the setter first and observe afterwards.
 * Calling a setter again swaps in a new LiveData, so observers of the old one must subscribe to
 * the new one.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.models.shipment.alert.GetAlertData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.GetAlertsData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.AlertsNeedsData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.repository.ShipmentAlertRepository;

/**
 * Extends AndroidViewModel, so it receives the Application at construction and outlives
 * configuration changes of the screen that owns it.
 */
public class ShipmentAlertViewModel extends AndroidViewModel {
    /**
     * The constructor creates none of these fields; each stays null until its setter runs.
     */
    private MutableLiveData<AjaxResult<AlertsNeedsData>> alertNeedsObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveAlertObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> removeAlertObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveAlertSettingObservable;
    private MutableLiveData<AjaxResult<AlertSettingData>> returnAlertSettingObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> deactivateAlertObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> activateAlertObservable;
    private MutableLiveData<AjaxResult<GetAlertsData>> returnAlertsObservable;
    private MutableLiveData<AjaxResult<GetAlertData>> returnAlertObservable;

    public ShipmentAlertViewModel(Application application) {
        super(application);
    }

    /**
     * If the repository call throws, the exception reaches the caller and the field keeps its
     * previous value.
     */
    public void setAlertNeedsObservable() throws Exception {
        this.alertNeedsObservable = ShipmentAlertRepository.getInstance().getAlertsNeeds();
    }

    public void setSaveAlertObservable(ShipmentAlertDto shipmentAlertDto) throws Exception {
        saveAlertObservable = ShipmentAlertRepository.getInstance().saveAlert(shipmentAlertDto);
    }

    /**
     * The alert id goes to the repository unchanged, as it does in the activate, deactivate and
     * single-alert setters.
     */
    public void setRemoveAlertObservable(long id) throws Exception {
        removeAlertObservable = ShipmentAlertRepository.getInstance().removeAlert(id);
    }

    public void setActivateAlertObservable(long id) throws Exception {
        activateAlertObservable = ShipmentAlertRepository.getInstance().activateAlert(id);
    }

    public void setDeactivateAlertObservable(long id) throws Exception {
        deactivateAlertObservable = ShipmentAlertRepository.getInstance().deactivateAlert(id);
    }

    public void setReturnAlertObservable(long id) throws Exception {
        returnAlertObservable = ShipmentAlertRepository.getInstance().getAlert(id);
    }

    public void setReturnAlertsObservable() throws Exception {
        returnAlertsObservable = ShipmentAlertRepository.getInstance().getAlerts();
    }

    public void setSaveAlertSettingObservable(AlertSettingDto alertSettingDto) throws Exception {
        saveAlertSettingObservable = ShipmentAlertRepository.getInstance().saveAlertSetting(alertSettingDto);
    }

    public void setReturnAlertSettingObservable() throws Exception {
        returnAlertSettingObservable = ShipmentAlertRepository.getInstance().getAlertSetting();
    }

    /**
     * Returns the LiveData from the latest setReturnAlertObservable call, or null if that call has
     * not yet been made.
     */
    public MutableLiveData<AjaxResult<GetAlertData>> getReturnAlertObservable() {
        return returnAlertObservable;
    }

    public MutableLiveData<AjaxResult<GetAlertsData>> getReturnAlertsObservable() {
        return returnAlertsObservable;
    }

    public MutableLiveData<AjaxResult<AlertsNeedsData>> getAlertNeedsObservable() {
        return alertNeedsObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getActivateAlertObservable() {
        return activateAlertObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getDeactivateAlertObservable() {
        return deactivateAlertObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getRemoveAlertObservable() {
        return removeAlertObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveAlertObservable() {
        return saveAlertObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveAlertSettingObservable() {
        return saveAlertSettingObservable;
    }

    public MutableLiveData<AjaxResult<AlertSettingData>> getReturnAlertSettingObservable() {
        return returnAlertSettingObservable;
    }
}
