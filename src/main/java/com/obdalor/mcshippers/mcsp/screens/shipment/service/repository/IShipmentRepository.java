/*
 * Declares the shipment operations the screens depend on. It covers reads (shipment details, load
 * confirmation and bill-of-lading documents, shipper rating, own bid, load requirements, bid
 * needs) and writes (bids, ratings, arrival, pickup and delivery confirmations, cargo pictures,
 * shipping details, claims). Every method returns a MutableLiveData wrapping an AjaxResult, so
 * callers observe the outcome rather than receive it as a return value. Write operations all yield
 * a SingleMessage payload, while reads yield a typed data object. ShipmentRepository is the
 * implementation.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.claim.ShipmentClaim;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.document.ShipmentDocument;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ConfirmLocationArrival;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentDeliveryConfirm;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentPickupConfirm;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.myBid.BidNeedsData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.myBid.MyBidData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating.Rating;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating.RatingGetResponseData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.ShipmentDetailsData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.documents.DocResponseData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadRequirementsData;

import retrofit2.http.Body;

public interface IShipmentRepository {

    /**
     * The shipment id selects the shipment; most other per-shipment calls here take the same id.
     */
    MutableLiveData<AjaxResult<ShipmentDetailsData>> getShipmentDetails(long shipmentId) throws  Exception;

    MutableLiveData<AjaxResult<DocResponseData>> getLoadConfirmation(long shipmentId) throws  Exception;

    /**
     * Needs both the shipment id and the id of the specific bill of lading inside that shipment.
     */
    MutableLiveData<AjaxResult<DocResponseData>> getBol(long shipmentId,long bolId) throws Exception;

    MutableLiveData<AjaxResult<RatingGetResponseData>> getShipperRate(long shipmentId) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> rateShipper(final Rating rating) throws Exception;

    /**
     * placeBid and updateBid both send a full Bid, while removeBid identifies the bid only through
     * the shipment id.
     */
    MutableLiveData<AjaxResult<SingleMessage>> placeBid(final Bid bid) throws Exception;

    MutableLiveData<AjaxResult<MyBidData>> getMyBid(long shipmentId) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> updateBid(final Bid bid) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> removeBid(long shipmentId) throws Exception;

    /**
     * Pickup and delivery arrival share the ConfirmLocationArrival request type; which method is
     * called decides which point is confirmed.
     */
    MutableLiveData<AjaxResult<SingleMessage>> confirmArrivalPickupPoint(ConfirmLocationArrival request) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> confirmPickup(ShipmentPickupConfirm request) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> confirmArrivalDeliveryPoint(ConfirmLocationArrival request) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> confirmDelivery(ShipmentDeliveryConfirm request) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> savePicsForCargo(ShipmentDocument request) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> completeShippingDetails(ConfirmLoadDetails request) throws Exception;

    /**
     * Takes no arguments, so the result does not depend on a particular shipment.
     */
    MutableLiveData<AjaxResult<ConfirmLoadRequirementsData>> getConfirmLoadRequirements() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> createClaim(@Body final ShipmentClaim claim) throws Exception;

    /**
     * Like getConfirmLoadRequirements, this read takes no shipment id.
     */
    MutableLiveData<AjaxResult<BidNeedsData>> getBidNeeds() throws Exception;
}
