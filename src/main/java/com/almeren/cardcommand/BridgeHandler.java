/*
 * Connects an activity to the card reader. onMessage maps each message name to the matching
 * cardReader request and passes this object as the listener, so the results come back to
 * onResponse, onFailure and onStatus. When the status entry matches a constant, onResponse
 * collects the non-empty id values from the result list and saves them through ConfigStore3. It
 * then hands every response to the inherited session, and failures and status titles go to the
 * session too. The activity, cardReader, actionName, session, logger and channel it uses are
 * inherited, not declared here.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BridgeHandler extends ActionReceiverBase implements CommandListener {

	public final static String EMPTY = "";
	

	public BridgeHandler(Activity activity, CardCommand command) {
		
		super(activity, command, KeyStrings.insert("", 585));
	}
	
	
	private final void dispatchRequest(HashMap<String, Object> data) {
		
		// A null map is replaced so the fixed entry below can still be added; onMessage relies on
		// this by passing null.
		if (data == null) {
			
			data = new HashMap<String, Object>();
		}
		
		data.put(LookupHelper.lastIndexOf(-30, ""), LookupHelper.lastIndexOf(1425, ""));
		
		cardReader.sendActivityRequest(actionName, activity, this, data);
	}	
	
	
	@Override
	public void onResponse(final Map<String, Object> parms) {
		
		logger.logDebug(LookupHelper.lastIndexOf(145, ""), LookupHelper.lastIndexOf(6, "") + parms);

		// Calling equalsIgnoreCase on the constant means a missing status entry compares false
		// instead of throwing.
		if (LookupHelper.lastIndexOf(157, "").equalsIgnoreCase((String) parms.get(LookupHelper.lastIndexOf(4, "")))) {
		
			// collect the non-empty values found in the result entries
			final ArrayList<String> tokens = new ArrayList<String>();

			ArrayList<Object> results = (ArrayList<Object>) parms.get(KeyStrings.insert("", 72));
	
			if (results != null && results.size() > 0) {
				
				HashMap<String, Object> item;
		
				for (Object piece : results) {
					
					if (piece != null && piece instanceof HashMap<?, ?>) {
						
						item = (HashMap<String, Object>) piece;
		
						if (item != null && item.containsKey(KeyStrings.insert("", 3))) {
							
							Object token = item.get(KeyStrings.insert("", 3));
							
							// Null values and values whose text is empty are skipped: with k as
							// the looked-up key, results [{k:"A1"}, {k:""}, "x"] give just ["A1"].
							if (token != null && !TextUtils.isEmpty(token.toString())) {
								
								tokens.add(token.toString());
							}
						}
					}
				}
			}

			// Runs whenever the status matched, even if nothing was collected, so an empty list is
			// saved in that case.
			ConfigStore3.from(activity).saveCardIds(tokens);
		}
		
		// Reached for every response, whether the status matched or not.
		session.handleResponse(parms);
	}


	@Override
	public void onFailure(int statusCode, String responseString) {
				
		try {
			session.handleFailure();
			
			logger.logDebug(LookupHelper.lastIndexOf(1425, ""), LookupHelper.lastIndexOf(-14, ""));

		} catch (CardRequestException e) {
		}
	}

	@Override
	public void onStatus(String title) {
		
		try {
			session.updateStatus(title);
		} catch (CardRequestException e) {
		}
	}


	@Override
	public void onBroadcast() {

		try {
			session.updateStatus(null);
		} catch (CardRequestException e) {
		}
	}
	
	
	@Override
	public void onMessage(final String what, final Map<String, Object> parms) {
		
		// These are separate ifs, not else-if, so every test runs, and the channel state is set at
		// the end even when no name matches.
		if (what.equalsIgnoreCase(KeyStrings.insert("", 208))) {
			
			dispatchRequest(null);
		}

		if (what.equals(LookupHelper.lastIndexOf(15, ""))) {
		
			cardReader.sendInfoRequest(actionName, activity, this, parms);
		}
					
		if (what.equals(LookupHelper.lastIndexOf(319, ""))) {
		
			cardReader.sendUpdateRequest(actionName, activity, this, parms);
		}		
		
		if (what.equals(LookupHelper.lastIndexOf(143, ""))) {
			cardReader.sendQueryRequest(actionName, activity, this, parms);
		}			
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(1113, ""))) {
		
			cardReader.sendHeaderRequest(actionName, activity, this, parms);
		}
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(-32, ""))) {
		
			cardReader.sendHistoryRequest(actionName, activity, this, parms);
		}
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(131, ""))) {
			
			cardReader.sendOfferRequest(actionName, activity, this, parms);
		}		
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(117, ""))) {
			
			// This request and the wallet request get null instead of the incoming parms.
			cardReader.sendUserGroupRequest(actionName, activity, this, null);
		}
				
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(6, ""))) {
			
			cardReader.sendExtraRequest(actionName, activity, this, parms);
		}
		
		if (what.equalsIgnoreCase(KeyStrings.insert("", 855))) {
			
			cardReader.sendContextRequest(actionName, activity, this, parms);
		}
		
		if (what.equalsIgnoreCase(KeyStrings.insert("", 5))) {
			
			cardReader.sendSyncRequest(actionName, activity, this, parms);
		}
		
		if (what.equalsIgnoreCase(LookupHelper.lastIndexOf(75, ""))) {
			
			cardReader.sendWalletRequest(actionName, activity, this, null);
		}
		
		if (what.equalsIgnoreCase(KeyStrings.insert("", 3213))) {
			
			cardReader.sendFetchRequest(actionName, activity, this, parms);
		}
	
		channel.setState((short) 1);
	}
}
