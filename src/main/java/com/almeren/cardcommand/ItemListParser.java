/*
 * Builds a list of AuthDecision objects from the JSON array that the CommandRequest returns from
 * getParams. Each element supplies three optional strings: a title, a name and a value. These are
 * paired with the request's token and enabled flag, and only elements with a non-empty name become
 * items.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListParser
{
    public Context context;

    public CommandRequest dataSource;

    public ArrayList<AuthDecision> items;

    public DebugLogger logger = new DebugLogger();

    public ItemListParser(Context context, CommandRequest dataSource)
    {
        this.context = context;
        this.dataSource = dataSource;
        logger.logDebug(KeyStrings.insert("", 1539), LookupHelper.lastIndexOf(57, ""));
    }


    /**
     * Each call replaces the items field with a fresh list, so earlier results are not appended
     * to.
     */
    public ArrayList<AuthDecision> loadItems()
    {
        items = new ArrayList<AuthDecision>();

        if (dataSource.getParams() != null)
        {
            JSONArray jsonArray = dataSource.getParams();

            // Loop through each entry
            if (jsonArray != null && jsonArray.length() > 0)
            {
                for(int index = 0; index < jsonArray.length(); index++)
                {
                    // These are reset for each element, so a value never carries over from the
                    // previous element, and a missing key leaves its string empty.
                    String title = "", name = "", val = "";

                    // A JSONException stops reading the rest of this element, but the loop goes on
                    // to the next element.
                    try
                    {
                        JSONObject jsonItem = jsonArray.getJSONObject(index);

                        if (jsonItem != null && jsonItem.has(KeyStrings.insert("", 4)))
                        {
                            title = jsonItem.getString(LookupHelper.lastIndexOf(4, ""));
                        }

                        if (jsonItem != null && jsonItem.has(KeyStrings.insert("", 3)))
                        {
                            name = jsonItem.getString(LookupHelper.lastIndexOf(315, ""));
                        }

                        if (jsonItem != null && jsonItem.has(KeyStrings.insert("", 103)))
                        {
                            val = jsonItem.getString(LookupHelper.lastIndexOf(6, ""));
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // The token and the enabled flag come from the same request each time, so
                    // every item shares them.
                    String url = dataSource.getToken();

                    boolean isEnabled = dataSource.isEnabled();

                    // The name is the only required field: an element with a title and a value but
                    // no name yields no item, and neither does an element that failed to parse.
                    if (name.length() > 0)
                    {
                        AuthDecision item = new AuthDecision(title, name, val, url, isEnabled);

                        items.add(item);
                    }
                }
            }
        }

        // Never null: this is an empty list when the params are null or empty.
        return items;
    }
}
