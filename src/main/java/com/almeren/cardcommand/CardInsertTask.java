/*
 * Runs a background step that writes card records from a response map into a content provider,
 * then hands control to the base task. doInBackground casts its arguments to a Context array and
 * calls executeInBackground, which performs the inserts with the first Context before returning
 * whatever the base class's executeInBackground yields. On completion, onPostExecute passes the
 * result to notifyResult, which first tells the callback with the request token and then lets the
 * base class handle the result. Rows are written only when the response reports status 0.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardInsertTask extends  BaseCardTask {

    /**
     * Told of completion in notifyResult, receiving requestToken rather than the task result.
     */
    public CommandCallback callback;
    public String requestToken;
    /**
     * Response map read by insertCardRecords; the full constructor replaces this empty default,
     * and a null map makes the insert step do nothing.
     */
    public Map<String, Object> data = new HashMap<String, Object>();


    /**
     * Leaves callback and requestToken null and data empty; with an empty map no status is found,
     * so nothing is inserted.
     */
    public CardInsertTask() {

    }

    public CardInsertTask(String requestToken, Map<String, Object> data, CommandCallback callback) {
        this.data     = data;
        this.callback = callback;
        this.requestToken = requestToken;
    }

    /**
     * The arguments are cast to a Context array and passed on; only the first element is used, by
     * insertCardRecords.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try{
            return executeInBackground((Context[]) params);
        } catch(CardCommandExceptionC e){
            return null;
        }
    }

    /**
     * The background result is cast to String before being passed to notifyResult.
     */
    @Override
    public void onPostExecute(Object result) {
        try{
            notifyResult((String) result);
        } catch(CardCommandExceptionC e){

        }

    }

    /**
     * The callback is notified before the base class sees the result.
     */
    public void notifyResult(String result){
        try{
            callback.onStatus(requestToken);

            super.onPostExecute(result);
        } catch(CardCommandExceptionC e){

        }
    }

    /**
     * Local rows are written first; the value returned comes from the base class.
     */
    @Override
    public String executeInBackground(Context... params) {

        try{
            insertCardRecords(params[0]); //store the returned records in the local DB

            return super.executeInBackground(params);
        } catch(CardCommandExceptionC e){
            return null;
        }

    }


    /**
     * Produces one content-provider row for each entry of each accepted record in data.
     */
    private final void insertCardRecords(Context context){
        if(data == null){
            return; //get outta here!
        }

        // -1 stands for no status found, so a missing status key ends the method just as a failure
        // status does.
        int status = -1;

        if(data.containsKey(StringTable.lastIndexOf(-64, ""))){
            // The status is parsed from a value in a nested map: "0" gives 0 and processing
            // continues, while "1" or "-2" returns early.
            status = Integer.parseInt(((Map)(data.get(StringTable.lastIndexOf(-5, "")))).get(StringTable.lastIndexOf(3, "")).toString());
        }

        if(status != 0){
            return; //request was not successful
        }

        List<Map<String, Object>> cardRecords;

        // List of record maps; each record carries its own list of entries.
        cardRecords = (List<Map<String, Object>>)data.get(StringTable.lastIndexOf(3843, ""));

        if(cardRecords.size() > 0){
            for(Map<String, Object> record: cardRecords){
                if(record == null){
                    // A null record ends the whole loop, so later records are not stored either,
                    // whereas the continue cases below skip only the current record.
                    break; //stop process
                }

                // A record is used only if it has this key, a non-null value for the next lookup
                // and a non-empty entry list.
                if(!record.containsKey(KeyStrings.insert("", 315))){
                    continue;
                }

                if(record.get(KeyStrings.insert("", 207)) == null){
                    continue;
                }

                List<Map<String, Object>> entries = (List<Map<String, Object>>)record.get(KeyStrings.insert("", -72));
                if(entries == null){
                    continue;
                }

                if(entries.size() <= 0){
                    continue;
                }


                for(Map<String, Object> entry: entries){
                    ContentValues values = new ContentValues();
                    // Each row is tagged with the account value cached in preferences.
                    values.put(CardContract3.COLUMN_ACCOUNT, PreferencesStore.getInstance(context).getEncodedCachedValue());

                    // Each optional column is written only when its guard lookup on the entry is
                    // non-null; the stored value is read with its own lookup and converted with
                    // toString.
                    if(entry.get(KeyStrings.insert("", 106)) != null){
                        values.put(KeyStrings.insert("", 75), entry.get(StringTable.lastIndexOf(2585, "")).toString());
                    }
                    if(entry.get(StringTable.lastIndexOf(4, "")) != null){
                        values.put(KeyStrings.insert("", 1), entry.get(StringTable.lastIndexOf(1189, "")).toString());
                    }
                    if(entry.get(KeyStrings.insert("", 35)) != null){
                        values.put(KeyStrings.insert("", 4), entry.get(StringTable.lastIndexOf(1287, "")).toString());
                    }
                    if(entry.get(KeyStrings.insert("", -35)) != null){
                        values.put(StringTable.lastIndexOf(117, ""), entry.get(KeyStrings.insert("", 2079)).toString());
                    }

                    // Milliseconds since the epoch, taken per entry, so rows from one batch may
                    // carry slightly different times.
                    values.put(StringTable.lastIndexOf(225, ""), new Date().getTime()); //current sys time

                    // One insert per entry with no batching, so rows inserted before a failure
                    // stay stored.
                    context.getContentResolver().insert(CardContract3.CONTENT_URI, values);
                }
            }
        }



    }




}
