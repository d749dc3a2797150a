/*
 * Holds a device token and device ID, with a type that defaults to "android".
 */
package com.obdalor.mcshippers.mcsp.models.firebase;

public class TokenDetails {

    public String token;
    public String deviceID;
    public String type = "android";

}
