/*
 * Implements the subscription operations against the remote subscription API through one shared
 * instance from getInstance. Each method creates a fresh MutableLiveData, builds the
 * SubscriptionAPIInterface endpoint from APIClient's client, queues one request with
 * BaseRepository's generic callback and returns immediately. The caller observes the returned
 * LiveData, which receives an AjaxResult only once the queued request completes and that callback
 * fills it in.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.repository.subscription;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.payment.service.endpoint.SubscriptionAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.SubscribeWithNonceToken;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlansData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class SubscriptionRepository extends BaseRepository implements ISubscriptionRepository {

    /**
     * Holds this class's own shared instance, separate from the one kept by the payment-profile
     * repository, and is created on the first getInstance call.
     */
    private static SubscriptionRepository paymentRepository;


    public static SubscriptionRepository getInstance() {

        if (paymentRepository == null) {
            paymentRepository = new SubscriptionRepository();
        }

        return paymentRepository;
    }

    public MutableLiveData<AjaxResult<SubscriptionPlansData>> getSubscriptionsPlans() throws Exception {

        // One holder per request, so plan results and subscribe results never share an observer.
        MutableLiveData<AjaxResult<SubscriptionPlansData>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(SubscriptionAPIInterface.class)
                .getSubscriptionPlans()
                .enqueue(getGenericCallback(data));

        return data;
    }

    /**
     * Subscribing with a nonce token sends the token payload as given; the stored-profile variant
     * below uses a different request and payload type.
     */
    public MutableLiveData<AjaxResult<SingleMessage>> subscribeInApp(SubscribeWithNonceToken mAppSubscribe) throws Exception {

        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(SubscriptionAPIInterface.class)
                .subscribe(mAppSubscribe)
                .enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> subscribeInAppWithStoredProfile(InAppChargeProfileSubscription inAppChargeProfileSubscription) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(SubscriptionAPIInterface.class)
                .subscribeInAppWithStoredProfile(inAppChargeProfileSubscription)
                .enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> cancelSubscription() throws Exception {

        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(SubscriptionAPIInterface.class)
                .cancelSubscription()
                .enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> cancelToUseSpecialOffer() throws Exception {

        // Maps to the endpoint's cancelToUseSpecialOffer request, which is distinct from the plain
        // cancelSubscription call above.
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // As in every method here, the request runs asynchronously and data stays empty until the
        // callback sets it.
        APIClient.getClient()
                .create(SubscriptionAPIInterface.class)
                .cancelToUseSpecialOffer()
                .enqueue(getGenericCallback(data));

        return data;
    }


}
