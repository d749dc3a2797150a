package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

/**
 * The admin's sub-account part of CompanyAdmin ("adminSubaccount"). The app reads none of its keys,
 * so Gson skips them; the value must still be a JSON object (or null).
 */
public class AdminSubaccount {
}
