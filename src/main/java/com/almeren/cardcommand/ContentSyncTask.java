/*
 * Turns a response map into content-provider rows in the background and reports the response code
 * afterwards. executeInBackground first runs processResponse on the given Context. That method
 * reads a numeric code from a nested map in params and, only for codes 0 and 4, maps each
 * non-empty item of a list to ContentValues stamped with the cached account value and the current
 * time. Those rows go to SyncContract.contentUri in one bulkInsert, while lists nested in an item
 * are written earlier, one insert per row through insertItems or as one batch through
 * bulkInsertRecords. onPostExecute then passes responseCode as text to the listener's onStatus
 * before calling the superclass.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the records of a response map in the content providers.
 */
public class ContentSyncTask extends BackgroundTask {
	
	/**
	 * Response map read by processResponse; when it is null, no rows are stored and responseCode
	 * stays -1.
	 */
	public Map<String, Object> params;
	/**
	 * Receives the response code as text in deliverResult, which dereferences it, so it must be
	 * non-null by the time the task finishes.
	 */
	public CommandCallback listener;
	/**
	 * Stays -1 unless params holds the code entry; -1 is neither 0 nor 4, so nothing is stored and
	 * onStatus receives "-1".
	 */
	public int responseCode = -1;
	public String tag;
	
	/**
	 * Starts with an empty map, so processResponse finds no code and writes no rows unless entries
	 * are added first; listener stays null here.
	 */
	public ContentSyncTask(){
		params = new HashMap<String, Object>();
	}
	
	/**
	 * Keeps the caller's map by reference, so entries added before the task runs are seen by
	 * processResponse.
	 */
	public ContentSyncTask(String tag, Map<String, Object> params, CommandCallback listener){
		this.params = params;
		this.listener = listener;
		this.tag = tag;
	}
	
	/**
	 * Writes each map of the list as its own row, with a separate insert call to
	 * ContentContract.insertUri; a null or empty list writes nothing.
	 */
	private void insertItems(Context context, Object list){
		
		// Only the List part of this cast is checked at runtime; an element that is not a Map
		// fails with ClassCastException inside the loop.
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> items = (List<Map<String, Object>>) list;
		
		if(items != null && items.size() > 0){
			for(Map<String,Object> item : items){
				ContentValues values = new ContentValues();
				
				// Every row carries the cached account value from PreferencesStore, whether or not
				// any other column is set.
				values.put(ContentContract.accountColumn, PreferencesStore.getInstance(context).getEncodedCachedValue());
				
				// Each optional column is written only when its checked key maps to a non-null
				// value, and values are stored as their toString text.
				if(item.get(LookupHelper.find(-63, ""))!=null)
					values.put(KeyStrings.get("", 405), item.get(KeyStrings.get("", 4)).toString());
				
				if(item.get(LookupHelper.find(160, ""))!=null)
					values.put(LookupHelper.find(5, ""), item.get(KeyStrings.get("", 90)).toString());
				
				if(item.get(KeyStrings.get("", 210))!=null)
					values.put(LookupHelper.find(37, ""), item.get(LookupHelper.find(24, "")).toString());
				
				if(item.get(LookupHelper.find(5, ""))!=null)
					values.put(LookupHelper.find(21, ""), item.get(LookupHelper.find(3, "")).toString());
				
				if(item.get(KeyStrings.get("", -20))!=null)
					values.put(KeyStrings.get("", 3), item.get(KeyStrings.get("", 21)).toString());
				
				// This column holds the text built by ValueFormatter.format from the context and
				// three item values.
				if(item.get(LookupHelper.find(423, ""))!=null)
					values.put(LookupHelper.find(435, ""), ValueFormatter.format(context, 
							item.get(KeyStrings.get("", 2107)).toString(),
							item.get(LookupHelper.find(4, "")).toString(), 
							item.get(LookupHelper.find(693, "")).toString()));
				
				context.getContentResolver().insert(ContentContract.insertUri, values);
				
			}
		}
	}

