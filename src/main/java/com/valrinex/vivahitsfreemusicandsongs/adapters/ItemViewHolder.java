/*
 * Looks up a station row's views once and routes every tap inside the row to one FragmentListener
 * method, passing the row's adapter position. The constructor registers this holder as the click
 * listener of the row itself and of four child views. onClick then dispatches by view id, so one
 * listener object serves every row of the list.
 */
package com.valrinex.vivahitsfreemusicandsongs.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.listeners.FragmentListener;

/**
 * Holds the views of a station row and hands each row action to the listener.
 */
class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView imageView1;
    public TextView titleTextView;
    public TextView domainTextView;
    public TextView genreTextView;
    public ToggleButton favToggleButton;
    public View gifView;
    FragmentListener listener;

    public ItemViewHolder(final View itemView, final FragmentListener listener) {
        super(itemView);
        this.listener = listener;

        imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
        titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        domainTextView = (TextView) itemView.findViewById(R.id.domainTextView);
        genreTextView = (TextView) itemView.findViewById(R.id.genreTextView);
        favToggleButton = (ToggleButton) itemView.findViewById(R.id.favToggleButton);
        gifView = itemView.findViewById(R.id.gifView);

        // Row and child listeners are separate. A tap on a registered child is handled by that
        // child alone, so only taps elsewhere in the row reach the default branch as
        // onItemClicked.
        itemView.setOnClickListener(this);
        favToggleButton.setOnClickListener(this);
        domainTextView.setOnClickListener(this);
        itemView.findViewById(R.id.shareButton).setOnClickListener(this);
        itemView.findViewById(R.id.reportButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener == null) {
            return;
        }
        // getAdapterPosition takes pending adapter changes into account. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed, and that value is passed
        // on unchanged.
        int position = getAdapterPosition();
        switch (v.getId()) {
            case R.id.favToggleButton:
                listener.onFavoriteClicked(position);
                break;
            case R.id.shareButton:
                listener.onShareClicked(position);
                break;
            case R.id.domainTextView:
                listener.onLinkClicked(position);
                break;
            case R.id.reportButton:
                listener.onReportClicked(position);
                break;
            // Any id not listed above, in practice the row view itself, counts as a tap on the
            // station.
            default:
                listener.onItemClicked(position);
                break;
        }
    }
}
