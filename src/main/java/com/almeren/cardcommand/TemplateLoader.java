/*
 * Answers a command from a JSON asset chosen by the api name. The whole file is read into memory,
 * parsed and converted to a map. The map goes to the callback together with the caller's params.
 * One shared instance is created on the first getInstance call.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STUB mode: answers a command from the data that ships with the app, the JSON file assets/stubs/api_<api>.json,
 * without the network.
 */
public class TemplateLoader {

	private static TemplateLoader instance;

	private TemplateLoader() {
	}

	public static TemplateLoader getInstance() {
		if (instance == null) {
			instance = new TemplateLoader();
		}
		return instance;
	}

	public void render(Context context, Map<String, Object> params, Map<String, Object> data, String api, String tag,
			CommandCallback callback) throws IOException, JSONException {
		// For api "cards" this opens stubs/api_cards.json; a missing asset throws IOException
		// before the callback is reached.
		InputStream in = context.getAssets().open("stubs/api_" + api + ".json");
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				text.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// The bytes are decoded as UTF-8 only after the stream is closed; text that is not a JSON
		// object throws JSONException, and the callback is never called.
		callback.onResult(params, JsonConverter.toMap(new JSONObject(text.toString("UTF-8"))));
	}
}
