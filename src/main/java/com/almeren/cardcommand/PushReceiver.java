/*
 * Turns a push broadcast into a feedback request to the card service and relays the reply as a
 * broadcast inside the app. With a non-empty passcode, onReceive sends the task data through
 * sendRequest, either at once or after a location attempt. Without a passcode extra, a
 * location-only flow calls sendWithLocation and sets suppressed, so its reply is dropped. Both
 * send methods pass this receiver as the listener: onResponse turns the reply into notification
 * text and broadcasts it, and onFailure broadcasts a server-unreachable message. The same intent
 * can also cancel a notification and open an address.
 */
package com.almeren.cardcommand;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;

import java.util.HashMap;
import java.util.Map;

public class PushReceiver extends BroadcastReceiver implements CommandListener {

	/**
	 * Target for both send methods; assigned once in the static initializer.
	 */
	private static String endpoint;

	public DebugLogger logger = new DebugLogger();
	public Context context;
	private CardCommandClient requestManager;


	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		logger.logDebug(LookupHelper.lastIndexOf(8, ""), LookupHelper.lastIndexOf(9, ""));
		
		// The application context replaces the passed one and is kept in a field for the location
		// and request callbacks to use.
		this.context = MCSApplication.getInstance().getApplicationContext();

		// Session state is reset on every broadcast, before any extra is read.
		SessionState.getInstance().reset();
		
		boolean wantLocation = intent.getBooleanExtra(KeyStrings.insert("", 5), false);
		

		if (intent.hasExtra(KeyStrings.insert("", 73))) {
			
			// Cleared at the start of each task broadcast so an earlier location-only flow does
			// not keep blocking onResponse.
			suppressed = false;

			HashMap<String, Object> task = (HashMap<String, Object>) intent.getExtras().get(LookupHelper.lastIndexOf(3, ""));
	
			if (intent.hasExtra(LookupHelper.lastIndexOf(31, ""))) {
				
				String passcode = intent.getStringExtra(LookupHelper.lastIndexOf(5, ""));
				
				if (!TextUtils.isEmpty(passcode)) {
				
					logger.logDebug(LookupHelper.lastIndexOf(5, ""), LookupHelper.lastIndexOf(3, "") + task.toString() + LookupHelper.lastIndexOf(166, "") + passcode + LookupHelper.lastIndexOf(43, "") + wantLocation);

					// When the passcode matches this constant, a broadcast with the app name and a
					// false flag goes to this package first; the request is still sent below.
					if (passcode.equalsIgnoreCase(LookupHelper.lastIndexOf(95, ""))) {
						
						Intent pushBroadcast = new Intent(LookupHelper.lastIndexOf(5, ""));
						pushBroadcast.setPackage(context.getPackageName());
						pushBroadcast.putExtra(LookupHelper.lastIndexOf(-48, ""), context.getString(R.string.app_appName_value));
						pushBroadcast.putExtra(LookupHelper.lastIndexOf(-51, ""), false);
						context.sendBroadcast(pushBroadcast);
					}
				
					// With a location requested, the request waits for a fix and is still sent
					// without one if none comes; otherwise it goes out at once with no location.
					if (wantLocation) {
						
						sendTaggedAfterLocation(task, passcode);
						
					} else {
						
						sendRequest(task, passcode, null);
					}
				}						
				
			} else if (wantLocation) {
				
				// Reached only when the passcode extra is absent; unlike the passcode path,
				// nothing is sent if no location is found.
				sendAfterLocation(task);
			}
			
		}

		// if a notification needs dismissing.
		if (intent.hasExtra(LookupHelper.lastIndexOf(1311, ""))) {
			
			((NotificationManager) context.getSystemService(LookupHelper.lastIndexOf(208, ""))).cancel(intent.getIntExtra(LookupHelper.lastIndexOf(36, ""), -1));
		}
		
