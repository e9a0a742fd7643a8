/*
 * Lists stations in one of three modes chosen by the fragment's arguments: a genre string filters
 * the activity's stations by that genre, a true favorite flag lists favorited stations, and no
 * arguments show the activity's featured list. Taps start playback through the activity and mark
 * the playing row; favorite, share, report and link taps are handled per station, with positions
 * indexing itemsArray, the list handed to the adapter. In favorite mode the list is rebuilt after
 * each toggle and an empty-state text appears once it has no stations.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrinex.vivahitsfreemusicandsongs.MainActivity;
import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.adapters.ItemRecyclerViewAdapter;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;
import com.valrinex.vivahitsfreemusicandsongs.helpers.DataFilter;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Utils;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

public class HomeFragment extends ListFragment implements View.OnClickListener {

    private static final String BUNDLE_KEY_GENRE = "bundle_key_genre";
    private static final String BUNDLE_KEY_FAV = "bundle_key_fav";
    TextView emptyTextView;

    public boolean mIsFavMode = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public static HomeFragment newInstance(String genre) {
        HomeFragment fragment = new HomeFragment();
        // A null genre leaves the fragment with no arguments, so it opens in featured mode.
        if (genre != null) {
            Bundle args = new Bundle();
            args.putString(BUNDLE_KEY_GENRE, genre);

            // Set the arguments on the fragment
            // that will be fetched in the
            // onCreateView() method.
            fragment.setArguments(args);
        }

        return fragment;
    }


    public static HomeFragment newInstance(boolean isFavoriteMode) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_FAV, isFavoriteMode);

        // Set the arguments on the fragment
        // that will be fetched in the
        // onCreateView() method.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mGridView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mGridView.setItemAnimator(new DefaultItemAnimator());
        mGridView.setHasFixedSize(true);

        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGridView.setLayoutManager(mGridLayoutManager);

        // Looked up before fillData runs, because favorite mode may make it visible there.
        emptyTextView = (TextView) view.findViewById(R.id.text_empty);

        Typeface fontTf = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_1);
        emptyTextView.setTypeface(fontTf);

        emptyTextView.setVisibility(View.GONE);

        fillData();

        mAdapter = new ItemRecyclerViewAdapter(mActivity, itemsArray, this);
        mGridView.setAdapter(mAdapter);
        return view;
    }

    private void fillData() {

        // The genre argument wins over the favorite flag; with neither, or with a false flag, the
        // featured list is shown.
        if (getArguments() != null && getArguments().getString(BUNDLE_KEY_GENRE) != null) {
            mIsFavMode = false;
            String genre = getArguments().getString(BUNDLE_KEY_GENRE);
            MainActivity.trackEventWithNameAndCategory(genre, "GENRE");
            itemsArray = DataFilter.filterStationsByGenre(genre, mActivity.mItemStations);

        } else {
            if (getArguments() != null && getArguments().getBoolean(BUNDLE_KEY_FAV)) {
                mIsFavMode = true;
                itemsArray = DataFilter.filterStationsByFavorite(mActivity.mItemStations);
                if (itemsArray.size() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                }
            } else {
                mIsFavMode = false;
                // itemsArray becomes the activity's list object itself, not a copy.
                itemsArray = mActivity.mFeaturedItemStations;
            }

        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

        }
    }

    @Override
    public void onFavoriteClicked(int position) {

        Station item = itemsArray.get(position);
        onFavoriteClicked(item);
    }

    @Override
    public void onShareClicked(int position) {

        Station item = itemsArray.get(position);
        mActivity.onShareClicked(item);
    }

    public void onFavoriteClicked(Station item) {
        item.setFavorite(!item.isFavorite());
        // Unfavoriting in favorite mode removes the station from the shown list, and removing the
        // last one shows the empty-state text.
        if (!item.isFavorite() && mIsFavMode) {
            itemsArray.remove(item);
            if (itemsArray.size() == 0) {
                emptyTextView.setVisibility(View.VISIBLE);
            }
        }

        if (mIsFavMode) {
            // In favorite mode the list is then rebuilt from all the activity's stations,
            // replacing the edited list; in every mode the adapter is pointed at the current list
            // and fully redrawn before the activity is told of the change.
            itemsArray = DataFilter.filterStationsByFavorite(mActivity.mItemStations);
        }
        mAdapter.setItemList(itemsArray);
        mAdapter.notifyDataSetChanged();
        mActivity.handleFavoriteClicked(item);
    }

    @Override
    public void onItemClicked(int position) {

        Station item = itemsArray.get(position);
        // Playback gets the station name, the app name, the notification icon and the stream URL;
        // the position passed is the index in the list shown here.
        mActivity.startPlaying(item, position, item.getName(), getString(R.string.app_name), R.drawable.notif_launcher, item.getUrl());
        mAdapter.playingSid = item.getSid();
        // Redraws every row so the old playing row hides its indicator and only rows whose sid
        // matches show it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClicked(int position) {

    }

    @Override
    public void onEditClicked(int position) {

    }

    @Override
    public void onReportClicked(int position) {
        Station item = itemsArray.get(position);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@apps.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "VivaHits Feedback");
        // For sid 42 named Radio One the body reads "Feedback about 42 - Radio One".
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback about " + item.getSid() + " - " + item.getName());
        mActivity.startActivity(Intent.createChooser(emailIntent, getString(R.string.email_chooser)));
    }

    @Override
    public void onLinkClicked(int position) {
        Station item = itemsArray.get(position);

        // A site string that Utils.isEmptyString judges empty opens nothing; otherwise the system
        // picks an app to view the parsed URI.
        if (!Utils.isEmptyString(item.getSite())) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getSite()));
            mActivity.startActivity(i);
        }

    }

}
