/*
 * ArrayAdapter for dropdown suggestions that filters strings by case-insensitive prefix. The
 * filter always searches allItems, a copy of the starting list, so earlier filtering never shrinks
 * the candidates. publishResults replaces the adapter's contents with the matches, and getView
 * renders rows from sourceItems by position. Android runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<String> 
{
   
    public List<String> sourceItems, allItems, filteredItems;
    public Context context;
    public int resourceId, textViewResourceId;
 
    public SuggestionAdapter(Context context, int resourceId, int textViewResourceId, List<String> objects) {
        super(context, resourceId, textViewResourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.textViewResourceId = textViewResourceId;
        this.sourceItems = objects;
        // Copied once here, so later clear and add calls on the adapter do not change what the
        // filter searches.
        allItems = new ArrayList<String>(objects);
        filteredItems = new ArrayList<String>();
    }
 
    @Override
    public Filter getFilter() {
        return filter;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LoginProvider.getLogonCount(46, ""));
            convertView = inflater.inflate(R.layout.app_dropdown_text, parent, false);
        }

        // Reads sourceItems directly by position rather than through getItem.
        String item = sourceItems.get(position);
        if (item != null) {
            TextView text1 = (TextView) convertView.findViewById(R.id.text1);
            if (text1 != null) {
                text1.setText(item);
            }
        }
        return convertView;
    }
 
    public Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            try {
                return (String) resultValue;
            } catch (CastFailure ex) {
                return null;
            }
        }
 
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                filteredItems = new ArrayList<String>();
                for (String item : allItems) 
                {
                    // For constraint "Ma", both "main st" and "MARKET" match but "Elm Ma" does
                    // not; null entries are skipped.
                    if (null != item && item.toLowerCase().startsWith(constraint.toString().toLowerCase())) 
                    {
                        filteredItems.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            } else 
            {
                // A null constraint yields empty results with count 0, so publishResults leaves
                // the list unchanged.
                return new FilterResults();
            }
        }
 
        @Override
        public void publishResults(CharSequence constraint,
                FilterResults results) {
            List<String> filterList = (ArrayList<String>) results.values;
            // When nothing matches, the shown list is kept rather than cleared; when there are
            // matches, notifyDataSetChanged runs once per added item.
            if (results != null && results.count > 0) 
            {
                clear();
                for (String item : filterList) 
                {
                    add(item);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
