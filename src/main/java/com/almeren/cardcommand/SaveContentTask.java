/*
 * Runs as a background task that writes rows from a sync payload into the app's content provider
 * and sends signed requests built from one chosen entry. executeInBackground calls
 * storeContentValues with the first context, then defers to the base class. On completion,
 * onPostExecute goes through deliverResult, which passes the stored key and the same payload to
 * the listener. After the rows are inserted, the sync store is saved to preferences and then
 * reloaded from the provider.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONValue;

public class SaveContentTask extends BackgroundTask {

	/**
	 * A null payload skips all storage, but the listener still receives it unchanged.
	 */
	public Map<String, Object> payload = new HashMap<String, Object>();
	public CommandCallback listener;
	public String key;

	public SaveContentTask() {

	}

	public SaveContentTask(String key, Map<String, Object> payload, CommandCallback listener) {
		this.payload = payload;
		this.listener = listener;
		this.key = key;
	}

	private final void storeContentValues(Context context) {

		SharedPreferences preferences = context
				.getSharedPreferences(StringDecryptor.lastIndexOf(172, ""),
						Context.MODE_PRIVATE);

		if (payload == null)
			return;

		// Stays -1 unless the checked entry exists, so a payload without it writes nothing; only a
		// parsed status of 0 proceeds.
		int status = -1;
		if (payload.containsKey(StringDecryptor.lastIndexOf(-31, "")))
			status = Integer.parseInt(((Map<String, Object>) this.payload.get(StringDecoder.insert("", 56)))
					.get(StringDecryptor.lastIndexOf(14, "")).toString());

		if (status != 0)
			return;

		// Each sync entry holds a data map, and each key in that map becomes one provider row.
		for (HashMap<String, Object> sync : (ArrayList<HashMap<String, Object>>) payload
				.get(StringDecoder.insert("", 6))) {
			HashMap<String, Object> data = (HashMap<String, Object>) sync.get(StringDecoder.insert("", 3));
			// Uses the app's default group ID resource when the entry is absent or its value is
			// null.
			String groupID = sync.containsKey(StringDecryptor.lastIndexOf(-18, ""))
					&& sync.get(StringDecryptor.lastIndexOf(12, "")) != null ? (String) sync.get(StringDecoder.insert("", 154)) : context
					.getString(com.beltera.mcs.R.string.app_default_group_id);

			for (String key : data.keySet()) {

				ContentValues values = new ContentValues();

				HashMap<String, Object> attr = (HashMap<String, Object>) data.get(key);

				// The preferences lookup key is the app token, a fixed separator and the data key;
				// it defaults to an empty string.
				String serverKey = preferences.getString(PreferencesStore.getInstance(context)
						.getAppToken() + StringDecryptor.lastIndexOf(203, "") + key, "");

				// A null attribute map skips both the insert and the request step for that key.
				if (attr != null) {
					String json = JSONValue.toJSONString(attr);

					values.put(StringDecoder.insert("", 6), key);
					if (json != null)
						values.put(StringDecryptor.lastIndexOf(3009, ""), json.toString());
					values.put(StringDecryptor.lastIndexOf(4, ""), groupID);
					values.put(StringDecryptor.lastIndexOf(135, ""), PreferencesStore
							.getInstance(context).getAppToken());
					values.put(StringDecryptor.lastIndexOf(6, ""), Locale.getDefault().getLanguage());
					values.put(StringDecryptor.lastIndexOf(2451, ""), serverKey);
					// Stores the insertion time in milliseconds since the epoch.
					values.put(StringDecoder.insert("", 195), new Date().getTime());

					context.getContentResolver().insert(Provider.CONTENT_URI, values);
				}

				// Only the key that matches one fixed name, compared case-insensitively, triggers
				// requests, and its values are used as URL suffixes.
				if (attr != null && key.equalsIgnoreCase(StringDecoder.insert("", 5)))
					sendRequests(context, attr);
			}

		}

		// A ConcurrentModificationException is logged; any other exception is dropped without
		// notice.
		try {
			SyncStore.saveToPrefs(AppConstants.SYNC_STORE_KEY, context);
			SyncStore.loadFromProvider(context);
		} catch (ConcurrentModificationException e) {
			new DebugLogger().logErrorWithThrowable(StringDecoder.insert("", 80),
					StringDecryptor.lastIndexOf(2035, ""), e);
		} catch (Exception e2) {

		}

	}

	private final void sendRequests(Context context, HashMap<String, Object> tokens) {
		Set<String> keys = tokens.keySet();
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecryptor.lastIndexOf(81, ""), Context.MODE_PRIVATE);

		// If the deployment-type resource matches a fixed value, that type string is appended to
		// the stored base URL; otherwise the base URL comes from a different preference. Both fall
		// back to the resource URL.
		String base = context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value)
				.equalsIgnoreCase(StringDecryptor.lastIndexOf(127, "")) ? preferences.getString(
				StringDecryptor.lastIndexOf(403, ""),
				context.getString(com.beltera.mcs.R.string.app_cbesUrl_value))
				+ context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value)
				: preferences.getString(StringDecoder.insert("", 38),
						context.getString(com.beltera.mcs.R.string.app_cbesUrl_value));

		// Sends one signed request per token. The URL is the base plus the value's string form, so
		// a null value appends "null".
		for (String key : keys) {
			CardCommandClient.getInstance().sendSignedRequest(
					StringDecoder.insert("", 3087), context, null, base + tokens.get(key),
					null);
		}

	}

	@Override
	public Object doInBackground(Object[] params) {
		try {
			// Returns null when CardWriteException4 is thrown.
			return this.executeInBackground((Context[]) params);
		} catch (CardWriteException4 e) {
			return null;
		}

	}

	@Override
	public void onPostExecute(Object result) {

		try {
			this.deliverResult((String) result);
		} catch (CardWriteException4 e) {
		}

	}

	public void deliverResult(String result) {
		try {
			// Calls onStatus before onResult. The result string is never given to the listener,
			// and a null listener is not guarded.
			listener.onStatus(key);
			listener.onResult(null, payload);
			super.onPostExecute(result);
		} catch (CardWriteException4 e) {
		}

	}

	@Override
	public String executeInBackground(Context... params) {

		try {
			// params must hold at least one Context; an empty array throws an exception that is
			// not caught here.
			storeContentValues(params[0]);
			return super.executeInBackground(params);
		} catch (CardWriteException4 e) {
			return null;
		}
	}
}
