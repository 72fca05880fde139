/*
 * Shows a list of CardRecord2 entries as text rows, each reading the code, then a looked-up
 * separator, then the expiry. The list is kept only in the entries field and is never given to the
 * ArrayAdapter superclass, so getCount and getItem read it directly. Changes to the caller's list
 * therefore appear once the adapter is refreshed. Both the closed view and the dropdown rows
 * inflate a new row on every call and ignore convertView.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.ArrayList;

// Adapter for a dropdown of card records
public class DropdownAdapter extends ArrayAdapter<String>
{
    private ArrayList<CardRecord2> entries;
    private LayoutInflater inflater;

    public DropdownAdapter(Context context, LayoutInflater inflater, int textViewResourceId, ArrayList<CardRecord2> cardData)
    {
        super(context, textViewResourceId);
        this.entries = cardData;
        this.inflater = inflater;
    }

    @Override
    public int getCount()
    {
        try
        {
            return this.entries.size();
        }
        catch (PinEntryException e)
        {
        }

        return 0;
    }

    @Override
    public String getItem(int position)
    {
        // Example: code "1234" and expiry "12/30" give "1234", then the separator string, then
        // "12/30".
        return entries.get(position).getCode() + LookupHelper.lastIndexOf(4, "$%") + entries.get(position).getExpiry();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            View row = inflater.inflate(R.layout.app_dropdown_text, parent, false);

            TextView label = (TextView) row.findViewById(R.id.text1);

            // The row text is built here in the same way as getItem, so a change to the format
            // must be made in both places.
            String code = entries.get(position).getCode();
            String expiry = entries.get(position).getExpiry();

            label.setText(code + LookupHelper.lastIndexOf(4, "$%") + expiry);

            return row;
        }
        catch (PinEntryException e)
        {
        }

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            View row = inflater.inflate(R.layout.app_dropdown_text, parent, false);

            TextView label = (TextView) row.findViewById(R.id.text1);

            label.setText(getItem(position));

            return row;
        }
        catch (PinEntryException e)
        {
        }

        return null;
    }
}
