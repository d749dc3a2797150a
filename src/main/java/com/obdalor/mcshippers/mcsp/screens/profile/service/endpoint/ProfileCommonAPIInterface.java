/*
 * Holds a root PATH of "/" for profile calls; it declares no endpoints.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint;

public interface ProfileCommonAPIInterface {

    String PATH = "/";

}
