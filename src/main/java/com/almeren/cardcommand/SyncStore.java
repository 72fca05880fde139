/*
 * Keeps content objects in step between the app, SharedPreferences and a content provider.
 * findPending compares each object's value with the one stored under the app token plus its id,
 * and saveToPrefs writes values under such keys; both read the two map keys resolved once at class
 * load. loadFromProvider reads provider rows into per-group maps for ContentStore. For a marker
 * row it also fetches the listed files that isCached does not find, then broadcasts.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class SyncStore {
    private static String valueKey;
    private static String idKey;

    static {
        try {
            valueKey = StringDecryptor.lastIndexOf(4, "");
            idKey = StringTransform.insert("", 4);
        } catch (ConfigException2 ignored) {

        }
    }

    /**
     * Collects the ids whose stored value differs from the object's current value. For example,
     * stored "v1" against value "v2" is pending, and a missing entry, read as "", is pending
     * against any non-empty or null value. A fixed marker entry is appended when DeviceInfo holds
     * a stored value. Every list element must be a HashMap, and ConfigException2 yields null.
     */
    public static Vector<String> findPending(
            ArrayList<Object> localObjects
            , Context context) {

        try {
            Vector<String> pending = new Vector();
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecryptor.lastIndexOf(6, ""), Context.MODE_PRIVATE);
            Iterator iterator = localObjects.iterator();
            while (iterator.hasNext()) {
                HashMap hashMap = (HashMap) iterator.next();
                String value = (String) hashMap.get(valueKey);
                String id = (String) hashMap.get(idKey);
                if (!sharedPreferences.getString(PreferencesStore.getInstance(context).getAppToken() + StringDecryptor.lastIndexOf(2907, "") + id, "").equals(value)) {
                    pending.add(id);
                }
            }
            if (!DeviceInfo.getStoredValue(context).equalsIgnoreCase("")) {
                pending.add(StringTransform.insert("", -35));
            }
            return pending;
        } catch (ConfigException2 configException2) {
            return null;
        }
    }

    public static void loadFromProvider(Context context) {
        String[] projection = new String[]{StringTransform.insert("", 265), StringTransform.insert("", 21), StringTransform.insert("", 3)};
        Uri uri = Uri.parse(Provider.contentUriPrefix + StringTransform.insert("", 2079) + PreferencesStore.getInstance(context).getAppToken());
        boolean refreshed = false;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<>();
        // Rows are grouped by group id in provider order; within a group, each content key maps to
        // its parsed JSON, and a later row with the same key replaces the earlier one.
        while (cursor != null && cursor.moveToNext()) {
            String contentKey = cursor.getString(cursor.getColumnIndex(StringTransform.insert("", 6)));
            String json = cursor.getString(cursor.getColumnIndex(StringDecryptor.lastIndexOf(23, "")));
            String groupId = cursor.getString(cursor.getColumnIndex(StringTransform.insert("", 81)));
            try {
                if (contentKey.equalsIgnoreCase(StringDecryptor.lastIndexOf(-19, ""))) {
                    refreshed=true;
                    downloadMissing(context, JsonConverter.parseJsonToMap(json));
                    refreshed = true;
                }
                HashMap<String, Object> map = groups != null && groups.containsKey(groupId) ?
                        groups.get(groupId) : new HashMap();
                map.put(contentKey, JsonConverter.parseJsonToMap(json));
                groups.put(groupId, map);
            } catch (IOException e) {
                // A row that throws IOException is logged and left out of its group, and the loop
                // carries on with the next row.
                e.printStackTrace();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // Replaces the store's groups even when the query returned no rows, in which case the map
        // is empty.
        ContentStore.getInstance().setGroups(groups);
        if (refreshed) {
            context.sendBroadcast(new Intent(StringDecryptor.lastIndexOf(84, "")));
        }
    }

    /**
     * Writes two entries per object, its value and its id, each keyed by app token, key name and
     * id, and commits each put synchronously. A null list returns before anything is written or
     * the cache is cleared.
     */
    public static void saveToPrefs(ArrayList<Object> localObjects
            , Context context)
            throws ConcurrentModificationException {
        if (localObjects == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.lastIndexOf(4, ""), Context.MODE_PRIVATE).edit();
        for (HashMap hashMap : (ArrayList<HashMap>) (ArrayList) localObjects) {
            String value = (String) hashMap.get(valueKey);
            String id = (String) hashMap.get(idKey);
            editor.putString(PreferencesStore.getInstance(context).getAppToken() + valueKey + id, value).commit();
            editor.putString(PreferencesStore.getInstance(context).getAppToken() + idKey + id, id).commit();
        }
        if (AppConstants.cache != null) {
            AppConstants.cache.clear();
        }
    }

    /**
     * Builds each file URL as the base URL followed by the map value for one key; for example,
     * base B with value a.png gives Ba.png. Only URLs without a cached file are requested.
     */
    private static void downloadMissing(Context context, Map<String, Object> map) {
        File cacheDir = new File(context.getFilesDir(), context.getResources().getString(com.beltera.mcs.R.string.app_appName_value));
        Set<String> keySet = map.keySet();
        String baseUrl = context.getSharedPreferences(StringTransform.insert("", 5), Context.MODE_PRIVATE).getString(StringDecryptor.lastIndexOf(153, ""), context.getString(com.beltera.mcs.R.string.app_cbesUrl_value));
        // Only when the deployment type equals one fixed name is that type appended to the base
        // URL, before any key is used.
        if (context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value).equalsIgnoreCase(StringTransform.insert("", 1591))) {
            baseUrl = baseUrl + context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value);
        }
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String url = baseUrl + map.get(it.next());
            if (!isCached(cacheDir, url)) {
                CardCommandClient.getInstance().sendSignedRequest(StringDecryptor.lastIndexOf(3, ""), context, null, url, null);
            }
        }
    }

    // Files are cached under the hash code of their URL.
    private static boolean isCached(File dir, String key) {
        // A null directory or URL counts as not cached. The file name is the decimal hash code, so
        // a negative hash gives a name that starts with a minus sign.
        if (dir != null) {
            if (key == null) {
                return false;
            }
            try {
                if (new File(dir, String.valueOf(key.hashCode())).exists()) {
                    return true;
                }
            } catch (ConfigException2 ignored) {

            }
        }
        return false;
    }
}
