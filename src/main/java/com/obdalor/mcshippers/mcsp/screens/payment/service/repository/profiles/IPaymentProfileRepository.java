/*
 * Declares the payment-profile operations that screens call: listing the user's profiles, and
 * creating, updating, fetching and deleting one. Each returns a MutableLiveData of an AjaxResult
 * that the caller observes for the outcome instead of receiving a value directly.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.repository.profiles;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;

public interface IPaymentProfileRepository {

     MutableLiveData<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles() throws Exception;

    MutableLiveData<AjaxResult<PaymentProfileData>> createPaymentProfile(InAppPaymentProfile profile) throws Exception;

    MutableLiveData<AjaxResult<PaymentProfileData>> updatePaymentProfile(InAppPaymentProfile profile) throws Exception;

    /**
     * Both lookup and delete identify the profile by its id as a plain string.
     */
    MutableLiveData<AjaxResult<PaymentProfileData>> getPaymentProfile(String profileId) throws Exception;

    MutableLiveData<AjaxResult<PaymentProfileData>> deletePaymentProfile(String ProfileId) throws Exception;
}
