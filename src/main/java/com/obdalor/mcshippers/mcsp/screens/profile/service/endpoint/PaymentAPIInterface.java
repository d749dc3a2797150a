/*
 * Declares Retrofit calls under "Financial/Manage/" to list, fetch, create, update and remove a
 * user's payment profiles. Create and update POST an InAppPaymentProfile body and answer with a
 * SingleMessage. Fetch and remove pass the profile id as a String in the "id" header.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentAPIInterface {

    /* Payment */
    String PATH = "Financial/Manage/";


    @GET(PATH + "GetProfiles")
    Call<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles();

    @GET(PATH + "GetPaymentProfile")
    Call<AjaxResult<PaymentProfileData>> getPaymentProfile(@Header("id") String profileId);

    @POST(PATH + "CreatePaymentProfile")
    Call<AjaxResult<SingleMessage>> createPaymentProfile(@Body InAppPaymentProfile paymentProfile);

    @POST(PATH + "UpdatePaymentProfile")
    Call<AjaxResult<SingleMessage>> updatePaymentProfile(@Body InAppPaymentProfile paymentProfile);

    /**
     * Removal uses a GET with no body, so only the header identifies the profile.
     */
    @GET(PATH + "RemovePaymentProfile")
    Call<AjaxResult<SingleMessage>> removePaymentProfile(@Header("id") String selectedProfileId);

}
