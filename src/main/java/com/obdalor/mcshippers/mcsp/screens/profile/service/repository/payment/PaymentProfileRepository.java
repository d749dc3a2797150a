/*
 * Implements the payment profile repository as a lazily created shared instance that turns each
 * call into a request on PaymentAPIInterface. Every method makes a fresh MutableLiveData, enqueues
 * the Retrofit call with the callback getGenericCallback builds around it, and returns the
 * LiveData before the response arrives, so callers must observe it.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.payment;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.PaymentAPIInterface;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class PaymentProfileRepository extends BaseRepository implements IPaymentProfileRepository {

    /**
     * The shared repository, null until getInstance first runs.
     */
    private static PaymentProfileRepository paymentProfileRepository;

    /**
     * Builds the repository on the first call and returns that same object afterwards; the null
     * check is not locked.
     */
    public static PaymentProfileRepository getInstance() {
        if (paymentProfileRepository == null) {
            paymentProfileRepository = new PaymentProfileRepository();
        }
        return paymentProfileRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles() throws Exception {
        MutableLiveData<AjaxResult<PaymentProfilesData>> data = new MutableLiveData<>();
        // enqueue is asynchronous, so the LiveData returned on the next line is still empty; the
        // profile list reaches observers only when the callback fires.
        APIClient.getClient().create(PaymentAPIInterface.class).getUserPaymentProfiles().enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> createPaymentProfile(InAppPaymentProfile paymentProfile) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        APIClient.getClient().create(PaymentAPIInterface.class).createPaymentProfile(paymentProfile).enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> updatePaymentProfile(InAppPaymentProfile paymentProfile) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        APIClient.getClient().create(PaymentAPIInterface.class).updatePaymentProfile(paymentProfile).enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<PaymentProfileData>> getPaymentProfile(String paymentProfileId) throws Exception {
        MutableLiveData<AjaxResult<PaymentProfileData>> data = new MutableLiveData<>();
        // The String id is forwarded unchanged to the endpoint, so an empty or unknown id is left
        // for the server to reject.
        APIClient.getClient().create(PaymentAPIInterface.class).getPaymentProfile(paymentProfileId).enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> deletePaymentProfile(String paymentProfileId) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        // The interface method is named deletePaymentProfile, but the endpoint method it calls is
        // removePaymentProfile, so look under that name in PaymentAPIInterface.
        APIClient.getClient().create(PaymentAPIInterface.class).removePaymentProfile(paymentProfileId).enqueue(getGenericCallback(data));
        return data;
    }
}
