/*
 * Receives location results: a resolved address, a provider state change, nearby places, or an
 * error.
 */
package com.almeren.cardcommand;

import android.location.Location;

import com.beltera.mcs.location.PlacesList;

public interface LocationCallback {
	void onAddressResolved(String address, Location location);

	void onStateChanged(boolean provider);

	void onPlacesFound(PlacesList places, Location location);

	void onError();
}
