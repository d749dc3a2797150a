/*
 * Declares the Retrofit endpoints for registration, e-mail confirmation, user needs and phone
 * changes, split between the Identity/Users and Identity/UserProfile paths. The UserProfile phone
 * calls send no phone number, unlike their account counterparts.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.endpoints;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ConfirmEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.RegisterRequest;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.needs.UserNeedsData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.ConfirmPhoneData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.RequestCodeData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserAPIInterface {

    // Get Endpoints
    @GET("Identity/Users/GetNeeds")
    Call<AjaxResult<UserNeedsData>> getNeeds();

    /**
     * Only an "id" header is sent; no phone number goes with this call.
     */
    @GET("Identity/UserProfile/ChangePhoneNumber")
    Call<AjaxResult<PhoneChangeData>> changePhoneNumber(@Header("id") String id);

    /**
     * Only the code header is sent, with no phone number beside it.
     */
    @GET("Identity/UserProfile/ConfirmPhone")
    Call<AjaxResult<ConfirmPhoneData>> confirmPhone(@Header("code") String code);

    /**
     * Takes no arguments, so the request carries no phone number.
     */
    @GET("Identity/UserProfile/RequstPhoneSecurityCode")
    Call<AjaxResult<RequestCodeData>> requestPhoneSecurityCode();

    // Post Endpoints
    @POST("Identity/Users/ConfirmMail")
    Call<AjaxResult<SingleMessage>> confirmMail(@Body ConfirmEmailModel confirmEmailModel);

    /**
     * Posts the RegisterRequest as the body and gets back only a SingleMessage.
     */
    @POST("Identity/Users/Register")
    Call<AjaxResult<SingleMessage>> register(@Body RegisterRequest registerRequest);
}
