package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells which kind of network the device is connected to right now.
 */
public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    /**
     * A connected network of another kind (ethernet, VPN...); callers act on none of it.
     */
    private static final int TYPE_OTHER = 3;

    /**
     * TYPE_WIFI or TYPE_MOBILE for a connected network of that kind, TYPE_NOT_CONNECTED when there
     * is no connected network, and a fourth value for a connected network of another kind.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return TYPE_NOT_CONNECTED;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
            return TYPE_OTHER;
        }
        return TYPE_NOT_CONNECTED;
    }
}
