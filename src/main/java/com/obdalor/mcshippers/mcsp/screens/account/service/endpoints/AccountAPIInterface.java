/*
 * Declares the Retrofit endpoints for account actions under the "Identity/Account/" path. Queries
 * for the user's country, phone security codes, phone changes, the promo code and available
 * languages are GETs. Login, password recovery, resending the activation e-mail and saving the FCM
 * token are POSTs with a serialized body. Each method returns a Call with AjaxResult wrapped
 * around its response data, and no request is sent until the caller executes or enqueues that
 * Call.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.endpoints;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.FcmTokenDto;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ForgetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResendEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.avaialbleLanaguage.AvailableLanguageData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.ConfirmPhoneData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.RequestCodeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.userCountry.UserCountryData;
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.model.PromoCodeModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountAPIInterface {

    /**
     * PATH has no leading slash, so Retrofit adds it after the base URL's path instead of
     * replacing that path; the base URL must end in a slash.
     */
    public static final String PATH = "Identity/Account/";

    // Get Endpoints
    @GET(PATH + "GetUserCountry")
    Call<AjaxResult<UserCountryData>> getUserCountry();

    /**
     * The phone number goes as an HTTP header, not as a query parameter or a body.
     */
    @GET(PATH + "RequstPhoneSecurityCode")
    Call<AjaxResult<RequestCodeData>> requestPhoneSecurityCode(@Header("phone") String phone);

    /**
     * Both the phone and the code it is checked against are sent as headers.
     */
    @GET(PATH + "ConfirmPhone")
    Call<AjaxResult<ConfirmPhoneData>> confirmPhone(@Header("phone") String phone, @Header("code") String code);

    /**
     * The old and new numbers go in separate headers, "oldPhone" and "newPhone".
     */
    @GET(PATH + "ChangePhone")
    Call<AjaxResult<PhoneChangeData>> changePhoneNumber(@Header("oldPhone") String oldPhone, @Header("newPhone") String newPhone);

    @GET(PATH + "GetMyPromoCode")
    Call<AjaxResult<PromoCodeModel>> getPromoCode();

    @GET(PATH + "GetAvailableLanguages")
    Call<AjaxResult<AvailableLanguageData>> getAvailableLanguages();

    // Post Endpoints
    @POST(PATH + "login")
    Call<AjaxResult<AuthToken>> login(@Body LoginModel loginModel);

    /**
     * Like the other POSTs below, this one returns only a SingleMessage inside AjaxResult.
     */
    @POST(PATH + "forgetPassword")
    Call<AjaxResult<SingleMessage>> forgetPassword(@Body ForgetPasswordModel forgetPasswordModel);

    @POST(PATH + "resetPassword")
    Call<AjaxResult<SingleMessage>> resetPassword(@Body ResetPasswordModel resetPasswordModel);

    @POST(PATH + "resendActivationEmail")
    Call<AjaxResult<SingleMessage>> resendActivationEmail(@Body ResendEmailModel resendEmailModel);

    /**
     * Sends the device's FCM token in a FcmTokenDto body.
     */
    @POST(PATH + "saveFcmToken")
    Call<AjaxResult<SingleMessage>> saveFcmToken(@Body FcmTokenDto fcmTokenDto);
}
