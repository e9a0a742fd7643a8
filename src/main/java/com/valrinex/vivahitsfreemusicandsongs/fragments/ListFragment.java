/*
 * Base for the station and genre list screens: holds the grid view, its staggered layout manager,
 * the station adapter and the station list, and implements every FragmentListener callback as a
 * no-op so subclasses override only the taps they handle.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valrinex.vivahitsfreemusicandsongs.adapters.ItemRecyclerViewAdapter;
import com.valrinex.vivahitsfreemusicandsongs.listeners.FragmentListener;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.util.ArrayList;

public class ListFragment extends BaseFragment implements FragmentListener{
    RecyclerView mGridView;
    StaggeredGridLayoutManager mGridLayoutManager;
    ItemRecyclerViewAdapter mAdapter;

    /**
     * Starts empty; subclasses swap in their own list and give that same list to the adapter so
     * click positions match rows.
     */
    ArrayList<Station> itemsArray = new ArrayList<>();



    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onFavoriteClicked(int position) {
    }

    @Override
    public void onDeleteClicked(int position) {
    }

    @Override
    public void onEditClicked(int position) {
    }

    @Override
    public void onShareClicked(int position) {
    }

    @Override
    public void onReportClicked(int position) {
    }

    @Override
    public void onLinkClicked(int position) {
    }
}
