/*
 * Looks up the app's service addresses and payment keys from JVM system properties, with built-in
 * fallbacks. Each getter calls System.getProperty on every call and caches nothing, so a property
 * set later takes effect on the next call. Defaults chain: the API and web bases fall back to
 * ServerBaseUrl plus "api/" or "web/", so setting only mcsp.server moves both unless they are set
 * themselves.
 */
package com.obdalor.mcshippers.mcsp.helpers;

import net.authorize.acceptsdk.AcceptSDKApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Addresses and keys of the services the app talks to. Each comes from a system property, so a run
 * can point the app at its own backend; the defaults name this machine (loopback).
 */
public class Constants {

    /**
     * Returns the property named name, or fallback when that property is not set.
     */
    private static String setting(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    /** REST base address, ending in "/". */
    public static String ApiBaseUrl() {
        // The path is appended with no separator, so an mcsp.server value must end in "/" for this
        // result to be well formed.
        return setting("mcsp.api", ServerBaseUrl() + "api/");
    }

    /** SignalR base address, ending in "/" (the hub names are appended). */
    public static String ServerBaseUrl() {
        return setting("mcsp.server", "http://127.0.0.1:5080/");
    }

    /**
     * The terms and social-link getters below append to this result, so it must also end in "/".
     */
    public static String WebBaseUrl() {
        return setting("mcsp.web", ServerBaseUrl() + "web/");
    }

    public static String WebTermsAndAgreementUrl() {
        return setting("mcsp.web.terms", WebBaseUrl() + "terms");
    }

    public static String InstagramUrl() {
        return setting("mcsp.web.instagram", WebBaseUrl() + "instagram");
    }

    public static String LinkedInUrl() {
        return setting("mcsp.web.linkedin", WebBaseUrl() + "linkedin");
    }

    public static String FacebookUrl() {
        return setting("mcsp.web.facebook", WebBaseUrl() + "facebook");
    }

    /**
     * Like the other getters it reads a property, but its fallback holds no key of its own.
     */
    public static String AuthorizeNetClientKey() {
        return setting("mcsp.authorize.clientKey", "");
    }

    public static String AuthorizeNetLoginID() {
        return setting("mcsp.authorize.loginId", "");
    }

    /**
     * Unlike the others, this is not read from a property and returns SANDBOX on every call.
     */
    public static AcceptSDKApiClient.Environment AuthorizeNetEnvironment() {
        return AcceptSDKApiClient.Environment.SANDBOX;
    }

    /** US state names to their postal codes. */
    public static final Map<String, String> stateNameToCodeMap = new HashMap<>();

    static {
        // Fills the map once, when the class loads, with 51 pairs: the 50 states and DC.
        String[][] states = {{"Alabama", "AL"}, {"Alaska", "AK"}, {"Arizona", "AZ"}, {"Arkansas", "AR"},
                {"California", "CA"}, {"Colorado", "CO"}, {"Connecticut", "CT"}, {"Delaware", "DE"},
                {"District of Columbia", "DC"}, {"Florida", "FL"}, {"Georgia", "GA"}, {"Hawaii", "HI"},
                {"Idaho", "ID"}, {"Illinois", "IL"}, {"Indiana", "IN"}, {"Iowa", "IA"}, {"Kansas", "KS"},
                {"Kentucky", "KY"}, {"Louisiana", "LA"}, {"Maine", "ME"}, {"Maryland", "MD"},
                {"Massachusetts", "MA"}, {"Michigan", "MI"}, {"Minnesota", "MN"}, {"Mississippi", "MS"},
                {"Missouri", "MO"}, {"Montana", "MT"}, {"Nebraska", "NE"}, {"Nevada", "NV"},
                {"New Hampshire", "NH"}, {"New Jersey", "NJ"}, {"New Mexico", "NM"}, {"New York", "NY"},
                {"North Carolina", "NC"}, {"North Dakota", "ND"}, {"Ohio", "OH"}, {"Oklahoma", "OK"},
                {"Oregon", "OR"}, {"Pennsylvania", "PA"}, {"Rhode Island", "RI"}, {"South Carolina", "SC"},
                {"South Dakota", "SD"}, {"Tennessee", "TN"}, {"Texas", "TX"}, {"Utah", "UT"},
                {"Vermont", "VT"}, {"Virginia", "VA"}, {"Washington", "WA"}, {"West Virginia", "WV"},
                {"Wisconsin", "WI"}, {"Wyoming", "WY"}};
        // Each name is listed once, so no put overwrites another. Lookups are exact and
        // case-sensitive: get("Texas") gives "TX", while get("texas") gives null.
        for (String[] s : states) {
            stateNameToCodeMap.put(s[0], s[1]);
        }
    }
}
