/*
 * Declares the Retrofit endpoints for the shipment-manager lists: one GET for the shipment counts
 * and one GET for a tab's shipments. Each returns an AjaxResult wrapper inside a Call that the
 * caller must enqueue or execute.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentListData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ShipmentManagerAPIInterface {

    String PATH = "Carrier/Shipments/";

    String SHIPMENT_COUNT_PATH = PATH + "GetShipmentsCount";
    /**
     * Paths are relative, so Retrofit joins them to its base URL; this one resolves to
     * Carrier/Shipments/GetShipments.
     */
    String SHIPMENTS_PATH = PATH + "GetShipments";

    /**
     * --------------------------------------
     * @GET
     * --------------------------------------
     **/
    @GET(SHIPMENT_COUNT_PATH)
    Call<AjaxResult<ShipmentsCountData>> getShipmentsCount();

    @GET(SHIPMENTS_PATH)
    Call<AjaxResult<ShipmentListData>> getShipments(@Header("CallID") Integer tabIndex);
}
