/*
 * Command that hands its params, api and tag, a null fourth argument and the caller's callback to
 * TemplateLoader's shared instance to render, so results reach the caller through that callback.
 * An IOException or JSONException from render becomes callback.onFailure(-1, e.toString()); only
 * the IOException is first logged through errorLogger.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

public class CardCommandRequest implements Command {

	private Map<String, Object> params;
	public String api;
	public String tag = null;
	public DebugLogger errorLogger = new DebugLogger();
	public CardCommandRequest(Map<String, Object> params, String tag, String api) {
		this.params = params;
		this.tag = tag;
		this.api = api;
	}
	
	@Override
	public void execute(Context context, CommandCallback callback) {
		try {
			TemplateLoader.getInstance().render(context, params, null, api, tag, callback);
		} catch (IOException e) {
			errorLogger.logErrorWithThrowable(StringTransform.insert("",68), StringDecryptor.lastIndexOf(5, "")+ e.getMessage(), e);
			callback.onFailure(-1, e.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(-1, e.toString());
		}
	}
	
}
