/*
 * Retrofit description of the carrier shipment endpoints, each method returning an unexecuted Call
 * whose response is wrapped in AjaxResult. Paths are relative, so Retrofit resolves them against
 * the base URL of the instance that creates this interface. Read calls pass the order id, and for
 * the bill of lading also the shipment leg id, as HTTP headers instead of query parameters. Write
 * calls send a DTO as the request body, serialized by the converter configured on that Retrofit
 * instance. Nothing is sent until the caller runs execute or enqueue on the returned Call.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.bids.BidResponseData;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Each Call can be executed only once; a retry needs clone().
 */
public interface ShipmentAPIInterface {

    /**
     * Has no leading slash, so Retrofit appends it to the path of the base URL instead of
     * replacing that path.
     */
    String PATH = "Carrier/Shipments/";

    //GET
    @GET(PATH + "GetShipmentDetails")
    Call<AjaxResult<ShipmentDetailsData>> getShipmentDetails(@Header("OrderID") long orderId);

    /**
     * Takes no arguments, so the request carries only the headers added by the shared client.
     */
    @GET(PATH + "GetBidNeeds")
    Call<AjaxResult<BidNeedsData>> getBidNeeds();

    /**
     * Hits the same GetCarrierBid endpoint as getMyBid and decodes the body as BidResponseData.
     */
    @GET(PATH + "GetCarrierBid")
    Call<AjaxResult<BidResponseData>> getCarrierBid(@Header("OrderID") long orderId);

    /**
     * Same request as getCarrierBid; only the type the JSON is decoded into differs, so both must
     * match the server's response shape.
     */
    @GET(PATH + "GetCarrierBid")
    Call<AjaxResult<MyBidData>> getMyBid(@Header("OrderID") long orderId);

    @GET(PATH + "GetConfirmLoadRequirements")
    Call<AjaxResult<ConfirmLoadRequirementsData>> getConfirmLoadRequirements();

    /**
     * Returns the document in DocResponseData, the same type used by getShipmentBOL.
     */
    @GET(PATH + "GetLoadConfirmation")
    Call<AjaxResult<DocResponseData>> getLoadConfirmation(@Header("OrderID") long orderId);

    @GET(PATH + "GetShipperRate")
    Call<AjaxResult<RatingGetResponseData>> getShipperRate(@Header("OrderID") long orderId);

    /**
     * Sends two headers, OrderID and ShipmentLegID, both as long values turned into text by
     * Retrofit.
     */
    @GET(PATH + "GetShipmentBOL")
    Call<AjaxResult<DocResponseData>> getShipmentBOL(@Header("OrderID") long orderId,@Header("ShipmentLegID") long shipmentLegId);

    //POST

    @POST(PATH + "PlaceBid")
    Call<AjaxResult<SingleMessage>> placeBid(@Body Bid bid);

    /**
     * Posts the whole Bid object as the body, as placeBid does; the server tells them apart only
     * by path.
     */
    @POST(PATH + "UpdateBid")
    Call<AjaxResult<SingleMessage>> updateBid(@Body Bid bid);

    /**
     * Sent as a GET with the order id in a header, so no body accompanies it.
     */
    @GET(PATH + "RemoveBid")
    Call<AjaxResult<SingleMessage>> removeBid(@Header("OrderID") long orderId);

    @POST(PATH + "ConfirmDelivery")
    Call<AjaxResult<SingleMessage>> confirmDelivery(@Body ShipmentDeliveryConfirm shipmentDeliveryConfirm);

    @POST(PATH + "ConfirmPickedUp")
    Call<AjaxResult<SingleMessage>> confirmPickup(@Body ShipmentPickupConfirm shipmentPickupConfirm);

    /**
     * The pickup and delivery arrival calls share the ConfirmLocationArrival body type and differ
     * only in path.
     */
    @POST(PATH + "ConfirmArrivalPickupPoint")
    Call<AjaxResult<SingleMessage>> confirmArrivalPickupPoint(@Body ConfirmLocationArrival confirmLocationArrival);

    @POST(PATH + "ConfirmArrivalDeliveryPoint")
    Call<AjaxResult<SingleMessage>> confirmArrivalDeliveryPoint(@Body ConfirmLocationArrival confirmLocationArrival);

    /**
     * Builds its path from the qualified constant, which yields the same prefix as the bare PATH
     * above.
     */
    @POST(ShipmentAPIInterface.PATH+"CompleteShippingDetails")
    Call<AjaxResult<SingleMessage>> completeShippingDetails(@Body ConfirmLoadDetails confirmLoadDetails);

    @POST(ShipmentAPIInterface.PATH+"SavePicsForCargo")
    Call<AjaxResult<SingleMessage>> savePicsForCargo(@Body ShipmentDocument shipmentDocument);

    @POST(ShipmentAPIInterface.PATH+"RateShipper")
    Call<AjaxResult<SingleMessage>> rateShipper(@Body Rating rating);

    /**
     * Does not use PATH: the claim endpoint lives under a separate prefix, so changing PATH leaves
     * this one unchanged.
     */
    @POST("Carrier/Shipment/Claim/CreateClaim")
    Call<AjaxResult<SingleMessage>> createClaim(@Body ShipmentClaim shipmentClaim);
}