	/**
	 * Builds one row per record and writes them all in a single bulkInsert to
	 * CardContentProvider.contentUri; null or empty input makes no provider call.
	 */
	private void bulkInsertRecords(Context context, Object list, Object o2){
		
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> records = (List<Map<String, Object>>) list;
		
		if(records != null && records.size() > 0){
			
			List<ContentValues> listOfValues=new ArrayList<ContentValues>();
			
			for(Map<String,Object> record : records){
				ContentValues values = new ContentValues();
				values.put(CardContentProvider.columnKey, PreferencesStore.getInstance(context).getEncodedCachedValue());
				// When non-null, o2 is copied as text into the same column of every row in this
				// batch.
				if(o2!=null)
					values.put(LookupHelper.find(93, ""), o2.toString());
				if(record.get(KeyStrings.get("", -65))!=null)
					values.put(LookupHelper.find(17, ""), record.get(KeyStrings.get("", 63)).toString());
				if(record.get(LookupHelper.find(-50, ""))!=null)
					values.put(LookupHelper.find(5, ""), record.get(LookupHelper.find(3, "")).toString());
				listOfValues.add(values);
			}
			
			//convert list of content values to plain array
			context.getContentResolver().bulkInsert(CardContentProvider.contentUri, listOfValues.toArray(new ContentValues[listOfValues.size()]));
			
		}
	}
	
	/**
	 * The argument array must be a Context[] at runtime for this cast to succeed; if
	 * CardCommandErrorU is thrown, result stays null and null is returned.
	 */
	@Override
	public Object doInBackground(Object[] params) {
		String result = null;
		try {			
			result = executeInBackground((Context[]) params);
		} catch (CardCommandErrorU e) {}
		
		return result;
	}

	/**
	 * Reports responseCode as decimal text (for example 0 becomes "0") before handing the result
	 * to BackgroundTask.onPostExecute, so the listener hears the status first.
	 */
	public void deliverResult(String result){
		
		try{
			listener.onStatus(""+responseCode);
			super.onPostExecute(result);
		}
		catch(CardCommandErrorU e){}
	}
		
	/**
	 * The cast holds because executeInBackground returns a String or null.
	 */
	@Override
	public void onPostExecute(Object result) {
	    try{deliverResult((String) result);}
	    catch(CardCommandErrorU e){}
	}
	
