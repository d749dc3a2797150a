/*
 * Holds one LiveData slot for each repository call that the shipment screens use: details, bids,
 * ratings, documents, arrival and delivery confirmations, load confirmation, cargo pictures and
 * claims. Each set method asks the ShipmentRepository singleton for the matching call and stores
 * the MutableLiveData it returns. The paired get method hands that same object to the screen to
 * observe. Every slot starts as null, so a screen must call the set method before the get method.
 * After any later set call the slot points to a new object, so the screen must observe again.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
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
import com.obdalor.mcshippers.mcsp.screens.shipment.service.repository.ShipmentRepository;

/**
 * Extends AndroidViewModel so it is built with the Application and survives configuration changes
 * under its ViewModelProvider, which lets the slots outlive one Activity or Fragment instance.
 */
public class ShipmentViewModel extends AndroidViewModel {

    /**
     * ********************
     * Declare Observables
     * ********************
     */
    private MutableLiveData<AjaxResult<ShipmentDetailsData>> shipmentsDetailsObservable;
    /**
     * Each slot stays null until its set method runs, so a getter called first returns null, and
     * calling observe on that result fails with a NullPointerException.
     */
    private MutableLiveData<AjaxResult<SingleMessage>> placeBidObservable;
    private MutableLiveData<AjaxResult<MyBidData>> myBidObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> updateBidObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> removeBidObservable;
    private MutableLiveData<AjaxResult<RatingGetResponseData>> getShipperRateObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> rateShipperObservable;
    private MutableLiveData<AjaxResult<DocResponseData>> loadConfirmationObservable;
    private MutableLiveData<AjaxResult<DocResponseData>> bolObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmArrivedPickupPointObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmArrivedDeliveryPointObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmDeliveryObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmPickupObservable;
    private MutableLiveData<AjaxResult<ConfirmLoadRequirementsData>> confirmLoadRequirementObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmLoadObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> savePicsForCargoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> createClaimObservable;
    private MutableLiveData<AjaxResult<BidNeedsData>> bidNeedsObservable;

    /**
     * ********************
     * Constructors
     * ********************
     */
    public ShipmentViewModel(Application application) {
        // Passes the Application up to AndroidViewModel, which keeps it for getApplication();
        // nothing else is set here, so every slot starts empty.
        super(application);
    }

    /**
     * Replaces the slot with the object returned for this shipmentId. If the repository call
     * throws, the assignment never happens and the previous slot, possibly null, stays. The same
     * holds for every set method below.
     */
    public void setShipmentsDetailsObservable(long shipmentId) throws Exception {
        shipmentsDetailsObservable = ShipmentRepository.getInstance().
                getShipmentDetails(shipmentId);
    }

    /**
     * Calling this twice, for example for a second bid, swaps in a new MutableLiveData. Observers
     * attached to the first one keep watching the old object and see nothing from the new call.
     */
    public void setPlaceBidObservable(Bid bid) throws Exception {
        placeBidObservable = ShipmentRepository.getInstance().
                placeBid(bid);
    }

    public void setMyBidObservable(long shipmentId) throws Exception {
        myBidObservable = ShipmentRepository.getInstance().
                getMyBid(shipmentId);
    }

    public void setUpdateBidObservable(Bid bid) throws Exception {
        updateBidObservable = ShipmentRepository.getInstance().
                updateBid(bid);
    }

    /**
     * Removal is keyed by the shipment id alone, unlike placing or updating, which take a Bid
     * object.
     */
    public void setRemoveBidObservable(long shipmentId) throws Exception {
        removeBidObservable = ShipmentRepository.getInstance().
                removeBid(shipmentId);
    }

    /**
     * The id passed here is the shipper to look up, not the shipment; the result is read through
     * getGetShipperRateObservable.
     */
    public void setGetShipperRateObservable(long shipperToRateId) throws Exception {
        getShipperRateObservable = ShipmentRepository.getInstance().
                getShipperRate(shipperToRateId);
    }

    public void setRateShipperObservable(Rating rating) throws Exception {
        rateShipperObservable = ShipmentRepository.getInstance().
                rateShipper(rating);
    }

    public void setLoadConfirmationObservable(long id) throws Exception {
        loadConfirmationObservable = ShipmentRepository.getInstance().
                getLoadConfirmation(id);
    }

    /**
     * Both ids go to getBol unchanged and in the same order, docId first. Swapping them at a call
     * site still compiles because both are long.
     */
    public void setBolObservable(long docId,long id) throws Exception {
        bolObservable = ShipmentRepository.getInstance().
                getBol(docId,id);
    }

