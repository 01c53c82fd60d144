/*
 * Queries Android's ConnectivityManager through a Context to report whether the active network is
 * connected, whether any network is connected or connecting, and which NetworkType the active
 * network is. Each call looks up the system service again, and the app needs the network-state
 * permission for these queries.
 */
package com.net.http.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    public static boolean isConnected(Context context) {
        // No active network gives false.
        NetworkInfo activeNetwork = getConnectivityManager(context).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isAnyConnecting(Context context) {
        // A null array from getAllNetworkInfo counts as nothing connecting.
        NetworkInfo[] networks = getConnectivityManager(context).getAllNetworkInfo();
        if (null != networks) {
            for (NetworkInfo info : networks) {
                if (info.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getType(Context context) {
        NetworkInfo activeNetwork = getConnectivityManager(context).getActiveNetworkInfo();
        NetworkType type = NetworkType.None;
        if (activeNetwork != null) {
            // No active network yields None; any type other than mobile or Wi-Fi, such as
            // Ethernet, maps to Other.
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    type = NetworkType.Mobile;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    type = NetworkType.Wifi;
                    break;
                default:
                    type = NetworkType.Other;
                    break;
            }
        }
        return type;
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
