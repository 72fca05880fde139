/*
 * A Command that forwards its stored params, url, api and server key to
 * PaymentProcessor.sendRequest with the caller's callback. It does so only when action is non-null
 * and equals the value from StringTransform.insert; any other action does nothing.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class ServiceCallTask implements Command{

	private Map<String, Object> params;
	private String action = null;
	public String url;
	public String serverKey = null;
	public String api = null;

	public DebugLogger logger = new DebugLogger();


	public ServiceCallTask(Map<String, Object> params,String action,String url,String serverKey,String api) {
		super();
		this.params = params;
		this.action = action;
		this.serverKey = serverKey;
		this.api = api;
		this.url = url;
	}


	@Override
	public void execute(Context context, CommandCallback callback) {
		if(action!=null) {
			if (action.equals(StringTransform.insert("", 4))) {
				// Three exception types are logged through DebugLogger with their message, and
				// NumberFormatException is printed. In every case this method itself does not
				// notify the callback.
				try {
					PaymentProcessor.getInstance().sendRequest(context, params, url, api, serverKey, callback);
				} catch (ConnectionSetupException e) {
					logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(3127, ""), StringTransform.insert("", 88) + e.getMessage(), e);
				} catch (ClientSetupException e) {
					logger.logErrorWithThrowable(StringTransform.insert("", -40), StringDecryptor.lastIndexOf(4, "") + e.getMessage(), e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (WrappedException e) {
					logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(2035, ""), StringDecryptor.lastIndexOf(429, "") + e.getMessage(), e);
				}
			}
		}
	}

}
