/*
 * List adapter that shows CodedOption items as rows, each with a flag toggle, a label, a
 * description and a toggle that switches the description between one line and several. Row widgets
 * write back into the items: the flag toggle sets flagged and the description toggle sets visible,
 * and the list is the same object the caller passed in. When selectable is false, rows are drawn
 * faded and taps no longer change the description state, though the flag still follows getActive.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class TransactionItemAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes made on
     * either side are seen by the other.
     */
    private ArrayList<CodedOption> items = new ArrayList<CodedOption>();
    /**
     * Read on every bind and every tap, so a change affects later binds and taps, while rows
     * already drawn keep their alpha until they are rebound.
     */
    public boolean selectable;

    public TransactionItemAdapter(Activity activity, boolean selectable, ArrayList<CodedOption> options) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.selectable = selectable;
        items = options;
    }


    /**
     * Caches a row's four child views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    static class ItemViewHolder {
        public ToggleButton checkBox;
        public TextView labelText;
        public TextView label2Text;
        public ToggleButton showDescriptionToggle;
    }



    @Override
    public boolean areAllItemsEnabled() {
        boolean result;
        try {

            // Equivalent to !selectable: a non-selectable adapter reports that not all items are
            // enabled.
            if (!selectable == true) {
                result = false;
            } else {
                result = super.areAllItemsEnabled();
            }
        } catch (CommandAbortException e) {
            result = false;
        }
        return result;
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            size = items.size();
        } catch (CommandAbortException e) {
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the live list rather than a copy; the row listeners use it to reach their item when
     * the tap happens.
     */
    public static ArrayList getItems(TransactionItemAdapter transactionItemAdapter) {
        return transactionItemAdapter.items;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = null;
        ItemViewHolder viewHolder = null;
        try {
            if (convertView == null) {
                viewHolder = new ItemViewHolder();
                inflater = activity.getLayoutInflater();
                rowView = inflater.inflate(com.beltera.mcs.R.layout.row_merchant_transaction_preference, null);
                viewHolder.checkBox = (ToggleButton) rowView.findViewById(com.beltera.mcs.R.id.checkbox);
                viewHolder.showDescriptionToggle = (ToggleButton) rowView.findViewById(com.beltera.mcs.R.id.toggle_show_merchant_description);
                viewHolder.labelText = (TextView) rowView.findViewById(com.beltera.mcs.R.id.label);
                viewHolder.label2Text = (TextView) rowView.findViewById(com.beltera.mcs.R.id.label2);
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
                viewHolder = (ItemViewHolder) rowView.getTag();
            }
            // The listener is cleared before setChecked because a recycled row still holds the
            // listener bound to its old position, and that listener would otherwise rewrite the
            // old item.
            viewHolder.showDescriptionToggle.setOnCheckedChangeListener(null);
            viewHolder.showDescriptionToggle.setChecked(items.get(position).visible);
            // visible true gives a collapsed, single-line description; false lets it wrap.
            viewHolder.label2Text.setSingleLine(items.get(position).visible);

            final ItemViewHolder holder = viewHolder;
            viewHolder.showDescriptionToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (selectable == true) {
                            holder.label2Text.setSingleLine(isChecked);
                            // Marks every item visible, then sets only this one to isChecked, so
                            // after a tap at most one item has visible false; notifyDataSetChanged
                            // then rebinds all rows to match.
                            for (Object item : getItems(TransactionItemAdapter.this)) {
                                ((CodedOption) item).visible = true;
                            }
                            ((CodedOption) getItems(TransactionItemAdapter.this).get(position)).visible = isChecked;
                            notifyDataSetChanged();
                        }
                    } catch (CommandAbortException e) {
                    }
                }
            });

            viewHolder.labelText.setText(items.get(position).getLabel());
            if (!TextUtils.isEmpty(items.get(position).getDescription())) {
                viewHolder.label2Text.setVisibility(View.VISIBLE);
                viewHolder.label2Text.setText(items.get(position).getDescription());
            } else {
                viewHolder.label2Text.setText("");
                viewHolder.label2Text.setVisibility(View.GONE);
            }
            viewHolder.showDescriptionToggle.setVisibility(View.VISIBLE);
            // Descriptions shorter than the integer resource get no toggle. With a threshold of
            // 40, a 25-character text is forced to one line, its item is marked visible and the
            // toggle is hidden. An empty description has length 0, so it takes this path whenever
            // the threshold is above 0.
            if (viewHolder.label2Text.getText().length() < activity.getResources().getInteger(com.beltera.mcs.R.integer.number_of_caracters)) {
                viewHolder.label2Text.setSingleLine(true);
                items.get(position).visible = true;
                viewHolder.showDescriptionToggle.setVisibility(View.GONE);
            }
            viewHolder.checkBox.setTag(items.get(position));
            // Cleared for the same reason as the description toggle's listener above.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(items.get(position).getFlagged());
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    try {
                        CodedOption codedOption = (CodedOption) getItems(TransactionItemAdapter.this).get(position);
                        // Writes the flag even when selectable is false; only getActive, through
                        // setEnabled below, decides whether the user can change it.
                        codedOption.setFlagged(isChecked);
                    } catch (CommandAbortException e) {
                    }
                }
            });

            viewHolder.checkBox.setEnabled(items.get(position).getActive());
            // The user can never tap the description toggle directly; it changes only through the
            // row click below, and toggle() still fires its listener.
            viewHolder.showDescriptionToggle.setEnabled(false);

            rowView.findViewById(com.beltera.mcs.R.id.relativeLayout1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-selectable rows ignore the tap, and the toggle listener also checks
                    // selectable before acting.
                    if (selectable == true)
                        holder.showDescriptionToggle.toggle();
                }
            });
            // Non-selectable rows are drawn at 40% opacity.
            rowView.setAlpha(selectable ? 1 : 0.4f);
        } catch (CommandAbortException e) {
            // A CommandAbortException anywhere above makes the method return null instead of a
            // row.
            rowView = null;
        }
        return rowView;
    }
}
