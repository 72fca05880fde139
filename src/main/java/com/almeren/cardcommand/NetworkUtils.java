package com.almeren.cardcommand;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context)
    {
        boolean doConnect = false;
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == 1))
            {


                doConnect = true;
            }
        } catch (CardDataException3 ignored) {

        }

        return doConnect;
    }

    // Type 1 is Wi-Fi, type 0 is mobile; for mobile the subtype decides.
    public static boolean isFastNetworkType(int networkType, int subType)
    {
        if (networkType == 1) {
            return true;
        }
        if (networkType == 0) {
            switch (subType)
            {
                case 1:
                    return false;
                case 2:
                    return false;
                case 3:
                    return true;
                case 4:
                    return false;
                case 5:
                    return true;
                case 6:
                    return true;
                case 7:
                    return false;
                case 8:
                    return true;
                case 9:
                    return true;
                case 10:
                    return true;
                case 11:
                    return false;
                case 12:
                    return true;
                case 13:
                    return true;
                case 14:
                    return true;
                case 15:
                    return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isConnectedToFastNetwork(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        return (networkInfo != null) && (networkInfo.isConnected()) && (isFastNetworkType(networkInfo.getType(), networkInfo.getSubtype()));
    }

    public static NetworkInfo getActiveNetworkInfo2(Context paramContext) {

        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)paramContext.getSystemService(LookupHelper.lastIndexOf(42, ""));
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch(CardDataException3 cardDataException3)
        {

        }
        return networkInfo;

    }

    public static boolean isMobileConnected(Context context) {
        boolean doConnect = false;
        try {

            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == 0))
                doConnect = true;

        } catch (CardDataException3 ignored) {

        }
        return doConnect;
    }

    public static boolean isNetworkConnected(Context context)
    {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        return (networkInfo != null) && (networkInfo.isConnected());
    }

}
