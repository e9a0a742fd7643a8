/*
 * Stores the hosting activity as MainActivity when the fragment attaches, so subclasses can call
 * it.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valrinex.vivahitsfreemusicandsongs.MainActivity;

/**
 * Keeps the MainActivity that the fragment is attached to.
 */
public class BaseFragment extends Fragment {
    MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if a subclass is attached to any other activity.
        mActivity = (MainActivity) context;
    }
}
