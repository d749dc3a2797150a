/*
 * Declares Retrofit endpoints for managing the user's payment profiles. Each route is PATH plus an
 * action name, resolved against the base URL of whatever Retrofit instance creates this interface.
 * Every call is wrapped in AjaxResult. Creation and update send an InAppPaymentProfile as the
 * request body. Fetching and removing a single profile pass its id in an HTTP header named "id",
 * not in the URL.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentAPIInterface {

    /**
     * Has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    String PATH = "Financial/Manage/";


    @GET(PATH + "GetProfiles")
    Call<AjaxResult<PaymentProfilesData>> getUserPaymentProfiles();

    @GET(PATH + "GetPaymentProfile")
    Call<AjaxResult<PaymentProfileData>> getPaymentProfile(@Header("id") String id);

    @POST(PATH + "CreatePaymentProfile")
    Call<AjaxResult<PaymentProfileData>> createPaymentProfile(@Body InAppPaymentProfile inAppPaymentProfile);

    @POST(PATH + "UpdatePaymentProfile")
    Call<AjaxResult<PaymentProfileData>> updatePaymentProfile(@Body InAppPaymentProfile inAppPaymentProfile);

    /**
     * Removal uses GET with the profile id in the header.
     */
    @GET(PATH + "RemovePaymentProfile")
    Call<AjaxResult<PaymentProfileData>> removePaymentProfile(@Header("id") String id);
}
