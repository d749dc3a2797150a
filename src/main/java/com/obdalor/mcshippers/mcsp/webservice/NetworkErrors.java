/*
 * Named integer status codes for the web service layer; most are standard HTTP codes, and
 * NO_INTERNET is assigned 418.
 */
package com.obdalor.mcshippers.mcsp.webservice;

public class NetworkErrors {

    public static final int NO_INTERNET = 418;
    public static final int SERVER_ERROR = 500;
    public static final int SUCCESS = 200;
    public static final int FORBIDDEN = 403;
    public static final int NOT_AUTHORIZED = 401;
    public static final int NOT_FOUND = 404;

}
