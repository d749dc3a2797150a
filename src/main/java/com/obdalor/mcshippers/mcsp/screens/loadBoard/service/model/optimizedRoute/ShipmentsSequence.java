package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute;

import java.io.Serializable;

/**
 * One stop in the order an optimized route visits its shipments ("shipmentsSequence"). Nothing
 * reads its fields, so Gson skips its keys. Serializable because OptimizedRouteResult is.
 */
public class ShipmentsSequence implements Serializable {
}
