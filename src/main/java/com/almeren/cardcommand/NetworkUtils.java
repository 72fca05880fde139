/*
 * Answers connectivity questions from the active network reported by Android's
 * ConnectivityManager. getActiveNetworkInfo looks up that service through the context, using a
 * name returned by LookupHelper.lastIndexOf, and returns its active NetworkInfo or null. The other
 * context-based checks call it, test for null and isConnected, and then inspect the type.
 * isFastNetworkType needs no Context: it rates a type and subtype pair, and
 * isConnectedToFastNetwork feeds it the active network's values.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Returns false when there is no active network, when it is not connected, or when it is
     * mobile or any other non-Wi-Fi type.
     */
    public static boolean isWifiConnected(Context context)
    {
        boolean connected = false;
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI))
            {


                connected = true;
            }
        } catch (CardDataException3 ignored) {

        }

        return connected;
    }

    // Wi-Fi is fast; for mobile the subtype decides.
    public static boolean isFastNetworkType(int networkType, int subType)
    {
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            // Listed fast subtypes return true and listed slow ones return false. Any subtype not
            // listed, such as NETWORK_TYPE_UNKNOWN, falls through to the false return below. For
            // example, TYPE_MOBILE with NETWORK_TYPE_HSPA gives true, and TYPE_MOBILE with
            // NETWORK_TYPE_1xRTT gives false.
            switch (subType)
            {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return false;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return true;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return true;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return true;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return false;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return true;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return true;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return true;
            }
            return false;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, are rated slow.
        return false;
    }

    public static boolean isConnectedToFastNetwork(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // The && chain stops at the first false, so getType and getSubtype are read only from a
        // non-null, connected NetworkInfo.
        return (networkInfo != null) && (networkInfo.isConnected()) && (isFastNetworkType(networkInfo.getType(), networkInfo.getSubtype()));
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {

        NetworkInfo networkInfo = null;
        try {
            // Only CardDataException3 is caught; any other exception from the lookup, the cast or
            // the call below passes to the caller.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(LookupHelper.lastIndexOf(42, ""));
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch(CardDataException3 ignored)
        {

        }
        return networkInfo;

    }

    /**
     * Same tests as isWifiConnected, but the type must be TYPE_MOBILE.
     */
    public static boolean isMobileConnected(Context context) {
        boolean connected = false;
        try {

            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE))
                connected = true;

        } catch (CardDataException3 ignored) {

        }
        return connected;
    }

    /**
     * Any connected type counts, whether Wi-Fi, mobile or another.
     */
    public static boolean isNetworkConnected(Context context)
    {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return (networkInfo != null) && (networkInfo.isConnected());
    }

}