		// open the address carried by the intent
		if (intent.hasExtra(LookupHelper.lastIndexOf(3, ""))) {
			
			String urlPath = intent.getStringExtra(KeyStrings.insert("", 5));
			
			if (!TextUtils.isEmpty(urlPath)) {
				
				Intent browserIntent = new Intent(KeyStrings.insert("", 6));
				browserIntent.setData(Uri.parse(LookupHelper.lastIndexOf(1881, "") + urlPath));
				// Starting an activity from a non-activity context requires the new-task flag.
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(browserIntent);
	
			}
		}
	}
	
	
	/**
	 * Set true only by sendAfterLocation and false only at the start of a task broadcast; while it
	 * is true, onResponse returns right after logging.
	 */
	private boolean suppressed = false;


	private void sendTaggedAfterLocation(final HashMap<String, Object> data, final String tag) {
		
		try {
			LocationFetcher locFetcher = new LocationFetcher(context, new LocationFetcher.LocationListener() {
	
				@Override
				public void onLocation(Location location) {
	
					try {
						sendRequest(data, tag, location);
					} catch (CardProtocolException2 e) {
					}
				}
	
				@Override
				public void onNoLocation() {
	
					try {
						logger.logDebug(LookupHelper.lastIndexOf(5, ""), KeyStrings.insert("", 5));
		
						// the request still goes out without a location
						sendRequest(data, tag, null);
					} catch (CardProtocolException2 e) {
					}
				}
			});
	
			locFetcher.start();
		} catch (CardProtocolException2 e) {
		}
	}
	
	private void sendAfterLocation(final HashMap<String, Object> data) {
		
		try {
			// responses are ignored while this flow runs.
			suppressed = true;
			
			LocationFetcher locFetcher = new LocationFetcher(context, new LocationFetcher.LocationListener() {
				
				@Override
				public void onLocation(Location location) {
					
					try {
						sendWithLocation(data, location);
					} catch (CardProtocolException2 e) {
					}
				}
				
				@Override
				public void onNoLocation() {
					
					try {
						logger.logDebug(KeyStrings.insert("", 174), KeyStrings.insert("", 4));
					} catch (CardProtocolException2 e) {
					}
				}
			});
			
			locFetcher.start();
		} catch (CardProtocolException2 e) {
		}
	}
	
	
	
	public void sendRequest(HashMap<String, Object> data, String passcode, Location location) {
		
		// log it.
		logger.logDebug(LookupHelper.lastIndexOf(4, ""), LookupHelper.lastIndexOf(833, ""));
			
		// the card client.
		requestManager = CardCommandClient.getInstance();
		
		// assemble the request
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The passcode goes in first, so a data entry under the same key replaces it.
		params.put(KeyStrings.insert("", 124), passcode);
		
		// copy the passed data if not null, renaming two keys
		if (data != null) {
			
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				
				// Keys matching either constant, ignoring case, are stored under a new name; other
				// keys, and all values, are copied as they are.
				params.put(entry.getKey().equalsIgnoreCase(KeyStrings.insert("", 15)) ? LookupHelper.lastIndexOf(19, "") : entry.getKey().equalsIgnoreCase(KeyStrings.insert("", 22)) ? KeyStrings.insert("", 43) : entry.getKey(), entry.getValue());
			}
		}
		
		// Put after the copy, so this cached value wins over any data entry with the same key.
		params.put(LookupHelper.lastIndexOf(5, ""), PreferencesStore.getInstance(context).getDecodedCachedValue());
				
		// Longitude and latitude are added only with a fix; otherwise the request simply lacks
		// them.
		if (location != null) {
			
			params.put(LookupHelper.lastIndexOf(33, ""), location.getLongitude());
			params.put(KeyStrings.insert("", 1479), location.getLatitude());
			
		} else {
			
			logger.logDebug(KeyStrings.insert("", -29), LookupHelper.lastIndexOf(3, ""));
		}
				
		// and go.
		requestManager.sendFeedbackContextRequest(endpoint, context, this, params);
	}
	

	/**
	 * Assembles the request the same way as sendRequest, but two fixed entries take the place of
	 * the passcode; sendAfterLocation calls it with the fix it obtained.
	 */
	public void sendWithLocation(HashMap<String, Object> data, Location location) {
		
		try {
			// log it.
			logger.logDebug(KeyStrings.insert("", -96), LookupHelper.lastIndexOf(357, ""));
				
			// the card client.
			requestManager = CardCommandClient.getInstance();
			
			// assemble the request
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(LookupHelper.lastIndexOf(215, ""), KeyStrings.insert("", 189));
			params.put(KeyStrings.insert("", 4), LookupHelper.lastIndexOf(29, ""));
			
			// copy the passed data if not null, renaming two keys
			if (data != null) {
				
				for (Map.Entry<String, Object> entry : data.entrySet()) {
					
					params.put(entry.getKey().equalsIgnoreCase(LookupHelper.lastIndexOf(109, "")) ? LookupHelper.lastIndexOf(2597, "") : entry.getKey().equalsIgnoreCase(KeyStrings.insert("", 13)) ? KeyStrings.insert("", -27) : entry.getKey(), entry.getValue());
				}
			}
			
			params.put(LookupHelper.lastIndexOf(-26, ""), PreferencesStore.getInstance(context).getDecodedCachedValue());
					
			if (location != null) {
				
				params.put(KeyStrings.insert("", 7), location.getLongitude());
				params.put(LookupHelper.lastIndexOf(3, ""), location.getLatitude());
				
			} else {
				
				logger.logDebug(KeyStrings.insert("", 1287), KeyStrings.insert("", 73));
			}
					
			// and go.
			requestManager.sendFeedbackContextRequest(endpoint, context, this, params);
			
		} catch (CardProtocolException2 e) {
		}
	}

	
	static {

		try {
		
			endpoint = KeyStrings.insert("", 180);
		
		} catch (CardProtocolException2 e) {
		}
	}
	

	@Override
	public void onFailure(int statusCode, String responseString) {
		
		try {
			logger.logDebug(KeyStrings.insert("", 495), LookupHelper.lastIndexOf(64, "") + responseString);
			
			// The failure broadcast stays inside this package and carries the app name, the
			// server-unreachable text and three boolean flags set to false, true and false.
			Intent failureBroadcast = new Intent(LookupHelper.lastIndexOf(65, ""));
			failureBroadcast.setPackage(context.getPackageName());
			
			failureBroadcast.putExtra(KeyStrings.insert("", 5), context.getString(R.string.app_appName_value));
					
			failureBroadcast.putExtra(LookupHelper.lastIndexOf(136, ""), context.getString(R.string.app_global_serverUnreachable_text));
					
			failureBroadcast.putExtra(KeyStrings.insert("", 4), false);
					
			failureBroadcast.putExtra(KeyStrings.insert("", -89), true);
			
			failureBroadcast.putExtra(KeyStrings.insert("", 1403), false);
	
			this.context.sendBroadcast(failureBroadcast);
		} catch (CardProtocolException2 e) {
		}
	}

	@Override
	public void onStatus(String title) {

		try {
			logger.logDebug(LookupHelper.lastIndexOf(555, ""), LookupHelper.lastIndexOf(5, "") + title);
		} catch (CardProtocolException2 e) {
		}
	}
	
	@Override
	public void onResponse(Map<String, Object> params) {

		logger.logDebug(KeyStrings.insert("", -33), KeyStrings.insert("", 6) + params);
		
		// Replies to the location-only flow are dropped here, as are null replies and replies
		// whose expected entry is not a map.
		if (suppressed) {
			
			return;
		}
		
		if (params == null) {
			
			return;
		}
		
		Map<String, Object> core = null;
		
		Object target = params.get(LookupHelper.lastIndexOf(-38, ""));
		
		if (target instanceof Map) {
			
			core = (Map<String, Object>) target;
			
		} else {

			return;
		}
	
		if (core == null) {
		
			return;
		}
		
		// build up a result
		String notification = "";
		int contentType = -1;
		
		// A loop that runs once, so break can skip the placeholder step.
		for (;;) {
		
			try {				
				// contentType stays -1 unless the type entry is present; its text is parsed as an
				// int, so "0" gives 0.
				contentType = core.containsKey(KeyStrings.insert("", 297)) ? Integer.parseInt(core.get(LookupHelper.lastIndexOf(-35, "")).toString()) : contentType;
					
				if (core.containsKey(KeyStrings.insert("", -55)) && core.get(LookupHelper.lastIndexOf(-85, "")) != null) {
					
					String messageCode = core.get(KeyStrings.insert("", 649)).toString();
					
					logger.logDebug(KeyStrings.insert("", 3), LookupHelper.lastIndexOf(105, "") + messageCode);
					// A message code is resolved to text through ContentStore, and the code then
					// falls through to the placeholder step.
					notification = ContentStore.getInstance().getMessage(context, messageCode,  null);
					
				} else {
					
					// Without a message code, a text entry is used as it is and the loop exits, so
					// placeholders are never filled for it.
					if (core.containsKey(KeyStrings.insert("", 5)) && core.get(LookupHelper.lastIndexOf(915, "")) != null) {			
						
						notification = core.get(KeyStrings.insert("", 5)).toString();
					}
					
					// a plain text needs no placeholders filled in
					break;
				}
				
			} catch (ClassCastException csex) {
			
				// A value of the wrong type ends the parse, keeping whatever contentType and text
				// were set so far.
				break;
			}
			
			try {
				logger.logDebug(LookupHelper.lastIndexOf(5, ""), KeyStrings.insert("", 4) + notification);
				
				// fill in placeholders when values are supplied
				if (core.containsKey(KeyStrings.insert("", 141)) && notification.contains(LookupHelper.lastIndexOf(4, ""))) {
					
					// Placeholders are filled only when replacement values exist and the text
					// contains the marker.
					notification = ContentStore.fillPlaceholders(notification, core.get(LookupHelper.lastIndexOf(4, "")));
				}
			} catch (ClassCastException csex) {
			}

			break;
		}
		
		Intent intent = new Intent(LookupHelper.lastIndexOf(1591, ""));
		intent.setPackage(context.getPackageName());

		intent.putExtra(KeyStrings.insert("", 55), context.getString(R.string.app_appName_value));
		
		// An empty string is sent if neither a message code nor a text entry was found.
		intent.putExtra(LookupHelper.lastIndexOf(36, ""), notification);
	
		intent.putExtra(KeyStrings.insert("", 38), false);
		
		// A contentType of 0 adds one flag set to true; -1 (absent) or 2 adds a different flag set
		// to false; any other value, such as 1, adds neither.
		if (contentType != -1 && contentType != 2) {
			
			if (contentType == 0) {
				
				intent.putExtra(LookupHelper.lastIndexOf(6, ""), true);
			}
			
		} else {

			intent.putExtra(KeyStrings.insert("", 88), false);
		}
		
		context.sendBroadcast(intent);
	}
}
