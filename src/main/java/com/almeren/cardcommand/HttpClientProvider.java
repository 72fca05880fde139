/*
 * Holds one lazily created OkHttpClient in a static field; getClient runs the private constructor,
 * which creates the client only while the field is null, then returns it. configValue is loaded
 * once at class initialization.
 */
package com.almeren.cardcommand;

import com.squareup.okhttp.OkHttpClient;

/**
 * This class provide the shared okhttp client
 */
public class HttpClientProvider {
	
	public static OkHttpClient httpClient;
	public static String configValue;
	
	static{
		try {
			configValue = LookupHelper.find(10, "");
		} catch (CardCommandErrorV5 e) {}
	}
	
	private HttpClientProvider(){
		if(httpClient == null){
			httpClient = new OkHttpClient();
		}
	}
	
	public static OkHttpClient getClient(){
		try {
			new HttpClientProvider();
			return httpClient;
		} catch (CardCommandErrorV5 e) {
			return null;
		}
	}
}
