/*
 * Sends a command to the server through Volley. send turns the parameter map into JSON and queues
 * a request on MCSApplication's queue. Later it calls back once, on Volley's delivery thread, with
 * onResult or onFailure. process only posts, while sendRequest first writes the raw answer to a
 * file. One shared instance comes from getInstance.
 */
package com.almeren.cardcommand;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Carries a command to the card server over HTTP (Volley, through MCSApplication's request queue) and hands the
 * server's JSON answer, or the failure, back to the CommandCallback.
 */
public class PaymentProcessor {

	private static PaymentProcessor instance;

	private PaymentProcessor() {
	}

	public static PaymentProcessor getInstance() {
		if (instance == null) {
			instance = new PaymentProcessor();
		}
		return instance;
	}

	/** Posts a command's parameters as JSON to url; the answer goes to callback.onResult(params, answer). */
	public void process(Context context, Map<String, Object> params, String url, String api, String serverKey,
			CommandCallback callback) throws WrappedException {
		send(context, params, url, callback, null);
	}

	/** Fetches a signed URL (a content file) and keeps it where SyncStore looks for it: files/<app name>/<url hash>. */
	public void sendRequest(Context context, Map<String, Object> params, String url, String api, String serverKey,
			CommandCallback callback) throws WrappedException {
		File dir = new File(context.getFilesDir(), context.getString(R.string.app_appName_value));
		// The file name is url.hashCode() in decimal, which may be negative, e.g. "-1234"; the
		// same URL always maps to the same file, so a refetch overwrites it.
		send(context, params, url, callback, new File(dir, String.valueOf(url.hashCode())));
	}

	private void send(final Context context, final Map<String, Object> params, final String url,
			final CommandCallback callback, final File saveTo) throws WrappedException {
		final byte[] body;
		try {
			// A null map means no body, which makes the request a GET; otherwise the JSON bytes
			// make it a POST. A map Jackson can't serialize fails here, before anything is queued.
			body = params == null ? null : new ObjectMapper().writeValueAsBytes(params);
		} catch (JsonProcessingException e) {
			throw new WrappedException(e);
		}
		StringRequest request = new StringRequest(body == null ? Request.Method.GET : Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String answer) {
						Map<String, Object> map = null;
						String failure;
						try {
							// The answer is written before it is parsed, so an answer that then
							// fails as JSON is still kept on disk.
							if (saveTo != null) {
								saveTo.getParentFile().mkdirs();
								FileOutputStream out = new FileOutputStream(saveTo);
								out.write(answer.getBytes("UTF-8"));
								out.close();
							}
							map = JsonConverter.parseJsonToMap(answer);
							failure = map == null ? "empty answer" : null;
						} catch (IOException | IllegalArgumentException e) {
							// an answer that is no JSON object fails too: handleResponse needs a map
							failure = e.toString();
						}
						if (failure != null) {
							callback.onFailure(-1, failure);
							return;
						}
						callback.onResult(params, map);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						NetworkResponse response = error.networkResponse;
						// Errors such as timeouts or no connection come without a networkResponse
						// and are reported with code -1.
						callback.onFailure(response == null ? -1 : response.statusCode, error.toString());
					}
				}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				return body;
			}
		};
		// Caching is off, so every call goes to the network and no stored answer is replayed from
		// Volley's cache.
		request.setShouldCache(false);
		MCSApplication.getInstance().getRequestQueue().add(request);
	}
}
