/*
 * Implements the payment-profile operations against the remote payment API, reached through one
 * shared instance from getInstance. Each method builds a fresh MutableLiveData, creates the
 * PaymentAPIInterface endpoint from APIClient's client, queues the matching request and returns
 * the LiveData at once. The response arrives later through the callback from BaseRepository's
 * getGenericCallback, which fills that LiveData, so callers must observe it rather than read it on
 * return.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.repository.profiles;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.payment.service.endpoint.PaymentAPIInterface;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class PaymentProfileRepository extends BaseRepository implements IPaymentProfileRepository{

    /**
     * Created lazily on the first getInstance call and then kept; nothing in this class clears it.
     */
    private static PaymentProfileRepository paymentRepository;


    public static PaymentProfileRepository getInstance() {

        if (paymentRepository == null) {
            paymentRepository = new PaymentProfileRepository();
        }

        return paymentRepository;
    }

    public MutableLiveData<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles() throws Exception {

        // A new holder per call keeps each request's result apart, so an observer of one call
        // never sees another call's response.
        MutableLiveData<AjaxResult<PaymentProfilesData>> data = new MutableLiveData<>();

        // enqueue returns before the request finishes; the result reaches data only when the
        // generic callback runs.
        APIClient.getClient()
                .create(PaymentAPIInterface.class)
                .getUserPaymentProfiles()
                .enqueue(getGenericCallback(data));

        return data;
    }

    public MutableLiveData<AjaxResult<PaymentProfileData>> createPaymentProfile(InAppPaymentProfile inAppPaymentProfile) throws Exception {

        MutableLiveData<AjaxResult<PaymentProfileData>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(PaymentAPIInterface.class)
                .createPaymentProfile(inAppPaymentProfile)
                .enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<PaymentProfileData>> updatePaymentProfile(InAppPaymentProfile inAppPaymentProfile) throws Exception {

        MutableLiveData<AjaxResult<PaymentProfileData>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(PaymentAPIInterface.class)
                .updatePaymentProfile(inAppPaymentProfile)
                .enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<PaymentProfileData>> getPaymentProfile(String profileId) throws Exception {

        MutableLiveData<AjaxResult<PaymentProfileData>> data = new MutableLiveData<>();

        APIClient.getClient()
                .create(PaymentAPIInterface.class)
                .getPaymentProfile(profileId)
                .enqueue(getGenericCallback(data));

        return data;
    }


    @Override
    public MutableLiveData<AjaxResult<PaymentProfileData>> deletePaymentProfile(String profileId) throws Exception {
        MutableLiveData<AjaxResult<PaymentProfileData>> data = new MutableLiveData<>();

        // Deletion goes through the endpoint's removePaymentProfile request, and its reply is
        // typed as single-profile data like the other single-profile calls.
        APIClient.getClient()
                .create(PaymentAPIInterface.class)
                .removePaymentProfile(profileId)
                .enqueue(getGenericCallback(data));

        return data;
    }
}
