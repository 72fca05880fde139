/*
 * Binds a list of key-value pairs to RecyclerView rows. Each row is inflated from the tips item
 * layout, and its holder finds the two text views once. Binding copies the pair at that position
 * into them. The list is kept by reference, not copied, so later changes to it show only once the
 * adapter is notified.
 */
package com.almeren.cardcommand;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.ArrayList;

/** Shows each tip: its title (the pair's key) and its text (the pair's value). */
public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipHolder> {

    private final ArrayList<KeyValuePair> tips;

    public TipsAdapter(ArrayList<KeyValuePair> tips) {
        this.tips = tips;
    }

    @Override
    public TipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies the
        // layout params.
        return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tips_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TipHolder holder, int position) {
        KeyValuePair tip = tips.get(position);
        holder.title.setText(tip.getKey());
        holder.text.setText(tip.getValue());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called against it.
        return tips == null ? 0 : tips.size();
    }

    static class TipHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        TipHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, and recycled rows reuse them instead of searching
            // the layout on every bind.
            title = (TextView) itemView.findViewById(R.id.tip_title);
            text = (TextView) itemView.findViewById(R.id.tip_text);
        }
    }
}
