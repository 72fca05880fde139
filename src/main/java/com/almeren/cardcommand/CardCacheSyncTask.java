/*
 * Writes the list of card records held in params into CardProvider's content provider on a
 * background thread, then reports completion through a callback. executeInBackground runs
 * insertCardRecords before the base task's own background step. Its String result reaches
 * onPostExecute, which calls notifyCallback to pass key to the callback and then runs the base
 * post-execute step. insertCardRecords turns each list item into a ContentValues row scoped to the
 * cached value from PreferencesStore. It deletes stored rows that were not received when more rows
 * are stored than were built, then bulk-inserts the new rows.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONValue;

/**
 * Cached card sync task
 */
public class CardCacheSyncTask extends BackgroundTask {

    /**
     * Input read by insertCardRecords; the no-arg constructor keeps this empty map, while a null
     * passed to the other constructor makes insertCardRecords do nothing.
     */
    public Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Must be non-null by the time notifyCallback runs; the no-arg constructor leaves it unset.
     */
    public CommandCallback callback;
    public String key;

    public CardCacheSyncTask() {

    }

    public CardCacheSyncTask(String key, Map<String, Object> params, CommandCallback callback) {
        this.params = params;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public Object doInBackground(Object... objects) {
        try {
            // The varargs array is cast to Context[], so the task must be started with Context
            // arguments; a PaymentException2 from the work below makes the result null.
            return executeInBackground((Context[]) objects);
        } catch (PaymentException2 pe) {

        }
        return null;
    }

    public void insertCardRecords(Context context) {
        if (params != null) {
            // Stays -1 unless params carries the status entry, so a missing entry takes the normal
            // insert path; a non-numeric status makes parseInt throw NumberFormatException out of
            // this method.
            int status = -1;
            if (params.containsKey(KeyDecoder.lastIndexOf(6, ""))) {
                Map<String, Object> data = (Map<String, Object>) params.get(TextDecoder.insert("", 43));
                status = Integer.parseInt(data.get(KeyDecoder.lastIndexOf(255, "")).toString());
            }

            // Status 2 sends a broadcast and returns before any row is read, deleted or inserted.
            if (status == 2) {
                Intent intent = new Intent(TextDecoder.insert("", 3135));
                context.sendBroadcast(intent);
                return;
            }

            // A missing list skips the whole database step, so stored rows are left untouched.
            List<Map<String, Object>> list = (List<Map<String, Object>>) params.get(TextDecoder.insert("", 4));

            if (list != null) {
                ArrayList<String> receivedIds = new ArrayList<>();
                ArrayList<ContentValues> valueList = new ArrayList<>();

                for (Object element : list) {
                    Map<String, Object> item = element != null ? (Map<String, Object>) element : null;

                    // Null items and empty maps build no row and so do not count in
                    // valueList.size() for the deletion check below.
                    if (item != null && item.entrySet().iterator().hasNext()) {

                        ContentValues values = new ContentValues();
                        // Every row first gets the encoded cached value from PreferencesStore; the
                        // query below selects with the same value, so stored rows are scoped to
                        // it.
                        values.put(TextDecoder.insert("", 4), PreferencesStore.getInstance(context).getEncodedCachedValue());

                        if (item.get(KeyDecoder.lastIndexOf(4, "")) != null) {
                            values.put(TextDecoder.insert("", 4), item.get(KeyDecoder.lastIndexOf(111, "")).toString());
                            // Only items carrying an ID add to receivedIds, and this list decides
                            // which stored rows survive the deletion pass; the toString calls here
                            // assume the value read is non-null.
                            receivedIds.add(item.get(TextDecoder.insert("", 897)).toString());
                        }

                        if (item.containsKey(TextDecoder.insert("", 111)) && item.get(TextDecoder.insert("", -12)) != null) {
                            values.put(TextDecoder.insert("", 3), item.get(KeyDecoder.lastIndexOf(3, "")).toString());
                        }

                        if (item.get(TextDecoder.insert("", 207)) != null) {
                            values.put(KeyDecoder.lastIndexOf(6, ""), item.get(KeyDecoder.lastIndexOf(671, "")).toString());
                        }

                        if (item.get(TextDecoder.insert("", 180)) != null) {
                            values.put(TextDecoder.insert("", 61), item.get(KeyDecoder.lastIndexOf(133, "")).toString());
                        }

                        if (item.get(TextDecoder.insert("", 6)) != null) {
                            values.put(TextDecoder.insert("", 118), item.get(TextDecoder.insert("", 2745)).toString());
                        }

                        if (item.get(TextDecoder.insert("", 21)) != null) {
                            // The nested list is wrapped in a one-entry map and serialised with
                            // JSONValue, so the column holds a JSON object whose single key maps
                            // to the list, not a bare array; the list at the next such block is
                            // stored the same way.
                            ArrayList<Map<String, Object>> plan = (ArrayList<Map<String, Object>>) item.get(TextDecoder.insert("", 66));
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(KeyDecoder.lastIndexOf(60, ""), plan);
                            String json = JSONValue.toJSONString(map);
                            values.put(KeyDecoder.lastIndexOf(2583, ""), json.toString());
                        }

                        if (item.get(KeyDecoder.lastIndexOf(1247, "")) != null) {
                            values.put(KeyDecoder.lastIndexOf(705, ""), item.get(KeyDecoder.lastIndexOf(6, "")).toString());
                        }

                        if (item.get(KeyDecoder.lastIndexOf(5, "")) != null) {
                            values.put(TextDecoder.insert("", 6), item.get(KeyDecoder.lastIndexOf(3, "")).toString());
                        }

                        if (item.get(TextDecoder.insert("", 219)) != null) {
                            ArrayList<Map<String, Object>> cardID = (ArrayList<Map<String, Object>>) item.get(TextDecoder.insert("", 14));
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(KeyDecoder.lastIndexOf(-127, ""), cardID);
                            String json = JSONValue.toJSONString(map);
                            values.put(KeyDecoder.lastIndexOf(87, ""), json);
                        }

                        if (item.get(KeyDecoder.lastIndexOf(255, "")) != null) {
                            values.put(TextDecoder.insert("", 103), item.get(KeyDecoder.lastIndexOf(66, "")).toString());
                        }

                        // Each row is stamped with the current time in milliseconds since the
                        // epoch.
                        values.put(KeyDecoder.lastIndexOf(5, ""), new Date().getTime());

                        valueList.add(values);
                    }
                }

                // Only one column is fetched; cursor.getString(0) below reads it as the stored
                // row's ID.
                String[] columns = new String[]{TextDecoder.insert("", 259)};

                String selection = KeyDecoder.lastIndexOf(143, "");
                String[] selectionArgs = new String[]{PreferencesStore.getInstance(context).getEncodedCachedValue()};


                // The comparison uses valueList.size(), the number of rows built, not receivedIds.
                // For example, 5 stored rows against 3 built rows enter the loop, and stored IDs
                // missing from receivedIds are deleted; 3 stored against 3 built skip deletion
                // even if the IDs differ.
                Cursor cursor = context.getContentResolver().query(CardProvider.CONTENT_URI, columns, selection, selectionArgs, null);
                // More stored rows than received ones: drop the stored records that were not received
                if (cursor != null && cursor.getCount() > (valueList.size())) {
                    while (cursor.moveToNext()) {
                        String storedId = cursor.getString(0);

                        // The row URI is formed by appending the ID directly onto CONTENT_URI,
                        // with no separator added.
                        if (storedId != null && !receivedIds.contains(storedId))
                            context.getContentResolver().delete(Uri.parse(CardProvider.CONTENT_URI + "" + storedId), null, null);
                    }
                }
                // The cursor is closed whether or not the deletion loop ran.
                if (cursor != null)
                    cursor.close();

                // New rows go in after the deletions, in a single bulkInsert; an empty list makes
                // no provider call.
                if (valueList.size() > 0) {
                    context.getContentResolver().bulkInsert(CardProvider.CONTENT_URI, valueList.toArray(new ContentValues[valueList.size()]));
                }

            }

        }
    }

    @Override
    public void onPostExecute(Object result) {
        try {
            // The background result is cast to String, so any other type makes this line throw.
            notifyCallback((String) result);
        } catch (PaymentException2 pe) {

        }
    }

    @Override
    public String executeInBackground(Context... params) {
        // INSERT DATA TO DATABASE

        try {
            // Database work comes first, so the base task's background step runs only after
            // insertCardRecords returns; a PaymentException2 from either step yields null.
            insertCardRecords(params[0]);
            return super.executeInBackground(params);
        } catch (PaymentException2 pe) {
            return null;
        }
    }

    public void notifyCallback(String result) {
        try {
            // The callback receives the task key before the base class handles the result.
            callback.onStatus(key);
            super.onPostExecute(result);
        } catch (PaymentException2 pe) {

        }
    }


}
