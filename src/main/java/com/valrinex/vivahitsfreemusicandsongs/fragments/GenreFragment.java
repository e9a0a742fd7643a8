/*
 * Shows the genre list held by the activity in a two-column staggered grid. On a tap it reports
 * the screen name to the activity, pushes a HomeFragment filtered by that genre's code, and
 * retitles the screen with the app name, a bar and the genre name.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.adapters.GenreRecyclerViewAdapter;
import com.valrinex.vivahitsfreemusicandsongs.models.Genre;

import java.util.ArrayList;

public class GenreFragment extends ListFragment implements View.OnClickListener {

    GenreRecyclerViewAdapter mGenreAdapter;
    ArrayList<Genre> genreArray = new ArrayList<>();


    public static GenreFragment newInstance() {
        return new GenreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mActivity.trackScreenWithName("Genre Screen");

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mGridView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mGridView.setItemAnimator(new DefaultItemAnimator());
        mGridView.setHasFixedSize(true);

        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGridView.setLayoutManager(mGridLayoutManager);

        // Must run before the adapter is built: fillData replaces genreArray with the activity's
        // list, and the adapter keeps whichever list it is given, so click positions index the
        // rows actually shown.
        fillData();

        mGenreAdapter = new GenreRecyclerViewAdapter(mActivity, genreArray, this);
        mGridView.setAdapter(mGenreAdapter);

        return view;
    }

    private void fillData() {

        genreArray = mActivity.mItemGenres;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

        }
    }

    @Override
    public void onItemClicked(int position) {

        mActivity.trackScreenWithName("Genre Detail Screen");

        mActivity.pushFragment(HomeFragment.newInstance(genreArray.get(position).getCode()));
        // With a genre named Rock the title reads the app name followed by " | Rock".
        mActivity.handleTitle(getString(R.string.app_name) + " | " + genreArray.get(position).getName());
    }

}
