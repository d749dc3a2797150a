/*
 * Fetches dashboard data over the network and returns it as LiveData that fills in once the
 * asynchronous call completes. One lazily created instance serves all callers.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.endpoint.DashboardAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.DashboardData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;

public class DashboardRepository extends BaseRepository implements IDashboardRepository {

    private static DashboardRepository dashboardRepository;

    public static DashboardRepository getInstance() {
        if (null == dashboardRepository) {
            dashboardRepository = new DashboardRepository();
        }

        return dashboardRepository;
    }

    /**
     * Each call builds a fresh LiveData and a fresh request, so two calls mean two round trips and
     * two separate observables.
     */
    @Override
    public MutableLiveData<AjaxResult<DashboardData>> getDashboard() throws Exception {
        final MutableLiveData<AjaxResult<DashboardData>> data = new MutableLiveData<>();

        Call<AjaxResult<DashboardData>> callGetDashboard = APIClient.getClient().create(DashboardAPIInterface.class).getDashboard();
        // enqueue returns at once, so the LiveData is still empty when returned; the callback from
        // BaseRepository sets its value later.
        callGetDashboard.enqueue(getGenericCallback(data));

        return data;
    }

}
