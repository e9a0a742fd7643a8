/*
 * Declares seven callbacks, each reporting a different user action on an item identified by an
 * integer position.
 */
package com.valrinex.vivahitsfreemusicandsongs.listeners;

public interface FragmentListener {
    void onFavoriteClicked(int position);

    void onItemClicked(int position);

    void onShareClicked(int position);

    void onLinkClicked(int position);

    void onReportClicked(int position);

    void onEditClicked(int position);

    void onDeleteClicked(int position);
}
