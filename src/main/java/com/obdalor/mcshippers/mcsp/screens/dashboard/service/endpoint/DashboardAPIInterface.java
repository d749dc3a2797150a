/*
 * Declares the Retrofit endpoint that fetches the dashboard; the relative GET path is resolved
 * against the base URL of the client that creates it.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.DashboardData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DashboardAPIInterface {
    public static final String PATH = "Identity/Dashboard/";

    @GET(PATH + "GetDashboard")
    Call<AjaxResult<DashboardData>> getDashboard();
}
