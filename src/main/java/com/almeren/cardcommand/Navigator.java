/*
 * Holds one app-wide navigation request and turns it into an activity launch; the request is an
 * action and a value, together with a token, a start time and ready and pending flags. getInstance
 * keeps the context from its first call, and only isLoggedIn uses that context; navigate uses the
 * context passed to it. Callers set the action and value, call navigate, and may call reset to
 * clear the request. navigate does not read the token or the two flags.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.views.LandingPageActivity;

import java.util.ArrayList;

public class Navigator
{
    /**
     * Captured by the first getInstance call and read only by isLoggedIn.
     */
    private Context context;

    private static Navigator instance;

    private String token;

    private String action;

    private String extraValue;

    /**
     * Long.MIN_VALUE means no start time. It must not be set to null, because navigate unboxes it
     * to compare it with 0.
     */
    private Long startTime = Long.MIN_VALUE;

    private boolean ready;

    private boolean pending;

    private Navigator(Context context)
    {
        this.context = context;
    }

    /**
     * Lazy singleton: the context argument is used only when the instance is first created.
     */
    public static Navigator getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new Navigator(context);
        }

        return instance;
    }


    public void setExtraValue(String extraValue)
    {
        try
        {
            this.extraValue = extraValue;
        }
        catch (ConnectionLostException e)
        {
        }
    }

    public String getToken()
    {
        return token;
    }


    public void setReady(boolean ready)
    {
        try
        {
            this.ready = ready;
        }
        catch (ConnectionLostException e)
        {
        }
    }


    public void setStartTime(Long startTime)
    {
        try
        {
            this.startTime = startTime;
        }
        catch (ConnectionLostException e)
        {
        }
    }

    public boolean isReady()
    {
        return ready;
    }


    public void setAction(String action)
    {
        try
        {
            this.action = action;
        }
        catch (ConnectionLostException e)
        {
        }
    }

    public boolean isLoggedIn()
    {
        try
        {
            // Reads a boolean from private shared preferences and gives false when the key is
            // absent.
            return (context.getSharedPreferences(LookupHelper.lastIndexOf(1475, ""), Context.MODE_PRIVATE)).getBoolean(LookupHelper.lastIndexOf(-82, ""), false);
        }
        catch (ConnectionLostException e)
        {
        }

        return false;
    }

    /**
     * A null action or value counts as an empty string. The action picks a default activity, and
     * in some branches a value that is non-empty and not equal to that branch's looked-up string
     * switches to a more specific activity that receives the value as an extra.
     */
    public void navigate(Context context)
    {
        try
        {
            Intent intent = null;

            String action = getAction() != null ? getAction() : "";

            String value = getExtraValue() != null ? getExtraValue() : "";

            if (action.equals(KeyStrings.insert("", 63)))
            {
                intent = new Intent(context, LandingPageActivity.class);
                // With a usable value, DetailActivity gets the integer 500, the value under the
                // key "102", and the start time when one is set.
                if (!value.equals("") && !value.equals(LookupHelper.lastIndexOf(31, "")))
                {
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra(KeyStrings.insert("", 3), 500);
                    intent.putExtra(String.valueOf(102), value);
                    // Example: the default Long.MIN_VALUE fails this test, so no start-time extra
                    // is added until setStartTime stores a positive value.
                    if (getStartTime() > 0)
                    {
                        intent.putExtra(LookupHelper.lastIndexOf(91, ""), startTime);
                    }
                }
            }
            else if (action.equals(KeyStrings.insert("", 87)))
            {
                intent = new Intent(context, EntryListActivity.class);

                // The value is wrapped in a one-element ArrayList because BatchActivity receives
                // it as a list extra.
                if (!value.equals("") && !value.equals(KeyStrings.insert("", 3)))
                {
                    intent = new Intent(context, BatchActivity.class);

                    ArrayList<String> batchParams = new ArrayList<String>();
                    batchParams.add("" + value);
                    intent.putExtra(LookupHelper.lastIndexOf(1375, ""), batchParams);
                }

            }
            else if (action.equals(LookupHelper.lastIndexOf(793, "")))
            {
                intent = new Intent(context, EntryListActivity.class);

                // Same pattern as the batch branch, but it targets ReportActivity under a
                // different key.
                if (!value.equals("") && !value.equals(KeyStrings.insert("", 5)))
                {
                    intent = new Intent(context, ReportActivity.class);

                    ArrayList<String> reportParams = new ArrayList<String>();
                    reportParams.add("" + value);

                    intent.putExtra(KeyStrings.insert("", 143), reportParams);
                }

            }
            else if (action.equals(LookupHelper.lastIndexOf(31, "")))
            {
                // No extras are added, and the value is ignored.
                intent = new Intent(context, OverviewActivity.class);
            }
            else if (action.equals(KeyStrings.insert("", 2401)))
            {
                intent = new Intent(context, ValueEntryActivity.class);

                // The value is passed even when it is empty.
                intent.putExtra(KeyStrings.insert("", -72), value);
            }
            else if (action.equals(LookupHelper.lastIndexOf(4, "")))
            {
                intent = new Intent(context, ValueDisplayActivity.class);

                intent.putExtra(KeyStrings.insert("", 533), value);
            }
            else
            {
                // This is the only way to skip startActivity; every other branch leaves intent
                // non-null.
                return;
            }

            context.startActivity(intent);
        }
        catch (ConnectionLostException e)
        {
        }
    }

    public String getAction()
    {
        return action;
    }

    public String getExtraValue()
    {
        return extraValue;
    }

    public void setToken(String token)
    {
        try
        {
            this.token = token;
        }
        catch (ConnectionLostException e)
        {
        }
    }


    public Long getStartTime()
    {
        return startTime;
    }

    public void reset()
    {
        try
        {
            // Restores every field except context to its initial value; the singleton instance
            // itself is kept.
            pending = false;
            ready = false;
            token = null;
            action = null;
            extraValue = null;
            startTime = Long.MIN_VALUE;
        }
        catch (ConnectionLostException e)
        {
        }
    }


    public void setPending(boolean pending)
    {
        try
        {
            this.pending = pending;
        }
        catch (ConnectionLostException e)
        {
        }
    }

    public boolean isPending()
    {
        return pending;
    }
}
