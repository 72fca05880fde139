package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class ServiceCallTask implements CommandExecutor2{

	private Map<String, Object> params;
	private String action = null;
	public String token;
	public String endpoint = null;
	public String label = null;

	public DebugLogger logger = new DebugLogger();


	public ServiceCallTask(Map<String, Object> postedList,String action,String token,String endpoint,String label) {
		super();
		this.params = postedList;
		this.action = action;
		this.endpoint = endpoint;
		this.label = label;
		this.token = token;
	}


	@Override
	public void execute(Context context, CommandCallback callback) {
		if(action!=null) {
			if (action.equals(StringTransform.insert("", 4))) {
				try {
					PaymentProcessor.getInstance().sendRequest(context, params, token, label, endpoint, callback);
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
