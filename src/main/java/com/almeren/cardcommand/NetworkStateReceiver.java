/*
 * On each broadcast, reads one string extra from the intent and queries NetworkUtils for
 * connectivity, asking whether the network is fast only when the connectivity check reports true.
 */
package com.almeren.cardcommand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, final Intent intent) {


        intent.getStringExtra(LookupHelper.lastIndexOf(129, ""));

        NetworkUtils.isNetworkConnected(context);

        if (NetworkUtils.isNetworkConnected(context)) {
            NetworkUtils.isConnectedToFastNetwork(context);
        }


    }
}
