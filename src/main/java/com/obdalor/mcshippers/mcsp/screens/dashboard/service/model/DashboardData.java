package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The GetDashboard answer: a single "Dashboard" object with the shipment counts and the company
 * admin summary. DashboardFragment reads it without a null check, so the key must be present.
 */
public class DashboardData {
    @SerializedName("Dashboard")
    @Expose
    private Dashboard dashboard;

    public Dashboard getDashboard() {
        return dashboard;
    }
}
