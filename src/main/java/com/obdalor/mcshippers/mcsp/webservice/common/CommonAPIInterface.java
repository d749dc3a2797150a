/*
 * Retrofit interface for the Common endpoints; Retrofit resolves each PATH-prefixed relative URL
 * against the client's base URL.
 */
package com.obdalor.mcshippers.mcsp.webservice.common;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.models.common.CitiesResponseData;
import com.obdalor.mcshippers.mcsp.models.common.StatesResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonAPIInterface {

    String PATH = "Common/";

    @GET(PATH + "GetStates")
    Call<AjaxResult<StatesResponseData>> getStates();

    /**
     * The state ID is sent as the query parameter id, so getCities(5) requests
     * Common/GetCities?id=5.
     */
    @GET(PATH + "GetCities")
    Call<AjaxResult<CitiesResponseData>> getCities(@Query("id") int stateID);
}
