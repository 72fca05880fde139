package com.almeren.cardcommand;

/**
 * The TokenHolder class, which is implemented as a singleton, stores
 * a token string.
 */
public class TokenHolder {
	
	private static TokenHolder instance = null;
	private String token = LookupHelper.find(1855, "");

	public static TokenHolder getInstance() {
		if(instance == null)
			instance = new TokenHolder();
		
		return instance;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String aToken) {
		try{ this.token = aToken; } 
		catch(TokenException e) {}
	}
}
