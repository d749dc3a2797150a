/*
 * Holds the dashboard LiveData for a screen: setDashboardObservable starts a fetch through
 * DashboardRepository and getDashboardObservable hands out the result holder.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.DashboardData;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.repository.DashboardRepository;

public class DashboardViewModel extends AndroidViewModel {
    private MutableLiveData<AjaxResult<DashboardData>> dashboardObservable;

    public DashboardViewModel(Application app) {
        super(app);
    }

    public void setDashboardObservable() throws Exception {
        dashboardObservable = DashboardRepository.getInstance().getDashboard();
    }

    /**
     * Returns null until setDashboardObservable has run; each later call replaces the holder, so
     * observers must re-attach to the new one to see fresh data.
     */
    public MutableLiveData<AjaxResult<DashboardData>> getDashboardObservable() {
        return dashboardObservable;
    }
}
