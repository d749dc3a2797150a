/*
 * Declares Retrofit calls for the signed-in user's identity profile: user info, current status,
 * phone change and confirmation, availability, preferred language, photo and password. Most paths
 * join PATH with an action name, but getCurrentStatus uses a literal path under the account area.
 * Updates POST a model body, while the phone calls use GET with their values in request headers.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.ConfirmPhoneData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.RequestCodeData;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.CurrentProfileStatusData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserAvailability;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserLanguage;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfileData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfilePhoto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserProfileAPIInterface {

    /* User Profile API Interface */
    String PATH = "Identity/UserProfile/";


    @GET(PATH + "GetUserInfo")
    Call<AjaxResult<UserProfileData>> getUserProfile();

    /**
     * The literal path does not use PATH, so renaming PATH leaves this call unchanged.
     */
    @GET("Identity/Account/GetCurrentStatus")
    Call<AjaxResult<CurrentProfileStatusData>> getCurrentStatus();


    @POST(PATH + "SaveUserInfo")
    Call<AjaxResult<SingleMessage>> saveUserInfo(@Body UserInfo userInfo);

    @GET(PATH + "RequstPhoneSecurityCode")
    Call<AjaxResult<RequestCodeData>> requestPhoneSecurityCode();

    /**
     * Both values are sent as request headers named "currentPhone" and "id", not in a body.
     */
    @GET(PATH + "ChangePhoneNumber")
    Call<AjaxResult<PhoneChangeData>> changePhoneNumber(@Header("currentPhone") String currentPhone, @Header("id") String id);

    /**
     * The code is sent as a "code" header, and the reply is ConfirmPhoneData.
     */
    @GET(PATH + "ConfirmPhone")
    Call<AjaxResult<ConfirmPhoneData>> confirmPhone(@Header("code") String code);

    @POST(PATH + "UpdateAvailability")
    Call<AjaxResult<SingleMessage>> updateAvailability(@Body UserAvailability availability);

    @POST(PATH + "SavePreferredLanguage")
    Call<AjaxResult<SingleMessage>> savePreferredLanguage(@Body UserLanguage language);

    @POST(PATH + "UpdateProfilePhoto")
    Call<AjaxResult<SingleMessage>> updateProfilePhoto(@Body UserProfilePhoto profilePhoto);

    /**
     * The ChangePasswordModel is serialised as the POST body, and the reply is only a
     * SingleMessage.
     */
    @POST(PATH + "ChangePassword")
    Call<AjaxResult<SingleMessage>> changePassword(@Body ChangePasswordModel body);

}
