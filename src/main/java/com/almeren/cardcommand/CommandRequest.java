package com.almeren.cardcommand;

import java.util.HashMap;

import org.json.JSONArray;

public class CommandRequest {

	private String command;
	private String path;
	private String token;
	private boolean enabled;
	private JSONArray params;
	public HashMap<String, Object> extras;
	public static final String MID_KEY = "mid";

	public static final String EMPTY_TAG = "";
	public static final String EMPTY_PREFIX = "";
	public static final String EMPTY_SUFFIX = "";

	/**
	 * Initializes the command request with all the parameters so that the
	 * getters of this Class may be used to retrieve them.
	 * 
	 * @param extrasIn
	 *            {@link HashMap} of extra elements for the request
	 */
	public CommandRequest(String cmdNameIn, String cmdPathIn, 
			String tokenIn, boolean cipherEnabledIn,
			JSONArray paramsIn, HashMap<String, Object> extrasIn) {
		command = cmdNameIn;
		setPath(cmdPathIn);
		token = tokenIn;
		enabled = cipherEnabledIn;
		params = paramsIn;
		extras = extrasIn;
	}

	/**
	 * set the extras for this request
	 * 
	 * @param extrasIn
	 *            value to set
	 */
	public void setExtras(HashMap<String, Object> extrasIn) {
		try {
			extras = extrasIn;
		} catch (CommandAuthException ex) {
		}

	}

	/**
	 * sets the path for this request
	 * 
	 * @param pathIn
	 *            path string to set
	 */
	public void setPath(String pathIn) {
		try {
			path = pathIn;
		} catch (CommandAuthException ex) {
		}
	}

	/**
	 * sets the parameters of this request
	 * 
	 * @param params
	 *            the params to set
	 */
	public void setParams(JSONArray params) {
		try {
			this.params = params;
		} catch (CommandAuthException ex) {
		}
	}

	/**
	 * @return the command
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @return the params
	 */
	public JSONArray getParams() {
		return params;
	}

	/**
	 * Set status for command Enabled
	 * 
	 * @param enabled
	 *            the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		try {
			this.enabled = enabled;
		} catch (CommandAuthException ex) {
		}
	}

	/**
	 * @param serviceName
	 *            the command to set
	 */
	public void setCommand(String serviceName) {
		try {
			this.command = serviceName;
		} catch (CommandAuthException ex) {
		}
	}

	/**
	 * @return enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}


	/**
	 * gets the path for this request
	 * 
	 * @return a string path
	 */
	public String getPath() {
		return path;
	}
	
	public String getToken() {
		return token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		try {
			this.token = token;
		} catch (CommandAuthException ex) {
		}		
	}
	
	/**
	 * get extras for this request
	 * 
	 * @return extras for request
	 */
	public HashMap<String, Object> getExtras() {
		return extras;
	}

}
