package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

/**
 * One entry of a carrier's "companyContactLst". Nothing in the app reads a contact's fields yet,
 * so Gson only creates the objects and skips their keys.
 */
public class CompanyContact {
}
