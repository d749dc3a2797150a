/*
 * Outer envelope for a route answer, where the "optimizedRoute" key maps to one
 * OptimizedRouteResult. Because the field carries @Expose, Gson still reads and writes it when
 * built to skip unexposed fields.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptimizedRouteData {

    @Expose
    @SerializedName("optimizedRoute")
    private OptimizedRouteResult OptimizedRoute;

    public OptimizedRouteResult getOptimizedRoute() {
        return OptimizedRoute;
    }

    public void setOptimizedRoute(OptimizedRouteResult optimizedRoute) {
        this.OptimizedRoute = optimizedRoute;
    }

}
