package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import java.io.Serializable;

/**
 * The "trip" part of the older shipment details. No screen reads its fields, so Gson skips its
 * keys. Serializable because ShipmentDetails is.
 */
public class Trip implements Serializable {
}
