package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

/**
 * The "viewMessages" part of the older shipment-details response. Nothing reads it, so Gson skips
 * its keys.
 */
public class ViewMessages {
}
