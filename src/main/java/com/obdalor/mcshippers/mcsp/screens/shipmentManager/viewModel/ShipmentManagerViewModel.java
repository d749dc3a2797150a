/*
 * Holds the shipment list and shipment count LiveData for a screen, each fetched through the
 * ShipmentManagerRepository singleton. Both fields stay null until the matching set method runs,
 * so a caller must call it before the getter, and any exception from the repository call reaches
 * that caller.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentListData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.repository.ShipmentManagerRepository;

public class ShipmentManagerViewModel extends AndroidViewModel {
    private MutableLiveData<AjaxResult<ShipmentListData>> shipmentsObservable;
    private MutableLiveData<AjaxResult<ShipmentsCountData>> shipmentsCountObservable;

    public ShipmentManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void setShipmentsCountObservable() throws Exception {
        shipmentsCountObservable = ShipmentManagerRepository.getInstance().getShipmentsCount();
    }

    /**
     * Each call replaces the stored LiveData with a new one for position pos, so observers must
     * attach to the instance the getter returns after this call.
     */
    public void setShipmentsObservable(int pos) throws Exception {
        shipmentsObservable = ShipmentManagerRepository.getInstance().getShipments(pos);
    }

    public MutableLiveData<AjaxResult<ShipmentListData>> getShipmentsObservable() {
        return shipmentsObservable;
    }

    public MutableLiveData<AjaxResult<ShipmentsCountData>> getShipmentsCountObservable() {
        return shipmentsCountObservable;
    }
}
