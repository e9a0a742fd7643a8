/*
 * Binds a list of genres to grid cells, each showing the genre name in one asset font beside a
 * colored strip whose color cycles through a fixed set of ten. Taps are routed through
 * GenreViewHolder to the FragmentListener given at construction, which receives the row position.
 * That position indexes the same list the adapter holds, and setItemList swaps the list without
 * notifying, so callers must notify the adapter afterwards.
 */
package com.valrinex.vivahitsfreemusicandsongs.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;
import com.valrinex.vivahitsfreemusicandsongs.listeners.FragmentListener;
import com.valrinex.vivahitsfreemusicandsongs.models.Genre;

import java.util.List;

public class GenreRecyclerViewAdapter extends RecyclerView.Adapter<GenreViewHolder> {
    private Context context;
    private List<Genre> itemList;
    FragmentListener listener;
    Typeface fontTf;
    /**
     * Strip colors are picked by position modulo this array's length, so the palette repeats every
     * ten rows.
     */
    private int[] colors = new int[]{
            R.color.bookmark1,
            R.color.bookmark2,
            R.color.bookmark3,
            R.color.bookmark4,
            R.color.bookmark5,
            R.color.bookmark6,
            R.color.bookmark7,
            R.color.bookmark8,
            R.color.bookmark9,
            R.color.bookmark10,
    };


    public GenreRecyclerViewAdapter(Context context, List<Genre> itemList, FragmentListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        // The typeface is loaded once per adapter, not on every bind.
        fontTf = Typeface.createFromAsset(context.getAssets(), Constants.FONT_1);
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_grid_item, null);
        return new GenreViewHolder(layoutView, listener);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, final int position) {

        Genre item = itemList.get(position);
        // For position 12 with ten colors, 12 % 10 gives index 2, the third color.
        int color = position % colors.length;

        holder.leftView.setBackgroundResource(colors[color]);
        holder.textView.setText(item.getName());
        holder.textView.setTypeface(fontTf);

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public List<Genre> getItemList() {
        return itemList;
    }

    public void setItemList(List<Genre> itemList) {
        this.itemList = itemList;
    }

}
