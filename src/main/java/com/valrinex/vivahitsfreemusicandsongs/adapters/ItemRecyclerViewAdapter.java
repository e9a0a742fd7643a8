/*
 * Binds stations to full-width rows inside a staggered grid, each showing a thumbnail, name,
 * underlined site text, genres and a favorite toggle in one asset font. A row shows the playing
 * indicator only when its station's sid equals playingSid, which the owning fragment sets and then
 * follows with notifyDataSetChanged. The station list is held by reference and setItemList swaps
 * it without notifying, so callers notify afterwards; holders built here get the FragmentListener
 * passed in.
 */
package com.valrinex.vivahitsfreemusicandsongs.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Utils;
import com.valrinex.vivahitsfreemusicandsongs.listeners.FragmentListener;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Station> itemList;
    FragmentListener listener;
    Typeface fontTf;
    /**
     * Starting at -1 means no row shows the playing indicator until a sid is assigned, unless a
     * station's sid is itself -1.
     */
    public int playingSid = -1;

    public ItemRecyclerViewAdapter(Context context, List<Station> itemList, FragmentListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        fontTf = Typeface.createFromAsset(context.getAssets(), Constants.FONT_1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_item, null);
        return new ItemViewHolder(layoutView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Station item = itemList.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        // Full span makes each row cover every column of the staggered grid, so the two-column
        // manager still lays out one station per line.
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);

        if (!Utils.isEmptyString(item.getThumb())) {


            Glide.with(context).load(item.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.empty_image)
                    .crossFade()
                    .into(itemHolder.imageView1);

        } else {

            // A recycled holder may still have a load pending from an earlier station; clearing it
            // keeps that image from arriving after the placeholder is set.
            Glide.clear(itemHolder.imageView1);
            itemHolder.imageView1.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_image));
        }

        itemHolder.titleTextView.setText(item.getName());
        itemHolder.domainTextView.setText(Utils.makeBlankIfEmpty(item.getSite()));
        itemHolder.domainTextView.setPaintFlags(itemHolder.domainTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        itemHolder.titleTextView.setTypeface(fontTf);
        itemHolder.domainTextView.setTypeface(fontTf);
        itemHolder.genreTextView.setTypeface(fontTf);

        // Both states of the toggle and the indicator are set on every bind, since a recycled
        // holder would otherwise keep the previous station's values.
        itemHolder.favToggleButton.setChecked(item.isFavorite());


        itemHolder.genreTextView.setText(item.getGenresAsString());

        if (item.getSid() == playingSid) {

            itemHolder.gifView.setVisibility(View.VISIBLE);
        } else {

            itemHolder.gifView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public List<Station> getItemList() {
        return itemList;
    }

    public void setItemList(List<Station> itemList) {
        this.itemList = itemList;
    }

}
