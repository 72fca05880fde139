/*
 * Writes a parsed sync response into several content providers on a background thread, then prunes
 * card rows. executeInBackground calls processGroups, which checks the response status and indexes
 * each group map by one of its fields. For each group it updates one card row and inserts that
 * group's entries, settings, items and records through the private helpers. Card keys written by
 * updateCard collect in syncedIds and become the arguments of the final delete. CounterState holds
 * progress: the constructor resets it, and processGroups sets the total and the current group.
 * onPostExecute hands the result to onSyncFinished, which passes key to the listener.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONValue;

public class CardDataSyncTask extends BackgroundTask {

    public Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Parsed response read by processGroups; when this map is null the method writes nothing.
     */
    public Map<String, Object> response = new HashMap<String, Object>();

    public CommandCallback listener = null;
    /**
     * Card keys written by updateCard during this run; their count sets how many placeholders the
     * final delete uses.
     */
    public ArrayList<String> syncedIds = new ArrayList<String>();

    public String key;


    /**
     * The passed maps replace the field initialisers. The shared CounterState singleton is reset
     * here, before processGroups sets its total.
     */
    public CardDataSyncTask(String key, Map<String, Object> params,
		    Map<String, Object> response,
		    CommandCallback listener) {

		this.params = params;
		this.response = response;
		this.listener = listener;
		this.key = key;

    	CounterState.getInstance().reset();

    }
    /**
     * Inserts one row per record map, each tagged with the cached account value and two timestamps
     * from separate Date calls. A null or empty list inserts nothing.
     */
    private final void insertRecords(Context context, List<Object> records, String groupId) {

        if (records == null || records.size() <= 0) {
            return;
        }

    	// The double cast through a raw List lets each element be read as a HashMap; an element of
    	// another type throws ClassCastException when the loop reaches it.
    	for (HashMap<String, Object> record : (List<HashMap<String, Object>>) (List) records) {

    		ContentValues mValues = new ContentValues();
    		mValues.put(RecordsContract.ACCOUNT_COLUMN, PreferencesStore.getInstance(context).getEncodedCachedValue());
	    	// An optional field is copied, via toString, only when its value is non-null, so an
	    	// absent key leaves its column unset.
	    	if (record.get(LookupHelper.lastIndexOf(72, "")) != null) {
	    		mValues.put(LookupHelper.lastIndexOf(147, ""), record.get(KeyStrings.insert("", 1377)).toString());
	    	}
	    	if (groupId != null) {
	    		mValues.put(LookupHelper.lastIndexOf(165, ""), groupId);
	    	}
	    	if (record.get(KeyStrings.insert("", 1071)) != null) {
	    		mValues.put(KeyStrings.insert("", 671), record.get(KeyStrings.insert("", 123)).toString());
	    	}
	    	mValues.put(KeyStrings.insert("", -104), new Date().getTime());
	    	mValues.put(KeyStrings.insert("", 1365), new Date().getTime());
	    	context.getContentResolver().insert(RecordsContract.CONTENT_URI, mValues);

    	}

    }
    /**
     * Inserts a single settings row. Each of two list values found in the map is wrapped in a
     * one-entry map and stored as JSON text, so a list [a, b] becomes an object whose single key
     * maps to ["a","b"].
     */
    private final void insertSettings(Context context, Map<String, Object> settings, String groupId) {

        if (settings == null) {
            return;
        }

    	ContentValues mValues = new ContentValues();
    	mValues.put(KeyStrings.insert("", 22), PreferencesStore.getInstance(context).getEncodedCachedValue());
    	if (groupId != null) {
    		mValues.put(LookupHelper.lastIndexOf(24, ""), groupId);
    	}
    	if (settings.containsKey(KeyStrings.insert("", 95)) && settings.get(KeyStrings.insert("", 1239)) != null) {
    		ArrayList<Object> vals = (ArrayList<Object>)settings.get(KeyStrings.insert("", 110));
    		Map<String, Object> data = new HashMap<String, Object>();
    		data.put(LookupHelper.lastIndexOf(3, ""), vals);
    		String text = JSONValue.toJSONString(data);
    		mValues.put(LookupHelper.lastIndexOf(25, ""), text.toString());
    	}
    	if (settings.containsKey(KeyStrings.insert("", 255)) && settings.get(LookupHelper.lastIndexOf(961, "")) != null) {
    		ArrayList<Object> vals = (ArrayList<Object>)settings.get(KeyStrings.insert("", 525));
    		Map<String, Object> data = new HashMap<String, Object>();
    		data.put(KeyStrings.insert("", 107), vals);
    		String text = JSONValue.toJSONString(data);
    		mValues.put(LookupHelper.lastIndexOf(79, ""), text.toString());
    	}
    	mValues.put(KeyStrings.insert("", 6), new Date().getTime());

		context.getContentResolver().insert(SettingsContract.CONTENT_URI, mValues);

    }
    /**
     * Builds one ContentValues per item and writes them all in one bulkInsert call rather than row
     * by row. A null or empty list returns after the debug log.
     */
    private final void bulkInsertItems(Context context, List<Object> items, String cardId, String groupId) {

		new DebugLogger().logDebug("", KeyStrings.insert("", 34) + groupId);

        if (items == null || items.size() <= 0) {
            return;
        }

    	List<ContentValues> valuesList = new ArrayList<ContentValues>();
    	for (Object item : items) {

    		ContentValues mValues = new ContentValues();
			// Each item must be a Map; any other element throws ClassCastException here.
			Map<String, Object> data = (Map<String, Object>)item;


    		mValues.put(KeyStrings.insert("", 37), PreferencesStore.getInstance(context).getEncodedCachedValue());
	    	if (data.get(LookupHelper.lastIndexOf(6, "")) != null) {
	    		mValues.put(LookupHelper.lastIndexOf(5, ""), data.get(KeyStrings.insert("", 162)).toString());
	    	}
	    	if (data.get(KeyStrings.insert("", 143)) != null) {
	    		mValues.put(LookupHelper.lastIndexOf(649, ""), data.get(KeyStrings.insert("", 7)).toString());
	    	}
	    	if (data.get(LookupHelper.lastIndexOf(1749, "")) != null) {
				// The value is URL-encoded using a looked-up charset name; if encoding throws, the
				// unencoded string is stored instead.
				String uriString = data.get(KeyStrings.insert("", 66)).toString();
		    	try {
		    		uriString = URLEncoder.encode(uriString, LookupHelper.lastIndexOf(143, ""));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
	    		mValues.put(KeyStrings.insert("", 219), uriString);
	    	}

	    	// The subtitle column is always written and defaults to the empty string when the
	    	// value is absent.
	    	String subtitleString = "";
	    	if (data.get(LookupHelper.lastIndexOf(37, "")) != null) {
	    		subtitleString = data.get(KeyStrings.insert("", 1365)).toString();
	    	}

	    	mValues.put(KeyStrings.insert("", 5), subtitleString);
	    	// The same looked-up constant is written to this column in every row.
	    	mValues.put(LookupHelper.lastIndexOf(-4, ""), KeyStrings.insert("", 1089));

	    	if (data.get(KeyStrings.insert("", 43)) != null) {
	    		mValues.put(KeyStrings.insert("", 855), data.get(LookupHelper.lastIndexOf(5, "")).toString());
	    	}
	    	if (data.get(KeyStrings.insert("", 3)) != null) {
	    		mValues.put(KeyStrings.insert("", -60), data.get(LookupHelper.lastIndexOf(12, "")).toString());
	    	}
	    	if (data.get(KeyStrings.insert("", 46)) != null) {
	    		mValues.put(KeyStrings.insert("", 192), data.get(LookupHelper.lastIndexOf(34, "")).toString());
	    	}
	    	if (data.get(LookupHelper.lastIndexOf(-119, "")) != null) {
	    		mValues.put(LookupHelper.lastIndexOf(6, ""), data.get(KeyStrings.insert("", 2499)).toString());
	    	}

	    	if (groupId != null) {
				new DebugLogger().logDebug("", LookupHelper.lastIndexOf(1015, "") + groupId);
		    	mValues.put(KeyStrings.insert("", 4), groupId);
	    	}

	    	mValues.put(KeyStrings.insert("", 77), new Date().getTime());

	    	valuesList.add(mValues);
    	}

    	// An array of exact size lets toArray fill it in place instead of allocating a new one.
    	ContentValues[] values = new ContentValues[valuesList.size()];

    	new DebugLogger().logDebug("", LookupHelper.lastIndexOf(55, ""));

		context.getContentResolver().bulkInsert(ItemsContract.CONTENT_URI, valuesList.toArray(values));

    }
    /**
     * Inserts one entry row per map, with cardName taken from the group rather than from each
     * entry. groupId is written even when null.
     */
    private final void insertEntries(Context context, List<Object> entries, String cardName, String groupId) {

    	// A ConfigurationException2 raised in the loop ends it silently; rows inserted before it
    	// stay.
    	try {

	        if (entries == null || entries.size() <= 0) {
	            return;
	        }

	    	for (Map data : ((List<Map>) (List) entries)) {

	    		ContentValues mValues = new ContentValues();
	    		mValues.put(EntriesContract.ACCOUNT_COLUMN, PreferencesStore.getInstance(context).getEncodedCachedValue());
		    	if (cardName != null) {
		    		mValues.put(LookupHelper.lastIndexOf(4, ""), cardName);
		    	}
		    	// Both the key's presence and a non-null value are required before the field is
		    	// copied.
		    	if (data.containsKey(KeyStrings.insert("", -114)) && data.get(LookupHelper.lastIndexOf(179, "")) != null) {
		    		mValues.put(KeyStrings.insert("", 945), data.get(LookupHelper.lastIndexOf(132, "")).toString());
		    	}
		    	if (data.containsKey(LookupHelper.lastIndexOf(841, "")) && data.get(KeyStrings.insert("", 47)) != null) {
		    		mValues.put(LookupHelper.lastIndexOf(5, ""), data.get(KeyStrings.insert("", -64)).toString());
		    	}
		    	mValues.put(LookupHelper.lastIndexOf(57, ""), groupId);
		    	mValues.put(LookupHelper.lastIndexOf(693, ""), new Date().getTime());

		    	context.getContentResolver().insert(EntriesContract.CONTENT_URI, mValues);

	    	}

    	} catch (ConfigurationException2 ignored) {

        }
    }

    /**
     * Returns true when either of two looked-up keys holds a non-empty list. A null node, missing
     * keys or empty lists give false; a value that is not an ArrayList throws ClassCastException.
     */
    private final boolean hasItems(Object node) {

    	Map<String, Object> itemsNode = ((Map<String, Object>)node);
    	if (itemsNode != null) {

    		if (itemsNode.containsKey(KeyStrings.insert("", 77)) && itemsNode.get(KeyStrings.insert("", 5)) != null && ((ArrayList<String>)itemsNode.get(LookupHelper.lastIndexOf(5, ""))).size() > 0) {
    			return true;
    		}
    		else if (itemsNode.containsKey(KeyStrings.insert("", 102)) && itemsNode.get(KeyStrings.insert("", 151)) != null && ((ArrayList<String>)itemsNode.get(LookupHelper.lastIndexOf(34, ""))).size() > 0) {
    			return true;
    		}
    	}

    	return false;

    }
    /**
     * Updates the card row addressed by appending cardKey to the card URI, copying up to eight
     * detail fields, the group and the hasItems flag. The key goes into syncedIds before the
     * update runs.
     */
    private final void updateCard(Context context, Map<String, Object> entity, String cardKey, boolean hasItems, String groupId) {

        if (entity == null) {
            return;
        }

		ContentValues mValues = new ContentValues();
		mValues.put(CardContract.ACCOUNT_COLUMN, PreferencesStore.getInstance(context).getEncodedCachedValue());

		if (cardKey != null) {
			mValues.put(CardContract.CARD_KEY_COLUMN, cardKey);

			syncedIds.add(cardKey);
		}

    	if (entity.get(LookupHelper.lastIndexOf(2303, "")) != null) {
    		mValues.put(CardContract.FIRST_DETAIL_COLUMN, entity.get(LookupHelper.lastIndexOf(1581, "")).toString());
    	}
    	if (entity.get(KeyStrings.insert("", 6)) != null) {
    		mValues.put(CardContract.SECOND_DETAIL_COLUMN, entity.get(LookupHelper.lastIndexOf(1323, "")).toString());
    	}
    	if (entity.get(LookupHelper.lastIndexOf(1855, "")) != null) {
    		mValues.put(CardContract.THIRD_DETAIL_COLUMN, entity.get(LookupHelper.lastIndexOf(154, "")).toString());
    	}
    	if (entity.get(KeyStrings.insert("", -1)) != null) {
    		mValues.put(CardContract.FOURTH_DETAIL_COLUMN, entity.get(KeyStrings.insert("", 5)).toString());
    	}
    	if (entity.get(LookupHelper.lastIndexOf(39, "")) != null) {
    		mValues.put(CardContract.FIFTH_DETAIL_COLUMN, entity.get(KeyStrings.insert("", 3)).toString());
    	}
    	if (entity.get(LookupHelper.lastIndexOf(-15, "")) != null) {
    		mValues.put(CardContract.SIXTH_DETAIL_COLUMN, entity.get(LookupHelper.lastIndexOf(-32, "")).toString());
    	}
    	if (entity.get(LookupHelper.lastIndexOf(817, "")) != null) {
    		mValues.put(CardContract.SEVENTH_DETAIL_COLUMN, entity.get(KeyStrings.insert("", 5)).toString());
    	}
    	if (entity.get(LookupHelper.lastIndexOf(897, "")) != null) {
    		mValues.put(CardContract.EIGHTH_DETAIL_COLUMN, entity.get(LookupHelper.lastIndexOf(11, "")).toString());
    	}

    	if (groupId != null) {
	    	mValues.put(CardContract.GROUP_ID_COLUMN, groupId);
    	}

    	mValues.put(CardContract.HAS_ITEMS_COLUMN, hasItems);

		context.getContentResolver().update(Uri.parse(CardContract.CONTENT_URI + "" + cardKey), mValues, null, null);

    }

	@Override
	public Object doInBackground(Object... params) {
		try {
			return executeInBackground((Context[]) params);
		} catch (ConfigurationException2 ignored) {
			return null;
		}
	}

	/**
	 * listener must be non-null. It is called with key before the superclass post-execute
	 * handling.
	 */
	public void onSyncFinished(String jsonString) {

		try {
			listener.onStatus(key);

			super.onPostExecute(jsonString);
		} catch (ConfigurationException2 ignored) {
		}

	}

	@Override
	public void onPostExecute(Object result) {
		try {
			onSyncFinished((String) result);
		} catch (ConfigurationException2 ignored) {
		}
	}

	/**
	 * Runs the whole write path in order: status check, grouping, per-group writes, then pruning.
	 */
	public void processGroups(Context context) {

		new DebugLogger().logDebug("", KeyStrings.insert("", 3));

		Map<String, Object> groups = new HashMap<String, Object>();

		// Stays -1 when the response has no status node, so the method returns before writing;
		// only a parsed status of 0 goes on.
		int statusCode = -1;

		if (response != null) {

			if (response.containsKey(LookupHelper.lastIndexOf(113, ""))) {
				// parseInt throws NumberFormatException if the nested status value is not an
				// integer.
				statusCode = Integer.parseInt(((Map<String, Object>)response.get(LookupHelper.lastIndexOf(1575, ""))).get(LookupHelper.lastIndexOf(4, "")).toString());
			}

			if (statusCode != 0) {
				return;
			}

			// The data list must be present, or size() throws NullPointerException.
			List<?> responseData = (List<?>)response.get(LookupHelper.lastIndexOf(10, ""));

			if (responseData.size() > 0) {
				for (Object nodeItem : responseData) {

					if (nodeItem != null) {
						Map<String, Object> data = (Map<String, Object>)nodeItem;
						if (data != null) {
							// Groups are keyed by a field's string value, so two groups with the
							// same value keep only the later map; HashMap iteration order then
							// sets the order of processing.
							groups.put(data.get(KeyStrings.insert("", 4)).toString(), data);
						}
					}

				}
			}

			if (groups.size() > 0) {

				// With three groups the total is 3, and current becomes 1, 2 and 3 as each group
				// starts.
				CounterState.getInstance().setTotal(groups.size());

				int i = 0;
				for (Map.Entry<String, Object> entry : groups.entrySet()) {
					i++;
					CounterState.getInstance().setCurrent(i);

					Map<String, Object> map = (Map<String, Object>)entry.getValue();
					// Starts from the app's default group id resource and is replaced by the
					// group's own value when that value is non-null.
					String groupId = context.getResources().getString(com.beltera.mcs.R.string.app_default_group_id);
					if (map.containsKey(LookupHelper.lastIndexOf(177, "")) && map.get(LookupHelper.lastIndexOf(435, "")) != null) {
						groupId = map.get(LookupHelper.lastIndexOf(48, "")).toString();
					}

					new DebugLogger().logDebug("", LookupHelper.lastIndexOf(6, "") + groupId);

					// updateCard runs first, so its card key is in syncedIds before the other
					// helpers and the final delete.
					if (map.containsKey(KeyStrings.insert("", 1813))) {
						updateCard(context, (Map<String, Object>)map.get(LookupHelper.lastIndexOf(-17, "")), map.get(KeyStrings.insert("", -49)).toString(), hasItems(map.get(KeyStrings.insert("", -11))), groupId);
					}
					if (map.containsKey(KeyStrings.insert("", 1599))) {
						insertEntries(context, (List<Object>)map.get(LookupHelper.lastIndexOf(4, "")), map.get(LookupHelper.lastIndexOf(1711, "")).toString(), groupId);
					}
					if (map.containsKey(LookupHelper.lastIndexOf(87, ""))) {
						// Settings get a group value read directly from the map, not the resolved
						// groupId above.
						insertSettings(context, (Map<String, Object>)map.get(KeyStrings.insert("", 1551)), map.get(LookupHelper.lastIndexOf(-39, "")).toString());
					}


					if (map.containsKey(KeyStrings.insert("", -44)) && map.get(LookupHelper.lastIndexOf(101, "")) != null) {
						bulkInsertItems(context, (List<Object>)map.get(KeyStrings.insert("", 74)), map.get(LookupHelper.lastIndexOf(5, "")).toString(), groupId);
					}
					if (map.containsKey(KeyStrings.insert("", 5)) && map.get(LookupHelper.lastIndexOf(6, "")) != null) {
						// Records also take their group argument from the map rather than from
						// groupId.
						insertRecords(context, (List<Object>)map.get(KeyStrings.insert("", 240)), map.get(LookupHelper.lastIndexOf(855, "")).toString());
					}
				}

			}

			// Pruning needs a cached account value; the query selects card keys for that account.
			if (PreferencesStore.getInstance(context).getEncodedCachedValue() != null) {
				Cursor cursor  = context.getContentResolver().query(CardContract.CONTENT_URI, new String[]{CardContract.CARD_KEY_COLUMN},
						CardContract.ACCOUNT_COLUMN + KeyStrings.insert("", 40), new String[]{PreferencesStore.getInstance(context).getEncodedCachedValue()}, null);

				if (cursor != null) {
					if (cursor.getCount() > 0) {

						Uri uri = Uri.parse(CardContract.CONTENT_URI + LookupHelper.lastIndexOf(-49, ""));
						String[] args = new String[syncedIds.size()];
						args = syncedIds.toArray(args);
						String where = null;
						// statusCode is always 0 at this point, because other values returned
						// earlier. With 3 synced keys, makePlaceholders(3) is appended to the
						// column condition and the 3 keys fill it; with none, the selection is
						// null and the argument array is empty.
						if (statusCode == 0) {
							where = (args.length > 0 ? CardContract.CARD_KEY_COLUMN + KeyStrings.insert("", 76) + PlaceholderUtil.makePlaceholders(args.length) + "" : null);
							context.getContentResolver().delete(uri, where, args);
						}
					}
					// The cursor is closed only when it was non-null; an empty result skips the
					// delete but still closes it.
					if (!cursor.isClosed()) {
						cursor.close();
					}
				}
			}
		}

	}

	@Override
	public String executeInBackground(Context... contexts) {

		try {
			processGroups(contexts[0]);
			return super.executeInBackground(contexts);
		} catch (ConfigurationException2 ignored) {
			return null;
		}

	}

}
