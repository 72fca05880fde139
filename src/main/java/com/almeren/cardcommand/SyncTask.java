/*
 * Background task that writes a list of record maps from its params into a content provider and
 * then runs the BackgroundTask base work. executeInBackground calls syncRecords with the first
 * context. onPostExecute passes the result to finish, which reports the action to the callback
 * before the base post-execute step. syncRecords continues only when an error code read from
 * params is exactly zero. It turns each non-empty record into a ContentValues row of selected
 * fields, stamped with a shared cached value and the current time, may delete stored rows, and
 * then bulk inserts the new ones.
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

public class SyncTask extends BackgroundTask {

    /**
     * Starts as an empty map, but the three-argument constructor replaces it, possibly with null,
     * which syncRecords treats as nothing to do.
     */
    public Map<String,Object> params = new HashMap<>();
    /**
     * Must be set before finish runs, because finish calls it without a null check.
     */
    public CommandCallback callback;
    public String action;

    /**
     * Leaves action and callback unset, so both must be assigned before the task finishes.
     */
    public SyncTask() {
        super();
    }

    public SyncTask(String action, Map<String, Object> params, CommandCallback callback) {
        this.params = params;
        this.callback = callback;
        this.action = action;
    }

    /**
     * The callback hears the action name before the base class handles the result. An AuthFailure
     * from either call is swallowed, so if the callback throws one the base step is skipped.
     */
    public void finish(String result) {
        try {
            callback.onStatus(action);
            super.onPostExecute(result);
        } catch (AuthFailure authFailure) {
        }
    }
    
    /**
     * Returns early when params is null or the parsed code is anything but 0. If the checked key
     * is absent the code stays at -1 and the method also returns. A non-numeric code makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    public void syncRecords(Context context) {
        if(params == null){
            return;
        }else{
            int errorCode = -1;
            if(params.containsKey(StringTransform.insert("",45))){
                errorCode = Integer.parseInt(((Map<String, Object>) params.get(StringTransform.insert("",4))).get(StringDecryptor.lastIndexOf(4,"")).toString());
            }
            if(errorCode != 0){
                return;
            }
        }
        // The record list comes from an unchecked cast; a null list ends the sync before any
        // provider access.
        List<Map<String,Object>> cards = (List<Map<String,Object>>) params.get(StringTransform.insert("",-13));
        if(cards == null){
            return;
        }

        List<ContentValues> rows = new ArrayList<ContentValues>();

        for(Map<String, Object> card : cards) {
            if(card == null || !card.entrySet().iterator().hasNext()){
                //skip null or empty records
                continue;
            }

            ContentValues row = new ContentValues();

            // Every row carries the same PreferencesStore cached value, and the count query below
            // filters on that value too.
            row.put(StringTransform.insert("",105), PreferencesStore.getInstance(context).getEncodedCachedValue());
            // Each guarded put copies one field as its toString form only when the checked entry
            // is non-null, so absent fields are left out of the row rather than stored as null.
            if(card.get(StringDecryptor.lastIndexOf(-60,"")) != null)
                row.put(StringTransform.insert("",65), card.get(StringDecryptor.lastIndexOf(4,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(6,"")) != null)
                row.put(StringTransform.insert("",4), card.get(StringTransform.insert("",5)).toString());

            if(card.get(StringDecryptor.lastIndexOf(65,"")) != null)
                row.put(StringDecryptor.lastIndexOf(14,""), card.get(StringDecryptor.lastIndexOf(3,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(142,"")) != null)
                row.put(StringDecryptor.lastIndexOf(100,""), card.get(StringTransform.insert("",96)).toString());

            // This field depends on another entry. When that entry equals one fixed string,
            // ignoring case, a replace is applied to the source text before storing; otherwise the
            // text is stored as is.
            if(card.get(StringTransform.insert("",151)) != null){
                String gameName;
                if(card.get(StringTransform.insert("",4)).toString().equalsIgnoreCase(StringTransform.insert("",28)))
                    gameName = card.get(StringDecryptor.lastIndexOf(1225,"")).toString().replace(StringDecryptor.lastIndexOf(23,""),StringDecryptor.lastIndexOf(6,""));
                else
                    gameName = card.get(StringDecryptor.lastIndexOf(19,"")).toString();
                row.put(StringTransform.insert("",3), gameName);
            }

            if(card.get(StringDecryptor.lastIndexOf(-36,"")) != null)
                row.put(StringDecryptor.lastIndexOf(-5,""), card.get(StringTransform.insert("",52)).toString());

            if(card.get(StringDecryptor.lastIndexOf(-4,"")) != null)
                row.put(StringTransform.insert("",5), card.get(StringTransform.insert("",1485)).toString());

            if(card.get(StringDecryptor.lastIndexOf(146,"")) != null)
                row.put(StringTransform.insert("",-27), card.get(StringTransform.insert("",-14)).toString());

            // This field is URL-encoded before storing. If encoding throws, the exception is
            // printed and the unencoded text is stored instead.
            if(card.get(StringDecryptor.lastIndexOf(583,"")) != null){
                String remarks = card.get(StringDecryptor.lastIndexOf(6,"")).toString();
                try {
                    remarks = URLEncoder.encode(remarks,StringTransform.insert("",5));
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                row.put(StringDecryptor.lastIndexOf(3,""),remarks);
            }

            if(card.get(StringDecryptor.lastIndexOf(6,"")) != null)
                row.put(StringTransform.insert("",4), card.get(StringTransform.insert("",3)).toString());

            if(card.get(StringTransform.insert("",517)) != null)
                row.put(StringDecryptor.lastIndexOf(-86,""),card.get(StringDecryptor.lastIndexOf(19,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(4,"")) != null)
                row.put(StringTransform.insert("",5), card.get(StringDecryptor.lastIndexOf(825,"")).toString());

            if(card.get(StringTransform.insert("",-73)) != null)
                row.put(StringTransform.insert("",3), card.get(StringTransform.insert("",5)).toString());

            if(card.get(StringTransform.insert("",49)) != null)
                row.put(StringDecryptor.lastIndexOf(3021,""), card.get(StringDecryptor.lastIndexOf(69,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(2,"")) != null)
                row.put(StringTransform.insert("",495), card.get(StringTransform.insert("",116)).toString());

            if(card.get(StringDecryptor.lastIndexOf(125,"")) != null)
                row.put(StringDecryptor.lastIndexOf(1715,""), card.get(StringDecryptor.lastIndexOf(6,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(5,"")) != null)
                row.put(StringDecryptor.lastIndexOf(2067,""), card.get(StringDecryptor.lastIndexOf(3,"")).toString());

            if(card.get(StringTransform.insert("",2655)) != null)
                row.put(StringDecryptor.lastIndexOf(4,""), card.get(StringTransform.insert("",-30)).toString());

            if(card.get(StringTransform.insert("",1173)) != null)
                row.put(StringTransform.insert("",671), card.get(StringDecryptor.lastIndexOf(2773,"")).toString());

            if(card.get(StringTransform.insert("",629)) != null)
                row.put(StringTransform.insert("",3), card.get(StringDecryptor.lastIndexOf(25,"")).toString());

            if(card.get(StringDecryptor.lastIndexOf(3,"")) != null)
                row.put(StringTransform.insert("",1403), card.get(StringTransform.insert("",5)).toString());

            if(card.get(StringDecryptor.lastIndexOf(1435,"")) != null)
                row.put(StringTransform.insert("",5), card.get(StringDecryptor.lastIndexOf(135,"")).toString());

            if(card.get(StringTransform.insert("",74)) != null)
                row.put(StringTransform.insert("",57), card.get(StringTransform.insert("",86)).toString());

            if(card.get(StringTransform.insert("",6)) != null)
                row.put(StringTransform.insert("",3355), card.get(StringDecryptor.lastIndexOf(129,"")).toString());

            if(card.get(StringTransform.insert("",147)) != null)
                row.put(StringDecryptor.lastIndexOf(1155,""), card.get(StringDecryptor.lastIndexOf(343,"")).toString());

            if(card.get(StringTransform.insert("",-87)) != null)
                row.put(StringTransform.insert("",205), card.get(StringTransform.insert("",4)).toString());

            if(card.get(StringTransform.insert("",126)) != null)
                row.put(StringTransform.insert("",-56), card.get(StringTransform.insert("",6)).toString());

            if(card.get(StringDecryptor.lastIndexOf(3,"")) != null)
                row.put(StringDecryptor.lastIndexOf(-8,""), card.get(StringDecryptor.lastIndexOf(91,"")).toString());

            if(card.get(StringTransform.insert("",141)) != null)
                row.put(StringDecryptor.lastIndexOf(-15,""), card.get(StringDecryptor.lastIndexOf(-30,"")).toString());

            if(card.get(StringTransform.insert("",6)) != null)
                row.put(StringTransform.insert("",1935), card.get(StringDecryptor.lastIndexOf(3,"")).toString());

            if(card.get(StringTransform.insert("",51)) != null)
                row.put(StringTransform.insert("",4), card.get(StringTransform.insert("",111)).toString());

            if(card.get(StringTransform.insert("",93)) != null)
                row.put(StringTransform.insert("",37), card.get(StringDecryptor.lastIndexOf(3,"")).toString());

            // This field needs both a containsKey test and a non-null get to pass before it is
            // copied.
            if(card.containsKey(StringDecryptor.lastIndexOf(74,"")) && card.get(StringTransform.insert("",57)) != null)
                row.put(StringTransform.insert("",-76), card.get(StringDecryptor.lastIndexOf(-44,"")).toString());

            // Epoch milliseconds taken separately for each row, so rows in one batch can differ
            // slightly.
            row.put(StringTransform.insert("",3), new Date().getTime());

            rows.add(row);
        }

        //clear the stored rows when more are cached than were received
        Cursor cursor = context.getContentResolver().query(CardContract.contentUri, new String[]{StringDecryptor.lastIndexOf(17,"")}, StringTransform.insert("",315), new String[]{PreferencesStore.getInstance(context).getEncodedCachedValue()}, null);
        // With 5 rows already stored and 3 received, 5 > 3 triggers the delete; with 3 stored and
        // 5 received nothing is deleted.
        if(cursor != null && cursor.getCount() > rows.size()){
            // The delete goes to a derived uri with no selection or arguments, so the provider
            // decides from the uri alone which rows are removed.
            Uri deleteUri = Uri.parse(CardContract.contentUri + StringTransform.insert("",4));
            context.getContentResolver().delete(deleteUri,null,null);
        }
        // Closed whether or not the delete ran, so the cursor is never left open.
        if(cursor != null){
            cursor.close();
        }

        // An empty batch skips bulkInsert entirely; otherwise all rows go in one call in record
        // order.
        if(rows.size() > 0) {
            context.getContentResolver().bulkInsert(CardContract.contentUri, rows.toArray(new ContentValues[rows.size()]));
        }

    }

    /**
     * The task must be started with an array whose runtime type is Context[], or the cast fails.
     * An AuthFailure gives null as the result.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try {
            return executeInBackground((Context[]) params);
        } catch (AuthFailure authFailure) {
        }
        return null;
    }

    /**
     * Casts the result to String for finish; the result is null when doInBackground caught an
     * AuthFailure.
     */
    @Override
    public void onPostExecute(Object result) {
        try {
            finish((String) result);
        } catch (AuthFailure authFailure) {
        }
    }

    /**
     * Syncs using only the first context, so the array needs at least one element. An AuthFailure
     * from the sync or from the base step returns null, so the base result is lost whenever the
     * sync throws one.
     */
    @Override
    public String executeInBackground(Context... contexts) {
        try {
            syncRecords(contexts[0]);
            return super.executeInBackground(contexts);
        }catch(AuthFailure ex){
            return null;
        }
    }
}
