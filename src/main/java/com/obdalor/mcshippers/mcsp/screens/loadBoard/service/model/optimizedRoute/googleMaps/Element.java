package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute.googleMaps;

import java.io.Serializable;

/**
 * A distance/duration element of an optimized route (the dead-head legs "dho" and "dhd"). Nothing
 * reads its fields, so Gson skips its keys. Serializable because OptimizedRouteResult is.
 */
public class Element implements Serializable {
}
