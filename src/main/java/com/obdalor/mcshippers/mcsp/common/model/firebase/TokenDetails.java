/*
 * Carries a token, a device id and a type preset to "android".
 */
package com.obdalor.mcshippers.mcsp.common.model.firebase;

public class TokenDetails {
    public String token;
    public String type = "android";
    public String deviceID;
}
