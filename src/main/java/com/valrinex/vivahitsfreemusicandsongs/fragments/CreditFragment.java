/*
 * Inflates the credits layout. The fragment takes no arguments and holds no state of its own.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinex.vivahitsfreemusicandsongs.R;

/**
 * The credits screen.
 */
public class CreditFragment extends BaseFragment {

    public static CreditFragment newInstance() {
        return new CreditFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_credit, container, false);
    }
}
