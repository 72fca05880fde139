/*
 * getIdentifier prefers the platform's ANDROID_ID and otherwise falls back to a random UUID kept
 * in a private preferences file. getDeviceInfo and getInfo return the same value.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device's identifier as the server knows it: the Android id, or, where the device has none, an id made once
 * for this installation.
 */
public class DeviceIdentifier {

	private final Context context;

	public DeviceIdentifier(Context context) {
		this.context = context;
	}

	public Object getIdentifier() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
			id = prefs.getString("installation_id", null);
			if (id == null) {
				// A UUID is made only when no stored id exists, so later calls return the same one
				// until the app's data is cleared.
				id = UUID.randomUUID().toString();
				prefs.edit().putString("installation_id", id).commit();
			}
		}
		return id;
	}

	public Object getDeviceInfo() {
		return getIdentifier();
	}

	public Object getInfo() {
		return getIdentifier();
	}

	/** The push registration token that the application stores; "" until one is registered. */
	public Object getDeviceToken() {
		// The same preferences file that CardDatabaseHelper keeps its passphrase in.
		return context.getSharedPreferences("globalpref_keep_onlogout", Context.MODE_PRIVATE)
				.getString("GCM_REGISTRATION_ID", "");
	}
}