    /**
     * Pickup and delivery arrival share the ConfirmLocationArrival payload type but use separate
     * repository calls and separate slots, so their results never overwrite each other.
     */
    public void setConfirmArrivedPickupPointObservable(ConfirmLocationArrival data) throws Exception {
        confirmArrivedPickupPointObservable = ShipmentRepository.getInstance().
                confirmArrivalPickupPoint(data);
    }

    public void setConfirmPickupObservable(ShipmentPickupConfirm data) throws Exception {
        confirmPickupObservable = ShipmentRepository.getInstance().
                confirmPickup(data);
    }

    public void setConfirmArrivedDeliveryPointObservable(ConfirmLocationArrival data) throws Exception {
        confirmArrivedDeliveryPointObservable = ShipmentRepository.getInstance().
                confirmArrivalDeliveryPoint(data);
    }

    public void setConfirmDeliveryObservable(ShipmentDeliveryConfirm data) throws Exception {
        confirmDeliveryObservable = ShipmentRepository.getInstance().
                confirmDelivery(data);
    }

    public void setSavePicsForCargoObservable(ShipmentDocument document) throws Exception {
        savePicsForCargoObservable = ShipmentRepository.getInstance().
                savePicsForCargo(document);
    }

    public void setConfirmLoadObservable(ConfirmLoadDetails confirmLoadDetails) throws Exception {
        // Stores the result of completeShippingDetails in the confirm-load slot, so a screen
        // observing getConfirmLoadObservable sees that call's outcome.
        confirmLoadObservable = ShipmentRepository.getInstance().completeShippingDetails(confirmLoadDetails);
    }

    /**
     * Takes no arguments, so the requirements it requests are not tied to any shipment id at this
     * level.
     */
    public void setConfirmLoadRequirementObservable() throws Exception {
        confirmLoadRequirementObservable = ShipmentRepository.getInstance().getConfirmLoadRequirements();
    }

    public void setBidNeedsObservable() throws Exception {
        bidNeedsObservable = ShipmentRepository.getInstance().getBidNeeds();
    }

    /**
     * Each call builds a new claim request from the given data and replaces the claim slot with
     * its LiveData.
     */
    public void setCreateClaimObservable(ShipmentClaim data) throws Exception {
        createClaimObservable = ShipmentRepository.getInstance().
                createClaim(data);
    }

    /**
     * Returns the very MutableLiveData held in the field, so a caller can also post values into
     * it. It is null until setSavePicsForCargoObservable has run.
     */
    public MutableLiveData<AjaxResult<SingleMessage>> getSavePicsForCargoObservable() {
        return savePicsForCargoObservable;
    }

    /**
     * *************
     * Getter
     * *************
     */
    public MutableLiveData<AjaxResult<ShipmentDetailsData>> getShipmentsDetailsObservable() {
        // The getters only return the current slot reference and never start a request; only the
        // set methods call the repository.
        return shipmentsDetailsObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getPlaceBidObservable() {
        return placeBidObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getUpdateBidObservable() {
        return updateBidObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getRemoveBidObservable() {
        return removeBidObservable;
    }

    public MutableLiveData<AjaxResult<RatingGetResponseData>> getGetShipperRateObservable() {
        return getShipperRateObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getRateShipperObservable() {
        return rateShipperObservable;
    }

    public MutableLiveData<AjaxResult<DocResponseData>> getBolObservable() {
        return bolObservable;
    }

    public MutableLiveData<AjaxResult<DocResponseData>> getLoadConfirmationObservable() {
        return loadConfirmationObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmArrivedPickupPointObservable() {
        return confirmArrivedPickupPointObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmArrivedDeliveryPointObservable() {
        return confirmArrivedDeliveryPointObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmDeliveryObservable() {
        return confirmDeliveryObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmPickupObservable() {
        return confirmPickupObservable;
    }

    public MutableLiveData<AjaxResult<ConfirmLoadRequirementsData>> getConfirmLoadRequirementObservable() {
        return confirmLoadRequirementObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmLoadObservable() {
        return confirmLoadObservable;
    }

    public MutableLiveData<AjaxResult<MyBidData>> getMyBidObservable() {
        return myBidObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getCreateClaimObservable() {
        return createClaimObservable;
    }

    public MutableLiveData<AjaxResult<BidNeedsData>> getBidNeedsObservable() {
        return bidNeedsObservable;
    }

}
