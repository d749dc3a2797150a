/*
 * Declares the Retrofit GET call that fetches SocialNeeds wrapped in an AjaxResult, relative to
 * the client's base URL under the Social/ path.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SocialMediaAPIInterface {

    String PATH = "Social/";

    @GET(PATH + "GetSocialNeeds")
    Call<AjaxResult<SocialNeeds>> getSocialNeeds();
}
