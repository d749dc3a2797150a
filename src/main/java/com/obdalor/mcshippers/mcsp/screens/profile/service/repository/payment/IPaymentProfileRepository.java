/*
 * Declares the calls for listing, creating, updating, reading and deleting in-app payment
 * profiles, each returning a MutableLiveData of AjaxResult that is filled once the request
 * finishes. Single profiles are addressed by a String id, not by a long.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.payment;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;

public interface IPaymentProfileRepository {
    MutableLiveData<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles() throws Exception;

    /**
     * Create and update take the same InAppPaymentProfile type; which one the caller picks decides
     * whether a new profile is made or an existing one is changed.
     */
    MutableLiveData<AjaxResult<SingleMessage>> createPaymentProfile(InAppPaymentProfile paymentProfile) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> updatePaymentProfile(InAppPaymentProfile paymentProfile) throws Exception;

    MutableLiveData<AjaxResult<PaymentProfileData>> getPaymentProfile(String paymentProfileId) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> deletePaymentProfile(String paymentProfileId) throws Exception;
}
