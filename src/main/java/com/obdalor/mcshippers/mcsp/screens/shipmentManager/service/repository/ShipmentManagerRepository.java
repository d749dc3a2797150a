/*
 * Implements the shipment manager repository on top of the Retrofit-style service
 * ShipmentManagerAPIInterface built by APIClient. Each method creates a fresh MutableLiveData,
 * starts an asynchronous request with enqueue, and returns the LiveData at once. The callback from
 * getGenericCallback in BaseRepository is given that LiveData, so it later receives the
 * AjaxResult. Callers observe the returned object rather than waiting on a value.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.endpoint.ShipmentManagerAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentListData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class ShipmentManagerRepository extends BaseRepository implements IShipmentManagerRepository {

    /**
     * Single shared instance, created on the first getInstance call and returned on each later
     * call.
     */
    private static ShipmentManagerRepository shipmentManagerRepository;

    /**
     * The null check and assignment are not synchronized, so this relies on callers reaching it
     * from one thread.
     */
    public static ShipmentManagerRepository getInstance(){
        if (shipmentManagerRepository == null)
            shipmentManagerRepository = new ShipmentManagerRepository();
        return shipmentManagerRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<ShipmentsCountData>> getShipmentsCount() throws Exception {
        // A new LiveData per call, so each request has its own result holder; it is empty when
        // returned and filled only after the response arrives.
        MutableLiveData<AjaxResult<ShipmentsCountData>> observer = new MutableLiveData<>();
        APIClient.getClient()
                .create(ShipmentManagerAPIInterface.class)
                .getShipmentsCount()
                .enqueue(getGenericCallback(observer));
        return observer;
    }

    @Override
    public MutableLiveData<AjaxResult<ShipmentListData>> getShipments(int callType) throws Exception {
        MutableLiveData<AjaxResult<ShipmentListData>> observer = new MutableLiveData<>();
        APIClient.getClient()
                .create(ShipmentManagerAPIInterface.class)
                .getShipments(callType)
                .enqueue(getGenericCallback(observer));
        return observer;
    }
}
