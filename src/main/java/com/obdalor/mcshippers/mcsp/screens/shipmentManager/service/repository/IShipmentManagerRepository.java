/*
 * Contract for the shipment manager data source. Each method returns a MutableLiveData that
 * receives one AjaxResult once the server answers: one call for the count data, one for the list
 * of a given call type.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentListData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;

public interface IShipmentManagerRepository {
    MutableLiveData<AjaxResult<ShipmentsCountData>> getShipmentsCount() throws Exception;
    MutableLiveData<AjaxResult<ShipmentListData>> getShipments(int callType) throws Exception;
}
