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
	
	public Map<String, Object> params;
	public CommandCallback listener;
	public int responseCode = -1;
	public String tag;
	
	public ContentSyncTask(){
		params = new HashMap<String, Object>();
	}
	
	public ContentSyncTask(String t, Map<String, Object> m, CommandCallback aListener){
		params = m;
		listener = aListener;
		tag = t;
	}
	
	private void insertItems(Context c, Object o){
		
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> ObjectList = (List<Map<String, Object>>) o;
		
		if(ObjectList != null && ObjectList.size() > 0){
			for(Map<String,Object> m : ObjectList){
				ContentValues values = new ContentValues();
				
				values.put(ContentContract.accountColumn, PreferencesStore.getInstance(c).getEncodedCachedValue());
				
				if(m.get(LookupHelper.find(-63, ""))!=null)
					values.put(KeyStrings.get("", 405), m.get(KeyStrings.get("", 4)).toString());
				
				if(m.get(LookupHelper.find(160, ""))!=null)
					values.put(LookupHelper.find(5, ""), m.get(KeyStrings.get("", 90)).toString());
				
				if(m.get(KeyStrings.get("", 210))!=null)
					values.put(LookupHelper.find(37, ""), m.get(LookupHelper.find(24, "")).toString());
				
				if(m.get(LookupHelper.find(5, ""))!=null)
					values.put(LookupHelper.find(21, ""), m.get(LookupHelper.find(3, "")).toString());
				
				if(m.get(KeyStrings.get("", -20))!=null)
					values.put(KeyStrings.get("", 3), m.get(KeyStrings.get("", 21)).toString());
				
				if(m.get(LookupHelper.find(423, ""))!=null)
					values.put(LookupHelper.find(435, ""), ValueFormatter.format(c, 
							m.get(KeyStrings.get("", 2107)).toString(),
							m.get(LookupHelper.find(4, "")).toString(), 
							m.get(LookupHelper.find(693, "")).toString()));
				
				c.getContentResolver().insert(ContentContract.insertUri, values);
				
			}
		}
	}

	private void bulkInsertRecords(Context c, Object o, Object o2){
		
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> ObjectList = (List<Map<String, Object>>) o;
		
		if(ObjectList != null && ObjectList.size() > 0){
			
			List<ContentValues> listOfValues=new ArrayList<ContentValues>();
			
			for(Map<String,Object> m : ObjectList){
				ContentValues values = new ContentValues();
				values.put(CardContentProvider.columnKey, PreferencesStore.getInstance(c).getEncodedCachedValue());
				if(o2!=null)
					values.put(LookupHelper.find(93, ""), o2.toString());
				if(m.get(KeyStrings.get("", -65))!=null)
					values.put(LookupHelper.find(17, ""), m.get(KeyStrings.get("", 63)).toString());
				if(m.get(LookupHelper.find(-50, ""))!=null)
					values.put(LookupHelper.find(5, ""), m.get(LookupHelper.find(3, "")).toString());
				listOfValues.add(values);
			}
			
			//convert list of content values to plain array
			ContentValues[] a=new ContentValues[listOfValues.size()];
			c.getContentResolver().bulkInsert(CardContentProvider.contentUri, listOfValues.toArray(a));
			
		}
	}
	
	@Override
	public Object doInBackground(Object[] params) {
		String result = null;
		try {			
			result = executeInBackground((Context[]) params);
		} catch (CardCommandErrorU e) {}
		
		return result;
	}

	public void deliverResult(String result){
		
		try{
			listener.onStatus(""+responseCode);
			super.onPostExecute(result);
		}
		catch(CardCommandErrorU e){}
	}
		
	@Override
	public void onPostExecute(Object result) {
	    try{deliverResult((String) result);}
	    catch(CardCommandErrorU e){}
	}
	
	@SuppressWarnings("unchecked")
	public void processResponse(Context c){
		if(params!=null){
			if(params.containsKey(LookupHelper.find(2301, "")))
				responseCode=Integer.parseInt(((Map<String, Object>)params.get(LookupHelper.find(52, ""))).get(LookupHelper.find(1159, "")).toString());
			
			if(responseCode==0 || responseCode==4){
				
				List<Object> foo = (List<Object>) params.get(LookupHelper.find(-117, ""));
				
				if(foo != null){
					List<ContentValues> listOfValues=new ArrayList<ContentValues>();
					for(Object o : foo){
						
						Map<String, Object> m = null;
						if(o!=null)
							m = (Map<String, Object>) o;
						
						if (m!=null && m.entrySet().iterator().hasNext()){
						  ContentValues values = new ContentValues();
						  
						  values.put(KeyStrings.get("", 34), PreferencesStore.getInstance(c).getEncodedCachedValue());
						  if(m.get(LookupHelper.find(2145, ""))!=null)
							  values.put(LookupHelper.find(33, ""), m.get(KeyStrings.get("", 4)).toString());
						  if(m.get(KeyStrings.get("", 3))!=null)
							  values.put(LookupHelper.find(2597, ""), m.get(KeyStrings.get("", 33)).toString());
						  if(m.get(LookupHelper.find(5, ""))!=null)
							  values.put(LookupHelper.find(28, ""), m.get(KeyStrings.get("", 3)).toString());
						  if(m.get(LookupHelper.find(-114, ""))!=null)
							  values.put(KeyStrings.get("", 174), m.get(KeyStrings.get("", 4)).toString());
						  if(m.get(KeyStrings.get("", 3))!=null){
							  String n = null;
							  
							  if(m.get(KeyStrings.get("", 5)).toString().equalsIgnoreCase(KeyStrings.get("", 32))){
								  n = m.get(LookupHelper.find(-28, "")).toString().replace(KeyStrings.get("", 216), LookupHelper.find(1281, ""));
							  }
							  else
								  n = m.get(KeyStrings.get("", 105)).toString();
							  
							  values.put(KeyStrings.get("", 805), n);
						  }
						  if(m.get(KeyStrings.get("", 49))!=null)
							  values.put(KeyStrings.get("", 5), m.get(LookupHelper.find(156, "")).toString());
						  
						  if(m.get(LookupHelper.find(4, "")) != null)
							  values.put(KeyStrings.get("", 2745), m.get(KeyStrings.get("", 1377)).toString());
						  
						  if(m.get(LookupHelper.find(-61, "")) != null)
							  values.put(LookupHelper.find(80, ""), m.get(LookupHelper.find(202, "")).toString());
						  if(m.get(LookupHelper.find(705, "")) != null){
							  
							  String link = m.get(LookupHelper.find(99, "")).toString();
							  
							  if(link.length() > 0){
								  try {
									  link = URLEncoder.encode(link, LookupHelper.find(35, ""));
								  } catch (Exception e) {
									  e.printStackTrace();
								  }
							  }
							  
							  values.put(KeyStrings.get("", -43), link);
						  }
						  if(m.get(LookupHelper.find(931, "")) != null)
							  values.put(KeyStrings.get("", 45), m.get(LookupHelper.find(133, "")).toString());
						  if(m.get(LookupHelper.find(189, "")) != null)
							  values.put(LookupHelper.find(3, ""), m.get(LookupHelper.find(-28, "")).toString());
						  if(m.get(KeyStrings.get("", -1)) != null)
							  values.put(KeyStrings.get("", 3), m.get(LookupHelper.find(73, "")).toString());
						  if(m.get(KeyStrings.get("", 99)) != null)
							  values.put(KeyStrings.get("", 3), m.get(KeyStrings.get("", 3)).toString());
						  if(m.get(KeyStrings.get("", 24)) != null)
							  values.put(KeyStrings.get("", 4), m.get(LookupHelper.find(3, "")).toString());
						  if(m.get(LookupHelper.find(117, "")) != null)
							  values.put(LookupHelper.find(6, ""), m.get(KeyStrings.get("", 146)).toString());
						  if(m.get(LookupHelper.find(-45, "")) != null)
							  values.put(KeyStrings.get("", 5), m.get(KeyStrings.get("", 5)).toString());
						  if(m.get(LookupHelper.find(1829, "")) != null)
							  values.put(LookupHelper.find(104, ""), m.get(LookupHelper.find(5, "")).toString());
						  if(m.get(KeyStrings.get("", 12)) != null)
							  values.put(KeyStrings.get("", -67), m.get(LookupHelper.find(87, "")).toString());
						  if(m.get(LookupHelper.find(1419, "")) != null)
							  values.put(KeyStrings.get("", 295), m.get(KeyStrings.get("", 4)).toString());
						  if(m.get(LookupHelper.find(34, "")) != null)
							  values.put(KeyStrings.get("", 82), m.get(LookupHelper.find(46, "")).toString());
						  if(m.get(LookupHelper.find(6, "")) != null)
							  values.put(KeyStrings.get("", -23), m.get(LookupHelper.find(387, "")).toString());
						  if(m.get(KeyStrings.get("", -41)) != null)
							  values.put(KeyStrings.get("", 1127), m.get(LookupHelper.find(935, "")).toString());
						  if(m.get(KeyStrings.get("", 45)) != null)
							  values.put(LookupHelper.find(-90, ""), m.get(KeyStrings.get("", 221)).toString());
						  if(m.get(LookupHelper.find(29, "")) != null)
							  values.put(KeyStrings.get("", 62), m.get(LookupHelper.find(6, "")).toString());
						  if(m.get(KeyStrings.get("", 6)) != null)
							  values.put(LookupHelper.find(5, ""), m.get(KeyStrings.get("", 125)).toString());
						  if(m.get(LookupHelper.find(2585, "")) != null)
							  values.put(LookupHelper.find(315, ""), m.get(LookupHelper.find(21, "")).toString());
						  if(m.get(KeyStrings.get("", 4)) != null)
							  values.put(KeyStrings.get("", 25), m.get(LookupHelper.find(104, "")).toString());
						  if(m.get(LookupHelper.find(189, "")) != null)
							  values.put(LookupHelper.find(-65, ""), m.get(LookupHelper.find(175, "")).toString());
						  if(m.get(LookupHelper.find(97, "")) != null)
							  values.put(LookupHelper.find(-40, ""), m.get(LookupHelper.find(90, "")).toString());
						  if(m.get(KeyStrings.get("", 135)) != null)
							  values.put(LookupHelper.find(77, ""), m.get(LookupHelper.find(75, "")).toString());
						  if(m.get(LookupHelper.find(1683, "")) != null)
							  values.put(KeyStrings.get("", 5), m.get(KeyStrings.get("", 69)).toString());
						  if(m.get(LookupHelper.find(13, "")) != null)
							  values.put(LookupHelper.find(76, ""), m.get(KeyStrings.get("", 144)).toString());
						  if(m.get(LookupHelper.find(172, "")) != null)
							  values.put(LookupHelper.find(625, ""), m.get(LookupHelper.find(209, "")).toString());
						  if(m.get(KeyStrings.get("", 5)) != null)
							  values.put(KeyStrings.get("", 90), m.get(KeyStrings.get("", 2145)).toString());
						  
						  if(m.containsKey(LookupHelper.find(4, "")) && m.get(LookupHelper.find(5, "")) != null){
							  values.put(LookupHelper.find(11, ""), m.get(KeyStrings.get("", 6)).toString());
						  }
						  
						  values.put(LookupHelper.find(222, ""), new Date().getTime());
						  
						  listOfValues.add(values);
						  
						  if((m.get(LookupHelper.find(215, ""))) != null)
							  insertItems(c, (Object) m.get(LookupHelper.find(6, "")));
						  if(m.get(LookupHelper.find(-54, "")) != null && m.get(KeyStrings.get("", 4)) != null)
							  bulkInsertRecords(c, m.get(KeyStrings.get("", -20)), m.get(LookupHelper.find(69, "")));
						  
						}
					}
					if(listOfValues.size() > 0){
						//convert list of content values to plain array
						ContentValues[] a=new ContentValues[listOfValues.size()];
						c.getContentResolver().bulkInsert(SyncContract.contentUri, listOfValues.toArray(a));
					}
				}	
			}
		}	
	}
		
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
