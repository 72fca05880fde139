/*
 * Builds requests for a set of server endpoints, sends them through
 * TransactionManager.processPayment, and routes each reply back to the caller. Every public send
 * method except sendSignedRequest calls buildRequest for a header-and-parameter map wrapped in a
 * PaymentRequestState marked LIVE or STUB, appends path segments to buildBaseUrl, and passes a
 * CommandCallback from createCallback. That callback's onResult runs handleResponseSafely and then
 * handleResponse. handleResponse reads a status map and updates tokens, credentials and stored
 * settings in PreferencesStore, SharedPreferences and a content provider. It also broadcasts
 * alerts, notifies the RequestCallback and may send a FOLLOW_UP request whose reply re-enters the
 * same path.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beltera.mcs.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Lazily created singleton: the constructor is private, so getInstance is the only way to obtain
 * an object, and every send method and callback works against that one instance and its logger.
 */
public class CardCommandClient {

	/**
	 * Holds the object returned by getInstance; it stays null until the first getInstance call
	 * creates it.
	 */
	private static CardCommandClient instance;
	/**
	 * Used only to record a MissingCommandTypeException thrown by
	 * TransactionManager.processPayment; in that case the caller's RequestCallback is never
	 * notified.
	 */
	private DebugLogger logger = new DebugLogger();
	
	/**
	 * Private so that callers must go through getInstance.
	 */
	private CardCommandClient() {
		super();
	}
	
