/*
 * Holds one route result as read from JSON: two Element values under "dho" and "dhd", a
 * GoogleRoute, an ordered list of ShipmentsSequence entries, and totals for duration and miles.
 * Every field is marked @Expose and given an explicit lowercase key. This keeps the JSON keys
 * fixed even though the Java field names are capitalized.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute.googleMaps.Element;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute.googleMaps.GoogleRoute;

import java.io.Serializable;
import java.util.List;

public class OptimizedRouteResult implements Serializable {

    @Expose
    @SerializedName("dhd")
    private Element DHD;

    @Expose
    @SerializedName("dho")
    private Element DHO;

    @Expose
    @SerializedName("googleRoute")
    private GoogleRoute GoogleRoute;

    @Expose
    @SerializedName("shipmentsSequence")
    private List<ShipmentsSequence> ShipmentsSequence;

    /**
     * Both totals are held as text, so any arithmetic on them needs parsing first.
     */
    @Expose
    @SerializedName("totalDuration")
    private String TotalDuration;

    @Expose
    @SerializedName("totalMiles")
    private String TotalMiles;

    public Element getDHD() {
        return DHD;
    }

    /**
     * The parameter names of setDHO and setDHD are crossed, but each setter writes the field its
     * own name matches: setDHO stores into DHO and setDHD into DHD.
     */
    public void setDHO(Element DHD) {
        this.DHO = DHD;
    }

    public Element getDHO() {
        return DHO;
    }

    public void setDHD(Element DHO) {
        this.DHD = DHO;
    }

    public GoogleRoute getGoogleRoute() {
        return GoogleRoute;
    }

    public void setGoogleRoute(GoogleRoute googleRoute) {
        GoogleRoute = googleRoute;
    }

    public List<ShipmentsSequence> getShipmentsSequence() {
        return ShipmentsSequence;
    }

    public void setShipmentsSequence(List<ShipmentsSequence> shipmentsSequence) {
        ShipmentsSequence = shipmentsSequence;
    }

    public String getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        TotalDuration = totalDuration;
    }

    public String getTotalMiles() {
        return TotalMiles;
    }

    public void setTotalMiles(String totalMiles) {
        TotalMiles = totalMiles;
    }
}
