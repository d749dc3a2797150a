/*
 * Names the user role strings, one constant per role whose text matches its name.
 */
package com.obdalor.mcshippers.mcsp.helpers;

public class Roles {
    public final static String McspCarrier = "McspCarrier";
    public final static String CarrierCompanyAdmin = "CarrierCompanyAdmin";
    public final static String CarrierDispatcher = "CarrierDispatcher";
    public final static String MCSPCompanyAdmin = "MCSPCompanyAdmin";
}
