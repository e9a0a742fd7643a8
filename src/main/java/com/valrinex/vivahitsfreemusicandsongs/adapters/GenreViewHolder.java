/*
 * Holds a genre cell's title and color-strip views and turns a tap anywhere on the cell into a
 * listener call carrying the holder's current adapter position.
 */
package com.valrinex.vivahitsfreemusicandsongs.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.listeners.FragmentListener;

class GenreViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public View leftView;

    public GenreViewHolder(final View itemView, final FragmentListener listener) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.title);
        leftView = itemView.findViewById(R.id.leftView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The position is read at click time, not bind time, so it stays current after
                    // list changes; RecyclerView gives NO_POSITION (-1) for a holder not bound to
                    // an item.
                    listener.onItemClicked(getAdapterPosition());
                }

            }
        });
    }

}
