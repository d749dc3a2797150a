/*
 * Contract for fetching the dashboard as LiveData, implemented by DashboardRepository.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.DashboardData;

public interface IDashboardRepository {
    MutableLiveData<AjaxResult<DashboardData>> getDashboard() throws Exception;
}
