/*
 * Carries out each shipment operation as one Retrofit call against ShipmentAPIInterface and
 * reports the outcome through LiveData. Every method follows the same steps: create a fresh
 * MutableLiveData, build the endpoint call from APIClient.getClient(), enqueue it with the
 * callback returned by the inherited getGenericCallback for that LiveData, and return the LiveData
 * at once. Screens observe the returned object for the AjaxResult. getInstance() hands out one
 * lazily created shared instance.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.endpoint.ShipmentAPIInterface;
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
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;

public class ShipmentRepository extends BaseRepository implements IShipmentRepository {

    /**
     * Stays null until the first getInstance() call creates the shared repository.
     */
    private static ShipmentRepository shipmentRepository;

    /**
     * The first call builds the repository, and every later call returns that same object.
     */
    public static ShipmentRepository getInstance() {

        if (shipmentRepository == null) {
            shipmentRepository = new ShipmentRepository();
        }

        return shipmentRepository;
    }

    /**
     * Serves as the template for every method below. The method returns before the server answers,
     * so the caller gets an empty LiveData that only receives a value through the callback. Each
     * call creates its own LiveData, so calling twice gives two independent results, and observers
     * of the first never see the second response.
     */
    @Override
    public MutableLiveData<AjaxResult<ShipmentDetailsData>> getShipmentDetails(long shipmentId) throws Exception {

        // Declared final so the same object that is returned is the one the callback is bound to.
        final MutableLiveData<AjaxResult<ShipmentDetailsData>> data = new MutableLiveData<>();

        // A service proxy is built from the client on every call rather than stored in a field.
        Call<AjaxResult<ShipmentDetailsData>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .getShipmentDetails(shipmentId));

        // Retrofit's enqueue runs the request asynchronously instead of blocking the calling
        // thread; a Call can be enqueued only once, which is why each method builds a new one.
        call.enqueue(getGenericCallback(data));

        // Returned with no value yet; observers must treat the absence of a value as still
        // loading.
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<DocResponseData>> getLoadConfirmation(long shipmentId) throws Exception {
        final MutableLiveData<AjaxResult<DocResponseData>> data = new MutableLiveData<>();

        Call<AjaxResult<DocResponseData>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .getLoadConfirmation(shipmentId));

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<DocResponseData>> getBol(long shipmentId, long bolId) throws Exception {

        final MutableLiveData<AjaxResult<DocResponseData>> data = new MutableLiveData<>();

        // The endpoint is named getShipmentBOL; both ids pass through in the same order, shipment
        // first, then bill of lading.
        Call<AjaxResult<DocResponseData>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .getShipmentBOL(shipmentId,bolId));

        call.enqueue(getGenericCallback(data));

        return data;

    }

    @Override
    public MutableLiveData<AjaxResult<RatingGetResponseData>> getShipperRate(long shipmentId) throws Exception {

        final MutableLiveData<AjaxResult<RatingGetResponseData>> data = new MutableLiveData<>();

        Call<AjaxResult<RatingGetResponseData>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .getShipperRate(shipmentId));

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> rateShipper(Rating rating) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The Rating object is sent as given, with no checks made here.
        Call<AjaxResult<SingleMessage>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .rateShipper(rating));

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> placeBid(Bid bid) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        Call<AjaxResult<SingleMessage>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .placeBid(bid));

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<MyBidData>> getMyBid(long shipmentId) throws Exception {


        final MutableLiveData<AjaxResult<MyBidData>> data = new MutableLiveData<>();

        Call<AjaxResult<MyBidData>> call = (APIClient.getClient()
                .create(ShipmentAPIInterface.class)
                .getMyBid(shipmentId));

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> updateBid(Bid bid) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Same chain as above, only written on one line.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).updateBid(bid);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> removeBid(long shipmentId) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Only the shipment id reaches the endpoint, so the server works out which bid to remove.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).removeBid(shipmentId);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> confirmArrivalPickupPoint(ConfirmLocationArrival request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Shares its request type with confirmArrivalDeliveryPoint; only the endpoint method
        // called differs.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).confirmArrivalPickupPoint(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> confirmPickup(ShipmentPickupConfirm request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The pickup confirmation request passes straight through to the endpoint with no local
        // checks.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).confirmPickup(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> confirmArrivalDeliveryPoint(ConfirmLocationArrival request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Same ConfirmLocationArrival type as the pickup arrival, sent to the delivery endpoint
        // instead.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).confirmArrivalDeliveryPoint(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> confirmDelivery(ShipmentDeliveryConfirm request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).confirmDelivery(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> savePicsForCargo(ShipmentDocument request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The ShipmentDocument with the cargo pictures is forwarded unchanged.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).savePicsForCargo(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> completeShippingDetails(ConfirmLoadDetails request) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Shipping details go out as a ConfirmLoadDetails body, and the reply is only a
        // SingleMessage.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).completeShippingDetails(request);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<ConfirmLoadRequirementsData>> getConfirmLoadRequirements() throws Exception {

        final MutableLiveData<AjaxResult<ConfirmLoadRequirementsData>> data = new MutableLiveData<>();

        // No request data is sent; the result depends only on what the endpoint returns.
        Call<AjaxResult<ConfirmLoadRequirementsData>> call = APIClient.getClient().create(ShipmentAPIInterface.class).getConfirmLoadRequirements();

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> createClaim(ShipmentClaim claim) throws Exception {

        final MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The claim is forwarded as given, and any rejection comes back inside the AjaxResult.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient().create(ShipmentAPIInterface.class).createClaim(claim);

        call.enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<BidNeedsData>> getBidNeeds() throws Exception {
        final MutableLiveData<AjaxResult<BidNeedsData>> data = new MutableLiveData<>();

        // No request data is sent, in the same way as getConfirmLoadRequirements.
        Call<AjaxResult<BidNeedsData>> call = APIClient.getClient().create(ShipmentAPIInterface.class).getBidNeeds();

        call.enqueue(getGenericCallback(data));

        return data;
    }

}