	/**
	 * Produces the request object sent by every send method except sendSignedRequest. It fills one
	 * map with headers (app token, device info, app token resource, version, cached value,
	 * language), then merges the caller's params on top, so a caller key equal to a header key
	 * replaces that header. The api string also decides which headers are skipped and whether the
	 * command is STUB or LIVE.
	 */
	private final PaymentRequestState buildRequest(
			String api, String type, String tId, Map<String, Object> requestParams, Context context) {
		// This single map carries both the headers and the caller's params; it becomes the request
		// params at the end.
		Map<String, Object> headerValues = new HashMap<String, Object>();
		// Chooses how the stored app token is sent. If it equals one lookup value, a header key is
		// written with a null value and no token. Otherwise, for one particular api, the token is
		// sent only when the fiToken resource qualifies. For any other api the token is always
		// sent under another key.
		if (
			(PreferencesStore.getInstance(
					context).getAppToken()).equals(StringDecryptor.lastIndexOf(5, ""))
		) {
			// The key is present with a null value rather than absent, so code reading the map can
			// tell this case apart from a missing header.
			headerValues.put(StringDecryptor.lastIndexOf(6, ""), null);
		} else if (StringTransform.insert("", 51).equals(api)) {
			// The resource is trimmed first, so a value made only of whitespace becomes empty and
			// fails the isEmpty check below.
			String fiValue = (
				context.getString(R.string.app_fiToken_value)).trim();
			// Both checks must pass: a non-empty fiToken resource that also differs, ignoring
			// case, from a lookup value; otherwise no token header is added for this api.
			if (
				(	
					(!StringUtils.isEmpty(fiValue))
					&&
					(!fiValue.equalsIgnoreCase(
						StringDecryptor.lastIndexOf(3, ""))))	
			) {
				headerValues.put(
					StringDecryptor.lastIndexOf(-77, ""), 
					PreferencesStore.getInstance(context).getAppToken());
			}
		} else {
			headerValues.put(StringTransform.insert("", 90), 
				PreferencesStore.getInstance(context).getAppToken());
		}
		// A new DeviceIdentifier is created on each call, so the device info reflects the state at
		// build time and is stored as its toString form.
		headerValues.put(StringDecryptor.lastIndexOf(148, ""),
			new DeviceIdentifier(context).getDeviceInfo().toString());
		// Sends the app token value from resources, which is fixed per build, unlike the stored
		// token handled above.
		headerValues.put(StringTransform.insert("", 25),
				context.getResources().getString(R.string.app_appToken_value));
		// Every api except one, compared ignoring case, gets the app version header.
		if (!api.equalsIgnoreCase(StringTransform.insert("", 1))) {
			headerValues.put(StringDecryptor.lastIndexOf(-11, ""),
					context.getString(R.string.app_version));
		}
		// The cached value is attached only when PreferencesStore holds one and the api is not
		// among three excluded apis; the first exclusion is case-insensitive and the other two are
		// exact matches.
		if (
				(PreferencesStore.getInstance(context)
						.getEncodedCachedValue() != null) &&
						!(
								api.equalsIgnoreCase(StringTransform.insert("", 55))
								||
								StringTransform.insert("", 75).equals(api)
								||
								StringTransform.insert("", -64).equals(api)
						)

				) {
	
			// The value is read again here and URL-decoded with a charset from a lookup when
			// non-empty. If decoding throws, the stack trace is printed and the still-encoded
			// string is sent. An empty string is sent unchanged.
			String encodedCached = PreferencesStore.getInstance(context).getEncodedCachedValue();
			try {
				if (!StringUtils.isEmpty(encodedCached)) {
					encodedCached = URLDecoder.decode(encodedCached, StringDecryptor.lastIndexOf(-5, ""));
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
			headerValues.put(StringDecryptor.lastIndexOf(74, ""), encodedCached);
		}
		// Only the language code of the default locale is sent, for example "en" for an English
		// locale or "fr" for a French one, without the country part.
		headerValues.put(StringDecryptor.lastIndexOf(10, ""), Locale.getDefault().getLanguage());
		
		// A null params map simply adds nothing. Otherwise decodeUrlValues rewrites the caller's
		// map in place before its entries are copied, so the caller sees the decoded value
		// afterwards.
		if (requestParams != null) {
			decodeUrlValues(requestParams);
			// Copied after all headers, so on a key clash the caller's value wins.
			for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
				headerValues.put(entry.getKey(), entry.getValue());
			}
		}
		// The api string goes into the responseCode slot, the type into merchantId and tId into
		// transactionId; the merged map is attached last.
		PaymentRequestState paymentInstr = new PaymentRequestState();
		paymentInstr.setResponseCode(api);
		paymentInstr.setMerchantId(type);
		paymentInstr.setTransactionId(tId);
		// The stub API list from resources is wrapped in an ArrayList only to use contains for the
		// STUB decision below.
		String[] stubApi = context.getResources().getStringArray(R.array.app_stubDataApiList_value);
		List<String> stubApiList = new ArrayList<String>(Arrays.asList(stubApi));
		// STUB is chosen in two cases. First, the numeric test mode resource equals CoreManager's
		// current test mode and the api is neither of two excluded apis. Second, stub data is
		// enabled and the api is in the stub list. Example: resource "1", current mode 1, a
		// non-excluded api gives STUB. Mode 0 against 1 with stub data disabled gives LIVE. A
		// non-numeric resource makes Integer.parseInt throw NumberFormatException.
		paymentInstr.setCommandType(
			(
				(
					Integer.parseInt(context.getResources().getString(R.string.app_testMode_value)) == CoreConfig.CoreManager.current.getTestMode()	
					&& 
					!api.equalsIgnoreCase(StringDecryptor.lastIndexOf(6, ""))
					&&
					!api.equalsIgnoreCase(StringTransform.insert("", 39))
				)
				||
				(	
					context.getResources().getBoolean(R.bool.app_isStubData_enabled)
					&& 
					stubApiList.contains(api)
				)
			) ? 
				CommandType.STUB : 
				CommandType.LIVE
		);
		// The merged header and parameter map becomes the request params that processPayment
		// receives.
		paymentInstr.setRequestParams(headerValues);
		return paymentInstr;
	}
	
	/**
	 * Static entry point used by the callback from createCallback. It runs handleResponse on the
	 * given instance and swallows only CardSyncException. Any other exception thrown while
	 * handling a reply, such as a ClassCastException from a bad response shape, still propagates
	 * to the caller.
	 */
	public static void handleResponseSafely(CardCommandClient instance, Map<String, Object> formInput,
			Map<String, Object> response, RequestCallback cb, Context ctx)
	{
        try
        {
            instance.handleResponse(formInput, response, cb, ctx);
        }
        catch ( CardSyncException ignored)
        {
        }
	}

	/**
	 * Creates the single instance on first call and returns that same object on every later call.
	 */
	public static CardCommandClient getInstance() {
		if (instance == null) {
			instance = new CardCommandClient();
		}
		return instance;
	}
	
	/**
	 * Base URL shared by all endpoint methods, which append their own segments to it. On
	 * CardSyncException it returns null, and callers concatenate the result into their URL without
	 * checking it.
	 */
	private final String buildBaseUrl(Context context){
        try
        {
            // The server root comes from a private SharedPreferences file and falls back to the
            // app_cbesUrl_value resource when no value is stored. The deployment type, absolute
            // path, a lookup separator and the API version are appended with no extra separators.
            // Example: pieces "p1", "p2", "p3", "p4", "p5" give "p1p2p3p4p5".
            return ((context.getSharedPreferences(StringTransform.insert("", 3), Context.MODE_PRIVATE)
                    .getString(StringTransform.insert("", 6), context.getString(R.string.app_cbesUrl_value))))
                    + context.getString(R.string.app_server_deploymentType_value)
                    + context.getString(R.string.app_cbesAbsoluteUrl_value)
                    + StringTransform.insert("", 3)
                    + context.getString(R.string.app_cbesAPIVersion_value);
        }
        catch ( CardSyncException e)
        {
            return null;
        }
	}
	
	/**
	 * Builds the FOLLOW_UP request sent from the end of handleResponse. Unlike buildRequest it
	 * adds no headers, performs no URL decoding and makes no STUB check. The original form input
	 * goes in unchanged as params and the server reply is attached as response data. It returns
	 * null on CardSyncException.
	 */
	private final PaymentRequestState buildRequestWithParams(String api, Map<String, Object> formInput, Map<String, Object> response, String tId) {
	    
		try
        {
		
			PaymentRequestState instr = new PaymentRequestState();
			instr.setResponseCode(api);
			instr.setTransactionId(tId);
			// FOLLOW_UP tells processPayment that this request continues an earlier exchange
			// rather than starting a new endpoint call.
			instr.setCommandType(CommandType.FOLLOW_UP);
			instr.setRequestParams(formInput);
			instr.setResponseData(response);
			return instr;
        }
        catch ( CardSyncException e)
        {
            return null;
        }
	}
	
	/**
	 * Central reply handler. Nothing happens unless the response holds a status entry that is a
	 * Map: without one, not even the callback is notified. The status code picks side effects such
	 * as alerts, token resets and deprecation notices. The response code (rCode) then picks
	 * stored-data updates and whether the reply is forwarded to the callback, sent on as a
	 * FOLLOW_UP request, or both.
	 */
	private final void handleResponse(Map<String, Object> formInput, Map<String, Object> response, RequestCallback cb, Context ctx) {
		
		Object statusValue = response.get(StringTransform.insert("", 6));
		if (
				(statusValue != null) 
				&& 
				(statusValue instanceof Map)
		) {
			// Unchecked cast; the status entry is only known to be some Map, so reading non-String
			// keys or values later can fail at runtime.
			Map<String, Object> statusMap = (Map<String, Object>) statusValue;
			int statusCode;
			try {
				// The code is read through toString and parsed, so both "2" and the Integer 2 give
				// 2. If that entry is missing, toString throws NullPointerException. Text such as
				// "ok" throws NumberFormatException, which is not caught here.
				statusCode = Integer.parseInt(statusMap.get(StringDecryptor.lastIndexOf(6, "")).toString());
			} catch (ClassCastException ce) {
				// This fallback reads a different status key and casts it straight to Integer; a
				// null there causes unboxing to fail.
				statusCode = (Integer) statusMap.get(StringDecryptor.lastIndexOf(245, ""));
			}
			StringTransform.insert("", 2);
			String sessionStatus = null;
			int status;

			if (response == null || response.size() == 0) {
				
			} else if (response.containsKey(StringDecryptor.lastIndexOf(2907, ""))) {
				// The response code is cast directly to String, so a numeric value stored under
				// this key throws ClassCastException. A missing key gives null, which matches no
				// branch below.
				String rCode = (String) response.get(StringTransform.insert("", 66));

			    // Session-listener callbacks get the raw reply before any status handling. They
			    // skip alerts, token updates and follow-up requests entirely, and formInput is
			    // ignored for them.
			    if (cb != null && cb instanceof CardSessionListener){
			        cb.onResponse(response);
			        return;
			    }
			    
				// Status 0, 3 and 4 do nothing here and go on to rCode handling. Status 1 and 2
				// may alert or reset the token and then continue. Status 50 to 53 fail the
				// callback and stop. Any other code hands the raw response to the callback and
				// stops before rCode handling.
				switch (statusCode) {
					case 0:
					case 3:
					case 4:
						break;
					// A session status is read only when the status map checks pass, and it is
					// kept as the string form of the stored value.
					case 1:
						if (statusMap.containsKey(StringDecryptor.lastIndexOf(4, "")) 
								&& 
								statusMap.get(StringDecryptor.lastIndexOf(14, "")) != null
						) {
							sessionStatus = statusMap.get(StringDecryptor.lastIndexOf(3, "")).toString();
						}
						// An alert with no message is broadcast unless all three hold: rCode is
						// one of two codes, a session status exists, and it matches a lookup value
						// ignoring case. Example: a matching rCode with a null session status
						// still alerts.
						if (!(
							StringTransform.insert("", 5).equals(rCode)
							||
							StringDecryptor.lastIndexOf(693, "").equals(rCode))
							||
							(sessionStatus == null)
							||
							(!sessionStatus.equalsIgnoreCase(StringDecryptor.lastIndexOf(301, "")))
						) {
							sendAlertBroadcast(ctx, null);
						}
						break;
					// When the session status matches any of three values, ignoring case, the
					// stored app token is replaced with the fiToken resource. The secure value may
					// be cleared, and an alert may follow.
					case 2:
						if (statusMap.containsKey(StringTransform.insert("", 4)) 
								&& 
								statusMap.get(StringTransform.insert("", 18)) != null
						) {
							sessionStatus = statusMap.get(StringTransform.insert("", 77)).toString();
						}
						if (
								(sessionStatus != null)
								&&
								(	
									sessionStatus.equalsIgnoreCase(StringDecryptor.lastIndexOf(6, ""))
									||
									sessionStatus.equalsIgnoreCase(StringTransform.insert("", -94))
									||
									sessionStatus.equalsIgnoreCase(StringTransform.insert("", 6))
								)
						) {
							PreferencesStore.getInstance(ctx)
								.saveAppToken(ctx.getString(R.string.app_fiToken_value));
							// The secure value is cleared only if ConfigStore3 reports the
							// looked-up flag as enabled; otherwise it stays in place after the
							// token reset.
							boolean resetCacheFlag = ConfigStore3
									.getInstance(ctx).isEnabled(StringDecryptor.lastIndexOf(4, ""));
							if (resetCacheFlag) {
								PreferencesStore.getInstance(ctx)
									.saveSecureValue(null);
							}
							// The token reset above happens for every rCode, but one rCode
							// suppresses the alert broadcast.
							if (!StringDecryptor.lastIndexOf(44, "").equals(rCode)) {
								// The alert text is looked up by session status. Placeholders are
								// filled only when the text is non-empty, contains a marker, and
								// the status map has the key for substitution values.
								String alertMessage = ContentStore.getInstance()
									.getMessage(ctx, sessionStatus, null);
								if ((alertMessage != null) 
										&& 
										(alertMessage.length() > 0)
										&& 
										statusMap.containsKey(StringDecryptor.lastIndexOf(203, ""))
										&&
										alertMessage.contains(StringTransform.insert("", 58))
								) {
									alertMessage = ContentStore.fillPlaceholders(
										alertMessage, statusMap.get(StringTransform.insert("", 47)));
								}
								// May send a null or empty message when ContentStore has no text
								// for this status; the broadcast goes out either way.
								sendAlertBroadcast(ctx, alertMessage);
							}
						}
						break;
					// Status 50 to 53 behave the same way. The callback gets onFailure with -1 and
					// an empty message, a deprecation notice is broadcast, and the method returns,
					// so no rCode handling or follow-up happens. The status local only carries the
					// code into showDeprecatedApiNotice.
					case 50:
						status = 50;
						if (cb != null) {
							cb.onFailure(-1, "");
						}
						showDeprecatedApiNotice(status, ctx);
						return;
					// Same handling as status 50; only the code passed to showDeprecatedApiNotice
					// differs.
					case 51:
						status = 51;
						if (cb != null) {
							cb.onFailure(-1, "");
						}
						showDeprecatedApiNotice(status, ctx);
						return;
					case 52:
						status = 52;
						if (cb != null) {
							cb.onFailure(-1, "");
						}
						showDeprecatedApiNotice(status, ctx);
						return;
					case 53:
						status = 53;
						if (cb != null) {
							cb.onFailure(-1, "");
						}
						showDeprecatedApiNotice(status, ctx);
						return;
					// Any status code not listed above goes straight to the callback, and the
					// method stops without stored-data updates or follow-up.
					default:
						if (cb != null){
						    cb.onResponse(response);
						}
						return;

				}
				// For this rCode with status 0, the last element of a list in the response
				// provides a new app token, an optional refresh flag and optional credentials, and
				// a row is inserted into the content provider. The callback is then notified for
				// any status, and the return skips the follow-up.
				if (StringTransform.insert("", 52).equals(rCode)) {
					if (statusCode == 0) {
						// The list must hold at least one entry: with none, lastEntry stays null
						// and its first use below throws NullPointerException. A value under this
						// key that is not an ArrayList throws ClassCastException.
						ArrayList<HashMap<String, Object>> entries = (ArrayList<HashMap<String,Object>>) response.get(StringTransform.insert("", 37));
						HashMap<String,Object> lastEntry = null;
						// only the last entry of the list is used
						for (HashMap<String,Object> entry : entries) {
							lastEntry = entry;
						}
						// The stored token is overwritten with the entry's value cast to String; a
						// missing value stores null.
						PreferencesStore.getInstance(ctx).saveAppToken((String) lastEntry.get(StringDecryptor.lastIndexOf(86, "")));
						Object refreshFlag = lastEntry.get(StringDecryptor.lastIndexOf(114, ""));
						// The flag is applied only when the value is a real Boolean. The string
						// round trip through Boolean.valueOf keeps true as true and false as
						// false.
						if (refreshFlag instanceof Boolean) {
							PreferencesStore.getInstance(ctx).setRefreshFlag(Boolean.valueOf(refreshFlag.toString()));
						}
						Object credentials = lastEntry.get(StringDecryptor.lastIndexOf(2451, ""));
						if (credentials != null) {
							// Credentials go to PreferencesStore and also, encrypted with
							// CryptoUtil, into a separate private SharedPreferences file. commit
							// writes synchronously before the method moves on.
							PreferencesStore.getInstance(ctx).saveEncryptedCredentials(credentials.toString());
							SharedPreferences sprefs = ctx.getSharedPreferences(
									StringDecryptor.lastIndexOf(4, ""), Context.MODE_PRIVATE);
							SharedPreferences.Editor edits = sprefs.edit();
							edits.putString(StringTransform.insert("", 183), CryptoUtil.encrypt(credentials.toString(), ctx)).commit();
						}
			            // In this branch the insert into ProviderUris.CONTENT_URI runs even when
			            // no column was set.
			            ContentValues updateContent = new ContentValues();
			            if (credentials != null) {
			            	updateContent.put(StringDecryptor.lastIndexOf(6, ""), credentials.toString());
			            }
			            if (lastEntry.get(StringTransform.insert("", 67)) != null) {
			            	updateContent.put(StringTransform.insert("", 22), (String)lastEntry.get(StringDecryptor.lastIndexOf(5, "")));
			            }
			            ctx.getContentResolver().insert(ProviderUris.CONTENT_URI, updateContent);
					}
		            if (cb != null) {
		            	cb.onResponse(response);
		            }
					return;
				} else if (StringDecryptor.lastIndexOf(116, "").equals(rCode)) {
					if (statusCode == 0) {
						ArrayList<HashMap<String, Object>> entries = (ArrayList<HashMap<String,Object>>) response.get(StringTransform.insert("", 6));
						HashMap<String,Object> lastEntry = null;
						// only the last entry of the list is used
						for (HashMap<String,Object> entry : entries) {
							lastEntry = entry;
						}
						// Only a non-empty token replaces the stored one. If it differs from the
						// current token, ignoring case, the confirmed flag is cleared first.
						// Example: current "abc" and new "ABC" count as equal, so the flag is
						// untouched, but "ABC" is still saved.
						if (
								(lastEntry.get(StringDecryptor.lastIndexOf(6, "")) != null)
								&&
								(lastEntry.get(StringDecryptor.lastIndexOf(6, "")).toString().length() > 0)
						) {
							String newToken = (String)lastEntry.get(StringDecryptor.lastIndexOf(6, ""));
							String currentToken = PreferencesStore.getInstance(ctx).getAppToken();
							if (!newToken.equalsIgnoreCase(currentToken)) {
								PreferencesStore.getInstance(ctx).setTokenConfirmed(false);
							}
							PreferencesStore.getInstance(ctx).saveAppToken(newToken);
						}
						Object credentials = lastEntry.get(StringDecryptor.lastIndexOf(2331, ""));
						if (credentials != null) {
							PreferencesStore.getInstance(ctx).saveEncryptedCredentials(credentials.toString());
							SharedPreferences sprefs = ctx.getSharedPreferences(
									StringDecryptor.lastIndexOf(5, ""), Context.MODE_PRIVATE);
							SharedPreferences.Editor edits = sprefs.edit();
							edits.putString(StringDecryptor.lastIndexOf(105, ""), CryptoUtil.encrypt(credentials.toString(), ctx)).commit();
						}
						// When the entry carries a non-empty secure value, it is saved and the
						// current encoded cached value is copied. That copy is taken after the
						// save, and the stored flag is then set to true.
						if ((lastEntry.get(StringTransform.insert("", 47)) != null)
								&&
								(lastEntry.get(StringTransform.insert("", 4)).toString().length() > 0)
						) {
							PreferencesStore.getInstance(ctx).saveSecureValue(
									(String)lastEntry.get(StringDecryptor.lastIndexOf(87, "")));
							PreferencesStore.getInstance(ctx).saveCachedValueCopy(
								PreferencesStore.getInstance(ctx).getEncodedCachedValue());
							PreferencesStore.getInstance(ctx).setSecureValueStored(true);
						}
			            ContentValues updateContent = new ContentValues();
			            if (credentials != null) {
			            	updateContent.put(StringDecryptor.lastIndexOf(5, ""), credentials.toString());
			            }
			            if (lastEntry.get(StringTransform.insert("", 120)) != null) {
			            	updateContent.put(StringDecryptor.lastIndexOf(-9, ""), 
			            			(String)lastEntry.get(StringDecryptor.lastIndexOf(5, "")));
			            }
			            // The insert is skipped when neither credentials nor the second column was
			            // present, so an entry without them writes nothing to the provider.
			            if (updateContent.size() > 0) {
			            	ctx.getContentResolver().insert(ProviderUris.CONTENT_URI, updateContent);
			            }
					}
		            if (cb != null) {
		            	cb.onResponse(response);
		            }
					return;
				} else if (StringDecryptor.lastIndexOf(1881, "").equals(rCode)) {
					// Branches ending in return only notify the callback. Branches without return,
					// such as the next two, notify the callback and then continue to the follow-up
					// step at the end, which runs when formInput is non-null.
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(189, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(66, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(215, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(159, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 403).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(357, "").equals(rCode)) {
					// With form input present the callback is not notified here. The follow-up
					// request is sent instead, and its reply reaches the callback later through
					// createCallback.
					if (cb != null && formInput == null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", 97).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(6, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", 3).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", -35).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", 52).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(43, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 2).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", -43).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(77, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 3).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(184, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(-41, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 94).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 43).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", -59).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(351, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(12, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 611).equals(rCode)) {
					// A status other than 0 or 4 empties two private SharedPreferences files
					// completely with synchronous commits. The callback is notified regardless of
					// status.
					if (statusCode != 0 
						&& 
						statusCode != 4) {
						// App Settings reset
						SharedPreferences sprefs = ctx.getSharedPreferences(
								StringTransform.insert("", 4), Context.MODE_PRIVATE);
						SharedPreferences.Editor edits = sprefs.edit();
						edits.clear().commit();
						// App Content reset
						sprefs = ctx.getSharedPreferences(
								StringDecryptor.lastIndexOf(6, ""), Context.MODE_PRIVATE);
						edits = sprefs.edit();
						edits.clear().commit();
					}
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 38).equals(rCode)) {
					// A status other than 0 or 4 broadcasts an alert with no message. Only
					// SyncCallback callbacks still receive the response; any other callback gets
					// nothing, and the method returns.
					if (statusCode != 0
						&&	
						statusCode != 4) {
						sendAlertBroadcast(ctx, null);
						if (!(cb instanceof SyncCallback)) {
							return;
						}
					} else {
						// On status 0 or 4 the static configLoaded flag is reset to false before
						// the callback is notified.
						NotificationKeys.configLoaded = false;
					}
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(851, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(3, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringDecryptor.lastIndexOf(-18, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringDecryptor.lastIndexOf(175, "").equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", -33).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
				} else if (StringTransform.insert("", 4).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 167).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (
					(cb != null) 
					&& 
					(cb instanceof PushReceiver)
				) {
					// PushReceiver callbacks receive any rCode not matched by the branches above
					// and then fall through to the follow-up step. The branches below are reached
					// only by other callback types.
					cb.onResponse(response);
				} else if (StringTransform.insert("", 2597).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 41).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (StringTransform.insert("", 61).equals(rCode)) {
					if (cb != null) {
						cb.onResponse(response);
					}
					return;
				} else if (
						StringTransform.insert("", 22).equals(rCode)
						?
						(cb != null)
						: 
						StringDecryptor.lastIndexOf(6, "").equals(rCode)
						?
						(cb != null)
						:
						StringDecryptor.lastIndexOf(-16, "").equals(rCode)
						? 
						(cb != null) 
						: 
						(
						StringDecryptor.lastIndexOf(-3, "").equals(rCode)
						&& 
						statusCode == 4)
						? 
						(cb != null)
						:
						(
						StringTransform.insert("", 62).equals(rCode)
						&& 
						statusCode == 4)
						? 
						(cb != null)
						:
						(
						StringTransform.insert("", 2537).equals(rCode)
						&& 
						statusCode == 4)
						? 
						(cb != null)
						:
						(
						StringTransform.insert("", 5).equals(rCode)
						&& 
						statusCode == 4)
						? 
						(cb != null)
						:
						false) {
					// The chain evaluates to cb != null in two cases: rCode matches one of three
					// codes, or rCode matches one of four codes while the status is 4. Every other
					// case gives false. Example: the fourth code with status 0 yields false, so
					// the callback is skipped and only the follow-up can run.
					cb.onResponse(response);
				}
				
				// Without original form input there is nothing to forward, so handling ends here.
				if (formInput == null) {
					return;
				}
				// Forward the original request together with this response
				PaymentRequestState instr = buildRequestWithParams(rCode, formInput, response, null);
				try {
					// The follow-up uses rCode as its api and passes null for both the URL and the
					// fourth argument. Its result comes back through a new callback wrapping the
					// same cb, so handleResponse runs again on the follow-up's reply.
					TransactionManager.getInstance().processPayment(instr, null, ctx, null, createCallback(ctx, cb));
				} catch (MissingCommandTypeException e) {
					// A missing command type is only logged; the callback is not told the
					// follow-up failed.
					logger.logErrorWithThrowable(StringTransform.insert("", -79),
		                    StringTransform.insert("", 3) + e.getMessage(), e);
				}
				return;
			}
		}
	}

	/**
	 * Broadcasts a deprecation notice carrying the message text and the labels for two answer
	 * buttons. setPackage limits delivery to receivers in this app's own package.
	 * CardSyncException is swallowed.
	 */
	private final void showDeprecatedApiNotice(int origCode, Context ctx)
	{
        try
        {
            String dMessage = ctx.getString(R.string.msg_deprecated_api);
            Intent broadcastIntent = new Intent(StringTransform.insert("", 1159));
            broadcastIntent.putExtra(StringTransform.insert("", -26), dMessage);
            broadcastIntent.putExtra(StringTransform.insert("", 25), ctx.getString(R.string.app_global_yes_text));
            broadcastIntent.putExtra(StringDecryptor.lastIndexOf(21, ""), ctx.getString(R.string.app_global_later_text));
            broadcastIntent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(broadcastIntent);
        }
        catch ( CardSyncException ignored)
        {
        }
	}
	
	/**
	 * Adapts a RequestCallback to the CommandCallback that processPayment expects. Results go
	 * through handleResponseSafely on this same instance, while failures and status messages are
	 * forwarded unchanged. A null cb is allowed, and each method then does nothing for it. The
	 * context is held by the anonymous object until processPayment releases the callback.
	 */
	private final CommandCallback createCallback(final Context ctx, final RequestCallback cb) {
        try
        {
            return new CommandCallback() {
                @Override
                public void onResult(Map<String, Object> formInput, Map<String, Object> response) {
                    try
                    {
                        // The instance is passed as CardCommandClient.this because
                        // handleResponseSafely is static.
                        handleResponseSafely(CardCommandClient.this, formInput, response, cb, ctx);
                    }
                    catch ( CardSyncException ignored)
                    {
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // The error code and message from processPayment pass through unchanged;
                    // nothing in this class inspects them.
                    if (cb != null){
                        cb.onFailure(errorCode, message);
                    }
                }

                @Override
                public void onStatus(String message) {
                    try
                    {
                        if (cb != null) {
                            cb.onStatus(message);
                        }
                    }
                    catch ( CardSyncException ignored)
                    {
                    }
                }
            };
        }
        catch ( CardSyncException e)
        {
            return null;
        }
	}
	
	/**
	 * Walks the map and recurses into nested maps. The first top-level entry whose key matches a
	 * lookup, ignoring case, has its value URL-decoded, and the loop then stops. Entries after the
	 * match, including nested maps, are not visited. Example: "a%20b" becomes "a b", and "+"
	 * becomes a space.
	 */
	private final void decodeUrlValues(Map<String, Object> formInput) {
		String key = null;
		Object value = null;
		for (Map.Entry<String, Object> entry : formInput.entrySet()) {
			if (
				(entry.getValue() != null) && entry.getValue() instanceof Map) {
				decodeUrlValues((Map<String, Object>) entry.getValue());
			} else if ((entry.getKey()).equalsIgnoreCase(StringDecryptor.lastIndexOf(224, ""))) {
				key 	= entry.getKey();
				value 	= entry.getValue();
				try {
					// Null and empty values are left as they are. If decoding throws, the stack
					// trace is printed and the original value is written back.
					if (value != null &&  value.toString().length() > 0) {
						value = URLDecoder.decode(value.toString(), StringDecryptor.lastIndexOf(-22, ""));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// put replaces the value of a key already in the map, which does not change the
				// map's structure. For HashMap that means the ongoing entry iteration does not
				// fail with ConcurrentModificationException.
				formInput.put(key, value);
				break;
			}
		}
	}
	
	/**
	 * Broadcasts an alert whose message extra may be null. Unlike showDeprecatedApiNotice, no
	 * package is set on the intent, and CardSyncException is swallowed.
	 */
	private final void sendAlertBroadcast(Context ctx, String dMessage) {
        try
        {
            Intent broadcastIntent = new Intent(StringDecryptor.lastIndexOf(5, ""));
            broadcastIntent.putExtra(StringDecryptor.lastIndexOf(39, ""), dMessage);
            ctx.sendBroadcast(broadcastIntent);
        }
        catch ( CardSyncException ignored)
        {
        }

	}
	
	/**
	 * Pattern shared by the Activity-based send methods. buildRequest gets a fixed api and type,
	 * and the URL is the base plus two fixed segments. processPayment receives the request, the
	 * URL, the context, a per-endpoint string and a callback. The Activity is used only as a
	 * Context, and a MissingCommandTypeException is logged without notifying cb.
	 */
	public void sendActivityRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 1159), StringTransform.insert("", 13), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 72)
		+ StringTransform.insert("", 1225);
		
		try {
			// The callback wraps cb, so the reply travels through handleResponse before the caller
			// sees it.
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(131, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 5),
                    StringTransform.insert("", -48) + e.getMessage(), e);
		}
	}
	
	/**
	 * Same flow as the Activity-based methods, but it accepts any Context, so callers need no
	 * Activity.
	 */
	public void sendContextRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(167, ""),
			StringDecryptor.lastIndexOf(1525, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(1281, "")
		+ StringTransform.insert("", 122);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(5, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", -24),
                    StringDecryptor.lastIndexOf(40, "") + e.getMessage(), e);
		}
	}
	
	public void sendHeaderRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// dataInput may be null; buildRequest then adds no caller params and sends only its own
		// headers.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 5),
			StringDecryptor.lastIndexOf(-12, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(4, "")
				+ StringTransform.insert("", 6);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", -104), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 87),
                    StringTransform.insert("", 152) + e.getMessage(), e);
		}
	}
	
	public void sendAuthRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The caller's map is modified in place when it holds a matching key, because buildRequest
		// URL-decodes that entry before copying it.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(855, ""),
			StringTransform.insert("", -11), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", -51)
		+ StringTransform.insert("", 31);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(5, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 86),
                    StringTransform.insert("", 78) + e.getMessage(), e);
		}
	}
	
	public void sendBackgroundRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(3, ""),
			StringTransform.insert("", 5), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(93, "")
		+ StringDecryptor.lastIndexOf(133, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 4), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(885, ""),
                    StringTransform.insert("", 19) + e.getMessage(), e);
		}
	}
	
	public void sendBannerRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Whether this call is STUB or LIVE depends on this api string, the test mode resources
		// and the stub API list checked in buildRequest.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 113),
			StringDecryptor.lastIndexOf(73, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(82, "")
		+ StringTransform.insert("", 51);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 81), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 20),
                    StringDecryptor.lastIndexOf(5, "") + e.getMessage(), e);
		}
	}
	
	public void sendCardRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(3, ""),
			StringTransform.insert("", 90), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 1911)
		+ StringDecryptor.lastIndexOf(136, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 43), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(41, ""),
                    StringTransform.insert("", 105) + e.getMessage(), e);
		}
	}
	
	public void sendDeviceRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The tId argument is stored as the request's transaction id and is not checked here.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(57, ""),
			StringTransform.insert("", 3), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 36)
		+ StringTransform.insert("", 6);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(151, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 54),
                    StringDecryptor.lastIndexOf(35, "") + e.getMessage(), e);
		}
	}
	
	public void sendExchangeRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(34, ""),
			StringTransform.insert("", 2255), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(31, "")
		+ StringTransform.insert("", 609);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 63), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", -31),
                    StringTransform.insert("", -39) + e.getMessage(), e);
		}
	}
	
	public void sendEmailRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The api and type strings are passed in this order, so the api becomes the response code
		// slot and the type the merchant id.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 33), StringTransform.insert("", 139), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 125) + StringDecryptor.lastIndexOf(5, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(153, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 129),
                    StringTransform.insert("", 4) + e.getMessage(), e);
		}
	}
	
	public void sendFeedbackRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The type is an empty string, so this request carries an empty merchant id.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(4, ""), "", tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(3, "")
		+ StringTransform.insert("", 1961);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 116), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 765),
                    StringTransform.insert("", 1357) + e.getMessage(), e);
		}
	}
	
	/**
	 * The api comes from an entry in dataInput, and one key is removed before building so it is
	 * not sent as a param. The URL ends with the api itself, for example base + segment + "x" when
	 * the entry holds "x". A missing entry makes toString throw NullPointerException, and a null
	 * dataInput fails on get.
	 */
	public void sendFeedbackContextRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		String merchType = StringDecryptor.lastIndexOf(156, "");
		String api = dataInput.get(StringTransform.insert("", 50)).toString();
		dataInput.remove(StringDecryptor.lastIndexOf(1403, ""));
		PaymentRequestState instr = buildRequest(api, merchType, tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(7, "")
		+ api;
		
		try {
			// Uses the plain Context for the callback as well, so no Activity is kept by it.
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(3, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(3, ""),
                    StringDecryptor.lastIndexOf(9, "") + e.getMessage(), e);
		}
	}
	
	public void sendFetchRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(4, ""),
			StringDecryptor.lastIndexOf(805, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 43)
		+ StringTransform.insert("", 4);
		
		try {
			// Replies reach cb only through handleResponse, so a reply without a status map never
			// reaches cb.
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 45), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 561),
                    StringDecryptor.lastIndexOf(124, "") + e.getMessage(), e);
		}
	}
	
	public void sendGiftRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 6),
			StringDecryptor.lastIndexOf(153, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 5)
		+ StringDecryptor.lastIndexOf(1197, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 1443), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(861, ""),
                    StringTransform.insert("", 2255) + e.getMessage(), e);
		}
	}
	
	public void sendHistoryRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Both URL segments come from lookups and are appended after buildBaseUrl with no
		// separator added here.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(2025, ""),
			StringDecryptor.lastIndexOf(53, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) 
			+ StringDecryptor.lastIndexOf(5, "") 
			+ StringTransform.insert("", 4);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(1457, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 108),
                    StringDecryptor.lastIndexOf(57, "") + e.getMessage(), e);
		}
	}
	
	public void sendHtml5Request(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 1161),
			StringDecryptor.lastIndexOf(3, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 6)
		+ StringTransform.insert("", 74);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(13, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 153),
                    StringTransform.insert("", 183) + e.getMessage(), e);
		}
	}
	
	public void sendInfoRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// A null cb is allowed; createCallback and handleResponse check it before each use.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(5, ""),
				StringTransform.insert("", 6), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) 
			+ StringDecryptor.lastIndexOf(30, "")
			+ StringDecryptor.lastIndexOf(3, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(4, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 3),
                    StringDecryptor.lastIndexOf(4, "") + e.getMessage(), e);
		}
	}
	
	public void sendJoinRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 50),
			StringDecryptor.lastIndexOf(112, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(6, "")
			+ StringDecryptor.lastIndexOf(5, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(6, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(123, ""),
                    StringDecryptor.lastIndexOf(90, "") + e.getMessage(), e);
		}
	}
	
	public void sendJourneyRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Uses the same api lookup as one of the response branches that notify the callback only
		// when no form input is present.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(357, ""),
			StringTransform.insert("", -113), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) 
			+ StringDecryptor.lastIndexOf(23, "")
			+ StringDecryptor.lastIndexOf(54, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 3), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(6, ""),
                    StringDecryptor.lastIndexOf(14, "") + e.getMessage(), e);
		}
	}
	
	public void sendJumpRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 147),
			StringTransform.insert("", 957), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(67, "")
			+ StringDecryptor.lastIndexOf(6, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(111, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(119, ""),
                    StringDecryptor.lastIndexOf(47, "") + e.getMessage(), e);
		}
	}
	
	public void sendKeyRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Like the other Activity-based senders, this method returns immediately; the result
		// arrives later through the callback.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 144),
			StringTransform.insert("", 5), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 3)
			+ StringTransform.insert("", 559);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(667, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 371),
                    StringTransform.insert("", 2419) + e.getMessage(), e);
		}
	}
	
	public void sendLimitRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(33, ""),
			StringDecryptor.lastIndexOf(5, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 4)
		+ StringDecryptor.lastIndexOf(9, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 2), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(7, ""),
                    StringDecryptor.lastIndexOf(4, "") + e.getMessage(), e);
		}
	}
	
	public void sendMessageRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(13, ""),
			StringTransform.insert("", 5), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 5)
		+ StringDecryptor.lastIndexOf(1643, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(2025, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 5),
                    StringDecryptor.lastIndexOf(6, "") + e.getMessage(), e);
		}
	}
	
	public void sendMerchantRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The api string here is also the one buildRequest compares against when choosing headers,
		// so changing it can change which headers are sent.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 95),
			StringDecryptor.lastIndexOf(11, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(3, "")
			+ StringDecryptor.lastIndexOf(40, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(2193, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(5, ""),
                    StringTransform.insert("", 4) + e.getMessage(), e);
		}
	}
	
	public void sendNotifyRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 6),
			StringTransform.insert("", 5), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(122, "")
				+ StringDecryptor.lastIndexOf(3, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(106, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(38, ""),
                    StringDecryptor.lastIndexOf(63, "") + e.getMessage(), e);
		}
	}
	
	public void sendOfferRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 168),
			StringTransform.insert("", 48), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(925, "")
		+ StringTransform.insert("", 6);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(357, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 2183),
                    StringTransform.insert("", -32) + e.getMessage(), e);
		}
	}
	
	public void sendPaymentRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The header map built for this call includes the stored app token unless buildRequest's
		// token rules say otherwise.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(795, ""),
			StringDecryptor.lastIndexOf(3, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", -20)
		+ StringTransform.insert("", 74);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(3, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 3),
                    StringTransform.insert("", 5) + e.getMessage(), e);
		}
	}
	
	public void sendPinRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(18, ""),
			StringDecryptor.lastIndexOf(108, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(1575, "")
			+ StringDecryptor.lastIndexOf(1221, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(57, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 2703),
                    StringTransform.insert("", 4) + e.getMessage(), e);
		}
	}
	
	public void sendQueryRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 19),
			StringTransform.insert("", 94), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 245)
		+ StringTransform.insert("", 4);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", -3), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 49),
                    StringTransform.insert("", 57) + e.getMessage(), e);
		}
	}
	
	public void sendQuickRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The URL is composed fresh on each call, so a server URL changed in the preferences file
		// takes effect on the next request.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(3, ""),
			StringDecryptor.lastIndexOf(2331, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(897, "")
			+ StringDecryptor.lastIndexOf(89, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(68, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(93, ""),
                    StringTransform.insert("", 13) + e.getMessage(), e);
		}
	}
	
	public void sendReceiptRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 8),
			StringTransform.insert("", 407), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(493, "")
			+ StringDecryptor.lastIndexOf(221, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 79), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 115),
                    StringDecryptor.lastIndexOf(100, "") + e.getMessage(), e);
		}
	}
	
	public void sendRegisterRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		// Takes a plain Context like sendContextRequest. Its api value is compared in buildRequest
		// when deciding whether the cached value header is added.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 55),
			StringTransform.insert("", 2379), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 3)
			+ StringTransform.insert("", 31);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(6, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 39),
                    StringDecryptor.lastIndexOf(52, "") + e.getMessage(), e);
		}
	}
	
	public void sendRemoveRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// A failing processPayment is only logged, so callers waiting on cb must not rely on a
		// failure callback for this case.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(21, ""),
			StringDecryptor.lastIndexOf(14, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(136, "")
			+ StringDecryptor.lastIndexOf(75, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(73, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(531, ""),
                    StringDecryptor.lastIndexOf(160, "") + e.getMessage(), e);
		}
	}
	
	public void sendStatusRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 2173),
			StringDecryptor.lastIndexOf(-46, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(127, "")
			+ StringDecryptor.lastIndexOf(375, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", -46), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 3),
                    StringTransform.insert("", 198) + e.getMessage(), e);
		}
	}
	
	/**
	 * Bypasses buildRequest and buildBaseUrl. No headers, URL decoding or STUB check apply;
	 * dataInput becomes the params as given and signedURL is used verbatim. The SIGNED command
	 * type tells processPayment to treat it that way.
	 */
	public void sendSignedRequest(String tId, Context context, RequestCallback cb, String signedURL, Map<String, Object> dataInput){
		
		PaymentRequestState instr = new PaymentRequestState();
		instr.setTransactionId(tId);
		instr.setCommandType(CommandType.SIGNED);
		instr.setRequestParams(dataInput);
		
		try {
			TransactionManager.getInstance().processPayment(instr, signedURL, context, StringDecryptor.lastIndexOf(-40, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(4, ""),
                    StringTransform.insert("", 66) + e.getMessage(), e);
		}
	}
	
	public void sendSyncRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		// Takes a plain Context. A SyncCallback passed as cb still receives the response in the
		// handleResponse branch that withholds it from other callback types.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(4, ""),
			StringTransform.insert("", 5), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(84, "")
			+ StringDecryptor.lastIndexOf(48, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(3599, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(3, ""),
                    StringTransform.insert("", 5) + e.getMessage(), e);
		}
	}
	
	public void sendSubscribeRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The type lookup supplies the merchant id slot for this request.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(2079, ""),
				StringDecryptor.lastIndexOf(675, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 4)
		+ StringDecryptor.lastIndexOf(33, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 1715), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(2337, ""),
                    StringTransform.insert("", 5) + e.getMessage(), e);
		}
	}
	
	public void sendTransferRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The first URL segment is a StringTransform lookup appended directly after the base.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 6),
			StringDecryptor.lastIndexOf(97, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 11)
		+ StringTransform.insert("", -33);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(65, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 149),
                    StringTransform.insert("", 81) + e.getMessage(), e);
		}
	}
	
	public void sendTransferWithExtraRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput, String api){
		
		Context context = ctx;
		// Sent with a fixed api and type; the api parameter of this method plays no part in
		// buildRequest or the URL.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(2585, ""),
			StringDecryptor.lastIndexOf(779, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(70, "")
		+ StringTransform.insert("", 693);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(161, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 1131),
                    StringTransform.insert("", 23) + e.getMessage(), e);
		}
	}
	
	public void sendTokenQueryRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Both the api and the fourth processPayment argument are StringTransform lookups.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 3),
				StringTransform.insert("", 1475), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 73)
		+ StringTransform.insert("", 31);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 3), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(198, ""),
                    StringTransform.insert("", 2331) + e.getMessage(), e);
		}
	}
	
	public void sendUnlockRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", -113),
			StringDecryptor.lastIndexOf(5, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(-12, "")
			+ StringTransform.insert("", 2193);
		// The static unlockResult is reset to null before processPayment is called, so it is null
		// even if the send throws.
		AppConstants.unlockResult = null;
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(5, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(37, ""),
                    StringDecryptor.lastIndexOf(68, "") + e.getMessage(), e);
		}
	}
	
	public void sendUpdateRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		// Takes a plain Context, so it can be called without an Activity.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(15, ""),
			StringDecryptor.lastIndexOf(9, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 1323)
			+ StringDecryptor.lastIndexOf(6, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", -15), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(5, ""),
                    StringTransform.insert("", 145) + e.getMessage(), e);
		}
	}
	
	public void sendUploadRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Follows the shared pattern; stub data for this api applies only if its api string is in
		// the stub list resource.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(899, ""),
			StringTransform.insert("", 35), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(76, "")
			+ StringDecryptor.lastIndexOf(5, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 1127), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 243),
                    StringDecryptor.lastIndexOf(595, "") + e.getMessage(), e);
		}
	}
	
	public void sendUserGroupRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Both api and type come from StringDecryptor lookups.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(3, ""),
				StringDecryptor.lastIndexOf(-71, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(221, "")
			+ StringDecryptor.lastIndexOf(5, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(5, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 88),
                    StringDecryptor.lastIndexOf(34, "") + e.getMessage(), e);
		}
	}
	
	public void sendUserWalletRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The base URL pieces come from resources and preferences; only the two trailing segments
		// are specific to this endpoint.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(2475, ""),
			StringTransform.insert("", 98), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(4, "")
			+ StringDecryptor.lastIndexOf(1927, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 108), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(2655, ""),
                    StringDecryptor.lastIndexOf(65, "") + e.getMessage(), e);
		}
	}
	
	public void sendVerifyRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		// Adds a fixed param to the caller's own map before building, so the caller sees it
		// afterwards. With null dataInput the step is skipped and no caller params are sent.
		if (dataInput != null)
			dataInput.put(StringDecryptor.lastIndexOf(58, ""), StringTransform.insert("", 559));
		Context context = ctx;
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 131),
			StringDecryptor.lastIndexOf(779, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 615) 
		+ StringTransform.insert("", 58);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(35, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 20),
                    StringDecryptor.lastIndexOf(473, "") + e.getMessage(), e);
		}
	}
	
	public void sendWalletRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		String merchType = StringDecryptor.lastIndexOf(66, "");
		// The same string serves as both api and type, so the response code slot and the merchant
		// id are equal.
		PaymentRequestState instr = buildRequest(merchType, merchType, tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 11)
			+ StringTransform.insert("", 9);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 1323), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 2205),
                    StringTransform.insert("", 3) + e.getMessage(), e);
		}
	}
	
	public void sendWithdrawRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The callback is built from the Activity, which stays referenced until processPayment
		// releases the callback.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(-67, ""),
			StringDecryptor.lastIndexOf(667, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", -27)
		+ StringTransform.insert("", 59);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(46, ""), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(5, ""),
                    StringDecryptor.lastIndexOf(1161, "") + e.getMessage(), e);
		}
	}
	
	public void sendExtraRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// The same StringTransform lookup is passed as the fourth processPayment argument and used
		// in the URL.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(6, ""),
			StringDecryptor.lastIndexOf(163, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 6)
		+ StringTransform.insert("", 615);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 6), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(1225, ""),
                    StringTransform.insert("", 6) + e.getMessage(), e);
		}
	}
	
	public void sendYieldRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Follows the shared pattern, with no extra parameter handling before buildRequest.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 1845),
			StringDecryptor.lastIndexOf(315, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 37)
			+ StringTransform.insert("", 5);
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 567), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(28, ""),
                    StringDecryptor.lastIndexOf(5, "") + e.getMessage(), e);
		}
	}
	
	public void sendZoneRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Its URL segments are both StringDecryptor lookups.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(58, ""),
			StringTransform.insert("", 199), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringDecryptor.lastIndexOf(91, "")
			+ StringDecryptor.lastIndexOf(-24, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", -8), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(2915, ""),
                    StringDecryptor.lastIndexOf(203, "") + e.getMessage(), e);
		}
	}
	
	public void sendZoneContextRequest(String tId, Context context, RequestCallback cb, Map<String, Object> dataInput){
		
		// Context-based variant; buildRequest and the callback both receive the plain Context.
		PaymentRequestState instr = buildRequest(StringTransform.insert("", 95),
			StringDecryptor.lastIndexOf(156, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 77)
		+ StringDecryptor.lastIndexOf(3, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringDecryptor.lastIndexOf(2223, ""), createCallback(context, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(41, ""),
                    StringTransform.insert("", 3) + e.getMessage(), e);
		}
	}

	public void sendZoneAltRequest(String tId, final Activity ctx, RequestCallback cb, Map<String, Object> dataInput){
		
		Context context = ctx;
		// Uses the same api lookup as the first URL segment of sendOfferRequest, but as the api
		// rather than as a path part.
		PaymentRequestState instr = buildRequest(StringDecryptor.lastIndexOf(925, ""),
				StringDecryptor.lastIndexOf(1015, ""), tId, dataInput, context);

		String mainUrl = buildBaseUrl(context) + StringTransform.insert("", 1683)
			+ StringDecryptor.lastIndexOf(114, "");
		
		try {
			TransactionManager.getInstance().processPayment(instr, mainUrl, context, StringTransform.insert("", 131), createCallback(ctx, cb));
		} catch (MissingCommandTypeException e) {
			logger.logErrorWithThrowable(StringTransform.insert("", 2331),
                    StringDecryptor.lastIndexOf(323, "") + e.getMessage(), e);
		}
	}
}
