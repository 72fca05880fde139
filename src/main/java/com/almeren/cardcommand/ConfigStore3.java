/*
 * Wraps one private preferences file as a lazily created singleton: flags are read by name, and
 * saveCardIds writes the card id list.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The app's feature settings (on/off by name) and the card ids that the server last listed.
 */
public class ConfigStore3 {

	private static ConfigStore3 instance;
	private final SharedPreferences prefs;

	private ConfigStore3(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("config_store", Context.MODE_PRIVATE);
	}

	/**
	 * The first caller's context fixes the file; its application context is kept, and contexts
	 * passed later are ignored.
	 */
	public static ConfigStore3 getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore3(context);
		}
		return instance;
	}

	public static ConfigStore3 from(Activity activity) {
		return getInstance(activity);
	}

	/**
	 * A name that was never written reads as false, the same as getBoolean.
	 */
	public boolean isEnabled(String name) {
		return prefs.getBoolean(name, false);
	}

	public boolean contains(String name) {
		return prefs.contains(name);
	}

	public boolean getBoolean(String name) {
		return prefs.getBoolean(name, false);
	}

	public void saveCardIds(ArrayList<String> cardIds) {
		// The LinkedHashSet drops duplicate ids, and commit() writes them before returning.
		prefs.edit().putStringSet("card_ids", new LinkedHashSet<String>(cardIds)).commit();
	}
}
