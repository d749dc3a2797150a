package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute.googleMaps;

import java.io.Serializable;

/**
 * The map route of an optimized route ("googleRoute"). Nothing reads its fields, so Gson skips
 * its keys. Serializable because OptimizedRouteResult is.
 */
public class GoogleRoute implements Serializable {
}