	@SuppressWarnings("unchecked")
	public void processResponse(Context context){
		if(params!=null){
			// The code is the toString of an entry in a nested map, parsed with Integer.parseInt,
			// so a stored "4" gives 4; text that is not a number throws NumberFormatException.
			if(params.containsKey(LookupHelper.find(2301, "")))
				responseCode=Integer.parseInt(((Map<String, Object>)params.get(LookupHelper.find(52, ""))).get(LookupHelper.find(1159, "")).toString());
			
			// Only codes 0 and 4 lead to provider writes; every other code, including the default
			// -1, skips storage.
			if(responseCode==0 || responseCode==4){
				
				List<Object> items = (List<Object>) params.get(LookupHelper.find(-117, ""));
				
				// A missing list writes nothing; rows are gathered first so that all parent rows
				// go out in one bulkInsert.
				if(items != null){
					List<ContentValues> listOfValues=new ArrayList<ContentValues>();
					for(Object element : items){
						
						Map<String, Object> item = null;
						// Null elements and maps with no entries are skipped and add no row.
						if(element!=null)
							item = (Map<String, Object>) element;
						
						if (item!=null && item.entrySet().iterator().hasNext()){
						  ContentValues values = new ContentValues();
						  
						  values.put(KeyStrings.get("", 34), PreferencesStore.getInstance(context).getEncodedCachedValue());
						  // ContentValues.put replaces an existing key, so when two checks below
						  // write the same column, the later passing one wins.
						  if(item.get(LookupHelper.find(2145, ""))!=null)
							  values.put(LookupHelper.find(33, ""), item.get(KeyStrings.get("", 4)).toString());
						  if(item.get(KeyStrings.get("", 3))!=null)
							  values.put(LookupHelper.find(2597, ""), item.get(KeyStrings.get("", 33)).toString());
						  if(item.get(LookupHelper.find(5, ""))!=null)
							  values.put(LookupHelper.find(28, ""), item.get(KeyStrings.get("", 3)).toString());
						  if(item.get(LookupHelper.find(-114, ""))!=null)
							  values.put(KeyStrings.get("", 174), item.get(KeyStrings.get("", 4)).toString());
						  // For this column the value is rewritten with String.replace only when
						  // another value equals a constant, ignoring case; otherwise it is stored
						  // unchanged.
						  if(item.get(KeyStrings.get("", 3))!=null){
							  String n = null;
							  
							  if(item.get(KeyStrings.get("", 5)).toString().equalsIgnoreCase(KeyStrings.get("", 32))){
								  n = item.get(LookupHelper.find(-28, "")).toString().replace(KeyStrings.get("", 216), LookupHelper.find(1281, ""));
							  }
							  else
								  n = item.get(KeyStrings.get("", 105)).toString();
							  
							  values.put(KeyStrings.get("", 805), n);
						  }
						  if(item.get(KeyStrings.get("", 49))!=null)
							  values.put(KeyStrings.get("", 5), item.get(LookupHelper.find(156, "")).toString());
						  
						  if(item.get(LookupHelper.find(4, "")) != null)
							  values.put(KeyStrings.get("", 2745), item.get(KeyStrings.get("", 1377)).toString());
						  
						  if(item.get(LookupHelper.find(-61, "")) != null)
							  values.put(LookupHelper.find(80, ""), item.get(LookupHelper.find(202, "")).toString());
						  if(item.get(LookupHelper.find(705, "")) != null){
							  
							  String link = item.get(LookupHelper.find(99, "")).toString();
							  
							  // Empty text is stored as is; other text is URL-encoded with the
							  // charset name from LookupHelper, and if encoding throws, the stack
							  // trace is printed and the raw text is stored.
							  if(link.length() > 0){
								  try {
									  link = URLEncoder.encode(link, LookupHelper.find(35, ""));
								  } catch (Exception e) {
									  e.printStackTrace();
								  }
							  }
							  
							  values.put(KeyStrings.get("", -43), link);
						  }
						  if(item.get(LookupHelper.find(931, "")) != null)
							  values.put(KeyStrings.get("", 45), item.get(LookupHelper.find(133, "")).toString());
						  if(item.get(LookupHelper.find(189, "")) != null)
							  values.put(LookupHelper.find(3, ""), item.get(LookupHelper.find(-28, "")).toString());
						  if(item.get(KeyStrings.get("", -1)) != null)
							  values.put(KeyStrings.get("", 3), item.get(LookupHelper.find(73, "")).toString());
						  if(item.get(KeyStrings.get("", 99)) != null)
							  values.put(KeyStrings.get("", 3), item.get(KeyStrings.get("", 3)).toString());
						  if(item.get(KeyStrings.get("", 24)) != null)
							  values.put(KeyStrings.get("", 4), item.get(LookupHelper.find(3, "")).toString());
						  if(item.get(LookupHelper.find(117, "")) != null)
							  values.put(LookupHelper.find(6, ""), item.get(KeyStrings.get("", 146)).toString());
						  if(item.get(LookupHelper.find(-45, "")) != null)
							  values.put(KeyStrings.get("", 5), item.get(KeyStrings.get("", 5)).toString());
						  if(item.get(LookupHelper.find(1829, "")) != null)
							  values.put(LookupHelper.find(104, ""), item.get(LookupHelper.find(5, "")).toString());
						  if(item.get(KeyStrings.get("", 12)) != null)
							  values.put(KeyStrings.get("", -67), item.get(LookupHelper.find(87, "")).toString());
						  if(item.get(LookupHelper.find(1419, "")) != null)
							  values.put(KeyStrings.get("", 295), item.get(KeyStrings.get("", 4)).toString());
						  if(item.get(LookupHelper.find(34, "")) != null)
							  values.put(KeyStrings.get("", 82), item.get(LookupHelper.find(46, "")).toString());
						  if(item.get(LookupHelper.find(6, "")) != null)
							  values.put(KeyStrings.get("", -23), item.get(LookupHelper.find(387, "")).toString());
						  if(item.get(KeyStrings.get("", -41)) != null)
							  values.put(KeyStrings.get("", 1127), item.get(LookupHelper.find(935, "")).toString());
						  if(item.get(KeyStrings.get("", 45)) != null)
							  values.put(LookupHelper.find(-90, ""), item.get(KeyStrings.get("", 221)).toString());
						  if(item.get(LookupHelper.find(29, "")) != null)
							  values.put(KeyStrings.get("", 62), item.get(LookupHelper.find(6, "")).toString());
						  if(item.get(KeyStrings.get("", 6)) != null)
							  values.put(LookupHelper.find(5, ""), item.get(KeyStrings.get("", 125)).toString());
						  if(item.get(LookupHelper.find(2585, "")) != null)
							  values.put(LookupHelper.find(315, ""), item.get(LookupHelper.find(21, "")).toString());
						  if(item.get(KeyStrings.get("", 4)) != null)
							  values.put(KeyStrings.get("", 25), item.get(LookupHelper.find(104, "")).toString());
						  if(item.get(LookupHelper.find(189, "")) != null)
							  values.put(LookupHelper.find(-65, ""), item.get(LookupHelper.find(175, "")).toString());
						  if(item.get(LookupHelper.find(97, "")) != null)
							  values.put(LookupHelper.find(-40, ""), item.get(LookupHelper.find(90, "")).toString());
						  if(item.get(KeyStrings.get("", 135)) != null)
							  values.put(LookupHelper.find(77, ""), item.get(LookupHelper.find(75, "")).toString());
						  if(item.get(LookupHelper.find(1683, "")) != null)
							  values.put(KeyStrings.get("", 5), item.get(KeyStrings.get("", 69)).toString());
						  if(item.get(LookupHelper.find(13, "")) != null)
							  values.put(LookupHelper.find(76, ""), item.get(KeyStrings.get("", 144)).toString());
						  if(item.get(LookupHelper.find(172, "")) != null)
							  values.put(LookupHelper.find(625, ""), item.get(LookupHelper.find(209, "")).toString());
						  if(item.get(KeyStrings.get("", 5)) != null)
							  values.put(KeyStrings.get("", 90), item.get(KeyStrings.get("", 2145)).toString());
						  
						  // This column needs both the key to be present and a non-null value.
						  if(item.containsKey(LookupHelper.find(4, "")) && item.get(LookupHelper.find(5, "")) != null){
							  values.put(LookupHelper.find(11, ""), item.get(KeyStrings.get("", 6)).toString());
						  }
						  
						  // Each row gets its own timestamp in milliseconds since the epoch, taken
						  // when the row is built.
						  values.put(LookupHelper.find(222, ""), new Date().getTime());
						  
						  listOfValues.add(values);
						  
						  // Nested writes run at once for each item, so their rows reach the
						  // providers before the parent batch below is written.
						  if((item.get(LookupHelper.find(215, ""))) != null)
							  insertItems(context, item.get(LookupHelper.find(6, "")));
						  if(item.get(LookupHelper.find(-54, "")) != null && item.get(KeyStrings.get("", 4)) != null)
							  bulkInsertRecords(context, item.get(KeyStrings.get("", -20)), item.get(LookupHelper.find(69, "")));
						  
						}
					}
					// Skipping the call when no row was built avoids a bulkInsert with an empty
					// array.
					if(listOfValues.size() > 0){
						//convert list of content values to plain array
						context.getContentResolver().bulkInsert(SyncContract.contentUri, listOfValues.toArray(new ContentValues[listOfValues.size()]));
					}
				}	
			}
		}	
	}
		
	/**
	 * params must hold at least one Context; processResponse finishes its writes before the
	 * superclass step, and if CardCommandErrorU is thrown, that step is skipped and null is
	 * returned.
	 */
	@Override
	public String executeInBackground(Context ... params) {
		try{
			processResponse(params[0]);
			return super.executeInBackground(params);
		}
		catch(CardCommandErrorU e){
			return null;
		}
	}
}
